/*
 * Routes MAX revenue for one native ad render to AdRevenueReporter.reportMaxIlrd, tagged with that
 * render's scene and impression id. The presenter's own listener list receives the report.
 */
package ads.appopen;

import android.view.ViewGroup;

import com.velvotra.core.model.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class NativeRevenueListener implements MaxAdRevenueListener {
    public final MaxNativeAdPresenter presenter;
    public final ViewGroup container;
    public final String scene;
    public final String impressionId;

    public NativeRevenueListener(MaxNativeAdPresenter presenter, ViewGroup container, String scene, String impressionId) {
        this.presenter = presenter;
        this.container = container;
        this.scene = scene;
        this.impressionId = impressionId;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        String scene = this.scene;
        String impressionId = this.impressionId;
        MaxNativeAdPresenter presenter = this.presenter;
        // The Context comes from the container at the moment revenue is paid, not from when the
        // listener was built.
        AdRevenueReporter.getInstance().reportMaxIlrd(container.getContext(), AdType.Native, ad, scene, impressionId, presenter.adManager);
    }
}
