/*
 * Names the video playback events: completion, skip, close-button click, click, error and resume.
 */
package app.video;

public enum VideoEvent {
    VIDEO_COMPLETED,
    VIDEO_SKIPPED,
    CLOSE_BUTTON_CLICKED,
    CLICKED,
    ERROR,
    RESUME
}
