/*
 * RxJava consumer that fills in the usage line of the exit report. The received UsageHistory's
 * totalTime is formatted by DurationFormatter, inserted into the today_open_sns_apps_usage string
 * and rendered as HTML in snsUsageText.
 */
package ui.callback;

import android.text.Html;

import app.usage.UsageHistory;

import com.welvelix.social.main.ui.activity.ExitReportActivity;

import format.DurationFormatter;
import io.reactivex.functions.Consumer;

import xyz.fenvaria.messenger.R;

public final class ExitReportConsumer implements Consumer {

    public final ExitReportActivity activity;

    public ExitReportConsumer(ExitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) throws Exception {
        UsageHistory usageHistory = (UsageHistory) o;
        ExitReportActivity activity = this.activity;
        // Results can arrive after the user has left, so the views are not touched once the
        // activity is finishing; a null history is also skipped.
        if (activity.isFinishing()) {
            return;
        }

        if (usageHistory != null) {
            String snsUsageString = DurationFormatter.formatDuration(activity, usageHistory.totalTime);
            String snsUsageResult = activity.getString(R.string.today_open_sns_apps_usage, snsUsageString);
            activity.snsUsageText.setText(Html.fromHtml(snsUsageResult));
        }

    }
}
