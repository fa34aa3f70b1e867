/*
 * Implements many single-method callback interfaces in one class, with each method forwarding its
 * argument to a static helper elsewhere and returning that helper's result. The id fixed at
 * construction matters only in apply, where it picks the helper; every other method ignores it.
 * Whoever creates an instance for apply must pair the id with the argument type that branch casts
 * to.
 */
package app.ads;

import android.content.Context;
import android.util.JsonReader;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.q2_2;
import com.applovin.impl.v4_2;
import com.codekidlabs.storagechooser.StorageChooser;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.welvelix.common.util.ForegroundServiceStarter;

import mapper.ValueMapper;
import xyz.fenvaria.messenger.fragment.settings.MmsConfigurationFragment;
import xyz.fenvaria.messenger.shared.service.message_parser.MediaParserService;

public final class CallbackAdapter implements AdsListenerList.ListenerVisitor, ValueMapper, TextInputLayout.e_2,
        LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.a_2, SuccessContinuation, Function,
        Predicate, CheckedFunction, StorageChooser.a_2, ForegroundServiceStarter.StartResultCallback {
    /**
     * Read only by apply.
     */
    public final int id;

    public CallbackAdapter(int i2) {
        this.id = i2;
    }

    @Override
    public final void a(String str) {
        // Passes the chosen storage path straight to the settings fragment's static handler.
        MmsConfigurationFragment.onStorageChosen(str);
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 1, 6 and 8 have their own branches. Any other id, including 0, casts the argument to
        // String for MediaFileParser.a, so a non-String argument there throws ClassCastException.
        switch (this.id) {
            case 1:
                return q2_2.y((v4_2) obj);
            case 6:
                return ((Param) obj).getName();
            case 8:
                return CheckedFunctionUtils.c(obj);
            default:
                return MediaFileParser.a((String) obj);
        }
    }

    @Override
    public final Object b(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.h(jsonReader);
    }

    @Override
    public final void visit(AdsManager.AdEventListener listener) {
        // As a listener visitor it reports a rewarded-ad request to each listener it is given, the
        // same event AdmobRewardedAdProvider sends after a successful load.
        listener.onAdRequested(AdType.Rewarded);
    }

    @Override
    public final String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override
    public final void onResult(boolean z) {
        ((MediaParserService.Companion) null).notifyResult(z);
    }

    @Override
    public final boolean test(Object obj) {
        return UbCache.a((AdMarkup) obj);
    }

    @Override
    public final Task then(Object obj) {
        return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
    }
}
