/*
 * List item with a title, an icon and three optional extras: a Lottie animation, a title Lottie
 * animation and a badge image. The title lives in a field that initData writes to the text view,
 * so setTitle stores it and re-runs initData. Each resource setter loads its resource and then
 * shows its view, while the visibility setters only switch between VISIBLE and GONE.
 */
package com.welvelix.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.thinklist.ThinkListItemView;

import xyz.fenvaria.messenger.shared.R;

//自定义添加 Lottie 动画 ListView
public class ThinkListItemViewLottie extends ThinkListItemView {

    public final ImageView badgeView;
    public final LottieAnimationView lottieView;
    public final LottieAnimationView titleLottieView;
    public final TextView titleView;

    public String title;

    /**
     * The text is not passed to the parent. It is only stored, and it reaches titleView on the
     * next initData call.
     */
    public ThinkListItemViewLottie(Context key, int value, String text) {
        super(key, value);

        this.title = text;

        // The title view is found by the shared R id and the other three by the app's R ids. All
        // four must exist in the layout that getLayout returns.
        titleView = findViewById(R.id.th_tv_list_item_text);
        lottieView = findViewById(xyz.fenvaria.messenger.R.id.th_lottie_view);
        badgeView = findViewById(xyz.fenvaria.messenger.R.id.th_image_badge_view);
        titleLottieView = findViewById(xyz.fenvaria.messenger.R.id.th_lottie_title_view);

    }

    @Override
    public int getLayout() {
        return xyz.fenvaria.messenger.R.layout.th_thinklist_item_view_text_lottie;
    }

    @Override
    public final void initData() {
        super.initData();

        // This runs after the parent's initData, so the stored title replaces whatever text the
        // parent set.
        titleView.setText(this.title);
    }

    @Override
    public final boolean isWholeViewClickable() {
        return true;
    }

    public void setTitle(String title) {
        // Storing the title before calling initData matters, because initData reads the field
        // rather than taking the new value as an argument.
        this.title = title;
        this.initData();
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    public void setIconVisible(boolean visible) {
        // mIconImageView comes from the parent, and GONE frees its space instead of leaving a gap.
        mIconImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setLottieAnimationRes(int res) {
        // The view is shown only after the animation resource is set.
        lottieView.setAnimation(res);
        setLottieAnimationViewVisible(true);
    }

    public void setLottieAnimationViewVisible(boolean visible) {
        lottieView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    public void setTitleLottieViewRes(int res) {
        titleLottieView.setAnimation(res);
        setTitleLottieViewVisible(true);
    }

    public void setTitleLottieViewVisible(boolean visible) {
        titleLottieView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBadgeViewRes(int res) {
        badgeView.setImageResource(res);
        setBadgeViewVisible(true);
    }

    public void setBadgeViewVisible(boolean visible) {
        badgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
