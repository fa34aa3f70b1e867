/*
 * Preview fragment for a contact card: newInstance stores the media URI string in the arguments
 * under file_uri, onCreateView inflates the vCard preview layout, and onViewCreated calls the
 * initView and initData hooks.
 */
package xyz.fenvaria.messenger.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import androidx.lifecycle.viewmodel.CreationExtras;

import xyz.fenvaria.messenger.databinding.FragmentMmsVcardPreviewBinding;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;

public class MMSVCardPreviewFragment extends Fragment {
    private static final String EXTRA_FILE_URI = "file_uri";
    private FragmentMmsVcardPreviewBinding mBinding;

    /**
     * Throws NullPointerException if called before onCreateView has set the binding.
     */
    private FragmentMmsVcardPreviewBinding getBinding() {
        FragmentMmsVcardPreviewBinding fragmentMmsVcardPreviewBinding = this.mBinding;
        Objects.requireNonNull(fragmentMmsVcardPreviewBinding);
        return fragmentMmsVcardPreviewBinding;
    }

    private void initData() {
    }

    private void initView() {
    }

    /**
     * The URI is kept as its string form so it fits in the arguments Bundle, which is restored
     * when the fragment is re-created.
     */
    public static MMSVCardPreviewFragment newInstance(SendMessageManager.MediaMessage mediaMessage) {
        MMSVCardPreviewFragment mMSVCardPreviewFragment = new MMSVCardPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FILE_URI, mediaMessage.getUri().toString());
        mMSVCardPreviewFragment.setArguments(bundle);
        return mMSVCardPreviewFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mBinding = FragmentMmsVcardPreviewBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView();
        initData();
    }
}
