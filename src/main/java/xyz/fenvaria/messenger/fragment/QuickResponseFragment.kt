/*
 * Shows stored quick-response templates in a full-window dialog, and sends every add, edit or
 * delete through DataSource before reloading the list. onCreateView inflates the layout, initView
 * binds views and click handlers, and loadTemplateData reads templates on the IO dispatcher and
 * attaches a fresh adapter on the main thread. The adapter reports taps to onTemplateClick, which
 * opens the edit dialog, and reports selection changes to onTemplateEdit, which copies them into
 * mSelectedTemplateList. Saved text from the edit dialog comes back through onAddQuickResponse or
 * onEditQuickResponse. Edit mode lives in the adapter's isEditMode flag, and the delete icon, FAB
 * and cancel/delete container switch with it.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.QuickResponseAdapter
import xyz.fenvaria.messenger.adapter.folderManager.ItemTouchCallBack
import xyz.fenvaria.messenger.dialog.QuickResponseEditDialogFragment
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseClickListener
import xyz.fenvaria.messenger.shared.util.listener.QuickResponseListener
import xyz.fenvaria.messenger.utils.ToastUtils

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Full-screen dialog listing saved quick-response templates, with an edit mode for multi-select
 * deletion. Back and close both notify quickResponseListener before dismissing. The framework
 * recreates the page with no listener, so the recreated page lists the templates as before and
 * tells no one when it closes.
 */
class QuickResponseFragment(private val quickResponseListener: QuickResponseListener? = null) : BaseAppDialogFragment(), DialogInterface.OnKeyListener,
        QuickResponseClickListener, QuickResponseEditDialogFragment.AddQuickResponseCallback {

    /**
     * Copy of the adapter's current selection, replaced whole by onTemplateEdit; the delete button
     * acts on this list, and cancel, back and delete clear it together with the adapter's own
     * selectedTemplateList.
     */
    private val mSelectedTemplateList = mutableListOf<Template>()
    /**
     * Each loadTemplateData run builds a new instance and stores it here, so nothing held by the
     * previous adapter carries over.
     */
    internal var quickResponseAdapter: QuickResponseAdapter? = null
    private var fabQuickResponse: FloatingActionButton? = null
    private var tvQuickResponseDelete: View? = null
    private var tvQuickResponseCancel: View? = null
    private var llQuickResponseBtnContainer: View? = null
    private var vTopBar: View? = null
    internal var mQuickResponseCallback: ItemTouchCallBack? = null
    internal var rvQuickResponse: RecyclerView? = null
    internal var quickResponseEmptyView: View? = null
    internal var ivQuickResponseDelete: ImageView? = null
    internal var rootView: View? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null

    /**
     * Reads every view from rootView, so it must run after inflation; llQuickResponseBtnContainer
     * is assigned further down, but the delete-icon listener reads it only on click, by which time
     * it is set.
     */
    private fun initView() {
        rootView?.findViewById<View>(R.id.iv_quick_response_back)?.run {
            setOnClickListener {
                quickResponseListener?.onClose()
                dismissAllowingStateLoss()
            }
        }
        tvQuickResponseDelete = rootView?.findViewById(R.id.tvQuickResponseDelete)
        tvQuickResponseCancel = rootView?.findViewById(R.id.tvQuickResponseCancel)
        rvQuickResponse = rootView?.findViewById(R.id.rv_quick_response)
        fabQuickResponse = rootView?.findViewById(R.id.fab_quick_response)
        ivQuickResponseDelete = rootView?.findViewById(R.id.iv_quick_response_delete)
        ivQuickResponseDelete?.setOnClickListener {
            // Entering edit mode hides the FAB and swaps the icon for the cancel/delete container;
            // delete starts enabled only if a selection is already held.
            quickResponseAdapter?.isEditMode = !quickResponseAdapter!!.isEditMode
            fabQuickResponse?.hide()
            tvQuickResponseDelete?.isEnabled = mSelectedTemplateList.isNotEmpty()
            ivQuickResponseDelete?.visibility = View.GONE
            llQuickResponseBtnContainer?.visibility = View.VISIBLE
            quickResponseAdapter?.notifyDataSetChanged()
        }
        llQuickResponseBtnContainer = rootView?.findViewById(R.id.llQuickResponseBtnContainer)

        // Opens the create dialog only while the host activity is alive; this fragment implements
        // the dialog's callback, so saved text arrives at onAddQuickResponse.
        fabQuickResponse?.setOnClickListener {
            activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.apply {
                QuickResponseEditDialogFragment.showForCreate(childFragmentManager)
            }
        }

        // Leaves edit mode and clears both selection lists, so the next edit session starts with
        // nothing selected.
        tvQuickResponseCancel?.setOnClickListener {
            quickResponseAdapter?.isEditMode = false
            fabQuickResponse?.show()
            ivQuickResponseDelete?.visibility = View.VISIBLE
            llQuickResponseBtnContainer?.visibility = View.GONE
            mSelectedTemplateList.clear()
            quickResponseAdapter?.selectedTemplateList?.clear()
            quickResponseAdapter?.notifyDataSetChanged()
        }

        // With templates selected, deletes them, reloads and leaves edit mode; with none selected,
        // only a toast is shown and edit mode stays on.
        tvQuickResponseDelete?.setOnClickListener {
            if (mSelectedTemplateList.isNotEmpty()) {
                // One deleteTemplate call per selected id, so three selected templates give three
                // calls and then a single reload; with a null context no call runs, but the list
                // is still cleared below.
                mSelectedTemplateList.forEach { template ->
                    context?.let { activity ->
                        DataSource.deleteTemplate(activity, template.id, true)
                    }
                }
                mSelectedTemplateList.clear()
                loadTemplateData()
                quickResponseAdapter?.isEditMode = false
                quickResponseAdapter?.selectedTemplateList?.clear()
                fabQuickResponse?.show()
                ivQuickResponseDelete?.visibility = View.VISIBLE
                llQuickResponseBtnContainer?.visibility = View.GONE
            } else {
                ToastUtils.makeToast(context, getString(R.string.text_not_null_response))
            }
        }
        quickResponseEmptyView = rootView?.findViewById(R.id.empty_view)
        // The FAB tint follows the accent colour of Settings.mainColorSet.
        fabQuickResponse?.backgroundTintList = ColorStateList.valueOf(Settings.mainColorSet.colorAccent)
        vTopBar = rootView?.findViewById(R.id.ll_quick_response_toolbar)
        ivBack = rootView?.findViewById(R.id.iv_quick_response_back)
        tvTitle = rootView?.findViewById(R.id.tvFolderManagerTitle)
    }

    /**
     * Drops templates with an id of zero or less, so ids 0, 5 and 7 show as 5 and 7; if rootView
     * is gone the list is null, orEmpty turns it into an empty list, and the empty view is shown.
     */
    private fun loadTemplateData() {
        // templates are read in the background and shown on the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            val templateList = rootView?.context?.let { DataSource.getTemplatesAsList(it) }

            withContext(Dispatchers.Main) {
                val templates = templateList?.filterNot(NewTemplateFilter).orEmpty()
                quickResponseEmptyView?.visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
                quickResponseAdapter = QuickResponseAdapter(this@QuickResponseFragment).apply { setTemplateData(templates.toMutableList()) }
                rvQuickResponse?.adapter = quickResponseAdapter
            }
        }
    }

    /**
     * ViewModels built with the default factory receive no creation extras from this fragment, not
     * even its arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Order matters: initView needs rootView, and loading comes after it so the new adapter is
     * attached to a RecyclerView that is already bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_quick_response, container, false)

        initView()

        loadTemplateData()
        return rootView
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Acts only when Back is released, and consumes that event; the press event and other keys
        // return false and fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            // In edit mode back only leaves edit mode; both selection lists are cleared here.
            if (quickResponseAdapter?.isEditMode == true) {
                quickResponseAdapter?.isEditMode = false
                llQuickResponseBtnContainer?.visibility = View.GONE
                mSelectedTemplateList.clear()
                quickResponseAdapter?.selectedTemplateList?.clear()
                ivQuickResponseDelete?.visibility = View.VISIBLE
                fabQuickResponse?.show()
                quickResponseAdapter?.notifyDataSetChanged()
            } else {
                // Outside edit mode Back behaves like the back icon: it notifies the listener,
                // then dismisses.
                quickResponseListener?.onClose()
                dismissAllowingStateLoss()
            }
            return true
        }
        return false
    }

    /**
     * The dialog is made non-cancelable, so Back and outside taps do not dismiss it by themselves;
     * the key listener set here handles Back instead.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        dialog.setCancelable(false)
        dialog.setOnKeyListener(this@QuickResponseFragment)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // This assignment replaces any other system UI flags, leaving only the light status bar
        // flag.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // Full-size window with no dim behind it.
        window.setDimAmount(0f)
    }

    /**
     * Builds a Template from the new text and the existing id, stores it with updateTemplate, then
     * reloads so the list shows the change.
     */
    override fun onEditQuickResponse(id: Long, message: String) {
        val template = Template(message).apply {
            this.id = id
        }
        rootView?.context?.let { activity ->
            DataSource.updateTemplate(activity, template)
        }
        loadTemplateData()
    }

    override fun onTemplateClick(template: Template) {
        activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.apply {
            // Opens the edit dialog prefilled with the template's id and text; the saved result
            // comes back through onEditQuickResponse.
            QuickResponseEditDialogFragment.showForEdit(childFragmentManager, template.id, template.text)
        }
    }

    /**
     * The adapter passes its whole current selection each time, so the list is replaced rather
     * than merged; delete is enabled only when at least one template is selected.
     */
    override fun onTemplateEdit(selectedTemplateList: List<Template>) {
        mSelectedTemplateList.clear()
        mSelectedTemplateList.addAll(selectedTemplateList)
        tvQuickResponseDelete?.isEnabled = mSelectedTemplateList.isNotEmpty()
    }

    override fun onAddQuickResponse(message: String) {
        val template = Template(message)
        rootView?.context?.let { activity ->
            template.priority = DataSource.getNewTemplatePriority(activity)
            DataSource.insertTemplate(activity, template)
        }
        loadTemplateData()
    }

    /**
     * After the base class applies the colour and the insets helper restores the bar appearance,
     * the back icon, title and delete icon are forced to white.
     */
    override fun onUpdateTopBarBgColor(color: Int) {
        super.onUpdateTopBarBgColor(color)
        windowInsetHelper?.restoreAppearance()
        ivBack?.setColorFilter(Color.WHITE)
        tvTitle?.setTextColor(Color.WHITE)
        ivQuickResponseDelete?.setColorFilter(Color.WHITE)
    }

    /**
     * Returns the toolbar view bound in initView; it is null until then.
     */
    override fun getTopBar(): View? {
        return vTopBar
    }
}
