/*
 * Links a TitleBar button press to the hub activity it was built with; the view, button info and
 * index are ignored, so any button wired to it opens the analysis.
 */
package callback;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.social.main.ui.activity.SocialMainActivity;

/**
 * The title bar's analysis item: opens the usage analysis.
 */
public final class AnalysisClickListener implements TitleBar.ButtonClickListener {
    public final SocialMainActivity activity;

    public AnalysisClickListener(SocialMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, TitleBar.TitleButtonInfo buttonInfo, int index) {
        activity.openAppAnalysis();
    }
}
