/*
 * Builds and shows a popup for one history entry with share, delete and cancel rows. The popup
 * fills the width, is anchored to the bottom of the window that holds editLay, and its content
 * slides up over 200 ms. The share and delete listeners capture the same items list, position and
 * popup, so each acts on that entry and then dismisses the popup. Cancel only dismisses it.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;

import hg.RecordInfo;
import ui.history.HistoryAdapter;
import xyz.fenvaria.messenger.R;

public final class HistoryPopupHelper {
    @SuppressLint("NotifyDataSetChanged")
    public static void showHistoryPopup(Context context, View editLay, int position, ArrayList<RecordInfo> items, HistoryAdapter adapter) {
        // Use Context for view inflation
        View view = View.inflate(context, R.layout.view_popupwindow_history, null);

        LinearLayout llShare = view.findViewById(R.id.ll_history_share);
        LinearLayout llDelete = view.findViewById(R.id.ll_history_delete);
        LinearLayout llCancel = view.findViewById(R.id.ll_history_cancel);

        // Passing true as the last argument makes the popup focusable. A non-null background is
        // what lets outside touches and the back key dismiss it on older platform versions.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Only Y moves, from 1.0 to 0.0 of the parent's height, so the content starts one full
        // parent height below its place and slides up into it. The accelerate interpolator makes
        // it start slowly and end fast.
        Animation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        hiddenAction.setInterpolator(new AccelerateInterpolator());
        hiddenAction.setDuration(200);

        popupWindow.showAtLocation(editLay, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(hiddenAction);

        // The index is captured now; if items changes before a click, the listener acts on
        // whatever entry sits at that index then.
        llShare.setOnClickListener(new ShareHistoryClickListener(items, position, context, popupWindow));
        llDelete.setOnClickListener(new DeleteHistoryClickListener(items, position, adapter, popupWindow));

        llCancel.setOnClickListener(v -> popupWindow.dismiss());
    }
}
