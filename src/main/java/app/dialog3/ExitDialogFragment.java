/*
 * Bottom-anchored exit confirmation dialog. Tapping the exit text dismisses the dialog and then
 * notifies the ExitListener. When no pro plan is active and an "N_ExitApp" native ad unit exists,
 * a placeholder goes into the ad container and a presenter is created with showNativeAd as its
 * callback. Otherwise both ad containers are hidden. onCreateView sets nativeContainer and
 * adContainer, and the ad callbacks later read them.
 */
package app.dialog3;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velvotra.core.AdsManager;
import com.velvotra.core.model.AdType;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import account.pro.ProStatusManager;
import app.ads3.NativeViewIds;
import xyz.fenvaria.messenger.R;

public class ExitDialogFragment extends ThinkDialogFragment {
    /**
     * Set by the caller; while it is null, tapping exit only dismisses the dialog.
     */
    public ExitDialogFragment.ExitListener exitListener;
    public LinearLayout nativeContainer;
    public LinearLayout adContainer;
    /**
     * Created at most once per fragment instance; a recreated view reuses an existing presenter.
     */
    public AdsManager.NativePresenter nativeAdHolder;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view2 = inflater.inflate(R.layout.dialog_exit_main, container, false);
        view2.findViewById(R.id.tv_exit_app).setOnClickListener(v -> {
            // Dismissal comes before the listener, so the dialog is already closing when the exit
            // action runs.
            dismissAllowingStateLoss();
            if (exitListener != null) {
                exitListener.onExitConfirmed();
            }
        });
        nativeContainer = view2.findViewById(R.id.ll_native_container);

        adContainer = view2.findViewById(R.id.ll_ad_container);

        ProStatusManager proStatusManager = ProStatusManager.getInstance(getContext());
        if (proStatusManager.isProActive() || !AdsManager.getInstance().hasAdUnit(AdType.Native, "N_ExitApp")) {
            adContainer.setVisibility(View.GONE);
            nativeContainer.setVisibility(View.GONE);
            Log.d("NativeAd", "pro: ");
        } else {
            // A placeholder view is put into the ad container ahead of the real ad.
            View view = View.inflate(getContext(), R.layout.view_ads_native_3_placeholder, null);
            adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            nativeContainer.setVisibility(View.VISIBLE);

            if (adContainer != null) {
                if (nativeAdHolder == null) {
                    nativeAdHolder = AdsManager.getInstance().createNativeAdPresenter(this::showNativeAd);
                }
            }
        }

        return view2;
    }

    private void showNativeAd() {
        // The callback can arrive after the fragment is detached or before the containers exist,
        // so it returns early in those cases.
        if (nativeAdHolder == null || adContainer == null || !isAdded()) {
            return;
        }
        // NativeViewIds names the ad layout plus the view ids the ad is bound into: media, icon,
        // title, body, options and call-to-action.
        nativeAdHolder.showAd(adContainer, new NativeViewIds(R.layout.view_ads_native_5, R.id.v_mediaViewContainer,
                R.id.iv_icon, R.id.tv_title, R.id.tv_body, R.id.v_options, R.id.btn_cta), "N_ExitApp",
                new AdsManager.NativeAdShowCallback() {
                    @Override
                    public void onAdFailedToShow() {
                        // A failed show hides the whole native section.
                        nativeContainer.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The window spans the full width at the bottom, with its height fitting the content.
            // The background is transparent, so only the layout's own drawing shows.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public interface ExitListener {
        void onExitConfirmed();
    }
}
