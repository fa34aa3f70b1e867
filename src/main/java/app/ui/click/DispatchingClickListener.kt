/*
 * Routes one View click to one of several actions, chosen by the integer kind fixed at
 * construction. Each branch casts owner and payload to the types it expects, so a mismatched
 * pairing fails with a ClassCastException at click time, not when the listener is built. Any kind
 * outside 0 through 7 falls to the checkbox branch.
 */
package app.ui.click

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.activity.k0_2
import app.dialog3.FloatingPermissionDialog
import app.dialog3.PrivacyPolicyDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.welvelix.callerinfo.float_.CallerInfoFloating
import config.ConfigHolder
import xyz.fenvaria.android.article.ArticleIntent
import xyz.fenvaria.messenger.adapter.BlacklistAdapter
import xyz.fenvaria.messenger.adapter.PrivateContactListAdapter
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter
import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder
import xyz.fenvaria.messenger.fragment.message.load.ViewInitializerNonDeferred
import xyz.fenvaria.messenger.shared.adapter.MessageMenuAdapter
import xyz.fenvaria.messenger.shared.data.Settings
import xyz.fenvaria.messenger.shared.util.media.parsers.ArticleParser

// The kind selects which click action runs; owner and payload carry the values it works on.
public class DispatchingClickListener(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The wrapped listener runs before b(1) is called on the Snackbar, so it always
                // sees the click first.
                val bar = owner as Snackbar
                val listener = payload as View.OnClickListener
                listener.onClick(v)
                bar.b(1)
            }
            1 -> {
                val context = owner as Context
                val phoneNumber = payload as String
                k0_2.p("collapsed", 2)
                CallerInfoFloating.showCallerInfo(context, phoneNumber)
            }
            2 -> {
                val context = owner as Context
                val fragment = payload as PrivacyPolicyDialogFragment
                val builder = ArticleIntent.Builder(context, ArticleParser.ARTICLE_API_KEY)
                val activity = fragment.activity
                // Theme 2 is picked only when the fragment still has an activity and that activity
                // is in dark theme; a detached fragment gives a null activity and falls back to 1.
                // Text size is one step above the medium font setting.
                val intent = builder
                    .setTheme(if (activity != null && Settings.isCurrentlyDarkTheme(activity)) 2 else 1)
                    .setTextSize(Settings.mediumFont + 1)
                    .build()
                // The callback is notified before the URL launches, so it fires even if the launch
                // throws.
                ConfigHolder.mConfig.callback.onPrivacyPolicyClicked()
                intent.launchUrl(context, Uri.parse("https://app.example/privacy_policy.html"))
            }
            3 -> {
                val view = owner as View
                val dialog = payload as FloatingPermissionDialog
                // The floating request goes out only while overlay drawing is not granted; the
                // dialog is dismissed either way, allowing state loss so it does not throw after
                // the state is saved.
                if (!android.provider.Settings.canDrawOverlays(view.context)) {
                    dialog.listener?.onRequestFloating()
                }
                dialog.dismissAllowingStateLoss()
            }
            // Kinds 4 and 5 hand the adapter, the clicked holder and the view to that adapter
            // class's handler.
            4 -> BlacklistAdapter.onItemClicked(owner as BlacklistAdapter, payload as ListViewHolder, v)
            5 -> PrivateContactListAdapter.onItemClicked(owner as PrivateContactListAdapter, payload as ListViewHolder, v)
            6 -> {
                // Here owner is the holder and payload the adapter, the reverse of kinds 4 and 5.
                val holder = owner as ConversationNewViewHolder
                ConversationNewViewHolder.onItemClicked(payload as ConversationListAdapter, holder, v)
            }
            // Kind 7 passes a second View from payload along with the clicked view v.
            7 -> ViewInitializerNonDeferred.onViewClicked(owner as ViewInitializerNonDeferred, payload as View, v)
            else -> MessageMenuAdapter.onCheckboxClicked(
                owner as MessageMenuAdapter.CheckboxViewHolder,
                payload as MessageMenuAdapter,
                v,
            )
        }
    }
}
