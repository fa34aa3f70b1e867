/*
 * Each message is sent through uploadMessage with its session id and chosen expert, then kept
 * through addToHistory; the daily limit and recent messages can also be reset.
 */
package contract;

import android.content.Context;

import app.mvp.Presenter;

import com.welvelix.chatai.model.Message;
import com.welvelix.chatai.ui.bean.ExpertInfo;

/**
 * What the chat screen asks of its presenter.
 */
public interface ChatContract extends Presenter {

    void resetDailyLimit(Context context);

    void uploadMessage(Message message, String sessionId, ExpertInfo expertInfo);

    void addToHistory(Message message);

    void clearRecentMessages();
}
