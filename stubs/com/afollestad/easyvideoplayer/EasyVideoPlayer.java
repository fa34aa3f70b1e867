// Stand-in for afollestad EasyVideoPlayer, which no registry serves: a video player view. Only the view class, so layouts inflate and bindings compile.
package com.afollestad.easyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plays nothing and has no controls, unlike the real player.
 */
public class EasyVideoPlayer extends FrameLayout {

    public EasyVideoPlayer(Context context) {
        super(context);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
