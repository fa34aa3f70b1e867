/*
 * Plays one media item from a content URI for preview and keeps a subclass's UI in step with it.
 * initMediaData sets the prepared, completion and error listeners, opens the URI and prepares
 * asynchronously. playMedia, pauseMedia and updateMediaProgress act only after onPrepared has set
 * isMediaPrepared. While playing, a Timer polls the position every 50 ms, posts it to the main
 * thread through updateUIProgress, and stops itself once playback stops. onPause and onResume
 * pause and restart running playback, and onDestroyView cancels polling, drops pending posts and
 * releases the player.
 */
package xyz.fenvaria.messenger.fragment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class BaseMMSPlayPreviewFragment extends Fragment {
    private static final String TAG = "BaseMMSPlayPreviewFragment";
    /**
     * One player per fragment instance, released in onDestroyView; a released MediaPlayer accepts
     * no further calls.
     */
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Null whenever no progress polling is scheduled; startTimer and releaseTimer keep at most one
     * timer live.
     */
    private Timer mTimer = null;
    /**
     * Timer tasks run on a background thread, so progress updates go through this main-looper
     * handler before they touch views.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by onPrepared and cleared in onDestroyView; it gates play, pause and seek, since
     * MediaPlayer is not ready for them before preparation ends.
     */
    private boolean isMediaPrepared = false;
    /**
     * After onPause this is true only if playback was running, which tells onResume whether to
     * restart.
     */
    private boolean isMediaPaused = false;

    @Override // androidx.fragment.app.Fragment
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Logs and returns false. In a MediaPlayer error listener, false means the error is left
     * unhandled, so MediaPlayer then calls the completion listener, which here reports playback as
     * stopped.
     */
    public static boolean handleMediaError(MediaPlayer mediaPlayer, int what, int extra) {
        return logMediaError(mediaPlayer, what, extra);
    }

    private void releaseResources() {
        // Catching any exception keeps a player in a state where stop() is not allowed from
        // crashing onDestroyView; the failure is only logged.
        try {
            this.mMediaPlayer.stop();
            this.mMediaPlayer.release();
        } catch (Exception e) {
            Log.e(TAG, "releaseResources error: " + e.getMessage());
        }
    }

    private void releaseTimer() {
        Timer timer = this.mTimer;
        if (timer != null) {
            timer.cancel();
            this.mTimer = null;
        }
    }

    // Polls playback position every 50 ms and pushes it to the UI thread while playing.
    private void startTimer() {
        // Cancels any earlier timer first, so repeated play calls or seeks never leave two pollers
        // updating the UI.
        releaseTimer();
        Timer timer = new Timer();
        this.mTimer = timer;
        timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                // The first tick runs at once (delay 0). If the fragment is detached, unprepared
                // or not playing, the task cancels its own timer, so polling ends on pause,
                // completion or teardown.
                if (!BaseMMSPlayPreviewFragment.this.isAdded() || !BaseMMSPlayPreviewFragment.this.isMediaPrepared || !BaseMMSPlayPreviewFragment.this.mMediaPlayer.isPlaying()) {
                    BaseMMSPlayPreviewFragment.this.releaseTimer();
                } else {
                    // The position is read on the main thread when the post runs; a 50 ms period
                    // gives about 20 updates per second.
                    BaseMMSPlayPreviewFragment.this.mHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            BaseMMSPlayPreviewFragment.this.updateUIProgress(BaseMMSPlayPreviewFragment.this.mMediaPlayer.getCurrentPosition());
                        }
                    });
                }
            }
        }, 0L, 50L);
    }

    public abstract void initMediaDuration(int durationMs);

    public abstract void switchPlayingStatus(boolean playing);

    public abstract void updateUIProgress(int positionMs);

    private static boolean logMediaError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e(TAG, "MediaPlayer failed error: what=" + what + ", extra=" + extra);
        return false;
    }

    public MediaPlayer getMediaPlayer() {
        return this.mMediaPlayer;
    }

    public void initMediaData(Uri uri) {
        // The listeners are set before prepareAsync is called, so its onPrepared callback reaches
        // this fragment.
        this.mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override // android.media.MediaPlayer.OnPreparedListener
            public void onPrepared(MediaPlayer mediaPlayer) {
                BaseMMSPlayPreviewFragment.this.isMediaPrepared = true;
                BaseMMSPlayPreviewFragment.this.initMediaDuration(mediaPlayer.getDuration());
            }
        });
        this.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override // android.media.MediaPlayer.OnCompletionListener
            public final void onCompletion(MediaPlayer mediaPlayer) {
                BaseMMSPlayPreviewFragment.this.switchPlayingStatus(false);
            }
        });
        this.mMediaPlayer.setOnErrorListener(new PreviewErrorListener());
        // Without a context nothing is loaded and isMediaPrepared stays false, so later play and
        // seek calls do nothing.
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            AssetFileDescriptor openAssetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (openAssetFileDescriptor == null) {
                return;
            }
            this.mMediaPlayer.setDataSource(openAssetFileDescriptor);
            // Asynchronous preparation reports success through onPrepared and failures through the
            // error listener; only an IOException from opening or setting the source is caught
            // here.
            this.mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "setDataSource failed error: " + e.getMessage());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Polling is cancelled and queued posts removed before release, so no pending update calls
        // getCurrentPosition on a released player or touches the destroyed view.
        releaseTimer();
        this.mHandler.removeCallbacksAndMessages(null);
        this.isMediaPrepared = false;
        releaseResources();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // Captured before pauseMedia runs, so onResume restarts only playback the lifecycle
        // interrupted, not a pause the user chose.
        this.isMediaPaused = this.isMediaPrepared && this.mMediaPlayer.isPlaying();
        pauseMedia();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (this.isMediaPaused) {
            this.isMediaPaused = false;
            playMedia();
        }
    }

    public void pauseMedia() {
        if (this.isMediaPrepared && this.mMediaPlayer.isPlaying()) {
            this.mMediaPlayer.pause();
            // onPause resets this flag to whether playback was active, and onResume clears it.
            this.isMediaPaused = true;
            switchPlayingStatus(false);
        }
    }

    public void playMedia() {
        if (this.isMediaPrepared) {
            this.mMediaPlayer.start();
            switchPlayingStatus(true);
            // Polling restarts with each start; the timer ends itself when playback completes.
            startTimer();
        }
    }

    public void updateMediaProgress(int positionMs) {
        if (this.isMediaPrepared) {
            // Polling stops during the seek so a tick cannot push the old position. If paused, the
            // restarted timer's first tick finds nothing playing and cancels itself.
            releaseTimer();
            this.mMediaPlayer.seekTo(positionMs);
            startTimer();
        }
    }
}
