/*
 * Shows a still image preview: newInstance stores the media URI string in the arguments under
 * file_uri, onCreateView inflates the binding, and onViewCreated hands that string to Glide to
 * load into the preview image view.
 */
package xyz.fenvaria.messenger.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.Objects;

import androidx.lifecycle.viewmodel.CreationExtras;

import xyz.fenvaria.messenger.databinding.FragmentMmsImagePreviewBinding;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;

public class MMSImagePreviewFragment extends Fragment {
    private static final String EXTRA_FILE_URI = "file_uri";
    private FragmentMmsImagePreviewBinding mBinding;

    /**
     * Throws NullPointerException if used before onCreateView sets the binding.
     */
    private FragmentMmsImagePreviewBinding getBinding() {
        FragmentMmsImagePreviewBinding fragmentMmsImagePreviewBinding = this.mBinding;
        Objects.requireNonNull(fragmentMmsImagePreviewBinding);
        return fragmentMmsImagePreviewBinding;
    }

    private void initData() {
    }

    private void initView() {
        BaseBundle arguments = getArguments();
        // Without arguments, or with an empty URI string, the image view is left as inflated.
        if (arguments == null) {
            return;
        }
        String string = arguments.getString(EXTRA_FILE_URI);
        if (string != null && !string.isEmpty()) {
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load is
            // paused and cleared along with the fragment.
            Glide.with(this).load(string).into(getBinding().ivMmsImagePreview);
        }
    }

    public static MMSImagePreviewFragment newInstance(SendMessageManager.MediaMessage mediaMessage) {
        MMSImagePreviewFragment mMSImagePreviewFragment = new MMSImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILE_URI, mediaMessage.getUri().toString());
        mMSImagePreviewFragment.setArguments(bundle);
        return mMSImagePreviewFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mBinding = FragmentMmsImagePreviewBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
        initData();
    }
}
