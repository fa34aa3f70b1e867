/*
 * Shows a confirmation dialog for turning on HD MMS, which first needs the privacy-policy box to
 * be selected. The companion's show adds the dialog under its tag unless one with that tag is
 * already there. Pressing enable with the box selected stores hd_mms_enabled as true, notifies a
 * parent fragment implementing HDMMSEnableCallback and dismisses. Otherwise it shows a toast and a
 * child PrivacyPolicyDialogFragment, whose agree action selects the box and clicks enable again,
 * so the second pass takes the enabled path.
 */
package xyz.fenvaria.messenger.shared.feature.hdmms

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import config.ConfigHolder

import app.dialog3.PrivacyPolicyDialogFragment

import xyz.fenvaria.android.article.ArticleIntent
import xyz.fenvaria.messenger.shared.R
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.listener.DebounceOnClickListener
import xyz.fenvaria.messenger.shared.util.media.parsers.ArticleParser

/**
 * 开启高清彩信确认弹窗
 */
class HDMMSEnableDialogFragment: DialogFragment() {

    companion object {
        private const val TAG = "HDMMSEnableDialogFragment"

        private fun newInstance(): HDMMSEnableDialogFragment {
            val fragment = HDMMSEnableDialogFragment()

            return fragment
        }

        /**
         * Returns without showing when the manager already holds a fragment with this tag, so
         * repeated calls don't stack a second dialog.
         */
        fun show(fragmentManager: FragmentManager) {
            val manager = fragmentManager
            val dialog = manager.findFragmentByTag(TAG)
            if (dialog != null) {
                return
            }
            newInstance().show(manager, TAG)
        }

        /** The privacy-policy box's click: flips its selected state. */
        @JvmStatic
        fun toggleSelected(view: View) {
            view.isSelected = !view.isSelected
        }
    }

    private fun initView(view: View) {
        // dialog make background transparent
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<AppCompatImageView>(R.id.iv_hd_mms_enable_close).apply {
            // 点击关闭
            setOnClickListener { dismissAllowingStateLoss() }
        }

        // Kept in a variable because the enable handler reads its selected state as consent, and
        // the confirm dialog's onAgree sets it.
        val ivPrivacyPolicy = view.findViewById<View>(R.id.iv_hd_mms_privacy_policy).apply {
            // 切换【隐私政策和服务协议】选框状态
            setOnClickListener { toggleSelected(it) }
        }

        view.findViewById<View>(R.id.tv_hd_mms_privacy_policy)?.apply {
            // 打开隐私政策文章
            setOnClickListener {
                // The activity can be null once the fragment is detached; in that case the
                // dark-theme check is skipped and the light theme is used.
                val activity = this@HDMMSEnableDialogFragment.activity
                val firstArticleUrl = "https://privacy.example/privacy_policy.html"

                // Theme 2 is dark, 1 is light
                val customIntentBuilder = ArticleIntent.Builder(this@HDMMSEnableDialogFragment.context, ArticleParser.ARTICLE_API_KEY)
                    .setTheme(if (activity != null && Settings.isCurrentlyDarkTheme(activity)) 2 else 1)
                    .setTextSize(Settings.mediumFont + 1)
                    .build()

                // The configured callback is told about the website before the article is
                // launched.
                ConfigHolder.mConfig.callback.onOpenWebsite()

                customIntentBuilder.launchUrl(this@HDMMSEnableDialogFragment.context, Uri.parse(firstArticleUrl))
            }
        }

        val vEnable = view.findViewById<AppCompatTextView>(R.id.tv_hd_mms_enable)
        val dispatchClickListener = DebounceOnClickListener {
            // Only a tap on the box or agreeing in the confirm dialog sets this state, so it
            // stands for the user's consent.
            if (ivPrivacyPolicy.isSelected) {
                // With no context the setting isn't saved, but the parent callback and the
                // dismissal still run.
                context?.let { context ->
                    Settings.setValue(context, "hd_mms_enabled", true)
                }

                (parentFragment as? HDMMSEnableCallback)?.onEnabledHDMMS()
                dismissAllowingStateLoss()
            } else {
                context?.let { context ->
                    Toast.makeText(context, R.string.tip_for_agree_privacy_policy, Toast.LENGTH_SHORT).show()
                }
                // The message resource reaches the confirm dialog through its arguments under the
                // key privacy_policy_msg.
                val privacyPolicyMsgResId = R.string.hd_mms_policy_privacy_msg
                val confirmDialog = PrivacyPolicyDialogFragment().apply {
                    arguments = Bundle().apply { putInt("privacy_policy_msg", privacyPolicyMsgResId) }
                    listener = object : PrivacyPolicyDialogFragment.OnAgreeListener {
                        override fun onAgree() {
                            // Selecting the box before replaying the click makes the handler take
                            // the enabled branch, so agreeing also saves the setting and dismisses
                            // this dialog.
                            ivPrivacyPolicy.isSelected = true
                            vEnable.performClick()
                        }
                    }
                }

                val tag = "PrivacyPolicyConfirmDialog"
                // Uses the child manager, so the confirm dialog belongs to this dialog, and it is
                // skipped if one with this tag is already present.
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    confirmDialog.show(childFragmentManager, tag)
                }
            }
        }
        // 开启高清彩信
        vEnable.setOnClickListener(dispatchClickListener)

        view.findViewById<AppCompatTextView>(R.id.tv_hd_mms_cancel).apply {
            // 取消开启高清彩信
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    private fun initData() {

    }

    /**
     * Theme 0 keeps the default dialog theme; only the title is removed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 样式和主题
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_hd_mms_enable, container, false)
    }

    // Dialog width is 86% of the screen width
    override fun onStart() {
        super.onStart()
        // Width example: on a display 1080 px wide, 1080 × 0.86 = 928.8, truncated to 928 px,
        // while the height stays whatever the window attributes already hold.
        dialog?.window?.let { window ->
            val outMetrics = resources.displayMetrics
            window.setLayout((outMetrics.widthPixels * 0.86).toInt(), window.attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

    /**
     * A parent fragment implements this to learn that HD MMS was turned on; the safe cast in the
     * enable handler just skips a parent that doesn't implement it.
     */
    interface HDMMSEnableCallback {
        fun onEnabledHDMMS()
    }

}
