/*
 * Builds the shared drag-to-dismiss screen from the extras on the activity's intent. A subclass
 * supplies the layout through getLayoutResId and calls onCreate, which reads the options into
 * public fields, inflates the layout, finds the common views and sets up their sizes, colors and
 * listeners. Two closing paths are set up, and both end in supportFinishAfterTransition: a
 * DragDismissListener added to the drag layout and, unless fullscreenTablets is set, a
 * NavigationClickListener on the two transparent side views. Subclasses read the fields filled
 * here, so they must call super.onCreate first.
 */
package app.dragdismiss;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import dragutil.VersionUtils;
import util.UiUtils;
import xyz.fenvaria.android.drag_dismiss.DragDismissIntentBuilder$DragElasticity;
import xyz.fenvaria.android.drag_dismiss.DragDismissIntentBuilder$Theme;
import xyz.fenvaria.android.drag_dismiss.view.ElasticDragDismissFrameLayout;
import xyz.fenvaria.android.drag_dismiss.view.TransparentStatusBarInsetLayout;
import xyz.fenvaria.messenger.R;

public abstract class DragDismissDelegate {
    public final AppCompatActivity activity;

    public AppBarLayout appBar;
    public String baseTheme;
    public String dragElasticity;
    public boolean drawUnderStatusBar;
    public boolean fullscreenTablets;
    public ProgressBar loadingBar;
    public boolean scrollToolbar;
    public boolean showToolbar;
    public View statusBarView;
    public Toolbar toolbar;
    public TransparentStatusBarInsetLayout insetLayout;
    public String toolbarTitle;
    public int primaryColor;

    /**
     * Called from onCreate rather than the constructor. The layout must contain every
     * dragdismiss_* view looked up there except the app bar, which may be absent.
     */
    public abstract int getLayoutResId();

    public DragDismissDelegate(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle bundle) {
        // A missing extra gives null, and null fails every name comparison below, so it takes the
        // final else branch each time.
        dragElasticity = activity.getIntent().getStringExtra("extra_drag_elasticity");
        baseTheme = activity.getIntent().getStringExtra("extra_base_theme");

        // LIGHT passes MODE_NIGHT_NO to the delegate's C, DARK and BLACK both pass MODE_NIGHT_YES,
        // SYSTEM_DEFAULT passes MODE_NIGHT_FOLLOW_SYSTEM, and null or any other name passes
        // MODE_NIGHT_AUTO_TIME.
        if (DragDismissIntentBuilder$Theme.LIGHT.name().equals(baseTheme)) {
            activity.getDelegate().C(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (DragDismissIntentBuilder$Theme.DARK.name().equals(baseTheme)) {
            activity.getDelegate().C(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (DragDismissIntentBuilder$Theme.BLACK.name().equals(baseTheme)) {
            activity.getDelegate().C(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (DragDismissIntentBuilder$Theme.SYSTEM_DEFAULT.name().equals(baseTheme)) {
            activity.getDelegate().C(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            activity.getDelegate().C(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
        }

        // Drawing under the status bar and fullscreen tablets default to off, and the scrolling
        // toolbar and the toolbar itself default to on.
        drawUnderStatusBar = activity.getIntent().getBooleanExtra("extra_draw_under_status_bar", false);
        fullscreenTablets = activity.getIntent().getBooleanExtra("extra_fullscreen_tablets", false);
        scrollToolbar = activity.getIntent().getBooleanExtra("extra_scroll_toolbar", true);
        showToolbar = activity.getIntent().getBooleanExtra("extra_show_toolbar", true);
        toolbarTitle = activity.getIntent().getStringExtra("extra_toolbar_title");
        primaryColor = activity.getIntent().getIntExtra("extra_primary_color", R.color.dragdismiss_toolbarBackground);

        // This must run before the findViewById calls, which would otherwise return null.
        activity.setContentView(this.getLayoutResId());

        loadingBar = activity.findViewById(R.id.dragdismiss_loading);
        toolbar = activity.findViewById(R.id.dragdismiss_toolbar);
        appBar = activity.findViewById(R.id.dragdismiss_app_bar);
        statusBarView = activity.findViewById(R.id.dragdismiss_status_bar);
        insetLayout = activity.findViewById(R.id.dragdismiss_transparentStatusBarLayout);

        activity.setSupportActionBar(toolbar);
        // The calls to p, t and w receive true, the close icon and the title. They are skipped if
        // setSupportActionBar left no action bar.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().p(true);
            activity.getSupportActionBar().t(R.drawable.dragdismiss_ic_close);
            activity.getSupportActionBar().w(toolbarTitle);
        }

        if (!showToolbar) {
            toolbar.setVisibility(View.GONE);
        }

        // The status bar strip gets the status bar's height, and the top view gets the same top
        // margin so it starts just below the strip. That view is the app bar, or the toolbar when
        // there is no app bar. In that case the toolbar must sit directly in a CoordinatorLayout,
        // or the cast throws ClassCastException.
        int statusBarHeight = UiUtils.getStatusBarHeight(activity);
        statusBarView.getLayoutParams().height = statusBarHeight;
        if (appBar == null) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) toolbar.getLayoutParams();
            params.topMargin = statusBarHeight;
        } else {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
            params.topMargin = statusBarHeight;
        }

        ElasticDragDismissFrameLayout dragDismissLayout =
                activity.findViewById(R.id.dragdismiss_drag_dismiss_layout);

        // Fullscreen removes both side views and widens the drag layout to match its parent.
        // Otherwise a single listener instance makes a tap on either side finish the activity.
        if (fullscreenTablets) {
            activity.findViewById(R.id.dragdismiss_transparent_side_1).setVisibility(View.GONE);
            activity.findViewById(R.id.dragdismiss_transparent_side_2).setVisibility(View.GONE);
            dragDismissLayout.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            dragDismissLayout.invalidate();
        } else {
            NavigationClickListener navigationClickListener = new NavigationClickListener(this);
            activity.findViewById(R.id.dragdismiss_transparent_side_1)
                    .setOnClickListener(navigationClickListener);
            activity.findViewById(R.id.dragdismiss_transparent_side_2)
                    .setOnClickListener(navigationClickListener);
        }

        DragDismissListener dragDismissListener = new DragDismissListener(this);
        // k is created on first use, so the listener is added whether or not the layout built the
        // list already.
        if (dragDismissLayout.k == null) {
            dragDismissLayout.k = new ArrayList<>();
        }
        dragDismissLayout.k.add(dragDismissListener);

        // XXLARGE maps to 1.75, XLARGE to 1.25, LARGE to 0.9, and null or any other name to 0.5.
        // Only the two largest also halve the layout's field a.
        if (DragDismissIntentBuilder$DragElasticity.XXLARGE.name().equals(dragElasticity)) {
            dragDismissLayout.setDragElasticity(1.75f);
            dragDismissLayout.a /= 2;
        } else if (DragDismissIntentBuilder$DragElasticity.XLARGE.name().equals(dragElasticity)) {
            dragDismissLayout.setDragElasticity(1.25f);
            dragDismissLayout.a /= 2;
        } else if (DragDismissIntentBuilder$DragElasticity.LARGE.name().equals(dragElasticity)) {
            dragDismissLayout.setDragElasticity(0.9f);
        } else {
            dragDismissLayout.setDragElasticity(0.5f);
        }

        // SRC_IN keeps the spinner's shape and replaces its color with primaryColor.
        loadingBar.getIndeterminateDrawable()
                .setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        // This black background is the only thing that separates BLACK from DARK.
        if (DragDismissIntentBuilder$Theme.BLACK.name().equals(baseTheme)) {
            activity
                    .findViewById(R.id.dragdismiss_background_view)
                    .setBackgroundColor(Color.BLACK);
        }

        // These flags let content be laid out behind the status and navigation bars. The status
        // bar strip and the subclasses' inset listeners make room for them.
        if (VersionUtils.supportsWindowInsets()) {
            statusBarView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
