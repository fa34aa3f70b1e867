/*
 * Base for license upgrade screens whose presenter is also an account view. It refines the
 * parent's refresh-error and purchase-error handling for the two login-token cases and defers
 * every other case to the parent. A missing user token shows a please-login toast and opens the
 * upgrade dialog. An invalid token shows a login-invalid toast and passes a null account name to
 * the presenter. The parent's already-purchased toast is replaced by a dialog carrying the account
 * string, whose buttons start license feedback or hand an account name back to the presenter.
 */
package license2;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.business.model.UserType;
import com.welvelix.license.ui.model.RefreshLicenseError;

import app.dialog2.LicenseDialogs;
import license.view.AccountView;
import license.view.LicenseUpgradeView;

import xyz.fenvaria.messenger.R;

public abstract class LicenseBaseActivity<P extends AccountView> extends LicenseBaseFragmentActivity<P> implements LicenseUpgradeView {

    @Override
    public final void showRefreshError(final RefreshLicenseError refreshLicenseError) {
        if (refreshLicenseError == RefreshLicenseError.NO_USER_TOKEN) {
            Toast.makeText(getApplicationContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
            showUpgradeDialog();
        } else if (refreshLicenseError == RefreshLicenseError.USER_TOKEN_INVALID) {
            Toast.makeText(getApplicationContext(), R.string.login_invalid, Toast.LENGTH_SHORT).show();
            ((AccountView) getPresenter()).showAccountName(null);
        } else {
            // Every other refresh error falls back to the parent, which shows either the billing
            // dialog or a restore-failed toast.
            super.showRefreshError(refreshLicenseError);
        }
    }

    @Override
    public final void showToast(final String str) {
        // Unlike the parent's fixed toast, this keeps the given string by passing it to the dialog
        // as its "account" argument.
        final Bundle bundle = new Bundle();
        bundle.putString("account", str);
        final FeedbackDialogFragment dialogFragment = new FeedbackDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public final void showPurchaseError(final PurchaseError purchaseError) {
        // Same two token cases as showRefreshError, but with long toasts and an early return
        // instead of else branches.
        if (purchaseError == PurchaseError.NO_USER_TOKEN) {
            Toast.makeText(this, getString(R.string.please_login_first), Toast.LENGTH_LONG).show();
            showUpgradeDialog();
            return;
        }
        if (purchaseError == PurchaseError.USER_TOKEN_INVALID) {
            Toast.makeText(this, getString(R.string.login_invalid), Toast.LENGTH_LONG).show();
            ((AccountView) getPresenter()).showAccountName(null);
            return;
        }
        // Any other purchase error gets the parent's pay-failed toast.
        super.showPurchaseError(purchaseError);
    }

    /**
     * Already-purchased dialog whose callbacks act only while the fragment is still attached to an
     * activity.
     */
    public static class FeedbackDialogFragment extends LicenseDialogs.AlreadyPurchasedDialog {
        @Override
        public final void onContactUs() {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Feedback starts only when a config provider has been set on LicenseManager;
            // otherwise the button does nothing.
            if (app.licensing.LicenseManager.configProvider != null) {
                app.licensing.LicenseManager.configProvider.startFeedbackForLicenseIssue(activity);
            }
        }

        @Override
        public final void onLoginAgain(final String str) {
            // The cast assumes the host is a LicenseBaseActivity; any other host throws
            // ClassCastException.
            final LicenseBaseActivity activity = (LicenseBaseActivity) getActivity();
            if (activity == null) {
                return;
            }
            ((AccountView) activity.getPresenter()).showAccountName(str);
        }
    }

    @Override // LicenseUpgradeView
    public final UserType getUserType() {
        return UserType.LOGIN;
    }
}
