/*
 * An RxJava source. Each subscription lists the apps at once on the subscribing thread, emits the
 * whole list as one item, and then completes. The scheduler the caller picks with subscribeOn
 * therefore decides which thread runs the package query. The PackageManager and Context are fixed
 * at construction and reused on every subscription.
 */
package controller;

import android.content.Context;
import android.content.pm.PackageManager;

import app.shortcut.SocialLoadManager;
import app.usage.SortableAppKey;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Emits the launchable apps the user can pick for the social hub, as SocialLoadManager lists
 * them, then completes.
 */
public final class PackageListLoader implements ObservableOnSubscribe<List<SortableAppKey>> {
    public final PackageManager packageManager;
    public final Context context;

    public PackageListLoader(PackageManager packageManager, Context context) {
        this.packageManager = packageManager;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(ObservableEmitter<List<SortableAppKey>> emitter) {
        List<SortableAppKey> apps = SocialLoadManager.loadSocialApps(packageManager, context);
        // The full list goes out as a single item, even when it is empty, and completion follows
        // straight after.
        emitter.onNext(apps);
        emitter.onComplete();
    }
}
