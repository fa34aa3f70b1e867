/*
 * Base activity for license purchase screens that implements the main license view with toasts,
 * progress dialogs and error dialogs. onCreate registers an activity-result launcher, lets the
 * subclass build its views, requires a non-empty SKU config from the subclass and passes it to the
 * presenter, in that order. Three progress dialogs are tracked by fragment tag.
 * ConfirmingPurchaseDialogFragment and PreparingPurchaseDialogFragment are shown only when no
 * fragment with that tag exists, while refreshing_license is shown without that check. Each is
 * dismissed by its tag from a separate method. The billing-unavailable and price-load dialogs
 * finish the activity when they are dismissed.
 */
package license2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.license.business.model.DowngradeType;
import com.welvelix.license.business.model.PurchaseError;
import com.welvelix.license.ui.model.LoadPriceError;
import com.welvelix.license.ui.model.RefreshLicenseError;

import ui.base.ThinkActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialog2.LicenseDialogs;
import license.view.LicenseBaseView;
import license.view.LicenseMainView;

import xyz.fenvaria.messenger.R;

public abstract class LicenseBaseFragmentActivity<P extends LicenseBaseView> extends ThinkActivity<P> implements LicenseMainView {

    public static final int DEFAULT_CODE = 0;
    /**
     * Set in onCreate; every result, whatever its result code, only puts the presenter into the
     * loading state.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public final void showPurchasing() {
        Toast.makeText(getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDowngradeConfirm(final String str, final DowngradeType downgradeType, final String str2) {
        Toast.makeText(this, R.string.license_downgraded, Toast.LENGTH_LONG).show();
        // Only a paused subscription-to-free downgrade also opens the resume dialog, with str as
        // the SKU; other downgrade types show the toast alone.
        if (downgradeType == DowngradeType.SUBS_TO_FREE_PAUSED) {
            showLicenseError(str);
        }
    }

    @Override
    public final void showProgress() {
        // Returning when a fragment with this tag already exists stops repeated calls from showing
        // a second confirming dialog.
        if (getSupportFragmentManager().findFragmentByTag("ConfirmingPurchaseDialogFragment") != null) {
            return;
        }
        final Context applicationContext = getApplicationContext();
        // The parameter carries only a loading title and is stored in the fragment's arguments
        // under the key "parameter".
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(xyz.fenvaria.messenger.shared.R.string.loading);
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public final void hideProgress() {
        // Only shows a long network-error toast; no dialog is dismissed here.
        Toast.makeText(getApplicationContext(), getString(xyz.fenvaria.messenger.shared.R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showLoadPriceError(final LoadPriceError loadPriceError) {
        // Only BILLING_SERVICE_UNAVAILABLE gets the billing dialog; every other load-price error
        // gets the price-load dialog, and both finish the activity when dismissed.
        if (loadPriceError == LoadPriceError.BILLING_SERVICE_UNAVAILABLE) {
            new GPBillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            new GPPriceLaidFailedDialogFragment().showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public void showRefreshError(final RefreshLicenseError refreshLicenseError) {
        // BILLING_SERVICE_AVAILABLE selects the billing-unavailable dialog; every other refresh
        // error shows a restore-failed toast.
        if (refreshLicenseError == RefreshLicenseError.BILLING_SERVICE_AVAILABLE) {
            new GPBillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            Toast.makeText(getApplicationContext(), R.string.restore_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getAccountEmail() {
        final String stringExtra = getIntent().getStringExtra("purchase_scene");
        // For example, a purchase_scene extra of "settings" returns "default_settings", and a
        // missing or empty extra returns "default".
        return !TextUtils.isEmpty(stringExtra) ? "default_" + stringExtra : "default";
    }

    @Override
    public final void showLicenseInfo() {
        // Closes the dialog that showRestoreSuccess opens under the
        // PreparingPurchaseDialogFragment tag.
        LicenseDialogs.dismissDialog(this, "PreparingPurchaseDialogFragment");
    }

    @Override
    public void showToast(final String str) {
        // The argument is ignored and the toast always shows the fixed already-purchased message;
        // LicenseBaseActivity replaces this with a dialog.
        Toast.makeText(this, getString(R.string.dialog_message_already_purchase_iab_license), Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public final void dismissDialog() {
        // Pairs with showProgress by closing the dialog tagged ConfirmingPurchaseDialogFragment.
        LicenseDialogs.dismissDialog(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public final void showRestoreSuccess() {
        // Same duplicate guard as showProgress, but keyed on the tag that showLicenseInfo
        // dismisses.
        if (getSupportFragmentManager().findFragmentByTag("PreparingPurchaseDialogFragment") != null) {
            return;
        }
        final Context applicationContext = getApplicationContext();
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(xyz.fenvaria.messenger.shared.R.string.loading);
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "PreparingPurchaseDialogFragment");
    }

    @Override
    public final void showLicenseRefresh() {
        // Unlike the other two progress dialogs, this one is shown without checking for an
        // existing fragment under its tag; showSignOut closes it.
        final Context applicationContext = getApplicationContext();
        final ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = applicationContext.getString(xyz.fenvaria.messenger.shared.R.string.loading);
        final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "refreshing_license");
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The Activity Result API requires registration during creation, before the activity is
        // started, so this must stay in onCreate.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> ((LicenseBaseView) getPresenter()).setLoading(true));
        // Subclass views are built before the SKU config is read and passed to the presenter.
        initView();
        final String skuConfig = getSkuConfig();
        // A null or empty config stops creation with IllegalArgumentException before the presenter
        // is told anything.
        if (TextUtils.isEmpty(skuConfig)) {
            throw new IllegalArgumentException("No sku list config json.");
        }
        ((LicenseBaseView) getPresenter()).showLoginResult(skuConfig, true);
    }

    /**
     * Must return the SKU list config JSON; a null or empty value makes onCreate throw.
     */
    public abstract String getSkuConfig();

    public abstract void initView();

    @Override
    public final void showLicenseError(final String str) {
        // Back presses and outside taps cannot close this dialog. Only the cancel button closes
        // it, or the resume button, which opens the store's subscription page for SKU str and this
        // app's package.
        final AlertDialog create = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.dialog_message_license_paused_to_resume).setPositiveButton(R.string.dialog_button_resume, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + str + "&package=" + getPackageName())))).setNegativeButton(xyz.fenvaria.messenger.shared.R.string.cancel, (dialog, which) -> dialog.dismiss()).create();
        create.setOwnerActivity(this);
        create.show();
    }

    @Override
    public void showSignIn() {
        Toast.makeText(getApplicationContext(), getString(text.messenger.sms.messaging.mms.R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseError(final PurchaseError purchaseError) {
        // The error value is ignored; every purchase error shows the same pay-failed toast unless
        // a subclass overrides this, as LicenseBaseActivity does.
        Toast.makeText(getApplicationContext(), getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showSignOut() {
        // Closes the dialog that showLicenseRefresh opens under the refreshing_license tag.
        LicenseDialogs.dismissDialog(this, "refreshing_license");
    }

    /**
     * Billing-unavailable dialog that finishes the host activity on dismiss unless the fragment is
     * already detached.
     */
    public static class GPBillingUnavailableDialogFragment extends LicenseDialogs.BillingUnavailableDialog {
        @Override
        public final void onBillingDismissed() {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Price-load error dialog that finishes the host activity on dismiss unless the fragment is
     * already detached.
     */
    public static class GPPriceLaidFailedDialogFragment extends LicenseDialogs.PriceLoadErrorDialog {
        @Override
        public final void onDismissed() {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }
}
