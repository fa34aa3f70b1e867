/*
 * Animator listener bound to one FastScroller that, when its animation ends or is cancelled, hides
 * the scroller's view q and sets the field r to null.
 */
package app.scroll2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.l4digital.fastscroll.FastScroller;

public final class TrackHideListener extends AnimatorListenerAdapter{
    
    public final FastScroller scroller;

    public TrackHideListener(FastScroller fastScroller){
        this.scroller = fastScroller;
    }

    @Override
    public final void onAnimationCancel(Animator animator){
        super.onAnimationCancel(animator);
        FastScroller s = this.scroller;
        // 8 is View.GONE, so the view stops taking layout space as well as being hidden.
        s.q.setVisibility(8);
        s.r = null;
    }

    @Override
    public final void onAnimationEnd(Animator animator){
        // This repeats the cancel path, so a finished animation and a cancelled one leave the
        // scroller in the same state.
        super.onAnimationEnd(animator);
        FastScroller s = this.scroller;
        s.q.setVisibility(8);
        s.r = null;
    }
}
