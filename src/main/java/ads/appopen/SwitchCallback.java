/*
 * Binds a type code and two captured objects to several callback interfaces. Most methods pass the
 * callback's argument, together with the captured pair, to one static method. Only accept and
 * onFontClick read the type, choosing between parsers or settings fragments. Every method casts
 * first and second to the types it needs, so each instance must be built with values that match
 * the interface it will serve. Two methods differ: apply asks the event database whether a context
 * has any stored event, and visit reports a banner impression to each listener it visits.
 */
package ads.appopen;

import android.database.sqlite.SQLiteDatabase;

import com.velvotra.core.AdsListenerList;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.applovin.mediation.adapters.UnityAdsMediationAdapter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.inmobi.media.wa_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.unity3d.ads.IUnityAdsTokenListener;

import java.util.List;

import encoding.Encoding;
import events.EventContext;
import eventstore.CursorQuery;
import functions.Function1;
import xyz.fenvaria.messenger.activity.ContactDetailActivity;
import xyz.fenvaria.messenger.dialog.FontSizeDialog;
import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.fragment.BlockContactFragment;
import xyz.fenvaria.messenger.fragment.settings.GlobalSettingFragment;
import xyz.fenvaria.messenger.fragment.settings.ThemeSettingFragment;
import xyz.fenvaria.messenger.shared.data.DataSource;

public final class SwitchCallback implements AdsListenerList.ListenerVisitor,
        UserMessagingPlatform.OnConsentFormLoadFailureListener, IUnityAdsTokenListener, CursorQuery.Function,
        Continuation, com.android.billingclient.api.l_2, NonNullConsumer,
        ContactDetailActivity.SelectorFolderDialog.OnSelectorFolderListener,
        InputNumberDialog.OnAddPrivateNumberListener, FontSizeDialog.OnFontClickListener {

    public final int type;
    /**
     * Cast at call time to whatever the invoked method needs; a wrong type raises
     * ClassCastException when the callback fires, not at construction.
     */
    public final Object first;
    public final Object second;

    public SwitchCallback(int type, Object obj, Object obj2) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void a(com.android.billingclient.api.g_2 result, List list) {
        wa_2.b((wa_2) first, (Function1) second, result, list);
    }

    @Override
    public final void accept(Object obj) {
        // The cast happens before the switch, so every branch requires a ParseResult.
        ParseResult parseResult = (ParseResult) (obj);
        switch (this.type) {
            // Type 6 goes to inline parsing, 7 to linear parsing, and any other value to
            // video-click parsing; every branch passes second as a List.
            case 6:
                InLineParser.l(
                        ((InLine.Builder) first),
                        ((List) second),
                        parseResult
                );
                return;
            case 7:
                LinearParser.f(
                        ((Linear.Builder) first),
                        ((List) second),
                        parseResult
                );
                return;
            default:
                VideoClicksParser.d(
                        ((List) first),
                        ((List) second),
                        parseResult
                );
        }
    }

    @Override
    public final void addOnAddPrivate(String str) {
        BlockContactFragment.addPrivateNumber((BlockContactFragment) first, (DataSource) second, str);
    }

    @Override
    public final Object apply(Object input) {
        CursorQuery cursorQuery = (CursorQuery) first;
        EventContext eventContext = (EventContext) second;
        // The caller supplies the database; first must be the CursorQuery and second the
        // EventContext.
        SQLiteDatabase database = (SQLiteDatabase) input;
        Encoding encoding = CursorQuery.ENCODING;
        // When the context has no stored id, it cannot have events, so no query runs and the
        // method returns false.
        Long contextId = CursorQuery.getContextId(database, eventContext);
        // LIMIT 1 stops at the first matching row. The query runs on cursorQuery.getDatabase(),
        // and withCursor's result, produced with a SwitchFunction of type 2, is cast to Boolean.
        return contextId == null ? Boolean.FALSE : (Boolean) CursorQuery.withCursor(cursorQuery.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new SwitchFunction(2));
    }

    @Override
    public final void visit(AdsManager.AdEventListener adEventListener) {
        BannerAdListener bannerAdLoadListener = (BannerAdListener) first;
        String str = (String) second;
        // getClass() throws NullPointerException here if first is null, before any listener is
        // called.
        bannerAdLoadListener.getClass();
        // Reads the provider's impression id at visit time, so each listener gets the id from the
        // most recent load.
        adEventListener.onAdImpression(AdType.Banner, str, bannerAdLoadListener.provider.impressionId);
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a_2.c((com.applovin.impl.privacy.cmp.a_2) first,
                (com.applovin.impl.privacy.cmp.a_2.a_3) second, formError);
    }

    @Override
    public final void onFontClick(String str) {
        // Type 11 updates the global settings fragment; any other value updates the theme settings
        // fragment with the same list item row.
        switch (this.type) {
            case 11:
                GlobalSettingFragment.changeFontSize((GlobalSettingFragment) first, (ThinkListItemView) second, str);
                break;
            default:
                ThemeSettingFragment.changeFontSize((ThemeSettingFragment) first, (ThinkListItemView) second, str);
                break;
        }
    }

    @Override
    public final void onSelectorFolderListener(int i) {
        ContactDetailActivity.onFolderItemSelected((ContactDetailActivity) first, (List) second, i);
    }

    @Override
    public final void onUnityAdsTokenReady(String str) {
        // Both casts are unchecked: first must be the adapter and second the signal collection
        // listener.
        UnityAdsMediationAdapter.a((UnityAdsMediationAdapter) first, (MaxSignalCollectionListener) second, str);
    }

    @Override
    public final Object then(Task task) {
        return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) first, (Task) second, task);
    }
}
