/*
 * Shows the caller-info settings screen: one master switch, plus separate switches for info after
 * missed calls and after completed calls. onCreateView inflates the binding and builds two toggle
 * lists whose starting states come from Settings. Every toggle reports to
 * afterToggleButtonSwitched, which writes the matching preference, logs an analytics event and
 * calls Settings.forceUpdate. Turning the master switch on also sends the user to permission
 * screens. onResume checks accessibility and overlay again, and if either is missing it stores
 * false and unchecks the master switch, so the stored value does not stay true without both
 * grants.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velvotra.core.AdsManager
import com.welvelix.common.ui.thinklist.ThinkListAdapter
import com.welvelix.common.ui.thinklist.ThinkListItemView
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle
import com.welvelix.common.util.AppUtils
import com.welvelix.message.common.PermissionHelper
import device.rom.RomHelper
import device.rom.RomUtils
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.databinding.FragmentCallInfoSettingBinding

class CallInfoSettingFragment : Fragment(), ThinkListItemViewToggle.ToggleButtonListener {

    /**
     * Set in onCreateView and read only through mBinding, which throws if it is used before
     * inflation.
     */
    private var _binding: FragmentCallInfoSettingBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCallInfoSettingBinding.inflate(inflater, container, false)
        // Must run after _binding is assigned, because both fill methods reach the lists through
        // mBinding.
        setupView()
        return mBinding.root
    }

    private fun setupView() {
        fillDataSetting()
        fillDataEnable()
    }

    /**
     * Builds a one-item list for the master switch under ITEM_ID_CALL_INFO_ENABLE. onResume finds
     * this item again by that same id in order to uncheck it, so the two ids must stay in step.
     */
    private fun fillDataEnable() {
        val itemList: MutableList<ThinkListItemView> = ArrayList()
        val toggleEnable = ThinkListItemViewToggle(
            activity,
            getString(R.string.enable_caller_info),
            ITEM_ID_CALL_INFO_ENABLE,
            Settings.isEnableCallInfo
        )
        toggleEnable.setToggleButtonClickListener(this)
        itemList.add(toggleEnable)
        val adapter = ThinkListAdapter(itemList)
        adapter.dividerEnabled = true
        mBinding.tlCallInfoEnable.adapter = adapter
    }

    /**
     * The missed and completed switches take their state from Settings each time the view is
     * built. Their changes are stored only in afterToggleButtonSwitched.
     */
    private fun fillDataSetting() {
        val itemList: MutableList<ThinkListItemView> = ArrayList()
        val toggleMissed = ThinkListItemViewToggle(
            activity,
            getString(R.string.missed_call_info),
            ITEM_ID_CALL_INFO_MISSED,
            Settings.isEnableCallInfoMissed
        )
        toggleMissed.setToggleButtonClickListener(this)
        itemList.add(toggleMissed)

        val toggleCompleted = ThinkListItemViewToggle(
            activity,
            getString(R.string.completed_call_info),
            ITEM_ID_CALL_INFO_COMPLETED,
            Settings.isEnableCallInfoCompleted
        )
        toggleCompleted.setToggleButtonClickListener(this)
        itemList.add(toggleCompleted)
        val adapter = ThinkListAdapter(itemList)
        adapter.dividerEnabled = true
        mBinding.tlCallInfoSetting.adapter = adapter
    }

    /**
     * Non-null access to _binding; valid only from onCreateView onward.
     */
    private val mBinding: FragmentCallInfoSettingBinding
        get() = _binding!!

    /**
     * Runs on every resume, including the return from the permission screens opened by
     * afterToggleButtonSwitched.
     */
    override fun onResume() {
        super.onResume()

        // Success needs both grants. If either accessibility or overlay is missing, the else
        // branch runs.
        if (PermissionHelper.isAccessibilityEnabled(context) && android.provider.Settings.canDrawOverlays(
                context
            )
        ) {
            Analytics.getInstance().logEvent("ACT_GrantAppearOnTopSuccess", null)
        } else {
            val context = context
            // The preference write and forceUpdate are skipped when the fragment has no context,
            // but the switch below is still unchecked.
            if (context != null) {
                Settings.setValue(
                    context,
                    this.getString(R.string.pref_enable_call_info),
                    false
                )
                Settings.forceUpdate(context)
            }
            // Looks the master switch up by its item id rather than by position.
            val toggleEnable = mBinding.tlCallInfoEnable.adapter?.getItemById(
                ITEM_ID_CALL_INFO_ENABLE
            ) as ThinkListItemViewToggle
            toggleEnable.setToggleButtonStatus(false)
            Analytics.getInstance().logEvent("ACT_GrantAppearOnTopFail", null)
        }
    }

    companion object {
        /**
         * Item ids that afterToggleButtonSwitched dispatches on; each must be unique within this
         * fragment.
         */
        const val ITEM_ID_CALL_INFO_ENABLE = 1
        const val ITEM_ID_CALL_INFO_MISSED = 2
        const val ITEM_ID_CALL_INFO_COMPLETED = 3

        fun newInstance(): CallInfoSettingFragment {
            return CallInfoSettingFragment()
        }
    }

    /**
     * Always returns true, so no toggle change is vetoed.
     */
    override fun beforeToggleButtonSwitched(
        view: View?,
        index: Int,
        itemId: Int,
        isChecked: Boolean
    ): Boolean {
        return true
    }

    /**
     * Dispatches on the item id. Each branch stores its own preference and logs its own event, and
     * forceUpdate runs afterwards whichever branch ran.
     */
    override fun afterToggleButtonSwitched(
        view: View?,
        index: Int,
        itemId: Int,
        isChecked: Boolean
    ) {
        when (itemId) {
            ITEM_ID_CALL_INFO_ENABLE -> {
                // The permission flow runs only when switching on; switching off just stores false
                // below.
                if (isChecked) {
                    // On MIUI the overlay permission is also checked through the hidden AppOpsManager.checkOp
                    if (!TextUtils.isEmpty(AppUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                        // MIUI is detected by a non-empty ro.miui.ui.version.name property.
                        val permissionContext: Context? = activity
                        val appOpsManager =
                            permissionContext!!.getSystemService("appops") as AppOpsManager?
                        val overlayAllowed = try {
                            // Finds checkOp(int, int, String) by reflection; a result of 0 counts
                            // as allowed. Any lookup or invoke failure is logged and counts as not
                            // allowed, so the user is sent on to the permission editor.
                            val checkOp = AppOpsManager::class.java.getMethod(
                                "checkOp",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                String::class.java
                            )
                            checkOp.isAccessible = true
                            // 24 is the op code of OP_SYSTEM_ALERT_WINDOW
                            checkOp.invoke(
                                appOpsManager,
                                24,
                                Binder.getCallingUid(),
                                permissionContext.packageName
                            ) as Int == 0
                        } catch (e: Exception) {
                            RomUtils.logger.d(e.message, null)
                            false
                        }
                        if (!overlayAllowed) {
                            val settingsContext: Context? = activity
                            val miuiVersionName: String? =
                                AppUtils.getSystemProperty("ro.miui.ui.version.name")
                            val log = RomHelper.logger
                            if (miuiVersionName != null) {
                                val intent: Intent
                                // Picks the screen by version name: "V5" opens the standard
                                // app-details screen for this package, "V6" and "V7" open
                                // AppPermissionsEditorActivity, and any other name, such as "V12",
                                // opens PermissionsEditorActivity.
                                if (miuiVersionName.equals("V5", ignoreCase = true)) {
                                    intent = Intent()
                                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    intent.data = Uri.fromParts("package", settingsContext!!.packageName, null)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                } else if (!miuiVersionName.equals("V6", ignoreCase = true) &&
                                    !miuiVersionName.equals("V7", ignoreCase = true)
                                ) {
                                    intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                                    intent.setClassName(
                                        "com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                    )
                                    intent.putExtra("extra_pkgname", settingsContext!!.packageName)
                                } else {
                                    intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                                    intent.setClassName(
                                        "com.miui.securitycenter",
                                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                                    )
                                    intent.putExtra("extra_pkgname", settingsContext!!.packageName)
                                }
                                // The intent is started only if the package manager resolves at
                                // least one activity for it. A failed query counts as unavailable.
                                val intentAvailable = try {
                                    settingsContext!!.applicationContext.packageManager
                                        .queryIntentActivities(intent, 1).size > 0
                                } catch (e: Exception) {
                                    log.d("Exception", e)
                                    false
                                }
                                if (intentAvailable) {
                                    // A failed launch is logged and swallowed, so the preference
                                    // is still written and the event still logged.
                                    try {
                                        settingsContext!!.startActivity(intent)
                                    } catch (e: Exception) {
                                        log.d(null, e)
                                    }
                                } else {
                                    log.d("Intent is not available!", null)
                                }
                            } else {
                                log.d("failed to get the MIUI version Name!", null)
                            }
                        }
                    }
                    // Runs on every ROM, MIUI included, whenever accessibility access or overlay is
                    // still missing after the steps above.
                    if (!PermissionHelper.isAccessibilityEnabled(context) ||
                        !android.provider.Settings.canDrawOverlays(context)
                    ) {
                        // Called just before requestAccessibility, so the mark is taken before the
                        // request starts.
                        AdsManager.markBackToFrontStartTime()
                        PermissionHelper.requestAccessibility(activity)
                    }
                }
                // Stores the switch value as chosen even while permissions are missing. onResume
                // sets it back to false if they are still missing when the user returns.
                Settings.setValue(
                    mBinding.root.context,
                    this.getString(R.string.pref_enable_call_info),
                    isChecked
                )
                Analytics.getInstance().logEvent(
                    "CLK_EnableCallerInfo",
                    hashMapOf<String, Any>("status" to isChecked)
                )
            }
            ITEM_ID_CALL_INFO_MISSED -> {
                Settings.setValue(
                    mBinding.root.context,
                    this.getString(R.string.pref_enable_missed_call_info),
                    isChecked
                )
                Analytics.getInstance().logEvent(
                    "CLK_CallerInfoSettings",
                    hashMapOf<String, Any>(
                        "function" to "missed_call",
                        "status" to isChecked
                    )
                )
            }
            ITEM_ID_CALL_INFO_COMPLETED -> {
                Settings.setValue(
                    mBinding.root.context,
                    this.getString(R.string.pref_enable_completed_call_info),
                    isChecked
                )
                Analytics.getInstance().logEvent(
                    "CLK_CallerInfoSettings",
                    hashMapOf<String, Any>(
                        "function" to "completed_call",
                        "status" to isChecked
                    )
                )
            }
        }

        // Runs once after whichever branch ran, including for an unknown id, so every toggle
        // change ends with a forceUpdate.
        Settings.forceUpdate(mBinding.root.context)
    }
}
