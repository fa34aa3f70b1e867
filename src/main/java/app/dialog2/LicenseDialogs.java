/*
 * Builds the licensing dialogs as dialog fragments and offers a helper to close one by tag. The
 * downgrade dialog picks its message and main button from the downgrade type in its arguments. The
 * price-error and billing dialogs only acknowledge and pass their dismissal to a subclass hook.
 * The already-purchased dialog leaves contact and re-login to subclass methods that click
 * listeners can also call.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.license.business.model.DowngradeType;

import drawables.DrawableLoader;

import xyz.fenvaria.messenger.R;

public final class LicenseDialogs {

    public static void dismissDialog(FragmentActivity activity, String tag) {
        // Returns null when no fragment has that tag, so there is nothing to close.
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof ThinkDialogFragment) {
            ((ThinkDialogFragment) fragment).dismissSafely(activity);
        } else {
            // Any exception from dismiss is ignored, so a failed close never reaches the caller.
            try {
                fragment.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    public static class DowngradedLicenseDialog extends ThinkDialogFragment {
        public static final int defaultCode = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Needs an arguments bundle holding an int downgradeType; a missing bundle throws
            // NullPointerException, and the paused product id may be absent.
            DowngradeType downgradeType = DowngradeType.valueOf(getArguments().getInt("downgradeType"));
            String pausedProductId = getArguments().getString("paused_product_id");
            String title = getString(R.string.license_downgraded);
            String message;
            // The message has three cases: expired subscription, paused subscription, and any
            // other type, which gets the store downgrade text.
            if (downgradeType == DowngradeType.SUBS_TO_FREE_EXPIRED) {
                message = getString(R.string.dialog_message_license_downgraded_play_subs_to_free);
            } else if (downgradeType == DowngradeType.SUBS_TO_FREE_PAUSED) {
                message = getString(R.string.dialog_message_license_paused_to_resume);
            } else {
                message = getString(R.string.dialog_message_license_downgraded_thinkstore_to_free);
            }

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.titleIcon = DrawableLoader.getDrawable(builder.context, R.drawable.img_vector_dialog_title_license_free);
            builder.title = title;
            builder.message = message;
            // The button has its own rules: a paused type with an empty product id falls through
            // to the upgrade button while keeping the resume message.
            if (downgradeType == DowngradeType.SUBS_TO_FREE_EXPIRED) {
                builder.setPositiveButton(R.string.renew, (dialog, which) -> startActivity(new android.content.Intent(getActivity(), app.licensing.LicenseManager.configProvider.getLicenseUpgradeActivity())));
            } else if (downgradeType == DowngradeType.SUBS_TO_FREE_PAUSED && !TextUtils.isEmpty(pausedProductId)) {
                // Opens a view intent built from the paused product id and this app's package
                // name.
                builder.setPositiveButton(R.string.dialog_button_resume, (dialog, which) -> startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + pausedProductId + "&package=" + requireContext().getPackageName()))));
            } else {
                builder.setPositiveButton(R.string.upgrade_to_pro, (dialog, which) -> startActivity(new android.content.Intent(getActivity(), app.licensing.LicenseManager.configProvider.getLicenseUpgradeActivity())));
            }
            // The negative button only closes the dialog.
            builder.setNegativeButton(R.string.downgrade_to_free, (dialog, which) -> dismiss());
            return builder.create();
        }
    }

    public static abstract class PriceLoadErrorDialog extends ThinkDialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_load_price_error);
            builder.setMessage(R.string.msg_price_load_error);
            // A null listener means the button just closes the dialog, which still triggers
            // onDismiss.
            builder.setPositiveButton(R.string.got_it, null);

            return builder.create();
        }

        @Override
        public final void onDismiss(final DialogInterface dialog) {
            // The base dismissal runs first, then the subclass hook; this runs on every dismissal,
            // whatever the cause.
            super.onDismiss(dialog);
            onDismissed();
        }

        public abstract void onDismissed();
    }

    public static abstract class BillingUnavailableDialog extends ThinkDialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_gp_billing_unavailable);
            builder.setMessage(R.string.dialog_message_gp_billing_unavailable);
            // Same pattern as the price error dialog: acknowledge only, then report the dismissal
            // through the hook.
            builder.setPositiveButton(R.string.got_it, null);

            return builder.create();
        }

        @Override
        public final void onDismiss(final DialogInterface dialog) {
            super.onDismiss(dialog);
            onBillingDismissed();
        }

        public abstract void onBillingDismissed();
    }

    public static abstract class AlreadyPurchasedDialog extends ThinkDialogFragment {
        public static final int defaultCode = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            String boundAccount = getArguments().getString("account");
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // An empty or null account picks the plain message and no sub-message; otherwise the
            // bound account is shown under it.
            builder.setMessage(TextUtils.isEmpty(boundAccount) ? R.string.dialog_message_already_purchase_iab_license : R.string.dialog_message_already_purchase_iab_license_with_bound_account);
            builder.subMessage = TextUtils.isEmpty(boundAccount) ? null : getString(R.string.bound_account, boundAccount);
            builder.setPositiveButton(R.string.got_it, null);
            // This check tests only for null, while the message tests for emptiness: an empty
            // account string shows the no-account message but gets a login button that passes an
            // empty string.
            if (boundAccount == null) {
                builder.setNegativeButton(R.string.contact_us, (dialog, which) -> onContactUs());
            } else {
                builder.setNegativeButton(R.string.login_again, (dialog, which) -> onLoginAgain(boundAccount));

            }
            return builder.create();
        }

        @Override
        public final void onDismiss(final DialogInterface dialog) {
            super.onDismiss(dialog);
        }

        public abstract void onContactUs();

        public abstract void onLoginAgain(String account);
    }
}
