/*
 * A LoadExpertsTask callback. Nothing happens on start. A non-null loaded list replaces the list
 * in the shared ExpertListHolder, so every reader of the holder sees the new experts.
 */
package handlers;

import com.welvelix.chatai.ui.activity.ChatAndMessageActivity;
import com.welvelix.chatai.ui.bean.ExpertInfo;

import java.util.List;

import app.expert.ExpertListHolder;
import bridenex.LoadExpertsTask;

/**
 * Keeps the experts a history chat's LoadExpertsTask loaded in the shared holder list the chat reads.
 */
public final class ExpertsLoadedListener implements LoadExpertsTask.ExpertListener {
    public final ChatAndMessageActivity activity;

    public ExpertsLoadedListener(ChatAndMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onExpertsLoaded(List<ExpertInfo> experts) {
        // A null result keeps the previous list instead of clearing it.
        if (experts != null) {
            ExpertListHolder.getInstance().experts = experts;
        }
    }
}
