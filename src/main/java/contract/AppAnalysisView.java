/*
 * Each kind of data comes with its own pair of calls: selectUsageType with a UsageHistory, or
 * selectTimesType with a UsageSummary.
 */
package contract;

import android.content.Context;

import app.usage.UsageHistory;
import app.usage.UsageSummary;
import presenter.MvpView;

/** The app analysis screen: usage time or launch times, each with its tab selected. */
public interface AppAnalysisView extends MvpView {
    Context getContext();

    void selectUsageType();

    void selectTimesType();

    void showUsageData(UsageHistory usageHistory);

    void showTimesData(UsageSummary usageSummary);
}
