/*
 * Shows a preview of a video attachment. The file URI passed through the fragment arguments is
 * loaded by Glide as a cover image and handed to the base class's media setup, while a SurfaceView
 * shows playback. Playback lives in BaseMMSPlayPreviewFragment: this class wires view events to
 * playMedia, pauseMedia and updateMediaProgress. It also implements the callbacks the base class
 * uses to push duration, progress and playing state back into the UI. The binding is set in
 * onCreateView and read through getBinding, so any view work must come after that.
 */
package xyz.fenvaria.messenger.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;

import java.util.Objects;

import xyz.fenvaria.messenger.databinding.FragmentMmsVideoPreviewBinding;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.util.ExtensionsKt;

/**
 * description：视频预览界面
 */
public class MMSVideoPreviewFragment extends BaseMMSPlayPreviewFragment {

    /**
     * Argument key under which newInstance stores the media URI string and initView reads it back.
     */
    private static final String EXTRA_FILE_URI = "file_uri";

    /**
     * Null until onCreateView inflates the layout; this class does not clear it.
     */
    private FragmentMmsVideoPreviewBinding mBinding;

    /**
     * Throws NullPointerException if called before onCreateView, so an early access fails at once
     * rather than at a later null dereference.
     */
    private FragmentMmsVideoPreviewBinding getBinding() {
        return Objects.requireNonNull(mBinding);
    }

    /**
     * The URI is stored as a string so that it fits in the argument Bundle, which the framework
     * keeps when it recreates the fragment; videoMessage.getUri() must be non-null, or toString
     * throws.
     */
    public static MMSVideoPreviewFragment newInstance(SendMessageManager.MediaMessage videoMessage) {
        MMSVideoPreviewFragment fragment = new MMSVideoPreviewFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_FILE_URI, videoMessage.getUri().toString());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMmsVideoPreviewBinding.inflate(inflater, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView needs mBinding, which onCreateView has already set before onViewCreated is
        // called.
        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        getBinding().ivMmsVideoPreviewPlay.setOnClickListener(v -> onPlayClicked(v));
        // Keeps the display awake while the surface view is on screen, so the screen does not time
        // out during playback.
        getBinding().svMmsVideoPreview.setKeepScreenOn(true);
        getBinding().svMmsVideoPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player gets its output surface only once the surface exists; before this
                // callback there is nothing to render into.
                getMediaPlayer().setSurface(holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Pausing when the surface goes away stops playback from continuing with no
                // display target.
                pauseMedia();
            }
        });
        // Tapping the video area pauses playback; resuming goes through the play button, which
        // switchPlayingStatus shows again when playback is not running.
        getBinding().svMmsVideoPreview.setOnClickListener(v -> onPauseClicked(v));
        getBinding().iMmsVideoPreviewController.sbMmsPreviewProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user releases the thumb, not on every progress change, so
                // dragging does not trigger repeated seeks. The bar's range was set from the
                // duration in initMediaDuration, so this value is in the same unit the base class
                // reports.
                updateMediaProgress(seekBar.getProgress());
            }
        });

        Bundle bundle = getArguments();
        // Without arguments there is nothing to preview: the listeners are already wired, but no
        // media is loaded.
        if (bundle == null) {
            return;
        }
        String fileUri = bundle.getString(EXTRA_FILE_URI);
        // A missing or empty URI skips both the cover load and the media setup, so the player has
        // no source.
        if (fileUri != null && !fileUri.isEmpty()) {
            // The cover is loaded from the same URI as the video and stays visible until
            // switchPlayingStatus hides it.
            Glide.with(this)
                    .load(fileUri)
                    .into(getBinding().ivMmsVideoPreviewCover);

            initMediaData(Uri.parse(fileUri));
        }
    }

    private void onPlayClicked(View v) {

        playMedia();
    }

    private void onPauseClicked(View v) {

        pauseMedia();
    }

    @Override
    public void initMediaDuration(int duration) {
        // The seek bar range equals the duration, so progress values map one-to-one onto it.
        // Example: a duration of 65000 gives a bar from 0 to 65000, and the end label is
        // getMediaTime(65000).
        getBinding().iMmsVideoPreviewController.sbMmsPreviewProgress.setMax(duration);
        // Resets the elapsed label to zero until the first progress update arrives.
        getBinding().iMmsVideoPreviewController.tvMmsPreviewProgress.setText(ExtensionsKt.getMediaTime(0));
        getBinding().iMmsVideoPreviewController.tvMmsPreviewEnd.setText(ExtensionsKt.getMediaTime(duration));
    }

    @Override
    public void updateUIProgress(int progress) {
        // The bar and the elapsed label take the same value, so the two stay in step.
        getBinding().iMmsVideoPreviewController.sbMmsPreviewProgress.setProgress(progress);
        getBinding().iMmsVideoPreviewController.tvMmsPreviewProgress.setText(ExtensionsKt.getMediaTime(progress));
    }

    @Override
    public void switchPlayingStatus(boolean isPlaying) {
        // The play button and the cover are hidden together while playing and shown together when
        // not, so the paused state shows the still image with the button over it.
        getBinding().ivMmsVideoPreviewPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        getBinding().ivMmsVideoPreviewCover.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }
}
