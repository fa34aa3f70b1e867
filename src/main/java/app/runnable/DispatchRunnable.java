/*
 * Unpacks the two captured objects according to kind and forwards them to one screen- or
 * SDK-specific action. Kind 0 refreshes a license upgrade presenter's view and then hands further
 * work to the main thread. Kinds 1 to 3 call static helpers on a web client, a contacts provider
 * and a scheduled-messages fragment. Callers must pair each kind with objects of the cast types,
 * or run throws ClassCastException.
 */
package app.runnable;

import android.os.Handler;
import android.widget.EditText;

import com.applovin.impl.sdk.w_2;
import com.welvelix.license.ui.presenter.BaseAccountLicenseUpgradePresenter;

import java.util.List;

import app.concurrent.AppContextHolder;
import xyz.fenvaria.messenger.activity.compose.ComposeContactsProvider;
import xyz.fenvaria.messenger.fragment.ScheduledMessagesFragment;
import xyz.fenvaria.messenger.fragment.conversation.ConversationSwipeHelper;

// Runs the deferred action selected by kind on the two captured objects.
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final BaseAccountLicenseUpgradePresenter presenter = (BaseAccountLicenseUpgradePresenter) first;
                final String nfo = (String) second;
                presenter.refreshView();
                // The refresh runs on whichever thread executes this runnable; only the w_2 task
                // built from the presenter and string goes to runOnMainThread.
                AppContextHolder.runOnMainThread(new w_2(19, presenter, nfo));
                break;
            }
            case 1:
                com.vungle.ads.internal.ui.VungleWebClient.c((com.vungle.ads.internal.ui.VungleWebClient) first, (android.webkit.WebView) second);
                break;
            case 2: {
                final ComposeContactsProvider thiz = (ComposeContactsProvider) first;
                Handler handler = (Handler) second;
                ComposeContactsProvider.postContacts(thiz, handler);
                break;
            }
            case 3: {
                final EditText editText = (EditText) first;
                final ScheduledMessagesFragment thiz = (ScheduledMessagesFragment) second;
                ScheduledMessagesFragment.focusInput(editText, thiz);
                break;
            }
            // Any kind other than 0 to 3, negative or 4 and above, lands here and treats first as
            // a List and second as the swipe helper.
            default:
                final List np = (List) first;
                final ConversationSwipeHelper thiz =  (ConversationSwipeHelper) second;
                ConversationSwipeHelper.handleItems(np, thiz);
                break;
        }
    }
}
