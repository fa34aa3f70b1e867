/*
 * Contract a main license screen implements so a presenter can drive it: progress and price
 * loading, product lists with the current selection, purchase, refresh and downgrade prompts with
 * their errors, sign-in and sign-out, and success notices. getUserType is the only default method
 * and reports an anonymous user unless an implementation overrides it.
 */
package license.view;

import android.content.Context;

import com.welvelix.license.business.model.DowngradeType;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.business.model.SkuSelection;
import com.welvelix.license.business.model.UserType;
import com.welvelix.license.ui.model.LoadPriceError;
import com.welvelix.license.ui.model.RefreshLicenseError;

import app.billing2.Sku;

import presenter.MvpView;

import java.util.List;

public interface LicenseMainView extends MvpView {

    Context getContext();

    default UserType getUserType() {
        return UserType.ANONYMOUS;
    }

    String getAccountEmail();

    void dismissDialog();

    void hideProgress();

    void showLicenseInfo();

    void showLoadPriceError(LoadPriceError loadPriceError);

    void showPriceLoading();

    void showLicenseError(String msg);

    void showRefreshError(RefreshLicenseError refreshLicenseError);

    void showLicenseRefresh();

    void showDowngradeConfirm(String title, DowngradeType downgradeType, String msg);

    void showProducts(List<Sku> productDetails, SkuSelection skuSelection);

    void showSignIn();

    void showPurchaseError(PurchaseError purchaseError);

    void showPurchasing();

    void showProgress();

    void showRestoreSuccess();

    void showUpgradeSuccess();

    void showSignOut();

    void showToast(String msg);

    void updateUi();
}
