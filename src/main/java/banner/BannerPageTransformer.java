/*
 * Feeds the Pro upgrade banner view its pages. Every page inflates one layout and is wrapped in a
 * plain view holder. On bind, every page gets the same Pro tip image whatever its data, so pages
 * differ only in how many there are.
 */
package banner;

import android.view.View;

import com.welvelix.ui.view.ProLicenseBannerType;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.databinding.ViewProLiceneseBannerBinding;

/**
 * The pages of the Pro upgrade banner (the banner's adapter, as the page sets it): every page uses
 * the same layout, one page per {@link ProLicenseBannerType}.
 */
public class BannerPageTransformer extends BaseBannerAdapter<ProLicenseBannerType, BaseViewHolder<ProLicenseBannerType>> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_pro_licenese_banner;
    }

    @Override
    public BaseViewHolder<ProLicenseBannerType> createViewHolder(View itemView, int viewType) {
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void onBind(BaseViewHolder<ProLicenseBannerType> holder, ProLicenseBannerType data, int position, int pageSize) {
        // Binds the already inflated item view rather than inflating it again; data, position and
        // pageSize are not read, so every page shows the same drawable.
        ViewProLiceneseBannerBinding.bind(holder.itemView).ivBannerImage.setImageResource(R.drawable.img_pro_tip);
    }
}
