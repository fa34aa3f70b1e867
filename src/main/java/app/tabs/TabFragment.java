package app.tabs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ui.base.TabThemeActivity;
import app.dialog.SafeDialogFragment;

public class TabFragment extends SafeDialogFragment {

    public String tag; // The Fragment tag name
    public int position; // The Fragment tab position

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        tag = args.getString("FragmentTag");
        position = args.getInt("FragmentPosition");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        // ExpertAIActivity and ChatAIActivity host a tab page on its own: with no tabs there is
        // no tab to report ready.
        if (!(activity instanceof TabThemeActivity)) {
            return;
        }
        TabController tabController = ((TabThemeActivity) activity).getTabActivityDelegate();

        final TabController controller = tabController;
        final int pos = position;
        TabController.logger.logDebug("==> onTabFragmentReady, " + this.getClass().getSimpleName() + ", position: " + pos);
        controller.handler.post(() -> {
            // Skips fragments that are detached or have no context; the tag comparison result is not used.
            if (!isDetached() && getContext() != null && tag != null) tag.equals(controller.currentTabTag);
        });
    }

}
