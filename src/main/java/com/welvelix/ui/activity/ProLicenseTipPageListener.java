/*
 * Keeps the tip text under the pro upgrade pager in step with the selected page and logs each
 * position and its text. Pages 0, 1 and 2 show tip titles 1, 2 and 3. Any other position leaves
 * the current text as it was.
 */
package com.welvelix.ui.activity;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import xyz.fenvaria.messenger.R;

public final class ProLicenseTipPageListener extends ViewPager2.OnPageChangeCallback {

    public final ProLicenseUpgradeActivity activity;
    public final TextView tipView;

    public ProLicenseTipPageListener(ProLicenseUpgradeActivity activity, TextView tipView) {
        this.activity = activity;
        this.tipView = tipView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Only forwards to the base class.
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        ProLicenseUpgradeActivity.LOG.logDebug("position = " + position);

        if (position == 0) {
            // The string is resolved here only for the log line; setText looks it up again from
            // the resource id.
            ProLicenseUpgradeActivity.LOG.logDebug("text = " + activity.getResources().getString(R.string.pro_tip_title_1));
            tipView.setText(R.string.pro_tip_title_1);
        } else if (position == 1) {
            ProLicenseUpgradeActivity.LOG.logDebug("text = " + activity.getResources().getString(R.string.pro_tip_title_2));
            tipView.setText(R.string.pro_tip_title_2);
        } else if (position == 2) {
            ProLicenseUpgradeActivity.LOG.logDebug("text = " + activity.getResources().getString(R.string.pro_tip_title_3));
            tipView.setText(R.string.pro_tip_title_3);
        }
    }
}
