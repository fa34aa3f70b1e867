/*
 * Lets the user set up or change one account-recovery method, either a security question with an
 * answer or a recovery email, and hand it to the presenter to store. The mode field picks which
 * form is shown, and every text change in either field calls refreshToolBar. That method re-checks
 * the input and rebuilds the title bar, whose finish button saves only when the input passed that
 * check. The email can be typed or picked through the system account chooser, and permission
 * results are dispatched here to the EasyPermissions callbacks. A native ad is loaded into a
 * bottom container unless the license is pro.
 */
package xyz.fenvaria.messenger.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import com.welvelix.common.ui.view.TitleBar
import com.velvotra.core.AdsManager
import com.welvelix.common.util.AppUtils
import com.welvelix.message.common.SystemBarsController
import app.concurrent.ThLogger
import app.ads3.NativeViewIds
import app.licensing.LicenseManager
import registry.HandlesWith
import analytics.Analytics
import config.ConfigHolder
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.HashMap

import xyz.fenvaria.android.article.ArticleIntent
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.contract.SetSecurityContract
import xyz.fenvaria.messenger.model.SecurityMode
import xyz.fenvaria.messenger.model.SecurityQuestionInfo
import xyz.fenvaria.messenger.presenter.SetSecurityPresenter
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.media.parsers.ArticleParser
import xyz.fenvaria.messenger.view.SecurityQuestionView

/**
 * Screen view for SetSecurityContract: it builds the form, reacts to input, and relies on the
 * presenter to load existing settings (showEmailInfo / showSecurityQuestionInfo) and to report a
 * finished save (doAfterSaveConfigInfo).
 */
@HandlesWith(SetSecurityPresenter::class)
class SetSecurityActivity : PCBaseActivity<SetSecurityContract.P>(),
    EasyPermissions.PermissionCallbacks, SetSecurityContract.V {
    // 1: security question, 2: email
    @SecurityMode
    private var mSecurityMode = 1
    private lateinit var mSecurityQuestionLayoutGroup: androidx.constraintlayout.widget.Group
    private lateinit var mEmailLayoutGroup: androidx.constraintlayout.widget.Group
    private lateinit var mTitleBar: TitleBar
    private lateinit var mTipsView: TextView
    private var mSecurityAnswerEdt: EditText? = null
    private var mSecurityQuestionView: SecurityQuestionView? = null
    private var mEmailEdt: EditText? = null
    private lateinit var mChooseEmailFromAccounts: View
    private lateinit var mChangeWayButton: AppCompatButton
    private var mAdContainer: LinearLayout? = null
    /**
     * Result of the last validation in refreshToolBar; the finish button only saves while this is
     * true, so a tap with bad input does nothing.
     */
    private var mIsContentCorrect = false
    /**
     * Created lazily in initToolBar, and only when the navigation color setting is on, then reused
     * on later rebuilds.
     */
    private var mWindowInsetsHelper: SystemBarsController? = null
    private lateinit var mEmailIntroduce: TextView
    /**
     * True when the intent asked for a specific mode, meaning existing settings should be fetched
     * from the presenter.
     */
    private var mIsInModify = false
    /**
     * Non-null once an ad presenter was created; loadAds uses it to avoid creating a second one.
     */
    private var mAdPresenter: AdsManager.NativePresenter? = null

    /**
     * 用来记录是否已经展示过了选择邮箱的入口，如果已经展示了就不能再展示了
     */
    private var mHasShowSelectAccount = false
    /**
     * Intent extra INTENT_WAY of 1 or 2 selects the mode and turns on modify mode; any other
     * value, or a missing extra (default 0), keeps question mode with a fresh form. The launcher
     * must be registered here, during creation, for the account picker to work later.
     */
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        setContentView(R.layout.activity_set_security)
        Analytics.getInstance().sendEvent("ACT_EnterSetSecurityQuestion", null)
        if (intent != null) {
            val way = intent.getIntExtra(INTENT_WAY, 0)
            if (way == 1) {
                mSecurityMode = 1
                mIsInModify = true
            } else if (way == 2) {
                mSecurityMode = 2
                mIsInModify = true
            }
        }
        initView()
        initToolBar()
        initListeners()
        registerActivityLauncher()
        if (mIsInModify) {
            presenter.getSecurityInfo(mSecurityMode)
        }
        loadAds()
    }

    /**
     * Flips between the two modes (anything other than 1 becomes 1), then updateView swaps the
     * visible group and revalidates the newly shown field.
     */
    private fun toggleSecurityMode(view: View) {
        if (mSecurityMode == 1) {
            mSecurityMode = 2
        } else {
            mSecurityMode = 1
        }
        updateView()
    }

    /**
     * Opens the privacy policy in the in-app article viewer, themed 2 for dark or 1 for light,
     * with a font size one step above the medium setting; the config callback is told a website is
     * being opened before the launch.
     */
    private fun openPrivacyPolicy(view: View) {
        val intent: ArticleIntent = ArticleIntent.Builder(this, ArticleParser.ARTICLE_API_KEY)
            .setTheme(
                if (Settings.isCurrentlyDarkTheme(this@SetSecurityActivity)) 2 else 1
            )
            .setTextSize(Settings.mediumFont + 1)
            .build()
        ConfigHolder.mConfig.callback.onOpenWebsite()
        intent.launchUrl(
            this@SetSecurityActivity,
            Uri.parse("https://policy.example/privacy_policy.html")
        )
    }

    private fun closeOnToolBarBack(view: View?) {
        finish()
    }

    /**
     * Handler of the title bar finish button. It logs the success event with type "question" or
     * "email", then passes the selected question plus the typed answer, or the typed email, to the
     * presenter. The activity closes later, in doAfterSaveConfigInfo.
     */
    private fun saveSecurityInfoFromMenu(view: View?, menuItem: TitleBar.TitleButtonInfo?, position: Int) {
        if (mIsContentCorrect) {
            val analytics = Analytics.getInstance()
            val propertyMap = HashMap<String, Any>()
            propertyMap["type"] =
                if (mSecurityMode == 1) "question" else "email"
            analytics.sendEvent("ACT_SuccessSetSecurityQuestion", propertyMap)
            if (mSecurityMode == 1) {
                val info = mSecurityQuestionView!!.selectedSecurityQuestionInfo
                info.answerText = mSecurityAnswerEdt!!.text.toString()
                getPresenter().saveConfigSecurityQuestionInfo(info)
            } else if (mSecurityMode == 2) {
                val securityEmail = mEmailEdt!!.text.toString()
                getPresenter().saveConfigSecurityEmail(securityEmail)
            }
        }
    }

    /**
     * Returns early when the layout has no ad container, when an ad presenter already exists, or
     * when the license is pro, which hides the container instead. The callback passed in calls
     * loadAdsDelayed, which itself checks whether an ad is ready.
     */
    private fun loadAds() {
        if (mAdContainer == null) {
            return
        }
        if (mAdPresenter != null) {
            return
        }

        if (LicenseManager.getInstance().isPro()) {
            hideAds()
            return
        }

        mAdPresenter = AdsManager.getInstance().createNativeAdPresenter {
            loadAdsDelayed()
        }
    }

    /**
     * Picks the ad layout from the screen width in dp: the width in pixels is divided by the
     * system density and compared with 600. For example, 1080 px at density 2.625 gives about 411
     * dp, so the smaller layout 6 is used, while 1600 px at density 2 gives 800 dp and uses layout
     * 5.
     */
    private fun loadAdsDelayed() {
        val adPresenter = mAdPresenter
        if (adPresenter != null && adPresenter.isReadyToShow()) {
            if (isFinishing) {
                return
            }
            val display = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val point = Point()
            display.getSize(point)
            val SHOW_NATIVE_TEMPLATE_AD_MIN_WIDTH = 600
            val useTemplate = point.x / Resources.getSystem().displayMetrics.density > SHOW_NATIVE_TEMPLATE_AD_MIN_WIDTH

            // The placeholder is inflated only while the container is hidden, so repeated calls
            // don't stack placeholders; a failed show hides it again, and the next call
            // re-inflates.
            if (mAdContainer!!.visibility == View.GONE) {
                mAdContainer!!.visibility = View.VISIBLE
                mAdContainer!!.removeAllViews()
                mAdContainer!!.addView(if (useTemplate)
                    View.inflate(
                        this, R.layout.view_ads_native_5_placeholder, null
                    )
                else
                    View.inflate(this, R.layout.view_ads_native_6_placeholder, null),
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
            adPresenter.showAd(
                mAdContainer,
                if (useTemplate) NativeViewIds(
                    R.layout.view_ads_native_5,
                    R.id.v_mediaViewContainer,
                    text.messenger.sms.messaging.mms.R.id.iv_icon,
                    text.messenger.sms.messaging.mms.R.id.tv_title,
                    text.messenger.sms.messaging.mms.R.id.tv_body,
                    text.messenger.sms.messaging.mms.R.id.v_options,
                    text.messenger.sms.messaging.mms.R.id.btn_cta
                ) else NativeViewIds(
                    R.layout.view_ads_native_6,
                    R.id.v_mediaViewContainer,
                    text.messenger.sms.messaging.mms.R.id.iv_icon,
                    text.messenger.sms.messaging.mms.R.id.tv_title,
                    text.messenger.sms.messaging.mms.R.id.tv_body,
                    text.messenger.sms.messaging.mms.R.id.v_options,
                    text.messenger.sms.messaging.mms.R.id.btn_cta
                ),
                "N_SetSecurity",
                object : AdsManager.NativeAdShowCallback {
                    // Hiding the container makes the next loadAdsDelayed call re-add a
                    // placeholder.
                    override fun onAdFailedToShow() {
                        gDebug.logError("==> onAdFailedToShow", null)
                        mAdContainer?.visibility = View.GONE
                    }
                }
            )
        }
    }

    private fun hideAds() {
        mAdContainer?.visibility = View.GONE
    }

    override fun getContext(): Context {
        return this
    }

    private fun checkEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Validates only the field of the current mode: question mode needs a non-empty answer, and
     * email mode needs a non-empty string that matches checkEmail. It then rebuilds the whole
     * title bar so the title and finish button match the mode.
     */
    private fun refreshToolBar() {
        if (mSecurityMode == 1) {
            mIsContentCorrect =
                (!(TextUtils.isEmpty(mSecurityAnswerEdt!!.text)))
        } else if (mSecurityMode == 2) {
            val email = mEmailEdt!!.text.toString()
            mIsContentCorrect =
                (!(TextUtils.isEmpty(email)) && checkEmail(email))
        }
        initToolBar()
    }

    /**
     * Rebuilds the title bar from scratch (reset, then update) each time it runs. The tick icon
     * depends on the "classic_style_enabled" flag in the "app_config" preferences. When the
     * navigation color setting is on, the transparent colors set first are replaced by the primary
     * top bar color, and the title and buttons turn opaque white (-0x1 is 0xFFFFFFFF).
     */
    private fun initToolBar() {
        val title = titleString
        val items: MutableList<TitleBar.TitleButtonInfo> =
            ArrayList<TitleBar.TitleButtonInfo>()
        val sharedPreferences: SharedPreferences? = getSharedPreferences("app_config", Context.MODE_PRIVATE)
        val classicStyleEnabled = sharedPreferences?.getBoolean("classic_style_enabled", false) ?: false
        val finishItem: TitleBar.TitleButtonInfo =
            TitleBar.TitleButtonInfo(
                TitleBar.IconResHolder(if (classicStyleEnabled) R.drawable.ic_vector_tick_unselected else R.drawable.ic_vector_tick_dark),
                TitleBar.NameResHolder(getString(R.string.finish)),
                { view: View, menuItem: TitleBar.TitleButtonInfo, position: Int ->
                    saveSecurityInfoFromMenu(
                        view,
                        menuItem,
                        position
                    )
                })
        // The finish button stays visible even while the input is invalid;
        // saveSecurityInfoFromMenu is what ignores the tap.
        finishItem.position = TitleBar.TitleButtonPosition.Visible
        items.add(finishItem)

        val config = mTitleBar.configure
        config.reset()
        config.setTitle(TitleBar.TitleMode.View, title)
        val backItem: TitleBar.LeftButtonInfo =
            TitleBar.LeftButtonInfo(TitleBar.IconResHolder(R.drawable.ic_search_back), { view -> closeOnToolBarBack(view) })

        val titleBar: TitleBar = mTitleBar
        titleBar.leftButtonInfo = backItem
        titleBar.titleTextColor = ContextCompat.getColor(
            titleBar.context,
            R.color.nativeAdTextColor
        )
        titleBar.viewButtonItems = items
        titleBar.buttonColor = ContextCompat.getColor(
            this,
            R.color.oldConversationTextColor
        )
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent)
        titleBar.elevation = 0f

        config.update()

        ConfigHolder.mConfig.callback.isApplyTopBarWithPrimaryColor()
        // This branch runs after the first config.update, so it needs its own update call for the
        // new colors to take effect.
        if (Settings.needShowNavigationColor) {
            if (mWindowInsetsHelper == null) {
                mWindowInsetsHelper = SystemBarsController(window)
            }
            mWindowInsetsHelper?.restoreAppearance()
            val toolbarBgColor = ContextCompat.getColor(this, R.color.top_bar_bg_primary)
            AppUtils.setStatusBarColor(window, toolbarBgColor)
            val head1Config: TitleBar.Configure = mTitleBar.configure
            val titleBar2: TitleBar = mTitleBar
            titleBar2.backgroundColor = toolbarBgColor
            titleBar2.titleTextColor = -0x1
            titleBar2.buttonColor = -0x1
            head1Config.update()
        }
    }

    /**
     * Mode 1 shows the security question title; every other value falls back to the email title.
     */
    private val titleString: String
        get() {
            return if (mSecurityMode == 1) {
                getString(R.string.security_question)
            } else {
                getString(R.string.security_email)
            }
        }

    /**
     * Binds every view this class uses, so it must run before initToolBar and initListeners, which
     * read these fields. The question picker starts on code 1; showSecurityQuestionInfo replaces
     * that code when existing settings are loaded.
     */
    private fun initView() {
        mEmailIntroduce = findViewById(R.id.tv_email_introduce)
        mTitleBar = findViewById(R.id.toolbar)
        mTipsView = findViewById(R.id.tips_tv)
        mSecurityAnswerEdt = findViewById(R.id.answer_edt)
        mSecurityQuestionView = findViewById(
            R.id.security_question_view
        )
        mEmailEdt = findViewById(R.id.email_edt)
        mChooseEmailFromAccounts = findViewById(
            R.id.auto_fill_email_tv
        )
        mChangeWayButton = findViewById(R.id.change_way_button)
        mAdContainer = findViewById(R.id.ll_ads)
        mSecurityQuestionLayoutGroup = findViewById(
            R.id.questions_layout_group
        )
        mEmailLayoutGroup = findViewById(R.id.email_group)
        mSecurityQuestionView!!.setDefaultQuestionCode(
            1
        )
        setEmailSelectStyle()
        setEmailIntroduce()
        mEmailIntroduce.setOnClickListener { openPrivacyPolicy(it) }
    }

    /**
     * Shows the "select email account" label underlined in the default color, with both spans
     * covering the whole text.
     */
    private fun setEmailSelectStyle() {
        /**
         * 本地邮箱选择风格样式设置
         */
        val tvSelectEmail = findViewById<TextView>(R.id.tv_select_email)
        val style = SpannableStringBuilder()
        val selectText = SpannableString(getString(R.string.select_email_account))
        selectText.setSpan(UnderlineSpan(), 0, selectText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        selectText.setSpan(ForegroundColorSpan(getColor(R.color.default_color)), 0, selectText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(selectText)
        tvSelectEmail.text = style
    }

    /**
     * Builds the intro text in a muted color, then a space, then the privacy policy label
     * underlined in the primary color. The click listener set in initView is on the whole
     * TextView, so tapping anywhere on it opens the policy, not only the underlined part.
     */
    private fun setEmailIntroduce() {
        val style = SpannableStringBuilder()
        val emailText = SpannableString(getString(R.string.email_introduce))
        emailText.setSpan(ForegroundColorSpan(getColor(R.color.tv_private_empty_tip_color)), 0, emailText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(emailText)
        val whiteSpace = SpannableString(" ")
        style.append(whiteSpace)
        val privacyPolicyText = SpannableString(getString(R.string.privacy_policy_line))
        privacyPolicyText.setSpan(UnderlineSpan(), 0, privacyPolicyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicyText.setSpan(ForegroundColorSpan(getColor(R.color.pulseColorPrimary)), 0, privacyPolicyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style.append(privacyPolicyText)
        mEmailIntroduce.text = style
    }

    /**
     * The account picker entry is hidden where doesSupportFillWithGoogleAccount is false, though
     * its click listener is still attached. Both text watchers call refreshToolBar after every
     * edit, so the finish button state follows the input as the user types.
     */
    private fun initListeners() {
        if (!doesSupportFillWithGoogleAccount()) {
            mChooseEmailFromAccounts.visibility = View.GONE
        }
        mChooseEmailFromAccounts.setOnClickListener { fillWithGoogleAccountClicked(it) }
        mChangeWayButton.setOnClickListener { toggleSecurityMode(it) }
        mEmailEdt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                gDebug.logDebug("onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                gDebug.logDebug("afterTextChanged")
                refreshToolBar()
            }
        })
        mEmailEdt!!.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && !mHasShowSelectAccount) {
                    mHasShowSelectAccount = true
                }
            }
        mSecurityAnswerEdt!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                refreshToolBar()
            }
        })
    }

    /**
     * Shows one input group and hides the other, sets the switch button to offer the opposite
     * mode, and focuses the visible field. It ends by revalidating, because a field that was
     * hidden may hold content that is still valid or invalid.
     */
    private fun updateView() {
        if (mSecurityMode == 1) {
            mEmailLayoutGroup.visibility = View.GONE
            mSecurityQuestionLayoutGroup.visibility = View.VISIBLE
            mChangeWayButton.text = getString(R.string.set_up_security_email)
            mTipsView.text = getString(R.string.security_mark_question)
            mSecurityAnswerEdt!!.requestFocus()
        } else if (mSecurityMode == 2) {
            mEmailLayoutGroup.visibility = View.VISIBLE
            mSecurityQuestionLayoutGroup.visibility = View.GONE
            mChangeWayButton.text = getString(R.string.set_up_security_question)
            mTipsView.text = getString(R.string.security_mark_email)
            mEmailEdt!!.requestFocus()
        }
        refreshToolBar()
    }

    private fun openWebsite(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    // Launches the system account picker used to fill the email
    private lateinit var mGetGoogleAccountActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Must be called during onCreate, because activity result launchers have to be registered
     * before the activity is started.
     */
    private fun registerActivityLauncher() {
        mGetGoogleAccountActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                handleAccountPickerResult(
                    result
                )
            }
    }

    /**
     * The picker returns the chosen account name under "authAccount", the AccountManager account
     * name key. Cancelling, or a result with no data, leaves the email field unchanged.
     */
    private fun handleAccountPickerResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val accountName = result.data!!.getStringExtra("authAccount")
            fillWithEmail(accountName)
        }
    }

    /**
     * Returns quietly if the email field was never bound. Otherwise it puts the cursor at the end
     * of the new text and revalidates, so a picked address can enable the finish button straight
     * away.
     */
    private fun fillWithEmail(email: String?) {
        val editText = mEmailEdt ?: return
        editText.setText(email)
        editText.setSelection(mEmailEdt!!.text.length)
        refreshToolBar()
    }

    /**
     * The account chooser intent used in fillWithGoogleAccount is only built on API 26 (O) and
     * later, so the entry is offered only there.
     */
    private fun doesSupportFillWithGoogleAccount(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }


    private fun fillWithGoogleAccountClicked(view: View) {
        fillWithGoogleAccount()
    }

    /**
     * Does nothing unless Google Play services report SUCCESS and the device runs API 26 or later.
     * The chooser lists only accounts of the two given types and shows the permission explanation
     * string, and its result arrives in handleAccountPickerResult.
     */
    private fun fillWithGoogleAccount() {
        val isGooglePlayServicesAvailable: Int =
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext)
        if (isGooglePlayServicesAvailable == ConnectionResult.SUCCESS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent: Intent = AccountManager.newChooseAccountIntent(
                    null, null, arrayOf("com.google", "com.google.android.legacyimap"),
                    getString(R.string.permission_explain_request_account),
                    null, null, null
                )
                mGetGoogleAccountActivityResultLauncher.launch(intent)
                AdsManager.markBackToFrontStartTime()
            }
        }
    }

    /**
     * Reports success to the caller with RESULT_OK and closes the screen.
     */
    override fun doAfterSaveConfigInfo() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * updateView runs first so the email group is visible and focused before the stored address is
     * filled in.
     */
    override fun showEmailInfo(email: String) {
        updateView()
        fillWithEmail(email)
    }

    /**
     * Shows the question form, selects the stored question code, and fills the stored answer with
     * the cursor at the end, then revalidates so the finish button reflects the loaded answer.
     */
    override fun showSecurityQuestionInfo(info: SecurityQuestionInfo) {
        updateView()
        mSecurityQuestionView?.setDefaultQuestionCode(info.code)
        val answerEdt = mSecurityAnswerEdt
        if (answerEdt != null) {
            answerEdt.setText(info.answerText)
            answerEdt.setSelection(answerEdt.text.length)
        }
        refreshToolBar()
    }

    /**
     * For the accounts request code, fills the email with the first "com.google" account found;
     * with no such account the field is left as it was.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        gDebug.logDebug("==> onPermissionsGranted")
        if (requestCode == REQUEST_CODE_GET_ACCOUNTS_PERMISSION) {
            val accounts: Array<Account> = AccountManager.get(this@SetSecurityActivity)
                .getAccountsByType("com.google")
            if (accounts.size > 0) {
                val accountName = accounts[0].name
                fillWithEmail(accountName)
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        gDebug.logError("==> onPermissionsDenied", null)
    }

    /**
     * Sorts the results into granted and denied lists (0 is PERMISSION_GRANTED) and calls the
     * matching EasyPermissions callbacks on this activity. Only when every requested permission
     * was granted does it then look for methods annotated with AfterPermissionGranted for this
     * request code and run them.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val receiver: Any = this
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        for (i in permissions.indices) {
            val perm = permissions[i]
            if (grantResults[i] == 0) {
                granted.add(perm)
            } else {
                denied.add(perm)
            }
        }
        if (granted.isNotEmpty() && receiver is EasyPermissions.PermissionCallbacks) {
            receiver.onPermissionsGranted(requestCode, granted)
        }
        if (denied.isNotEmpty() && receiver is EasyPermissions.PermissionCallbacks) {
            receiver.onPermissionsDenied(requestCode, denied)
        }
        // Walks this class and each superclass in turn, running every matching annotated method. A
        // matching method that takes parameters throws a RuntimeException, while access and
        // invocation failures are only logged.
        if (granted.isNotEmpty() && denied.isEmpty()) {
            var clazz: Class<*>? = receiver.javaClass
            // Classes generated by AndroidAnnotations subclass the real one
            val isGeneratedClass: Boolean = if (receiver.javaClass.simpleName.endsWith("_")) {
                try {
                    Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver)
                } catch (e: ClassNotFoundException) {
                    false
                }
            } else {
                false
            }
            // For a generated subclass, the search starts at its parent, where the annotated
            // methods are declared.
            if (isGeneratedClass) {
                clazz = clazz!!.superclass
            }
            while (clazz != null) {
                for (method: Method in clazz.declaredMethods) {
                    val annotation = method.getAnnotation(AfterPermissionGranted::class.java)
                    if (annotation != null && annotation.value == requestCode) {
                        if (method.parameterTypes.isNotEmpty()) {
                            throw RuntimeException(
                                "Cannot execute method " + method.name
                                        + " because it is non-void method and/or has input parameters."
                            )
                        }
                        try {
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                            method.invoke(receiver)
                        } catch (e: IllegalAccessException) {
                            Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e)
                        } catch (e: InvocationTargetException) {
                            Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e)
                        }
                    }
                }
                clazz = clazz.superclass
            }
        }
    }

    /**
     * Dialog explaining why account access is needed; OK asks the host activity for GET_ACCOUNTS
     * with the same request code, so a grant ends up in onPermissionsGranted and fills the first
     * account, while Cancel just closes it.
     */
    class RequestPermissionToAutoFillAccountDialogFragment :
        ThinkDialogFragment.ActivityDialogFragment<SetSecurityActivity>() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder: ThinkDialogFragment.Builder =
                ThinkDialogFragment.Builder(activity)
            builder.setTitle(R.string.fill_google_account)
            builder.setMessage(R.string.msg_grant_permission_to_auto_fill_google_account)
            builder.setPositiveButton(
                R.string.ok
            ) { dialog, which -> onGrantPermissionClicked(dialog, which) }
            builder.setNegativeButton(R.string.cancel, null)
            return builder.create()
        }

        private fun onGrantPermissionClicked(dialog: DialogInterface?, which: Int) {
            ActivityCompat.requestPermissions(
                hostActivity, arrayOf("android.permission.GET_ACCOUNTS"), REQUEST_CODE_GET_ACCOUNTS_PERMISSION
            )
        }

        companion object {
            fun newInstance(): RequestPermissionToAutoFillAccountDialogFragment {
                return RequestPermissionToAutoFillAccountDialogFragment()
            }
        }
    }

    /**
     * INTENT_WAY carries the starting mode (1 question, 2 email). The request code is shared by
     * the dialog's permission request and onPermissionsGranted, so the two must stay equal.
     */
    companion object {
        private val gDebug = ThLogger("SetSecurityActivity")
        const val INTENT_WAY = "security_way"

        private const val REQUEST_CODE_GET_ACCOUNTS_PERMISSION =
            1
    }
}
