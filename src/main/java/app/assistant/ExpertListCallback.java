/*
 * Receives loaded experts and appends them to the expert fragment's guide adapter when one exists.
 * It also stores the same list in the ExpertListHolder singleton, so the list is kept even when
 * there is no adapter.
 */
package app.assistant;

import java.util.List;

import app.expert.ExpertListHolder;
import com.welvelix.chatai.ui.bean.ExpertInfo;
import bridenex.LoadExpertsTask;

public final class ExpertListCallback implements LoadExpertsTask.ExpertListener {

    public final ExpertFragment holder;

    public ExpertListCallback(ExpertFragment holder) {this.holder = holder;}


    @Override
    public void onStart() {
        ExpertFragment.LOG.logDebug("onStart");

    }

    @Override
    public void onExpertsLoaded(List<ExpertInfo> experts) {
        if (holder.guideAdapter != null) {
            holder.guideAdapter.expertInfos.addAll(experts);
            // The range starts at the old size. For example, 4 existing items plus 2 new ones
            // notify start 4 and count 2.
            holder.guideAdapter.notifyItemRangeInserted(holder.guideAdapter.expertInfos.size() - experts.size(), experts.size());
        }
        ExpertListHolder.getInstance().experts = experts;
        ExpertFragment.LOG.logDebug("onComplete");
    }

}
