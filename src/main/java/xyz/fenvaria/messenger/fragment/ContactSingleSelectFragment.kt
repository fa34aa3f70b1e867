/*
 * Shows a full-screen bottom dialog for picking one contact. It lists recent non-group
 * conversations above an alphabetical list built from device contacts, and drops any entry whose
 * phone number matches a private conversation. The view is set up in initView, then loadData reads
 * on an IO coroutine and switches to Main to fill both RecyclerViews. Adapter clicks come back
 * through onClicked, which passes the chosen Conversation to the constructor's listener and
 * dismisses.
 */
package xyz.fenvaria.messenger.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog3.BaseAppDialogFragment
import com.welvelix.common.util.AppUtils
import compat.ColorCompat
import config.ConfigHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.adapter.ContactAdapter
import xyz.fenvaria.messenger.databinding.FragmentSingleSelectBinding
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.ContactUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactClickedListener
import xyz.fenvaria.messenger.shared.util.listener.ContactSingleClickedListener

/**
 * The constructor listener is the only channel through which the picked conversation leaves this
 * dialog.
 */
class ContactSingleSelectFragment(
    private val contactSingleListener: ContactSingleClickedListener
) : BaseAppDialogFragment<FragmentActivity>(), DialogInterface.OnKeyListener, ContactClickedListener {
    private var mBinding: FragmentSingleSelectBinding? = null
    /**
     * Inflates on first access and caches the result. Because onDestroyView resets mBinding, an
     * access after that inflates a new layout that is not the one on screen.
     */
    private val binding : FragmentSingleSelectBinding get() {
        if (mBinding == null) {
            mBinding = FragmentSingleSelectBinding.inflate(layoutInflater)
        }
        return mBinding!!
    }

    private fun initView() {
        binding.ivSingleSelectContactClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The result is read but not used; only the navigation color setting decides
        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
        // Tinting only happens when this setting is on; if the fragment has no host activity at
        // that moment, the method returns and the default colors stay.
        if (Settings.needShowNavigationColor) {
            val hostActivity = activity ?: return
            val color = ColorCompat.getColor(hostActivity, R.color.top_bar_bg_primary)
            AppUtils.setWindowColor(hostActivity.window, color)
            binding.rlSingleSelectContactToolbar.setBackgroundColor(color)
            binding.ivSingleSelectContactClose.setColorFilter(Color.WHITE)
            binding.tvSingleSelectContactTitle.setTextColor(Color.WHITE)
        }
    }

    // Loads recent and all contacts in the background, then fills the lists on the main thread
    private fun loadData() {
        // Reads happen on Dispatchers.IO; if the fragment has lost its context by then, the whole
        // block is skipped and the lists stay unset.
        lifecycleScope.launch(Dispatchers.IO) {
            context?.let { context ->
                // 最近联系人
                var recentConversations =
                    DataSource.getRecentConversations(context, 3)
                    .filter { !it.isGroup }
                    .toMutableList()
                val privateConversationList =
                    DataSource.getPrivateAsList(context)
                val contactList =
                    ContactUtils.queryContacts(context, DataSource)
                val allConversations = mutableListOf<Conversation>()
                // sortedBy on names uses plain String ordering, which is case-sensitive, so "bob"
                // sorts after "Zed". Each contact becomes a Conversation flagged fromContact.
                allConversations.addAll(contactList.sortedBy { it.name }.map {
                    Conversation().apply {
                        title = it.name
                        phoneNumbers = it.phoneNumber
                        imageUri = it.imageUri
                        colors = it.colors
                        fromContact = true
                    }
                })
                // 移除隐私最近联系人
                if(privateConversationList.isNotEmpty()){
                    // Matching is exact string equality on phone numbers, so the same number
                    // written in a different format is not removed.
                    val privateConversationPNs = privateConversationList.map { it.phoneNumber }.toSet()
                    recentConversations.removeIf { privateConversationPNs.contains(it.phoneNumbers) }
                    allConversations.removeAll { privateConversationPNs.contains(it.phoneNumbers) }
                }
                withContext(Dispatchers.Main){
                    // The three checks below run independently, so the empty view stays visible
                    // only when both lists are empty and is hidden as soon as either has entries.
                    if (recentConversations.isEmpty() && allConversations.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        setRecentContactVisible(false)
                        binding.rvSingleContactContainer.visibility = View.GONE
                    }
                    if (recentConversations.isNotEmpty()) {
                        binding.emptyView.visibility = View.GONE
                        setRecentContactVisible(true)
                        binding.rvSingleRecentContactContainer.layoutManager = LinearLayoutManager(context)
                        binding.rvSingleRecentContactContainer.adapter =
                            ContactAdapter(recentConversations, this@ContactSingleSelectFragment, "null")
                    } else {
                        setRecentContactVisible(false)
                    }
                    if (allConversations.isNotEmpty()) {
                        binding.emptyView.visibility = View.GONE
                        binding.rvSingleContactContainer.visibility = View.VISIBLE
                        binding.rvSingleContactContainer.layoutManager = LinearLayoutManager(context)
                        binding.rvSingleContactContainer.adapter =
                            ContactAdapter(allConversations, this@ContactSingleSelectFragment, "null")
                    } else {
                        binding.rvSingleContactContainer.visibility = View.GONE
                    }
                }
            }

        }
    }

    /**
     * The header, the recent list and the dotted divider are always shown or hidden together.
     */
    fun setRecentContactVisible(visible: Boolean) {
        binding.tvSingleRecent.visibility = if(visible) View.VISIBLE else View.GONE
        binding.rvSingleRecentContactContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.flDottedLine.visibility = if (visible) View.VISIBLE else View.GONE

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with setCancelable(false) in onStart, this blocks outside taps and the default
        // cancel, so the close icon, onKey and onClicked are the only ways to dismiss.
        isCancelable = false
        initView()
        loadData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val window = window ?: return
            setCancelable(false)
            setOnKeyListener(this@ContactSingleSelectFragment)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Assigning the flag replaces any other system UI visibility flags set on the decor
            // view.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.setGravity(Gravity.BOTTOM)
            // MATCH_PARENT in both directions with zero dim makes the dialog cover the screen
            // without darkening what lies behind it.
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
            )
            window.setDimAmount(0f)
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key release dismisses, so one back press dismisses once; the ACTION_DOWN event
        // returns false and has no effect because the dialog is not cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP)
        {
            dismissAllowingStateLoss()
            return true
        }
        return false
    }


    override fun numberClicked(search: String) {
        // Nothing to do here
    }

    /**
     * The listener is notified before the dismissal, so it receives the conversation while the
     * dialog is still attached.
     */
    override fun onClicked(conversation: Conversation) {
        contactSingleListener.onClicked(conversation)
        dismissAllowingStateLoss()
    }

    /**
     * ViewModels created through this fragment's default factory receive empty creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
