/*
 * The presenter switches the loading state around its work, then fills the hub with AppInfo
 * entrances and a separate footer list.
 */
package contract;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.usage.AppInfo;
import presenter.MvpView;

/** The social hub screen as its presenter drives it. */
public interface MainView extends MvpView {
    Context getContext();

    void showLoading(boolean loading);

    void showAppEntrances(List<AppInfo> list);

    void showFooterApps(ArrayList list);
}
