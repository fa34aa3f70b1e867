/*
 * Listener for LoadSamplesTask that hands the loaded sample groups, together with the activity's
 * base context, to the activity's pager adapter; the start callback does nothing.
 */
package samples;

import com.welvelix.chatai.sample.ui.SampleActivity;

import java.util.List;

import model2.NamedEntryList;

import bridenex.LoadSamplesTask;

public final class SampleActivityConfigCallback implements LoadSamplesTask.SampleListener {
    public final SampleActivity activity;

    public SampleActivityConfigCallback(final SampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSamplesLoaded(final List<NamedEntryList> configs) {
        activity.pagerAdapter.setGroups(activity.getBaseContext(), configs);
    }

    @Override
    public final void onStart() {
    }
}
