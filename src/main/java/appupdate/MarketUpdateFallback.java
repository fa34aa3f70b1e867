/*
 * Pairs the controller, whose context supplies the package name, with the activity that opens the
 * market listing.
 */
package appupdate;

import app.base.BaseActivity;

public final class MarketUpdateFallback implements UpdateFallback {

    public final UpdateController controller;
    public final BaseActivity host;

    public MarketUpdateFallback(
        UpdateController controller,
        BaseActivity host
    ) {
        this.controller = controller;
        this.host = host;
    }
}
