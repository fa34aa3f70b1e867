/*
 * Handles taps on the license debug activity's list, choosing the action from the child position
 * alone; the group position is ignored. Position 1 hands a purchase-consuming task to the billing
 * manager, but only when Google Play services report SUCCESS. Position 3 opens the demo upgrade
 * screen and forwards the SKU config string the debug activity was started with. Every other
 * position does nothing.
 */
package license2;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import app.billing.BillingManager;
import app.billing.ConsumePurchasesTask;
import app.licensing.LicenseManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;
import com.welvelix.license.ui.activity.LicenseDebugActivity;
import com.welvelix.license.ui.activity.DebugActionListener;

public final class DebugItemClickListener implements ThinkListItemView.OnThinkItemClickListener {

    public final LicenseDebugActivity activity;

    public DebugItemClickListener(final LicenseDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThinkItemClick(final ThinkListItemView view, final int groupPosition, final int childPosition) {
        final LicenseDebugActivity self = activity;
        switch (childPosition) {
            case 1: {
                // Any result other than SUCCESS skips the consume step silently, with no toast.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(self) == ConnectionResult.SUCCESS) {
                    final LicenseManager licenseManager = LicenseManager.getInstance();
                    final DebugActionListener listener = new DebugActionListener(self);
                    // The getClass() results are discarded; each call only dereferences the
                    // instance, so a null instance throws NullPointerException here.
                    licenseManager.getClass();
                    final BillingManager billingManager = BillingManager.getInstance();
                    billingManager.getClass();
                    // The consume task is given the billing manager and a listener wrapping the
                    // debug activity, and is passed to ensureSetup rather than run directly.
                    billingManager.ensureSetup(new ConsumePurchasesTask(billingManager, listener));
                }
                break;
            }
            case 3: {
                final Intent intent = new Intent(self, DemoLicenseUpgradeActivity.class);
                final String stringExtra = self.getIntent().getStringExtra("sku_config");
                // A missing (null) or empty extra shows a toast and does not launch anything; the
                // literal 1 is Toast.LENGTH_LONG.
                if (TextUtils.isEmpty(stringExtra)) {
                    Toast.makeText(self, "Must set INTENT_SKU_CONFIG when start LicenseDebugActivity.", 1).show();
                } else {
                    // The value is forwarded under a different key, sku_config_json, than the one
                    // it was read from.
                    intent.putExtra("sku_config_json", stringExtra);
                    self.startActivity(intent);
                }
                break;
            }
        }
    }
}
