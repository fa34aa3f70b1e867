/*
 * Both calls carry the messageId of the request they answer, so the screen can tie a reply or a
 * failure to its message.
 */
package contract;

import app.pair.IntPair;
import app.pair.NamedFlag;

import presenter.MvpView;

/**
 * The chat screen as its presenter sees it: a reply arrived for a message, or its request failed.
 */
public interface ChatView extends MvpView {

    void onRequestSuccess(String msg, String messageId, IntPair pair);

    void onRequestError(NamedFlag flag, String messageId);
}
