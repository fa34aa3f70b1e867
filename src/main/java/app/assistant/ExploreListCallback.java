/*
 * Passes loaded sample groups, with the fragment's context, to the explore fragment's pager
 * adapter. If no adapter is set yet, the samples are dropped. onStart does nothing.
 */
package app.assistant;

import java.util.List;

import model2.NamedEntryList;
import bridenex.LoadSamplesTask;

public final class ExploreListCallback implements LoadSamplesTask.SampleListener {

    public final ExploreFragment owner;

    public ExploreListCallback(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onSamplesLoaded(List<NamedEntryList> samples) {
        if (owner.pagerAdapter != null) {
            owner.pagerAdapter.setGroups(owner.getContext(), samples);
        }
    }
}
