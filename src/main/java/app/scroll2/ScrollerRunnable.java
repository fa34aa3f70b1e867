/*
 * When run, it takes the scroller's field m, passes it with the scroller to FastScroller.a, and
 * hands that result back to FastScroller.b.
 */
package app.scroll2;

import com.l4digital.fastscroll.FastScroller;

public final class ScrollerRunnable implements Runnable{
    
    public final FastScroller scroller;

    public ScrollerRunnable(FastScroller fastScroller){
        this.scroller = fastScroller;
    }
    
    @Override
    public final void run(){
        final FastScroller s = this.scroller;
        FastScroller.b(s,FastScroller.a(s,s.m));
    }
}
