/*
 * Listens to the search view's reveal animation and acts only when it ends. It then reads the
 * MaterialSearchView's SearchViewListener through the stored searchView and calls
 * onSearchViewShown when one is set. Start and cancel do nothing beyond touching the field, and
 * repeats are ignored.
 */
package search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.miguelcatalan.materialsearchview.d_2;

public final class SearchViewAnimListener extends AnimatorListenerAdapter {
    public final RevealAnimationListener searchView;
    public final View layout;

    public SearchViewAnimListener(RelativeLayout layout, d_2 searchView) {
        this.searchView = searchView;
        this.layout = layout;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only checks that the listener is present
        searchView.getClass();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
       // The cast needs searchView to be the d_2 passed to the constructor.
       MaterialSearchView.SearchViewListener listener = ((d_2) searchView).a.mSearchViewListener;
        // With no listener registered, the end of the animation sends no notification.
        if (listener != null) {
            listener.onSearchViewShown();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only checks that the listener is present
        searchView.getClass();
    }
}
