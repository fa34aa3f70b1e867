/*
 * Opens the title bar's overflow menu when its menu button is tapped. It inflates a popup layout,
 * adds one row for each item from startIndex to the end of the list, and shows the popup anchored
 * to the tapped view. The new window is stored in the title bar's popupWindow field. Each row's
 * PopupItemClickListener dismisses and clears that field before running the row's own callback.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.AppUtils;

import java.util.List;

import drawables.DrawableLoader;
import xyz.fenvaria.messenger.R;

public final class TitleBarMenuClickListener implements View.OnClickListener {
    public final TitleBar titleBar;
    public final List items;
    /**
     * Index of the first item placed in the popup; items before it are left out.
     */
    public final int startIndex;

    public TitleBarMenuClickListener(TitleBar titleBar, List items, int startIndex) {
        this.titleBar = titleBar;
        this.items = items;
        this.startIndex = startIndex;
    }

    @Override
    public final void onClick(View view) {
        int unused = TitleBar.STATIC_INIT;
        TitleBar titleBar = this.titleBar;
        View popupView = (FrameLayout) View.inflate(titleBar.getContext(), R.layout.th_popup_actionbar, null);
        LinearLayout container = (LinearLayout) popupView.findViewById(R.id.popup_view_container);
        // A padding value of zero or less means none has been stored yet, so the layout's own
        // padding is recorded once and reused by later popups.
        if (titleBar.popupPaddingStart <= 0) {
            titleBar.popupPaddingStart = container.getPaddingStart();
        }
        if (titleBar.popupPaddingTop <= 0) {
            titleBar.popupPaddingTop = container.getPaddingTop();
        }
        if (titleBar.popupPaddingEnd <= 0) {
            titleBar.popupPaddingEnd = container.getPaddingEnd();
        }
        if (titleBar.popupPaddingBottom <= 0) {
            titleBar.popupPaddingBottom = container.getPaddingBottom();
        }
        // Removes any child rows the inflated layout brought with it, so the container holds only
        // the rows added below.
        container.removeAllViewsInLayout();
        container.setPadding(titleBar.popupPaddingStart, titleBar.popupPaddingTop, titleBar.popupPaddingEnd, titleBar.popupPaddingBottom);
        LayoutInflater inflater = LayoutInflater.from(titleBar.getContext());
        List items = this.items;
        int size = items.size();
        int index;
        int i = index = startIndex;
        for (; index < size; index++) {
            TitleBar.TitleButtonInfo item = (TitleBar.TitleButtonInfo) items.get(index);
            LinearLayout itemView = (LinearLayout) inflater.inflate(R.layout.th_popup_action_menu_item, container, false);
            int minWidth = titleBar.menuItemMinWidth;
            // A negative minimum width leaves the row's own layout width unchanged.
            if (minWidth >= 0) {
                itemView.setMinimumWidth(minWidth);
            }
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_menu_item_icon);
            TitleBar.IconResHolder icon = item.iconResHolder;
            if (icon != null) {
                Context context = titleBar.getContext();
                int iconRes = icon.resId;
                Drawable drawable;
                // A resource id of 0 yields no drawable. With no drawable or no icon holder, the
                // icon view is set to GONE so it takes no space in the row.
                if (iconRes != 0) {
                    drawable = DrawableLoader.getDrawable(context, iconRes);
                } else {
                    drawable = null;
                }
                if (drawable != null) {
                    iconView.setImageDrawable(drawable);
                } else {
                    iconView.setVisibility(View.GONE);
                }
            } else {
                iconView.setVisibility(View.GONE);
            }
            if (item.useColorFilter) {
                iconView.setColorFilter(titleBar.getResources().getColor(R.color.th_popup_menu_icon_tint));
            }
            TextView titleView = (TextView) itemView.findViewById(R.id.tv_menu_item_name);
            TitleBar.NameResHolder text = item.nameResHolder;
            Context context = titleBar.getContext();
            String label = text.text;
            // A literal text takes precedence; the string resource id is looked up only when that
            // text is null.
            if (label == null) {
                label = context.getString(text.resId);
            }
            titleView.setText(label);
            if (item.useColorFilter) {
                titleView.setTextColor(titleBar.getResources().getColor(R.color.th_popup_menu_text_color));
            }
            // The position passed on is the index in the whole list, not the row number; with
            // startIndex 3, the first row reports 3.
            itemView.setOnClickListener(new PopupItemClickListener(titleBar, item, index));
            if (!TextUtils.isEmpty(null)) {
                TextView highlightView = (TextView) itemView.findViewById(R.id.tv_highlight_text);
                highlightView.setVisibility(View.VISIBLE);
                highlightView.setText(null);
            } else if (item.highlight) {
                itemView.findViewById(R.id.iv_highlight_dot).setVisibility(View.VISIBLE);
            }
            container.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Measuring with 0 specs (unspecified mode) gives the content's natural width, which sets
        // the window's width. The -2 height is WRAP_CONTENT.
        popupView.measure(0, 0);
        int measuredWidth = popupView.getMeasuredWidth();
        PopupWindow popupWindow = new PopupWindow(popupView, measuredWidth, -2);
        titleBar.popupWindow = popupWindow;
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        boolean rtl = AppUtils.isRtl(titleBar.getContext());
        // The single-row animation is used when at most one item is shown, for example with size 5
        // and startIndex 4. Right-to-left layouts get their own styles.
        if (size - i <= 1) {
            titleBar.popupWindow.setAnimationStyle(rtl ? R.style.th_title_bar_menu_popup_animation_single_rtl : R.style.th_title_bar_menu_popup_animation_single);
        } else {
            titleBar.popupWindow.setAnimationStyle(rtl ? R.style.th_title_bar_menu_popup_animation_rtl : R.style.th_title_bar_menu_popup_animation);
        }
        // The negative offset lifts the popup by the anchor's height, so it covers the anchor
        // rather than opening below it.
        int offsetY = -view.getHeight();
        titleBar.popupWindow.showAsDropDown(view, 0, offsetY, Gravity.BOTTOM | Gravity.END);
        // These flags are set after the popup is shown, and update() applies them to the window
        // already on screen.
        titleBar.popupWindow.setFocusable(true);
        titleBar.popupWindow.setTouchable(true);
        titleBar.popupWindow.setOutsideTouchable(true);
        titleBar.popupWindow.update();
        titleBar.popupWindow.setOnDismissListener(new PopupDismissListener(titleBar));
    }
}
