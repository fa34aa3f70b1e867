/*
 * The screen's only presenter call passes the address it has open.
 */
package contract;

import app.mvp.Presenter;

/** Presenter of the lite web app screen: adds the open address as a shortcut. */
public interface WebViewContract extends Presenter {
    void loadUrl(String url);
}
