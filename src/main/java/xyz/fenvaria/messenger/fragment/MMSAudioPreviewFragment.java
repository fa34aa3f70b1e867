/*
 * Audio preview on top of the base player: onViewCreated wires the seek bar and, if the arguments
 * hold a non-empty file_uri, starts loading it. The seek bar works in milliseconds:
 * initMediaDuration sets its maximum to the duration, updateUIProgress moves it and the
 * elapsed-time text during playback, and releasing the thumb seeks the player.
 */
package xyz.fenvaria.messenger.fragment;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.util.Objects;

import androidx.lifecycle.viewmodel.CreationExtras;

import xyz.fenvaria.messenger.databinding.FragmentMmsAudioPreviewBinding;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.util.ExtensionsKt;

public class MMSAudioPreviewFragment extends BaseMMSPlayPreviewFragment {
    private static final String EXTRA_FILE_URI = "file_uri";
    private FragmentMmsAudioPreviewBinding mBinding;

    /**
     * Throws NullPointerException when called before onCreateView has inflated the binding.
     */
    private FragmentMmsAudioPreviewBinding getBinding() {
        FragmentMmsAudioPreviewBinding fragmentMmsAudioPreviewBinding = this.mBinding;
        Objects.requireNonNull(fragmentMmsAudioPreviewBinding);
        return fragmentMmsAudioPreviewBinding;
    }

    private void initData() {
    }

    private void initView() {
        // Only onStopTrackingTouch acts, so dragging does not seek on every step; the player seeks
        // once, to where the thumb is released.
        getBinding().iMmsAudioPreviewController.sbMmsPreviewProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is already in milliseconds because the maximum is the duration; for a
                // 65000 ms clip, releasing at the midpoint seeks to 32500.
                MMSAudioPreviewFragment.this.updateMediaProgress(seekBar.getProgress());
            }
        });
        BaseBundle arguments = getArguments();
        // Missing arguments or an empty URI string leave the player unloaded, so the controls have
        // no effect.
        if (arguments == null) {
            return;
        }
        String string = arguments.getString(EXTRA_FILE_URI);
        if (string != null && !string.isEmpty()) {
            initMediaData(Uri.parse(string));
        }
    }

    /**
     * Stores the media URI as a string under file_uri; initView parses it back with Uri.parse.
     */
    public static MMSAudioPreviewFragment newInstance(SendMessageManager.MediaMessage mediaMessage) {
        MMSAudioPreviewFragment mMSAudioPreviewFragment = new MMSAudioPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILE_URI, mediaMessage.getUri().toString());
        mMSAudioPreviewFragment.setArguments(bundle);
        return mMSAudioPreviewFragment;
    }

    @Override // xyz.fenvaria.messenger.fragment.BaseMMSPlayPreviewFragment, androidx.fragment.app.Fragment
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override // xyz.fenvaria.messenger.fragment.BaseMMSPlayPreviewFragment
    public void initMediaDuration(int durationMs) {
        // Runs once preparation completes; the elapsed label starts from position 0 and the end
        // label shows the full duration.
        getBinding().iMmsAudioPreviewController.sbMmsPreviewProgress.setMax(durationMs);
        getBinding().iMmsAudioPreviewController.tvMmsPreviewProgress.setText(ExtensionsKt.getMediaTime(0));
        getBinding().iMmsAudioPreviewController.tvMmsPreviewEnd.setText(ExtensionsKt.getMediaTime(durationMs));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mBinding = FragmentMmsAudioPreviewBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
        initData();
    }

    /**
     * Play and pause changes do not alter this view.
     */
    @Override // xyz.fenvaria.messenger.fragment.BaseMMSPlayPreviewFragment
    public void switchPlayingStatus(boolean playing) {
    }

    @Override // xyz.fenvaria.messenger.fragment.BaseMMSPlayPreviewFragment
    public void updateUIProgress(int positionMs) {
        // Called on the main thread about every 50 ms during playback, so the seek bar and elapsed
        // text always show the same position.
        getBinding().iMmsAudioPreviewController.sbMmsPreviewProgress.setProgress(positionMs);
        getBinding().iMmsAudioPreviewController.tvMmsPreviewProgress.setText(ExtensionsKt.getMediaTime(positionMs));
    }
}
