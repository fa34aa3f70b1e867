/*
 * Builds the private-conversations settings screen out of four ThinkList sections: security,
 * contacts, entrance and notification. Each section gets its own adapter of item views, and every
 * view reports back to this fragment through one click handler or toggle listener, keyed by the
 * ids in the companion object. onCreateView must inflate rootView before setupView runs, since
 * each fill method looks up its list under rootView with !!. Text entered in InputNumberDialog is
 * written to the default SharedPreferences, the row's comment is updated at once, and
 * Settings.forceUpdate is posted 500 ms later.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.preference.PreferenceManager

import analytics.Analytics

import com.welvelix.common.ui.thinklist.ThinkList
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.PasscodeLockActivity
import xyz.fenvaria.messenger.dialog.InputNumberDialog
import xyz.fenvaria.messenger.fragment.PrivateContactEditFragment
import xyz.fenvaria.messenger.shared.data.Settings

class PrivateSettingFragment : Fragment(), ThinkListItemView.OnThinkItemClickListener, ThinkListItemViewToggle.ToggleButtonListener {

    /**
     * Holds the password row so onStart can retitle it later; it stays null until
     * fillDataWithSecurity has run.
     */
    private var privateOperation: ThinkListItemViewOperation? = null
    /**
     * Assigned only in onCreateView; the fill methods dereference it with !!, so they are valid
     * only after inflation.
     */
    var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_private_setting, container, false)
        setupView()
        Analytics.getInstance().logEvent("ACT_EnterPrivateMessagesSettings", null)
        return rootView
    }

    /**
     * Runs each time the fragment becomes visible, including after PasscodeLockActivity closes, so
     * a newly saved passcode turns the title from "set" into "change". A null or blank passcode
     * counts as not set.
     */
    override fun onStart() {
        super.onStart()
        if (Settings.getPrivateConversationsPasscode().isNullOrBlank()){
            privateOperation?.setTitleText(getString(R.string.set_password))
        }else{
            privateOperation?.setTitleText(getString(R.string.change_password))
        }
    }

    /**
     * Fills the security list with a single row whose title depends on whether a passcode exists,
     * using the same test as onStart.
     */
    private fun fillDataWithSecurity() {
        val thinkListItemViewOperations = mutableListOf<ThinkListItemViewOperation>()
        val password = Settings.getPrivateConversationsPasscode()
        val text = if (password.isNullOrBlank()) getString(R.string.set_password) else getString(R.string.change_password)
        privateOperation = ThinkListItemViewOperation(activity, ITEM_ID_CHANGE_PASSWORD, text)

        privateOperation?.setThinkItemClickListener(this)
        privateOperation?.setArrowVisibility(true)
        // The let adds the row only if privateOperation is non-null, which it always is right
        // after the constructor call.
        privateOperation?.let { thinkListItemViewOperations.add(it) }
        val thinkListAdapter = ThinkListAdapter(thinkListItemViewOperations as MutableList<ThinkListItemView>)
        thinkListAdapter.isDividerEnabled = true
        rootView!!.findViewById<ThinkList>(R.id.tl_private_setting_security).setAdapter(thinkListAdapter)
    }

    /**
     * Fills the contacts list with one arrow row; clicking it opens PrivateContactEditFragment
     * through onThinkItemClick.
     */
    private fun fillDataWithContact() {
        val thinkListItemViewOperations = mutableListOf<ThinkListItemViewOperation>()
        val operation = ThinkListItemViewOperation(activity, ITEM_ID_PRIVATE_CONTACTS, getString(R.string.private_contact))
        operation.setArrowVisibility(true)
        operation.setThinkItemClickListener(this)
        thinkListItemViewOperations.add(operation)
        val thinkListAdapter = ThinkListAdapter(thinkListItemViewOperations as MutableList<ThinkListItemView>)
        thinkListAdapter.isDividerEnabled = true
        rootView!!.findViewById<ThinkList>(R.id.tl_private_setting_contact).setAdapter(thinkListAdapter)
    }

    /**
     * Fills the entrance list with two rows. The rename row shows the current private title name
     * as its comment, and saveRenameComment later replaces that comment.
     */
    private fun fillDataWithEntrance() {
        val thinkListItemViewOperations = mutableListOf<ThinkListItemViewOperation>()
        val operation = ThinkListItemViewOperation(activity, ITEM_ID_HIDE_ENTRANCE, getString(R.string.text_hide_entrance))
        operation.setArrowVisibility(true)
        operation.setThinkItemClickListener(this)
        thinkListItemViewOperations.add(operation)

        val operationRename = ThinkListItemViewOperation(activity, ITEM_ID_PRIVATE_RENAME, getString(R.string.rename))
        operationRename.setComment(Settings.getPrivateTitleName())
        operationRename.setArrowVisibility(true)
        operationRename.setThinkItemClickListener(this)
        thinkListItemViewOperations.add(operationRename)

        val thinkListAdapter = ThinkListAdapter(thinkListItemViewOperations as MutableList<ThinkListItemView>)
        thinkListAdapter.isDividerEnabled = true
        rootView!!.findViewById<ThinkList>(R.id.tl_private_entrance).setAdapter(thinkListAdapter)
    }

    /**
     * The list is typed as ThinkListItemView because it mixes a toggle row with an operation row.
     */
    private fun fillDataWithNotification() {
        val thinkListItemViewOperations = mutableListOf<ThinkListItemView>()
        // The toggle starts from Settings.getPrivateNotification(). Its changes arrive through
        // beforeToggleButtonSwitched and afterToggleButtonSwitched, not through onThinkItemClick.
        val operation = ThinkListItemViewToggle(activity, getString(R.string.turn_on_notification), ITEM_ID_PRIVATE_NOTIFICATION, Settings.getPrivateNotification())
        operation.setComment(getString(R.string.turn_on_content))
        operation.setToggleButtonClickListener(this)
        thinkListItemViewOperations.add(operation)

        val titleOperation = ThinkListItemViewOperation(activity, ITEM_ID_PRIVATE_NOTIFICATION_TITLE, getString(R.string.private_customize_notification_content))
        // The comment shows the stored custom notification text; saveNotificationContent updates
        // it after an edit.
        titleOperation.setComment(Settings.getPrivateCustomiseNotification())
        titleOperation.setArrowVisibility(true)
        titleOperation.setThinkItemClickListener(this)
        thinkListItemViewOperations.add(titleOperation)

        val thinkListAdapter = ThinkListAdapter(thinkListItemViewOperations as MutableList<ThinkListItemView>)
        thinkListAdapter.isDividerEnabled = true
        rootView!!.findViewById<ThinkList>(R.id.tl_private_setting_notification).setAdapter(thinkListAdapter)
    }

    /**
     * Each fill method builds its own adapter and sets it on a different ThinkList, so no state
     * passes between these calls.
     */
    private fun setupView() {
        fillDataWithSecurity()
        fillDataWithContact()
        fillDataWithEntrance()
        fillDataWithNotification()
    }

    /**
     * Dispatches on the item id, not the position, because positions restart at each list. Ids not
     * matched here, such as the toggle's 5, are ignored. The clicked view is handed on so the save
     * methods can update that row.
     */
    override fun onThinkItemClick(thinkListItemView: ThinkListItemView?, position: Int, id: Int) {
        when (id) {
            ITEM_ID_PRIVATE_CONTACTS -> {
                Analytics.getInstance().logEvent("CLK_ViewPrivateContacts", null)
                Analytics.getInstance().logEvent("CLK_PrivateContactList", null)
                val instance = PrivateContactEditFragment()
                instance.showSafely(activity as FragmentActivity, PrivateContactEditFragment::class.java.simpleName)
            }

            ITEM_ID_CHANGE_PASSWORD -> {
                Analytics.getInstance().logEvent("CLK_ChangePassword", null)
                showPasscodeSetup()
            }

            ITEM_ID_PRIVATE_RENAME -> {
                Analytics.getInstance().logEvent("CLK_Rename", null)
                val instance = InputNumberDialog.getInstance(InputNumberDialog.InputType.Rename)
                // The listener receives the text the user entered and passes it, along with the
                // clicked row, to be saved.
                instance.addListener {
                    saveRenameComment(thinkListItemView, it)
                }
                instance.showSafely(activity as FragmentActivity, instance::class.simpleName)
            }

            ITEM_ID_HIDE_ENTRANCE -> {
                Analytics.getInstance().logEvent("CLK_HideEntrance", null)
                val instance =   PrivateHideSettingFragment.newInstance()
                instance.showSafely(activity as FragmentActivity, PrivateHideSettingFragment::class.java.simpleName)
            }

            ITEM_ID_PRIVATE_NOTIFICATION_TITLE ->{
                Analytics.getInstance().logEvent("CLK_CustomizeNotificationContent", null)
                val instance = InputNumberDialog.getInstance(InputNumberDialog.InputType.Customize)
                instance.addListener {
                    saveNotificationContent(thinkListItemView, it)
                }
                instance.showSafely(activity as FragmentActivity, instance::class.simpleName)
            }
        }
    }

    /**
     * Stores the new private title under pref_private_rename. apply() writes to disk
     * asynchronously, and the settings refresh is posted 500 ms later.
     */
    private fun saveRenameComment(view: ThinkListItemView?, newNumber: String?) {
        Analytics.getInstance().logEvent("CLK_OKRename", null)
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = settings.edit()
        editor.putString(getString(R.string.pref_private_rename), newNumber)
        editor.apply()
        Handler().postDelayed(
            {
              // activity?.let skips the refresh if the fragment has been detached before the
              // delayed task runs.
              activity?.let { Settings.forceUpdate(it) }
            }, 500)
        // The row shows the new text straight away, without waiting for the delayed refresh.
        view?.setComment(newNumber)
    }

    private fun showPasscodeSetup() {
        val goPasscodeSetup = {
            val intent = Intent(activity,PasscodeLockActivity::class.java)
            intent.putExtra("type",PasscodeLockActivity.LockActionType.Modify.value)
            intent.putExtra("from",true)
            startActivity(intent)
        }
        // Both cases open the passcode screen in modify mode
        val passwordSet =  Settings.getPrivateConversationsPasscode()
        if (passwordSet.isNullOrBlank()){
            goPasscodeSetup.invoke()
        }else{
            goPasscodeSetup.invoke()
        }
    }

    /**
     * Returning true lets every toggle change go ahead without any check.
     */
    override fun beforeToggleButtonSwitched(view: View?, position: Int, id: Int, isChecked: Boolean): Boolean {
        return true
    }

    override fun afterToggleButtonSwitched(view: View?, position: Int, id: Int, isChecked: Boolean) {
        // Only the notification toggle is handled. The status parameter is "true" or "false",
        // matching the new checked state.
        if (id == ITEM_ID_PRIVATE_NOTIFICATION) {
            val params = HashMap<String, String>()
            params["status"] = isChecked.toString()
            Analytics.getInstance().logEvent("CLK_TurnOnNotifications_PrivateMessages", params)
            // The new state is saved through Settings.setValue, which needs a non-null activity,
            // so nothing is saved if the fragment is detached.
            activity?.let { Settings.setValue(it, getString(R.string.pref_private_turn_on), isChecked) }
        }
    }

    /**
     * Same save-then-refresh sequence as saveRenameComment, but it writes under
     * pref_private_notification_content.
     */
    private fun saveNotificationContent(view: ThinkListItemView?, newNumber: String?) {
        Analytics.getInstance().logEvent("ACT_SuccessCustomizePrivateNotification", null)
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = settings.edit()
        editor.putString(getString(R.string.pref_private_notification_content), newNumber)
        editor.apply()
        Handler().postDelayed({ activity?.let { Settings.forceUpdate(it) } }, 500)
        view?.setComment(newNumber)
    }

    /**
     * All ids must be distinct across the four lists, because onThinkItemClick and
     * afterToggleButtonSwitched tell rows apart only by id.
     */
    companion object {
        const val ITEM_ID_PRIVATE_RENAME = 4
        const val ITEM_ID_HIDE_ENTRANCE = 3
        const val ITEM_ID_PRIVATE_CONTACTS = 2
        const val ITEM_ID_CHANGE_PASSWORD = 1

        const val ITEM_ID_PRIVATE_NOTIFICATION = 5

        const val ITEM_ID_PRIVATE_NOTIFICATION_TITLE = 6
    }
}
