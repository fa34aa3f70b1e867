package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welvelix.common.util.AppUtils;

import xyz.fenvaria.messenger.shared.R;

/**
 * Super class of ThinkList items.
 * We usally extend this class to implement our own item.
 */
public abstract class ThinkListItemView extends LinearLayout {
    protected TextView mCommentTextView;
    protected ImageView mIconImageView;
    protected View mRedDotView;
    protected AppCompatTextView mRemarkTextView;

    /** Divider view object with all of its properties set. */
    private View mDividerView;
    /**
     * Position of ThinkList item.
     * It is passed to the click listener, so items can be distinguished by position.
     */
    private int mPosition;
    /** Extra data of ThinkList item */
    private Object mExtraData;


    protected OnThinkItemClickListener mThinkItemClickListener = null;

    /**
     * Constructor.
     *
     * @param context current Context.
     * @param id must be a valid id.
     */
    public ThinkListItemView(final Context context, final int id) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        // inflate view from XML
        LayoutInflater.from(context).inflate(getLayout(), this);

        setId(id);

        mIconImageView = findViewById(R.id.iv_list_item_icon);
        // The comment view comes from a different R class than the other views, so it can be null
        // when the layout lacks that id.
        mCommentTextView = findViewById(text.messenger.sms.messaging.mms.R.id.th_tv_list_item_comment);
        // The red dot and remark views may be absent from a layout, and the methods that use them
        // check for null.
        mRedDotView = findViewById(R.id.v_red_dot);
        mRemarkTextView = findViewById(R.id.tv_remark);
    }

    /**
     * Child class must overrides this function in order to inflate XML into child class.
     *
     * @return layout resource id
     */
    public abstract int getLayout();

    /**
     * This function called before view attached on {@link ThinkList}.
     * We usally set properties there.
     */
    public void initData() {
        // Subclasses that return false here get no whole-view click listener and no ripple
        // background.
        if (isWholeViewClickable()) {
            setOnClickListener(v -> {
                if (mThinkItemClickListener != null) {
                    mThinkItemClickListener.onThinkItemClick(ThinkListItemView.this, getPosition(), getId());
                }
            });

            // The ripple background is set only on items that are clickable as a whole.
            setBackgroundResource(xyz.fenvaria.messenger.R.drawable.th_bg_ripple_select);
        }
    }

    /**
     * Calls {@link OnThinkItemClickListener#onThinkItemClick} with the item, its position and its id.
     */
    public static void dispatchItemClick(ThinkListItemView thinkListItemView, View v) {
        // This goes through the same listener and arguments as the whole-view click, so both paths
        // report identical data.
        if (thinkListItemView.mThinkItemClickListener != null) {
            thinkListItemView.mThinkItemClickListener.onThinkItemClick(thinkListItemView, thinkListItemView.getPosition(), thinkListItemView.getId());
        }
    }

    /**
     * @return True, whether list item is clickable as a whole.
     */
    public boolean isWholeViewClickable() {
        return true;
    }

    /**
     * Hide divider.
     * Default divider is at the bottom of item and not-visible.
     */
    private void hideDivider() {
        if (mDividerView != null) {
            mDividerView.setVisibility(GONE);
        }
    }

    /**
     * Show divider.
     * Default divider is at the bottom of item and not-visible.
     */
    private void showDivider() {
        Resources res = getResources();
        // The divider view is created once, on first show, and is then appended as the last child.
        if (mDividerView == null) {
            mDividerView = new View(getContext());
            int dividerColor = ContextCompat.getColor(getContext(), xyz.fenvaria.messenger.R.color.th_list_divider);
            mDividerView.setBackgroundColor(dividerColor);
            LayoutParams dividerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_divider_height));
            mDividerView.setLayoutParams(dividerLayoutParams);
            addView(mDividerView);
        }
        LayoutParams dividerLayoutParams = (LayoutParams) mDividerView.getLayoutParams();
        // getWidth is read at run time, so the icon must already be laid out for the offset to
        // count its width.
        if (mIconImageView != null && mIconImageView.getVisibility() == View.VISIBLE
                && res.getBoolean(xyz.fenvaria.messenger.R.bool.th_list_item_divider_after_icon)) {
            // In RTL the icon offset goes on the right margin instead of the left one.
            if (AppUtils.isRtl(getContext())) {
                dividerLayoutParams.setMargins(
                        res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_margin_horizontal),
                        0, res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_margin_horizontal)
                                + res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_divider_margin_after_icon)
                                + mIconImageView.getWidth(), 0);
            } else {
                // Left margin equals horizontal margin + margin after icon + icon width, so a 48px
                // icon with 16 and 12 gives 76px.
                dividerLayoutParams.setMargins(
                        res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_margin_horizontal)
                                + res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_divider_margin_after_icon)
                                + mIconImageView.getWidth(),
                        0, res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_margin_horizontal),
                        0);
            }
        } else {
            dividerLayoutParams.setMargins(res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_margin_horizontal),
                    0, res.getDimensionPixelSize(xyz.fenvaria.messenger.R.dimen.th_list_item_margin_horizontal),
                    0);
        }
        mDividerView.setLayoutParams(dividerLayoutParams);
        mDividerView.setVisibility(VISIBLE);
    }

    /**
     * Show or hide divider.
     * Default divider is at the bottom of item and not-visible.
     * If you want to show divider, override this function.
     *
     * @param visible   True, to show divider. False, to hide divider.
     */
    public void setDividerVisible(boolean visible) {
        // This is posted so the icon has its measured width by the time showDivider computes the
        // margins.
        post(() -> {
            if (visible) {
                showDivider();
            } else {
                hideDivider();
            }

            requestLayout();
            invalidate();
        });
    }

    /**
     * @return position of item in {@link ThinkListAdapter#items}.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * @param position position of item in {@link ThinkListAdapter#items}.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Set icon of item
     *
     * @param iconId  Id of resource.
     */
    public void setIcon(@DrawableRes final int iconId) {
        mIconImageView.setImageResource(iconId);
        mIconImageView.setVisibility(VISIBLE);
    }

    /**
     * @param drawable icon of item
     */
    public void setIcon(Drawable drawable) {
        mIconImageView.setImageDrawable(drawable);
        mIconImageView.setVisibility(VISIBLE);
    }

    /**
     * @param iconColor set icon color of item
     */
    public void setIconColorFilter(@ColorInt int iconColor) {
        mIconImageView.setColorFilter(iconColor);
    }

    /**
     * Show comment view
     */
    public CharSequence getComment() {
        return mCommentTextView.getText();
    }

    public void setComment(CharSequence comment) {
        mCommentTextView.setText(comment);
        mCommentTextView.setVisibility(VISIBLE);
    }

    /**
     * hide the comment view
     */
    public void hideComment() {
        // Unlike setComment, this does not null-check mComment and fails when the layout has no
        // comment view.
        mCommentTextView.setVisibility(GONE);
    }

    /**
     * hide the red dot
     */
    public void hideRedDot() {
        if (mRedDotView != null) {
            mRedDotView.setVisibility(GONE);
        }
    }

    /**
     * show the red dot
     */
    public void showRedDot() {
        if (mRedDotView != null) {
            mRedDotView.setVisibility(VISIBLE);
        }
    }

    /**
     * show the red dot if true;
     * hidden otherwise.
     */
    public void setRedDot(boolean b) {
        if (b) {
            showRedDot();
        } else {
            hideRedDot();
        }
    }

    /**
     *
     * @param remark the remark text.
     * @param bgColor background color of the remark textview.
     */
    public void setRemarkText(String remark, int bgColor) {
        if(mRemarkTextView == null) {
            return;
        }
        // A null or empty remark hides the view, and the color is applied only when there is text.
        if(TextUtils.isEmpty(remark)) {
            mRemarkTextView.setVisibility(GONE);
        } else {
            mRemarkTextView.setVisibility(VISIBLE);
            mRemarkTextView.setText(remark);
            mRemarkTextView.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        }
    }

    /**
     * @return Current extra data of item
     */
    public Object getExtraData() {
        return mExtraData;
    }

    /**
     * @param extraData Current extra data of item
     */
    public void setExtraData(Object extraData) {
        mExtraData = extraData;
    }

    /**
     * Set OnThinkItemClickListener associated with this item view.
     */
    public void setThinkItemClickListener(OnThinkItemClickListener itemClickListener) {
        mThinkItemClickListener = itemClickListener;
    }

    /**
     * On ThinkListItemView clicked listener interface
     */
    public interface OnThinkItemClickListener {
        void onThinkItemClick(ThinkListItemView itemView, int position, int id);
    }
}
