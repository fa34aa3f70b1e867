/*
 * Implements two unrelated ad callbacks in one class, and the role it plays depends on how it was
 * built. Five untyped slots are filled at construction and cast to the needed types each time a
 * callback fires. As a VAST consumer it unpacks an Either result and either passes the exception
 * on or builds a VastVideoPlayerPresenter from the owner factory's sub-factories. As a paid-event
 * listener it forwards a native ad's revenue value, with its scene and request id, to
 * ConfigValueParser.reportPaidEvent.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.velvotra.core.model.AdType;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

import vastplayer.PlayerEvent;
import vastplayer.PlayerPresenterFactory;
import vastplayer.PlayerState;

/**
 * Shared listener: reports paid events of native ads, or builds a VAST video player presenter.
 */
public final class AdEventListener implements OnPaidEventListener, NonNullConsumer {

    /**
     * Holds a PlayerPresenterFactory when the instance serves as a consumer and an
     * AdmobNativeAdProvider when it serves as a paid listener; the four argument slots change
     * meaning in the same way.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public AdEventListener(Object owner, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg) {
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final void accept(Object o) {
        // Each cast throws ClassCastException if the instance was built for the other role.
        PlayerPresenterFactory factory = (PlayerPresenterFactory) this.owner;
        Logger logger = (Logger) firstArg;
        VastScenario scenario = (VastScenario) secondArg;
        VastVideoPlayerModel model = (VastVideoPlayerModel) thirdArg;
        NonNullConsumer resultConsumer = (NonNullConsumer) fourthArg;
        Either either = (Either) o;
        // The error side is checked first, so a non-null exception wins and the left value is
        // never read.
        Exception exception = (Exception) either.right();
        if (exception != null) {
            resultConsumer.accept(Either.right(exception));
        } else {
            // With no exception, the left side is expected to hold the player presenter that the
            // new composite presenter wraps.
            com.smaato.sdk.video.vast.vastplayer.b_2 videoPlayerPresenter = Objects.requireNonNull((com.smaato.sdk.video.vast.vastplayer.b_2) either.left());
            VastMediaFileScenario vastMediaFileScenario = scenario.vastMediaFileScenario;
            // Both element presenters and the state machine are made fresh on every call, and all
            // of them share the same logger.
            VastElementPresenter mediaFilePresenter = factory.mediaFilePresenterFactory.create(logger, vastMediaFileScenario);
            VastElementPresenter scenarioPresenter = factory.scenarioPresenterFactory.create(logger, scenario);
            StateMachine<PlayerEvent, PlayerState> machine = factory.stateMachineFactory.create(scenario);
            resultConsumer.accept(Either.left(new VastVideoPlayerPresenter(logger, model, scenarioPresenter, mediaFilePresenter, videoPlayerPresenter, machine)));
        }
    }

    @Override
    public final void onPaidEvent(AdValue value) {
        AdmobNativeAdProvider provider = (AdmobNativeAdProvider) this.owner;
        // The view is used only to reach a Context for the report.
        View view = (ViewGroup) firstArg;
        NativeAd nativeAd = (NativeAd) secondArg;
        String scene = (String) thirdArg;
        String requestId = (String) fourthArg;
        // The ad unit id is read from the manager's config when the event fires, while scene and
        // requestId pass through unchanged from construction.
        ConfigValueParser.reportPaidEvent(view.getContext(), AdType.Native, provider.adDirector.a.nativeAdUnitId, nativeAd.getResponseInfo(), value, scene, requestId, provider.listener);
    }
}
