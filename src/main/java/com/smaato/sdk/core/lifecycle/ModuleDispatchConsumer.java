/*
 * Bundles many one-argument callbacks into one Consumer: the target and an integer action are
 * fixed at construction, and accept casts both to the types that action expects and makes one
 * call. Actions cover lifecycle observer dispatch, interstitial close and listener dispatch,
 * dependency registration for the native and rewarded modules, MRAID state and resize hooks, VAST
 * builder setters and VAST element error handling. Any action above 15 or below 0 goes to the
 * presenter notification branch.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;

/**
 * Dispatches a module method reference on the target with the consumed object.
 */
@SuppressWarnings("WeakerAccess")
public final class ModuleDispatchConsumer implements Consumer {

    /**
     * Receiver or first argument of the call; for the default branch it must be a String.
     */
    public final Object target;
    /**
     * Branch selector for accept; values outside 0 to 15 use the default branch.
     */
    public final int action;

    /**
     * Creates an instance with the action to call on the target object with the consumed object.
     *
     * @param target Object on which the action is going to be called.
     * @param action Index selecting the action to perform.
     */
    public ModuleDispatchConsumer(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // Casts happen inside each branch, so a mismatch between action, target and o fails only
        // here, with a ClassCastException.
        switch (action) {
            case 0:
                ActivityLifecycle.dispatchToObserver((ActivityLifecycle) target, (Lifecycle.Observer) o);
                break;
            case 1:
                LifecycleAdapter.dispatchToObserver((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;
            case 2:
                ((EventListener) o).onAdClosed((InterstitialAd) target);
                break;
            case 3:
                EventListenerNotifications.dispatchToListener((EventListenerNotifications) target, (EventListener) o);
                break;
            // Actions 4 and 5 pass the consumed DiRegistry to the module's registerDependencies,
            // so the registry is chosen by the caller of accept, not at construction.
            case 4:
                NativeModuleInterface.registerDependencies((NativeModuleInterface) target, (DiRegistry) o);
                break;
            case 5:
                RewardedAdsModuleInterface.registerDependencies((RewardedAdsModuleInterface) target, (DiRegistry) o);
                break;
            case 6:
                RewardedAdEventListenerNotifications.dispatchToListener((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) o);
                break;
            case 7:
                MraidInteractor.notifyStateChanged((MraidStateMachineFactory.State) target, (MraidInteractor.Callback) o);
                break;
            case 8:
                RichMediaAdContentView.applyResizeManager((RichMediaAdContentView) target, (ResizeManager) o);
                break;
            // The Float cast does no numeric conversion: an Integer such as 2 throws
            // ClassCastException, while 2.0f is passed on.
            case 9:
                ((Companion.Builder) target).setPxRatio((Float) o);
                break;
            case 10:
                ((Creative.Builder) target).setApiFramework((String) o);
                break;
            case 11:
                ((Icon.Builder) target).setXPosition((String) o);
                break;
            case 12:
                ((MediaFile.Builder) target).setUrl((String) o);
                break;
            case 13:
                ((VastBeacon.Builder) target).setId((String) o);
                break;
            // The cast to List<Creative> is unchecked, so elements of another type pass here and
            // fail only when they are later read as Creative.
            case 14:
                ((Wrapper.Builder) target).setCreatives((List<Creative>) o);
                break;
            // The consumed value is the exception and the target is the presenter, the reverse of
            // the listener-style branches above.
            case 15:
                ((VastElementPresenterImpl) target).onError((VastElementException) o);
                break;
            default:
                VastElementView.notifyPresenter((String) target, (VastElementPresenter) o);
                break;
        }
    }
}
