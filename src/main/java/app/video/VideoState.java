/*
 * Names the video player's states: video or companion shown, paused, idle, closed, and two
 * completion-related variants.
 */
package app.video;

public enum VideoState {
    SHOW_VIDEO,

    SHOW_COMPANION,

    CLOSE_PLAYER,

    PAUSE_PLAYER,

    IDLE_PLAYER,

    VIDEO_COMPLETED_BEFORE_PAUSE,

    SHOW_COMPANION_AFTER_CLICK;
}
