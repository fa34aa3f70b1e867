/*
 * Draws a fast-scroll bar beside a RecyclerView. It has a thin scroll handle that follows normal
 * scrolling and fades after idle time, and a draggable handle with a text bubble that jumps the
 * list when the user drags near the bar. Scroll events from the attached list reach
 * onScrollListener, which shows the bar on drag, schedules scrollbarHider once idle, and moves the
 * handles to match the list offset. Touches on this view go through onTouchEvent: a press near the
 * handle starts user scrolling, each move turns a y position into a list position and bubble text,
 * and release fades the handle and bubble out. setRecyclerView must be called for the bar to react
 * to the list, and bubble text comes only from an adapter given to setAdapter that implements
 * OnBubbleTextGetter.
 */
package xyz.fenvaria.messenger.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Objects;

import xyz.fenvaria.messenger.R;

public class ConversationFastScroller extends LinearLayout {

    private static final String TAG = "ConversationFastScroller";

    /**
     * Duration in ms for the bubble and draggable-handle fades.
     */
    private static final int BUBBLE_ANIMATION_DURATION = 100;
    /**
     * Idle time in ms before the thin scroll handle fades out.
     */
    private static final long SCROLLBAR_HIDE_DELAY = 1500;
    private static final long SCROLLBAR_ANIM_DURATION = 300;


    private RecyclerView.Adapter<?> mAdapter;
    private RecyclerView recyclerView;
    private TextView bubble;
    private View fastScrollHandle;
    private View scrollHandle;
    /**
     * Shared by the bubble and draggable-handle fades, so starting one cancels whichever is
     * running; listeners reset it to null when done.
     */
    private ObjectAnimator currentAnimator = null;
    /**
     * Fade-out of the thin scroll handle; a new drag cancels it and shows the bar again.
     */
    private ObjectAnimator hideScrollbarAnimator = null;
    private ViewPropertyAnimator showScrollbarAnimator = null;
    /**
     * List height in px used for all position maths; init reads getHeight(), which is 0 while the
     * constructor runs, and onSizeChanged later keeps it current.
     */
    private int height = 0;
    private boolean isInitialized = false;
    /**
     * True from showBubble until touch release; the hide methods return early while it is set.
     */
    private boolean isScrolling = false;
    /**
     * True while a drag that began on the handle is active; scroll callbacks then skip
     * repositioning so they do not fight the finger.
     */
    private boolean isUserScrolling = false;

    /**
     * Handler() with no Looper binds to the thread that creates the view, where scrollbarHider
     * then runs.
     */
    private final Handler handler = new Handler();
    /**
     * Built in each constructor because the lambda captures this.
     */
    private final Runnable scrollbarHider;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.d(TAG, "onScrollStateChanged, new state: " + newState);

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // A drag cancels any pending hide and running fade so the bar stays shown while
                // the finger is down.
                handler.removeCallbacks(scrollbarHider);
                if (showScrollbarAnimator != null) {
                    showScrollbarAnimator.cancel();
                }
                // Cancelling the hide fires its onAnimationCancel, which sets the thin handle
                // VISIBLE; showScrollbar then brings alpha back to 1.
                if (hideScrollbarAnimator != null) {
                    hideScrollbarAnimator.cancel();
                    showScrollbar();
                }
                // Both handles hidden means the bar had fully faded out, so it is shown again.
                if (scrollHandle.getVisibility() != VISIBLE && fastScrollHandle.getVisibility() != VISIBLE) {
                    showScrollbar();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // On idle, the hide is scheduled only if the draggable handle is gone; otherwise
                // onHandleHidden schedules it after that handle hides.
                if (fastScrollHandle.getVisibility() != VISIBLE) {
                    handler.postDelayed(scrollbarHider, SCROLLBAR_HIDE_DELAY);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Skipped during a user drag, since onTouchEvent already places the handles at the
            // finger.
            if (!isUserScrolling) {
                updateBubbleAndHandlePosition();
            }
        }
    };

    /**
     * Implemented by the adapter to supply bubble text for a list position.
     */
    public interface OnBubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public void init() {
        // Guard so repeated calls do not inflate the layout a second time.
        if (isInitialized) {
            return;
        }
        height = getHeight();
        isInitialized = true;
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        // By parameter order, the id named fastscroller_scroll_handle fills fastScrollHandle and
        // the id named fastscroller_handle fills scrollHandle.
        setViewsToUse(R.layout.view_conversation_list_fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_scroll_handle,
                R.id.fastscroller_handle);
    }

    public ConversationFastScroller(Context context) {
        super(context);
        scrollbarHider = () -> runHideScrollbar(this);
        init();
    }

    public ConversationFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollbarHider = () -> runHideScrollbar(this);
        init();
    }

    public ConversationFastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollbarHider = () -> runHideScrollbar(this);
        init();
    }

    // Static entry points used by the runnables that are posted for this view
    public static void runRestoreHandleAlpha(ConversationFastScroller scroller) {
        scroller.restoreHandleAlpha();
    }

    public static void runHandleHidden(ConversationFastScroller scroller) {
        scroller.onHandleHidden();
    }

    public static void runHideHandle(ConversationFastScroller scroller) {
        scroller.hideHandleAlphaAndTranslate();
    }

    public static void runHideScrollbar(ConversationFastScroller scroller) {
        scroller.hideScrollbar();
    }

    @Override
    public void onDetachedFromWindow() {
        // Removing the listener on detach stops the list from calling into this view.
        super.onDetachedFromWindow();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView = null;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        // Keeps the handles in step with the new size unless a drag is placing them.
        if (!isUserScrolling) {
            updateBubbleAndHandlePosition();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Moves only count after ACTION_DOWN started a drag; other moves are consumed and
                // ignored.
                if (isUserScrolling) {
                    float y = event.getY();
                    setBubbleAndHandlePosition(y);
                    setRecyclerViewPosition(y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both flags clear first, so isScrolling no longer blocks the hide methods,
                // including the delayed one.
                isScrolling = false;
                isUserScrolling = false;
                hideBubble();
                if (fastScrollHandle != null && fastScrollHandle.getVisibility() == View.VISIBLE) {
                    // This separate Handler posts the handle hide 2500 ms later, so
                    // handler.removeCallbacks never cancels it.
                    new Handler().postDelayed(() -> runHideHandle(this), 2500);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                // Returning false for presses more than 10 dp left of the thin handle lets the
                // touch go to views underneath.
                if (event.getX() < (scrollHandle.getX() - SizeUtils.dp2px(10))) {
                    return false;
                }
                // Only presses within 40 dp above or below the handle's top start a drag; with the
                // handle at y 500 and 3 px per dp, y from 380 to 620 is accepted.
                if (event.getY() < (scrollHandle.getY() - SizeUtils.dp2px(40))
                        || event.getY() > (scrollHandle.getY() + SizeUtils.dp2px(40))) {
                    return false;
                }
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                // Cancelling a running bubble hide above sets the bubble INVISIBLE through its
                // cancel listener, so a press during that fade still starts a drag.
                if (bubble != null && bubble.getVisibility() == View.INVISIBLE) {
                    showBubble();
                    showHandle();
                    isUserScrolling = true;
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
        // Checked only for logging; the cast happens in setRecyclerViewPosition.
        if (mAdapter instanceof OnBubbleTextGetter) {
            Log.d(TAG, "Adapter implements OnBubbleTextGetter");
        } else {
            Log.e(TAG, "Adapter does not implement OnBubbleTextGetter");
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // Setting the same list again does nothing, so the listener is never added twice.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(onScrollListener);
            }
            this.recyclerView = recyclerView;
            this.recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    /**
     * Clamps value to the range 0 to max; a negative max gives 0.
     */
    private int getValueInRange(int max, int value) {
        int min = 0;
        return Math.max(min, Math.min(value, max));
    }

    private void hideBubble() {
        if (bubble == null) {
            return;
        }

        // Cancelling first means only one bubble or handle fade runs at a time.
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 1f, 0f)
                .setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubble.setVisibility(INVISIBLE);
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // The cancel path also hides the bubble, so an interrupted fade never leaves it
                // half visible.
                bubble.setVisibility(INVISIBLE);
                currentAnimator = null;
            }
        });
        currentAnimator.start();
    }

    private void hideHandleOnlyAlpha() {
        if (fastScrollHandle == null || isScrolling) {
            return;
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(fastScrollHandle, "alpha", 1f, 0f).setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                fastScrollHandle.setVisibility(INVISIBLE);
                if (scrollHandle != null) {
                    scrollHandle.setVisibility(VISIBLE);
                }
                currentAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                fastScrollHandle.setVisibility(INVISIBLE);
                if (scrollHandle != null) {
                    scrollHandle.setVisibility(VISIBLE);
                }
                currentAnimator = null;
            }
        });
        currentAnimator.start();
    }

    private void hideHandleAlphaAndTranslate() {
        // If a new drag began during the 2500 ms wait after release, isScrolling is set again and
        // the delayed hide does nothing.
        if (fastScrollHandle == null || isScrolling) {
            return;
        }
        fastScrollHandle.setVisibility(VISIBLE);
        float delta = SizeUtils.dp2px(6);
        // The start action resets alpha to 1 so the fade always runs from fully opaque, and the
        // end action swaps in the thin handle.
        fastScrollHandle.animate()
                .alpha(0f)
                .translationX(delta)
                .setDuration(BUBBLE_ANIMATION_DURATION)
                .withEndAction(() -> runHandleHidden(this))
                .withStartAction(() -> runRestoreHandleAlpha(this))
                .start();
    }

    private void onHandleHidden() {
        // Swaps the draggable handle for the thin one and, when the list is idle, restarts the
        // hide timer so the thin bar fades after SCROLLBAR_HIDE_DELAY.
        fastScrollHandle.setVisibility(INVISIBLE);
        if (scrollHandle != null) {
            scrollHandle.setVisibility(VISIBLE);
            if (recyclerView != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Removing first keeps a single pending hide.
                handler.removeCallbacks(scrollbarHider);
                handler.postDelayed(scrollbarHider, SCROLLBAR_HIDE_DELAY);
            }
        }
        // Undoes the 6 dp slide from the hide animation so the handle sits in place next time.
        fastScrollHandle.setTranslationX(0);
    }

    private void restoreHandleAlpha() {
        fastScrollHandle.setAlpha(1f);
    }

    private void hideScrollbar() {
        if (fastScrollHandle == null || isScrolling) {
            return;
        }
        Log.w(TAG, "hideScrollbar");
        if (hideScrollbarAnimator != null) {
            hideScrollbarAnimator.cancel();
        }
        hideScrollbarAnimator = ObjectAnimator.ofFloat(scrollHandle, "alpha", 1f, 0f)
                .setDuration(SCROLLBAR_ANIM_DURATION);
        hideScrollbarAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (scrollHandle != null) {
                    scrollHandle.setVisibility(INVISIBLE);
                }
                hideScrollbarAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (scrollHandle != null) {
                    // Unlike the end path, cancel leaves the bar VISIBLE, so a drag that
                    // interrupts the fade keeps it on screen.
                    scrollHandle.setVisibility(VISIBLE);
                }
                hideScrollbarAnimator = null;
            }
        });
        hideScrollbarAnimator.start();
    }

    private void setBubbleAndHandlePosition(float y) {
        // Both handles share one y that puts their bottom edge at the finger, clamped to 0 through
        // height minus handle height; with a 60 px handle, y 30 gives -30, clamped to 0.
        int scrollHandleHeight = fastScrollHandle.getHeight();
        int handlePos = getValueInRange(height - scrollHandleHeight, (int) (y - scrollHandleHeight));

        int bubbleHeight = bubble.getHeight() ;
        // The bubble's bottom sits at y, and its top limit also leaves room for the handle; with
        // height 1000, bubble 80 and handle 60 it stops at 860.
        int bubblePos = getValueInRange(height - bubbleHeight - scrollHandleHeight, (int) (y - bubbleHeight));

        if (fastScrollHandle != null) {
            fastScrollHandle.setY(handlePos);
        }

        if (scrollHandle != null) {
            scrollHandle.setY(handlePos);
        }

        if (bubble != null) {
            bubble.setY(bubblePos);
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        int itemCount = recyclerView.getAdapter().getItemCount();
        // Touch y as a fraction of the list height, clamped to 0..1; y 450 on a 900 px list with
        // 40 items gives 0.5, so position 20, and y at the full height gives 40, clamped to 39.
        float proportion = Math.max(0.0f,
                Math.min(1.0f, y / (float) recyclerView.getHeight()));
        int newPos = getValueInRange(itemCount - 1, (int) (proportion * (float) itemCount));
        // The cast requires a LinearLayoutManager, and offset 0 puts the chosen item at the top.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(newPos, 0);

        // Update bubble text
        if (mAdapter == null) {
            return;
        }
        if (mAdapter instanceof OnBubbleTextGetter) {
            String text = ((OnBubbleTextGetter) mAdapter).getTextToShowInBubble(newPos);
            if (bubble != null) {
                bubble.setText(text);
                // Empty text fades the bubble out during a drag, and it comes back once text is
                // returned again.
                if (TextUtils.isEmpty(text)) {
                    hideBubble();
                } else {
                    if (bubble.getVisibility() == INVISIBLE) {
                        showBubble();
                    }
                }
            }
        } else {
            Log.e(TAG, "Adapter is null or does not implement OnBubbleTextGetter");
        }
    }

    private void showBubble() {
        if (bubble == null) {
            return;
        }
        // Set here and cleared only on touch release, which blocks the hide methods during a drag.
        isScrolling = true;
        bubble.setVisibility(VISIBLE);
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = ObjectAnimator.ofFloat(bubble, "alpha", 0f, 1f)
                .setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimator.start();
    }

    private void showHandle() {
        if (fastScrollHandle == null) {
            return;
        }
        fastScrollHandle.setVisibility(VISIBLE);
        // Clears any slide left by an interrupted hide before fading in.
        fastScrollHandle.setTranslationX(0);
        // Prepare for animation
        ObjectAnimator currentAnimatorAlpha = ObjectAnimator.ofFloat(fastScrollHandle, "alpha", 0f, 1f)
                .setDuration(BUBBLE_ANIMATION_DURATION);
        currentAnimatorAlpha.start();
        if (scrollHandle != null) {
            // The thin handle hides while the draggable one stands in its place.
            scrollHandle.setVisibility(INVISIBLE);
        }
    }

    private void showScrollbar() {
        if (recyclerView == null) {
            return;
        }
        Log.w(TAG, "showScrollbar, recyclerView.computeVerticalScrollRange(): " + recyclerView.computeVerticalScrollRange());
        Log.w(TAG, "list height: " + height);
        // The bar shows only when content is taller than the list; a range of 900 with height 1000
        // gives -100, so nothing is shown.
        if (recyclerView.computeVerticalScrollRange() - height > 0) {
            scrollHandle.setVisibility(VISIBLE);
            showScrollbarAnimator =
                    scrollHandle.animate().alpha(1f).setDuration(SCROLLBAR_ANIM_DURATION);
        }
    }

    private void updateBubbleAndHandlePosition() {
        if (recyclerView == null) {
            return;
        }
        // A selected draggable handle also blocks automatic moves.
        if (bubble == null || fastScrollHandle == null || fastScrollHandle.isSelected()) {
            return;
        }

        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int verticalScrollRange = recyclerView.computeVerticalScrollRange();
        // Offset over scrollable distance gives 0 at the top and 1 at the bottom; offset 500,
        // range 3000 and height 1000 give 0.25, so the handle's bottom lands at y 250.
        float proportion = (float) verticalScrollOffset / ((float) verticalScrollRange - height);
        setBubbleAndHandlePosition(height * proportion);
    }

    /**
     * Sets views to use.
     *
     * @param layoutResId The layout that is inflated into this view.
     * @param bubbleId (optional) The id of the TextView that represents the bubble.
     * @param fastScrollHandleId (optional) The id of the view representing the fast scroll handle.
     * @param scrollHandleId (optional) The id of the view representing the scroll handle.
     */
    public void setViewsToUse(@LayoutRes int layoutResId,
                              @IdRes int bubbleId,
                              @IdRes int fastScrollHandleId,
                              @IdRes int scrollHandleId) {
        // Inflate custom layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot true adds the inflated views as children of this view.
        inflater.inflate(layoutResId, this, true);
        bubble = findViewById(bubbleId);
        // All three start INVISIBLE; the show methods and scroll callbacks reveal them.
        if (bubble != null) bubble.setVisibility(INVISIBLE);
        fastScrollHandle = findViewById(fastScrollHandleId);
        if (fastScrollHandle != null) fastScrollHandle.setVisibility(INVISIBLE);
        scrollHandle = findViewById(scrollHandleId);
        if (scrollHandle != null) scrollHandle.setVisibility(INVISIBLE);
    }
}
