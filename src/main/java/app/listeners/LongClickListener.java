package app.listeners;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.util.AppUtils;

import app.concurrent.ThLogger;
import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.BlacklistAdapter;
import xyz.fenvaria.messenger.adapter.PrivateContactListAdapter;
import xyz.fenvaria.messenger.adapter.conversation.ConversationListAdapter;
import xyz.fenvaria.messenger.adapter.view_holder.ConversationNewViewHolder;
import xyz.fenvaria.messenger.adapter.view_holder.ListViewHolder;

/**
 * The action value chooses the cast: 0 shows a hint toast for a title bar item, 1 and 2 are list
 * adapters, and any other value is the conversation list.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public LongClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        int action = this.action;
        Object payload = this.payload;
        Object target = this.target;
        switch (action) {
            case 0: {
                TitleBar titleBar = (TitleBar) target;
                CharSequence message = (CharSequence) payload;
                int unused = TitleBar.STATIC_INIT;
                titleBar.getClass();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                int offsetX = x - titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_x);
                // Clamped so the toast never starts left of the screen edge.
                int clampedX = offsetX < 0 ? 0 : offsetX;
                int height = view.getHeight();
                // Puts the toast below the pressed view plus a configured gap, for example y 100,
                // height 48 and offset 8 give 156.
                int toastY = titleBar.getResources().getDimensionPixelOffset(R.dimen.th_menu_toast_offset_y) + height + y;
                Toast toast = Toast.makeText(titleBar.getContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.LEFT, clampedX, toastY);
                toast.show();
                Context context = titleBar.getContext();
                ThLogger logger = AppUtils.logger;
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // A short 50 ms buzz confirms the long press; no buzz happens when there is no
                    // vibrator service.
                    vibrator.vibrate(50);
                }
                // Consumes the event, so no normal click follows the long press.
                return true;
            }
            case 1:
                return BlacklistAdapter.onItemLongClick((BlacklistAdapter) target, (ListViewHolder) payload, view);
            case 2:
                return PrivateContactListAdapter.onItemLongClick((PrivateContactListAdapter) target, (ListViewHolder) payload, view);
            default:
                return ConversationNewViewHolder.onItemLongClick((ConversationListAdapter) target, (ConversationNewViewHolder) payload, view);
        }
    }
}
