/*
 * Non-cancelable dialog showing a privacy-policy confirmation text followed by an underlined link
 * line. Agree calls the caller-set listener and closes; disagree only closes. Tapping anywhere in
 * the text opens the policy page in the article viewer. The listener is a plain property, so it
 * must be set before show and is lost if the fragment is recreated.
 */
package app.dialog3

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import android.net.Uri
import config.ConfigHolder
import xyz.fenvaria.android.article.ArticleIntent
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.media.parsers.ArticleParser
import com.blankj.utilcode.util.ScreenUtils
import xyz.fenvaria.messenger.shared.R

class PrivacyPolicyDialogFragment: DialogFragment() {
    var rootView: View? = null
    var listener: OnAgreeListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.dialog_privacy_policy_confirm, container, false)?.apply {
            findViewById<View>(R.id.tv_privacy_policy_disagree)?.setOnClickListener {
                dismiss()
            }
        }



        rootView?.findViewById<View>(R.id.tv_privacy_policy_agree)?.setOnClickListener {
            listener?.onAgree()
            dismiss()
        }

        context?.also {context ->
            val contentView = rootView?.findViewById<TextView>(R.id.tv_privacy_policy_content)
            val textBuilder = SpannableStringBuilder()
            // Bundle.getInt gives 0 for a missing key, so both a missing and a zero
            // "privacy_policy_msg" argument fall back to R.string.privacy_policy_confirm.
            val confirmContent = arguments?.getInt("privacy_policy_msg")?.takeIf { it != 0 } ?: R.string.privacy_policy_confirm
            val confirmSpan = SpannableString(getString(confirmContent))
            // Colors the whole message; a space then separates it from the link text.
            confirmSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.quick_popup_received_msg)),
                0, confirmSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textBuilder.append(confirmSpan)
            textBuilder.append(" ")

            val lineSpan = SpannableString(getString(R.string.privacy_policy_line))
            lineSpan.setSpan(UnderlineSpan(), 0, lineSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            lineSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.pulseColorPrimary)),
                0, lineSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textBuilder.append(lineSpan)
            contentView?.text = textBuilder
            // The listener sits on the whole text view, so a tap on the message part opens the
            // page too, not just a tap on the underlined line.
            contentView?.setOnClickListener {
                // Case 2 of the merged DispatchingClickListener: open the policy page in the
                // article viewer, themed as the app.
                val builder = ArticleIntent.Builder(context, ArticleParser.ARTICLE_API_KEY)
                // With no attached activity the dark-theme check is skipped and theme 1 is used;
                // the text size is Settings.mediumFont plus one.
                val activity = activity
                val intent = builder
                    .setTheme(if (activity != null && Settings.isCurrentlyDarkTheme(activity)) 2 else 1)
                    .setTextSize(Settings.mediumFont + 1)
                    .build()
                // The shared config callback is told of the website open before the URL is
                // launched.
                ConfigHolder.mConfig.callback.onOpenWebsite()
                intent.launchUrl(context, Uri.parse("https://app.example/privacy_policy.html"))
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // With no window yet, the size and cancelable setup are skipped.
        val window = dialog?.window?:return
        dialog?.setCancelable(false)
        val widthPixels = ScreenUtils.getScreenWidth()
        // Width is 85% of the value from ScreenUtils.getScreenWidth(), e.g. 1080 gives 918.
        val width = (widthPixels * 0.85f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setBackgroundDrawableResource(R.color.transparent)
    }

   fun interface OnAgreeListener {
        fun onAgree()
    }

}
