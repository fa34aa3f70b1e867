/*
 * The presenter gets its Context from getContext and drives the screen in two steps: showProgress
 * first, then showAppList with the apps.
 */
package contract;

import android.content.Context;

import java.util.List;

import app.usage.SortableAppKey;
import presenter.MvpView;

/** The add-apps screen: a progress state, then the installed apps to pick from. */
public interface AppAddView extends MvpView {
    Context getContext();

    void showProgress();

    void showAppList(List<SortableAppKey> apps);
}
