/*
 * Shared license view callbacks for product details, login outcome and loading state.
 */
package license.view;

import app.billing2.Sku;
import app.mvp.Presenter;

public interface LicenseBaseView extends Presenter {

    void showProductInfo(Sku sku);
    void showLoginResult(String result, boolean succeeded);
    void setLoading(boolean loading);

}
