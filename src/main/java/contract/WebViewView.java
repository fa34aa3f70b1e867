/*
 * The view gives its presenter just a Context, through getContext.
 */
package contract;

import android.content.Context;

import presenter.MvpView;

/** The lite web app screen. */
public interface WebViewView extends MvpView {
    Context getContext();
}
