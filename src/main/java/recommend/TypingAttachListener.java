/*
 * Attached to a message row's robot text view on each bind, and finishes any running typing
 * animation when that view leaves the window.
 */
package recommend;

import android.view.View;

/**
 * 打字机的回收
 */
public final class TypingAttachListener implements View.OnAttachStateChangeListener {

    public final MessageAdapter.MessageViewHolder holder;
    /**
     * Its currentMessage is the one read on detach.
     */
    public final MessageAdapter owner;

    public TypingAttachListener(MessageAdapter owner, MessageAdapter.MessageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Only logs; nothing is restored when the view returns to the window.
        MessageAdapter.log.logDebug("onViewAttachedToWindow and position is" + holder.getBindingAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // currentMessage belongs to the adapter as a whole, so these checks only confirm that some
        // message with text has been bound, not the one this row shows.
        if (owner.currentMessage == null) {
            return;
        }
        if (owner.currentMessage.getMsg() == null) {
            return;
        }
        if (holder.robotMessageView.mAnimator == null ? false : holder.robotMessageView.mAnimator.isRunning()) {
            String message = String.valueOf(holder.robotMessageView.mText);
            int length = message.length();
            // Same length thresholds as MessageAdapter's ROBOT binding: under 200 gives 50, under
            // 400 gives 30, otherwise 20.
            int ms = 20;
            if (length < 200) {
                ms = 50;
            } else if (length < 400) {
                ms = 30;
            }
            holder.robotMessageView.showText(ms, message);
            // showText may leave the animator null, and then the text is left as showText set it.
            if (holder.robotMessageView.mAnimator == null) {
                return;
            }
            // The full text is set before end() is called, so the detached view holds the complete
            // reply rather than a partly typed one.
            holder.robotMessageView.setText(holder.robotMessageView.mText);
            holder.robotMessageView.mAnimator.end();
        }
    }
}
