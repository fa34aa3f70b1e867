package xyz.fenvaria.messenger.feature.reminder

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Reminder
import xyz.fenvaria.messenger.shared.data.pojo.ReminderOrderPattern

/**
 * Screen that lists every reminder. The list is reloaded from the view model on start, after the
 * editor reports a save, and after the sort or "show completed" setting changes.
 */
class ReminderListActivity : BaseActivity() {

    val mViewModel by viewModels<ReminderListViewModel>()

    private val mFilterActionListener = object : ActionListener {
        override fun onAction(view: View?, action: Any?) {
            // The row position travels in the view's tag. A tag that is not an Int throws here.
            val pos = view?.tag as Int

            hideKeyboard()
            // The row is removed 100 ms later, after hideKeyboard has been called, rather than at
            // once.
            Handler().postDelayed(ReminderRemovalRunnable(this@ReminderListActivity, pos), 100)
        }
    }

    /**
     * 外部用
     */
    internal var mReminderListItemAdapter: ReminderListItemAdapter? = null

    lateinit var mBinding: ActivityReminderListBinding

    private var mMenuPopupWindow: PopupWindow? = null

    private var mMenuClickListener: MessageMenuAdapter.OnMessageMenuClickListener? = null

    private lateinit var mSetReminderLauncher: ActivityResultLauncher<AccoladeIntent>

    override fun configureTheme() {
        ThemeHelper.configureTheme(
            this,
            uiModeManager = Migration.getUiManager(this),
            updateStatusBar = true
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before the activity starts, as the result API requires. The list
        // is reloaded only when the contract returns true.
        mSetReminderLauncher =
            registerForActivityResult(StartActivityForResultContract("xyz.fenvaria.messenger.feature.reminder.SetReminderActivity")) {
                if (it) {
                    mViewModel.requestAllReminder(this@ReminderListActivity)
                }
            }

        mBinding = ActivityReminderListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initView()
        initData()
    }



    override fun onStart() {
        super.onStart()

        // Reloads on every start so changes made on other screens appear. The listeners this adds
        // are removed again in onStop.
        mViewModel.requestAllReminder(this)
    }

    override fun onStop() {
        // Paired with requestAllReminder in onStart, so no reminder listener stays registered
        // while the screen is stopped.
        mViewModel.removeAllReminderListener()
        super.onStop()
    }

    override fun onDestroy() {
        // The popup is dismissed here so its window does not outlive the activity.
        mMenuPopupWindow?.dismiss()
        super.onDestroy()
    }

    private fun initView() {
        ViewUtils.setPadding(this, mBinding.clReminderListTitle, top = true)

        // 菜单
        mBinding.ivMenu.setOnClickListener { showReminderFeatureMenu() }

        // Starts empty. Rows arrive when allReminderLiveData emits.
        mReminderListItemAdapter = ReminderListItemAdapter(ArrayList())

        // 获取所有提醒数据
        mViewModel.requestAllReminder(this)

        // 新建提醒
        val setReminderIntent = AccoladeIntent("xyz.fenvaria.messenger.feature.reminder.SetReminderActivity")
        // One intent opens the editor from the button, the empty container and its add link.
        mBinding.btnReminderListStarNew.setOnClickListener { mSetReminderLauncher.launch(setReminderIntent) }

        // "暂无内容"的 点击监听
        mBinding.clReminderListEmptyContainer.setOnClickListener { mSetReminderLauncher.launch(setReminderIntent) }

        // "暂无内容"的 添加提醒 点击监听
        mBinding.tvReminderListAddReminder.setOnClickListener { mSetReminderLauncher.launch(setReminderIntent) }

        // recyclerView
        mBinding.reminderListRecyclerview.layoutManager = LinearLayoutManager(this)
        mBinding.reminderListRecyclerview.adapter = mReminderListItemAdapter

        // 完成提醒
        mReminderListItemAdapter?.addOnItemChildClickListener(R.id.ll_reminder_container) { adapter, view, pos ->
            val item = adapter.getItem(pos) as ReminderListItemAdapter.ReminderListItemAdapterItem? ?: return@addOnItemChildClickListener
            val reminder = item.reminder

            // 标记为完成
            reminder.isComplete = !reminder.isComplete
            // The flag is flipped on the main thread before the work moves off it. The old
            // reminder is always removed, and it is re-created as a copy only when it is now
            // complete.
            CoroutineScope(Dispatchers.Default).launch {
                // 提醒删除
                xyz.fenvaria.messenger.util.ReminderUtil.removeReminder(this@ReminderListActivity, reminder)

                if (reminder.isComplete) {
                    // 如果是完成的闹钟，生成一个新的闹钟
                    val newReminder = Reminder()
                    newReminder.isUseGalleryImage = reminder.isUseGalleryImage
                    newReminder.galleryImageUrl = reminder.galleryImageUrl
                    newReminder.reminderTime = reminder.reminderTime // 重新设置时间
                    newReminder.isFirstSetClock = reminder.isFirstSetClock
                    newReminder.isComplete = reminder.isComplete // 完成闹钟
                    newReminder.reminderReceiptNumber = reminder.reminderReceiptNumber
                    newReminder.reminderDesc = reminder.reminderDesc
                    newReminder.shouldRepeat = reminder.shouldRepeat
                    newReminder.repeatMode = reminder.repeatMode
                    // repeat is cleared on the copy. Every other listed field is carried over
                    // unchanged.
                    newReminder.repeat = null // 要根据repeat生成新的闹钟
                    newReminder.isVibrate = reminder.isVibrate
                    newReminder.isUseWifi = reminder.isUseWifi
                    newReminder.isUseMobileData = reminder.isUseMobileData
                    newReminder.isOnlyForMessageApp = reminder.isOnlyForMessageApp
                    newReminder.reminderGoal = reminder.reminderGoal
                    newReminder.uri = reminder.uri
                    newReminder.color = reminder.color

                    // A blocking insert on this background coroutine. The view model receives the
                    // reminder only after it is stored.
                    DataSource.insertReminderBlocking(this@ReminderListActivity, newReminder)

                    // 发通知
                    mViewModel.insertNewReminder(this@ReminderListActivity, newReminder)
                }
            }
        }
    }

    /**
     * 初始化ViewModel
     */
    private fun initData() {
        // Each emission rebuilds the row items from scratch and switches between the empty
        // placeholder and the "new" button.
        mViewModel.allReminderLiveData.observe(this, { list ->
            val adapterItems = list.map {
                ReminderListItemAdapter.ReminderListItemAdapterItem(
                    reminder = it
                )
            }
            if (Settings.reminderOrderPattern == ReminderOrderPattern.ORDER_BY_CREATE_TIME) {
                adapterItems.sortedBy {
                    it.reminder.id
                }
                adapterItems.sortedBy {
                    it.reminder.isComplete
                }
            } else {
                adapterItems.sortedBy {
                    it.reminder.reminderTime
                }
                adapterItems.sortedBy {
                    it.reminder.isComplete
                }
            }

            // A non-empty list hides the placeholder and shows the button. An empty list does the
            // reverse.
            if (adapterItems.isNotEmpty()) {
                mBinding.llReminderListEmptyContainer.visibility = View.GONE
                mBinding.btnReminderListStarNew.visibility = View.VISIBLE
            } else {
                mBinding.llReminderListEmptyContainer.visibility = View.VISIBLE
                mBinding.btnReminderListStarNew.visibility = View.GONE
            }

            mReminderListItemAdapter?.submitList(adapterItems)
        })

        // A deleted reminder is dropped from the rows one by one, without a full reload.
        mViewModel.deleteReminderReceiption.observe(this) { reminder ->
            removeReminderInList(reminder)
        }
    }

    /**
     * 显示菜单
     */
    private fun showReminderFeatureMenu() {
        // 弹出菜单
        if (mMenuPopupWindow == null) {
            // Built once, on the first open, and reused afterwards. The click listener and both
            // menu adapters belong to this single window.
            val popupView =
                LayoutInflater.from(this).inflate(R.layout.reminder_popup_menu_window, null, false)
            popupView.isFocusableInTouchMode = true
            mMenuPopupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Focusable, so popupView can receive the Back key that PopupBackKeyListener handles.
            mMenuPopupWindow?.isFocusable = true
            // 取消弹窗背景
            mMenuPopupWindow?.setBackgroundDrawable(null)

            // Back key dismisses the PopupWindow
            popupView.requestFocus()
            popupView.setOnKeyListener(PopupBackKeyListener(mMenuPopupWindow!!))

            if (mMenuClickListener == null) {
                mMenuClickListener = ReminderMenuClickListener(this, mMenuPopupWindow!!)
            }
            val mListener: MessageMenuAdapter.OnMessageMenuClickListener = mMenuClickListener!!

            val checkboxMenuAdapter = MessageMenuAdapter(
                this,
                false,
                createCheckboxMenuList()
            )
            val checkBoxList = popupView.findViewById<RecyclerView>(R.id.rv_menu_list)
            checkBoxList.adapter = checkboxMenuAdapter
            // Checkbox items sit in two columns, with dividers in both directions.
            checkBoxList.layoutManager = GridLayoutManager(this, 2)
            checkboxMenuAdapter.setOnMessageMenuClickListener(mListener)
            checkBoxList.addItemDecoration(
                PopDividerItemDecoration(
                    this,
                    GridLayoutManager.VERTICAL,
                    ContextCompat.getColor(this, R.color.list_divider_color),
                    ReminderListActivity.ITEM_DECORATION_HEIGHT
                )
            )
            checkBoxList.addItemDecoration(
                PopDividerItemDecoration(
                    this,
                    GridLayoutManager.HORIZONTAL,
                    ContextCompat.getColor(this, R.color.list_divider_color),
                    ReminderListActivity.ITEM_DECORATION_HEIGHT
                )
            )
            val normalMenuAdapter = MessageMenuAdapter(this, false, createNormalMenuList())
            val normalList = popupView.findViewById<RecyclerView>(R.id.rv_setting_menu_list)
            normalList.adapter = normalMenuAdapter
            normalList.layoutManager = LinearLayoutManager(this)
            normalMenuAdapter.setOnMessageMenuClickListener(mListener)
            normalList.addItemDecoration(
                PopDividerItemDecoration(
                    this,
                    LinearLayoutManager.VERTICAL,
                    ContextCompat.getColor(this, R.color.list_divider_color),
                    ReminderListActivity.ITEM_DECORATION_HEIGHT
                )
            )
        }

        ViewUtils.setMarginTop(mBinding.ivMenu, mMenuPopupWindow!!.contentView)
        // The width minus 320 and minus 10, each passed through dp2Px and then px2Dp, gives the
        // left edge. y stays 0 because the top margin was set on the content view just above.
        val x = ScreenUtils.getScreenWidth() - ResUtils.px2Dp(ResUtils.dp2Px(320f)) - ResUtils.px2Dp(ResUtils.dp2Px(10f))
        mMenuPopupWindow!!.showAtLocation(mBinding.ivMenu, Gravity.NO_GRAVITY, x, 0)
    }

    /**
     * 在回调函数中点击全部删除时调用，用于删除所有item
     */
    internal fun deleteItems() {
        // Called after "delete all". It clears the rows without a reload and shows the
        // placeholder.
        mReminderListItemAdapter?.submitList(ArrayList())
        mBinding.llReminderListEmptyContainer.visibility = View.VISIBLE
        mBinding.btnReminderListStarNew.visibility = View.GONE
    }

    private fun removeReminderInList(reminder: Reminder) {
        // Requires the adapter to exist. Only the first row whose id matches is removed.
        val items = mReminderListItemAdapter?.items
        for (i in items?.indices!!) {
            val listItem = items[i]
            if (listItem.reminder.id == reminder.id) {
                mReminderListItemAdapter?.removeAt(i)
                break
            }
        }

        // The placeholder replaces the button once no rows remain.
        if (items.isEmpty()) {
            mBinding.llReminderListEmptyContainer.visibility = View.VISIBLE
            mBinding.btnReminderListStarNew.visibility = View.GONE
        }

        // The view model is asked to cancel even when no row matched.
        mViewModel.cancelReminderReceiption(this, reminder)
    }

    companion object {
        /**
         * Divider thickness for every PopDividerItemDecoration in the menu.
         */
        private const val ITEM_DECORATION_HEIGHT = 10
    }
}
