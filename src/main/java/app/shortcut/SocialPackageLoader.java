/*
 * Bridges SocialLoadManager.loadSocialApps into an RxJava Observable: on each subscription it
 * loads the app list on the subscribing thread, logs its size and emits it once through onNext.
 * The work runs again for every subscriber, and the emitter is not completed here.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.PackageManager;

import app.usage.SortableAppKey;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class SocialPackageLoader implements ObservableOnSubscribe<List<SortableAppKey>> {

    public final Context context;
    public final PackageManager packageManager;

    public SocialPackageLoader(final PackageManager packageManager, final Context context) {
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public final void subscribe(final ObservableEmitter emitter) {
        Context context = this.context;

        final ArrayList<SortableAppKey> sortableAppKeyList = SocialLoadManager.loadSocialApps(this.packageManager, context);
        SocialLoadManager.logger.logDebug("Get packages, size: " + sortableAppKeyList.size());
        emitter.onNext(sortableAppKeyList);
    }

}
