/*
 * Stores a selector and two objects, and implements several single-method callback interfaces.
 * Each interface method casts the stored objects and forwards them, along with its own parameter,
 * to one static helper. The method invoked decides what the fields mean: for visit() they are an
 * AdType and a String passed to onAdShowFailed, for then() a ConfigFetchHandler and a Map, and for
 * accept() a parser builder and a list. The selector matters only in accept().
 */
package app.ads3;

import com.velvotra.core.AdsListenerList.ListenerVisitor;
import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.applovin.impl.p0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VideoClicks;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.ui.adapter.ProLicenseUpgradeAdapter.UpgradePriceListener;

import java.util.List;
import java.util.Map;

import xyz.fenvaria.messenger.dialog.InputNumberDialog;
import xyz.fenvaria.messenger.fragment.settings.PrivateSettingFragment;

public final class ForwardingCallback implements ListenerVisitor, p0_2.c, Continuation, CheckedFunction, NonNullConsumer, UpgradePriceListener, InputNumberDialog.OnAddPrivateNumberListener {
    public final Object mAdEventDispatcher;
    public final Object mAdType;
    /**
     * Read only by accept(); the other callbacks ignore it.
     */
    public final int mConsumerId;

    public ForwardingCallback(int consumerId, Object adType, Object adEventDispatcher) {
        this.mConsumerId = consumerId;
        this.mAdType = adType;
        this.mAdEventDispatcher = adEventDispatcher;
    }

    @Override
    public final void a(p0_2.b_2 content) {
        p0_2.g((p0_2) this.mAdType, (p0_2.c) this.mAdEventDispatcher, content);
    }

    @Override
    public final void accept(Object parseResult) {
        int consumerId = this.mConsumerId;
        Object list = this.mAdEventDispatcher;
        Object builder = this.mAdType;
        // For example, an instance built with id 4 routes a ParseResult to VideoClicksParser.c,
        // while any other id sends it to WrapperParser.a.
        switch (consumerId) {
            case 4:
                VideoClicksParser.c((VideoClicks.Builder) builder, (List) list, (ParseResult) parseResult);
                return;
            default:
                WrapperParser.a((Wrapper.Builder) builder, (List) list, (ParseResult) parseResult);
                return;
        }
    }

    @Override
    public final void addOnAddPrivate(String number) {
        // Passes the entered number along with the fragment and list item view stored at
        // construction.
        PrivateSettingFragment.onPrivateNumberAdded((PrivateSettingFragment) this.mAdType, (ThinkListItemView) this.mAdEventDispatcher, number);
    }

    @Override
    public final Object apply(Object input) throws Exception {
        // Hands both stored functions and the input to CheckedFunctionUtils.a and returns its
        // result, letting any exception propagate.
        return CheckedFunctionUtils.a((CheckedFunction) this.mAdType, (CheckedFunction) this.mAdEventDispatcher, input);
    }

    @Override
    public final void visit(AdsManager.AdEventListener adEventListener) {
        adEventListener.onAdShowFailed((AdType) this.mAdType, (String) this.mAdEventDispatcher);
    }

    @Override
    public final Object then(Task task) {
        // Whatever the helper returns becomes this continuation's result in the task chain.
        return ConfigFetchHandler.e((ConfigFetchHandler) this.mAdType, (Map) this.mAdEventDispatcher, task);
    }
}
