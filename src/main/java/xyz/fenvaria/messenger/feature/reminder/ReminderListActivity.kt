/*
 * Shows the user's reminders in a swipeable list and keeps that list in step with
 * ReminderListViewModel. initView builds the adapter, the swipe delete menu and the click
 * handlers. initData then observes the view model's reminders, delete, deleteAll and update
 * results: the first three replace the whole list, and update toggles one row. Row taps, checkbox
 * taps, swipe deletes and top-bar menu choices call into the view model or
 * ReminderMenuClickListener, and the observers redraw from whatever the view model publishes. The
 * list is requested again on every onStart and on each SENT_REMINDER broadcast received between
 * onStart and onStop.
 */
package xyz.fenvaria.messenger.feature.reminder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

import com.velvotra.core.AdsManager
import analytics.Analytics
import animation.ListItemAnimator

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.feature.reminder.ReminderListItemAdapter.ReminderListItemAdapterItem
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter.CheckboxAdapterItem
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter.NormalAdapterItem
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.databinding.ActivityReminderListBinding
import xyz.fenvaria.messenger.shared.service.jobs.ReminderJobReceiver
import xyz.fenvaria.messenger.shared.ui.adapter.ColorDividerItemDecoration
import xyz.fenvaria.messenger.shared.ui.adapter.IMultiItem
import xyz.fenvaria.messenger.shared.ui.dialog.DeleteReminderConfirmDialogFragment
import xyz.fenvaria.messenger.shared.ui.dialog.ReminderRequestPermissionDialogFragment
import xyz.fenvaria.messenger.utils.ReminderPermissionHelper

class ReminderListActivity : BaseAppActivity(),
    DeleteReminderConfirmDialogFragment.OnReminderDeleteListener,
    ReminderRequestPermissionDialogFragment.OnRequestReminderExactPermissionListener{

    companion object {

        /**
         * Long extra holding the id of the reminder whose push opened this screen, or -1
         * otherwise, as read back by getReminderIdFromExtra.
         */
        const val EXTRA_REMINDER_ID = "reminder_id"

        /**
         * @param reminderId: -1 means the reminder list page is not pushed
         */
        fun start(context: Context, reminderId: Long = -1) {
            val intent = Intent(context, ReminderListActivity::class.java)
            intent.putExtra(EXTRA_REMINDER_ID, reminderId)
            context.startActivity(intent)
        }

        /**
         * Ids of the top-bar menu items. ReminderMenuClickListener matches them as the literals 1,
         * 2 and 3, so both places have to change together.
         */
        const val ITEM_MENU_ID_SORT = 0x01
        const val ITEM_MENU_ID_SHOW_COMPLETE = 0x02
        const val ITEM_MENU_ID_DELETE_ALL = 0x03
    }

    /**
     * Assigned in initView and null before that, hence the safe calls. ReminderRemovalRunnable and
     * ReminderMenuClickListener read this field, mBinding and mViewModel from outside, so they
     * must stay visible to those classes.
     */
    var mReminderListItemAdapter: ReminderListItemAdapter? = null

    /**
     * Inflated on first access. onCreate touches it through setContentView before initView runs,
     * so every later use gets the same attached views.
     */
    val mBinding: ActivityReminderListBinding by lazy {
        ActivityReminderListBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider returns the same instance across configuration changes, so state held by
     * the view model outlives a recreated activity.
     */
    val mViewModel: ReminderListViewModel by lazy {
        ViewModelProvider(this).get(ReminderListViewModel::class.java)
    }

    /**
     * Registered in initView during onCreate, because AndroidX requires registerForActivityResult
     * before the activity is started. It is launched only from onRequestReminderPermission.
     */
    private lateinit var exactAlarmPermissionLauncher: ActivityResultLauncher<Intent>

    /**
     * Registered in onStart and unregistered in onStop, so these broadcasts are handled only while
     * the screen is visible. Each broadcast asks for the whole list again.
     */
    private val reminderSent: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            mViewModel.requestAllReminder(this@ReminderListActivity)
        }
    }

    private fun getReminderIdFromExtra(): Long {
        return intent.getLongExtra(EXTRA_REMINDER_ID, -1L)
    }

    /**
     * Exact-alarm permission exists only from Android 12 (API 31). Older versions are reported as
     * granted.
     */
    private fun hasExactAlarmPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManger = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManger.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * Each of the reminders, delete and deleteAll observers swaps in the full list and shows
     * exactly one of two views: the add button when the list is non-empty, the empty placeholder
     * when it is empty. The update observer receives a single row position instead.
     */
    private fun initData() {
        mViewModel.apply {
            reminders.observe(this@ReminderListActivity) { result ->
                result ?: return@observe
                mBinding.llSetReminderBtnContainer.isVisible = result.isNotEmpty()
                mBinding.llReminderListEmptyContainer.isVisible = result.isEmpty()
                mReminderListItemAdapter?.submitList(result.map { ReminderListItemAdapterItem(it) })
                val reminderId = getReminderIdFromExtra()
                // Opened from a reminder push (id other than -1), the first load of the list marks
                // that reminder complete with position -1, so no row is toggled locally for it.
                if (reminderId != -1L && !mPushReminderUpdated) {
                    mPushReminderUpdated = true
                    mViewModel.updateReminderStatus(this@ReminderListActivity, true, reminderId, -1)
                }
            }
            delete.observe(this@ReminderListActivity) { result ->
                result ?: return@observe
                mBinding.llSetReminderBtnContainer.isVisible = result.isNotEmpty()
                mBinding.llReminderListEmptyContainer.isVisible = result.isEmpty()
                mReminderListItemAdapter?.submitList(result.map { ReminderListItemAdapterItem(it) })
            }
            deleteAll.observe(this@ReminderListActivity) { result ->
                result ?: return@observe
                mBinding.llSetReminderBtnContainer.isVisible = result.isNotEmpty()
                mBinding.llReminderListEmptyContainer.isVisible = result.isEmpty()
                mReminderListItemAdapter?.submitList(result.map { ReminderListItemAdapterItem(it) })
            }
            update.observe(this@ReminderListActivity) { viewPosition ->
                viewPosition ?: return@observe
                // Flips the completion flag on the adapter's own item in place, and set() rebinds
                // that row, so the checkbox and strikethrough change without a reload.
                val item = mReminderListItemAdapter?.getItem(viewPosition)
                item?.let {
                    it.reminder.isComplete = !it.reminder.isComplete
                    mReminderListItemAdapter?.set(viewPosition, it)

                    // is_advance is "0" when the row is toggled before its reminder time and "1"
                    // once that time has passed. scene is "push" whenever the screen was opened
                    // with a reminder id.
                    Analytics.getInstance().logEvent("CLK_FinishReminder", HashMap<String, Any>().apply {
                        put("is_advance", if (it.reminder.reminderTime > System.currentTimeMillis()) "0" else "1")
                        put("scene", if (getReminderIdFromExtra() != -1L) "push" else "reminder_list")
                    })
                }

                // When completed reminders are hidden, a row toggled in the list is dropped after
                // one second, so its new state shows first. Otherwise, and always for the push
                // case at position -1, the whole list is requested again.
                if (!Settings.showReminderComplete && viewPosition != -1) {
                    // The removal is posted to the main-looper handler and is not cancelled, so it
                    // can still run after the activity stops; the item is captured now and looked
                    // up again when the removal runs.
                    mHandler.postDelayed({ item?.let { mReminderListItemAdapter?.remove(it) } }, 1000L)
                } else {
                    mViewModel.requestAllReminder(this@ReminderListActivity)
                }
                // ReminderJobReceiver.scheduleNextRun is called after every status change, the
                // same call onStop makes.
                ReminderJobReceiver.scheduleNextRun(this@ReminderListActivity)
            }
        }
    }

    private fun initView() {
        // The first load is requested here, and the same request repeats in onStart right after
        // onCreate.
        mViewModel.requestAllReminder(this@ReminderListActivity)
        exactAlarmPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasExactAlarmPermission()) {
                Analytics.getInstance().logEvent("ACT_ShowReminderAlarmPermission", null)
            }
        }

        mBinding.apply {
            ivReminderBack.setOnClickListener { finish() }
            ivReminderMore.setOnClickListener { showReminderFeatureMenu(ivReminderMore) }
            // The empty-state button and the bottom add button both open SetReminderActivity with
            // no message or reminder id.
            llReminderEmptySet.setOnClickListener { SetReminderActivity.start(this@ReminderListActivity) }
            llSetReminderBtnContainer.setOnClickListener { SetReminderActivity.start(this@ReminderListActivity) }

            rvReminderList.let {
                it.layoutManager =  LinearLayoutManager(this@ReminderListActivity, LinearLayoutManager.VERTICAL, false)
                it.setSwipeMenuCreator(reminderMenuCreator)
                it.setOnItemMenuClickListener(mMenuItemClickListener)
                val reminderListItemAdapter = ReminderListItemAdapter(listOf())
                // A row tap opens SetReminderActivity for that reminder's id, passing -1 as the
                // message id when the reminder has none.
                reminderListItemAdapter.setOnItemClickListener { _, view, position ->
                    val item = reminderListItemAdapter.getItem(position)
                    item?.let {
                        SetReminderActivity.start(this@ReminderListActivity, it.reminder.messageId ?: -1, it.reminder.id)
                    }
                }
                // The checkbox asks the view model for the opposite completion state and passes
                // the row position. The update observer uses positions like this to find the row
                // to flip.
                reminderListItemAdapter.addOnItemChildClickListener(R.id.iv_item_reminder_checkbox) { _, _, viewPosition ->
                    val item = reminderListItemAdapter.getItem(viewPosition)
                    mCompletePosition = viewPosition
                    item?.let {
                        mViewModel.updateReminderStatus(this@ReminderListActivity, !it.reminder.isComplete,
                            it.reminder.id, viewPosition)
                    }
                }
                reminderListItemAdapter.isStateViewEnable = true
                mReminderListItemAdapter = reminderListItemAdapter
                it.adapter = mReminderListItemAdapter
                it.itemAnimator = ListItemAnimator()
            }
        }
    }

    /**
     * Builds the top-bar menu as a full-screen, focusable PopupWindow. Tapping the transparent
     * area around the list dismisses it, and focus lets the content view's key listener receive
     * the back key.
     */
    private fun showReminderFeatureMenu(anchor: View) {
        val content = LayoutInflater.from(this).inflate(R.layout.layout_message_top_bar_popup, null)
        val popupWindow = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        content.setOnClickListener { popupWindow.dismiss() }
        // Close the menu with the back key
        content.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popupWindow.dismiss()
                true
            } else {
                false
            }
        }

        content.findViewById<RecyclerView>(R.id.rv_message_top_bar_popup).run {
            layoutManager = LinearLayoutManager(this@ReminderListActivity, LinearLayoutManager.VERTICAL, false)
            val dp_4 = this@ReminderListActivity.resources.getDimensionPixelSize(R.dimen.dp_4)
            addItemDecoration(ColorDividerItemDecoration(0, dp_4, 0, 0))
            val dataList = mutableListOf<IMultiItem>()
            dataList.add(
                NormalAdapterItem(
                    ITEM_MENU_ID_SORT,
                    R.drawable.ic_vector_reminder_sort,
                    R.string.reminder_menu_sort_by
                )
            )
            // The checkbox starts from the saved show-complete setting, so the menu reflects the
            // current state each time it is built.
            dataList.add(
                CheckboxAdapterItem(
                    ITEM_MENU_ID_SHOW_COMPLETE,
                    R.drawable.ic_vector_reminder_show_complete,
                    R.string.reminder_show_complete,
                    Settings.showReminderComplete
                )
            )
            dataList.add(
                NormalAdapterItem(
                    ITEM_MENU_ID_DELETE_ALL,
                    R.drawable.ic_vector_delete_reminder,
                    R.string.delete_all
                )
            )
            // Sort opens the sort dialog, show-complete saves the setting, delete-all asks to
            // confirm; each reloads the list once changed.
            val messageMenuAdapter = MessageMenuAdapter(dataList, ReminderMenuClickListener(this@ReminderListActivity, popupWindow))
            adapter = messageMenuAdapter
        }

        popupWindow.contentView = content
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.elevation = resources.getDimension(R.dimen.dp_10)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        // showAsDropDown places the popup below the anchor; the negative dp_40 y offset raises it
        // so it overlaps the anchor instead.
        popupWindow.showAsDropDown(anchor, 0, -resources.getDimensionPixelSize(R.dimen.dp_40))
        // Relies on isFocusable being set above. Without focus, the back-key listener on content
        // never receives the key.
        popupWindow.contentView.requestFocus()
    }

    /**
     * Each row gets one right-side swipe item: a 56dp-wide delete icon that spans the row's
     * height. Its clicks go to mMenuItemClickListener.
     */
    private var reminderMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        rightMenu.addMenuItem(SwipeMenuItem(this).apply {
            setBackgroundColor(ContextCompat.getColor(this@ReminderListActivity, R.color.slide_menu_third_color))
            setImage(R.drawable.ic_slide_delete)
            setWidth(resources.getDimensionPixelSize(R.dimen.dp_56))
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        })
    }

    private var mCompletePosition = -1

    /**
     * Ensures the push-triggered completion is sent only on the first reminders result, not on
     * every later reload of this activity instance.
     */
    private var mPushReminderUpdated = false

    /**
     * Closes the open swipe menu first, then deletes the reminder at that adapter position by its
     * id.
     */
    private val mMenuItemClickListener = OnItemMenuClickListener { menuBridge, position ->
        menuBridge?.closeMenu()
        val item = mReminderListItemAdapter?.getItem(position)
        item?.let {
            mViewModel.deleteReminder(this@ReminderListActivity, it.reminder.id)
        }
    }

    override val topBar: View
        get() = mBinding.llReminderTopContainer

    /**
     * Order matters. setContentView inflates mBinding, initView creates the adapter and the
     * launcher, and only then does initData attach the observers that write to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(mBinding.root)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(reminderSent, IntentFilter("xyz.fenvaria.messenger.SENT_REMINDER"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(reminderSent, IntentFilter("xyz.fenvaria.messenger.SENT_REMINDER"))
        }
        // A true reminder_set_result flag in app_config triggers the permission check once. The
        // flag is then cleared, so the next start does not repeat the check.
        if (getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("reminder_set_result", false) == true) {
            ReminderPermissionHelper.checkAndShowPermissionDialog(this, this)
            getSharedPreferences("app_config", Context.MODE_PRIVATE)?.edit()?.apply {
                putBoolean("reminder_set_result", false)
                apply()
            }
        }

        // Runs on every start, which also refreshes the list after returning from
        // SetReminderActivity.
        mViewModel.requestAllReminder(this@ReminderListActivity)
    }


    /**
     * Main-looper handler used for the delayed row removal in the update observer.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart. Calling unregisterReceiver for a receiver that
        // is not registered throws, so the two calls must stay in matching lifecycle callbacks.
        unregisterReceiver(reminderSent)
        ReminderJobReceiver.scheduleNextRun(this)
    }

    /**
     * Whatever id is passed in, the view model is asked to delete every reminder. The deleteAll
     * observer then receives the resulting list.
     */
    override fun onDeleteReminder(uri: Long?) {
        mViewModel.deleteAllReminder(this)
    }

    /**
     * 在回调函数中点击全部删除时调用，用于删除所有item
     */
    internal fun deleteItems() {
        // Clears the adapter and sets the same visibility pair the observers use for an empty
        // list.
        mReminderListItemAdapter?.submitList(ArrayList())
        mBinding.llReminderListEmptyContainer.visibility = View.VISIBLE
        mBinding.llSetReminderBtnContainer.visibility = View.GONE
    }

    /**
     * Opens the system exact-alarm page for this package, and only on API 31 and later; on older
     * versions nothing is launched. The launcher callback logs an event only if the permission is
     * then granted.
     */
    override fun onRequestReminderPermission() {
        AdsManager.markBackToFrontStartTime()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            intent.data = Uri.parse("package:$packageName")
            exactAlarmPermissionLauncher.launch(intent)
        }
    }

    override fun onUpdateTopBarBgColor(color: Int) {
        // After the base class applies the new colour, the system-bar appearance is restored and
        // the back, title and more views are tinted white.
        super.onUpdateTopBarBgColor(color)
        getWindowInsetHelper().restoreAppearance()
        mBinding.ivReminderBack.setColorFilter(Color.WHITE)
        mBinding.tvReminderTitle.setTextColor(Color.WHITE)
        mBinding.ivReminderMore.setColorFilter(Color.WHITE)
    }
}
