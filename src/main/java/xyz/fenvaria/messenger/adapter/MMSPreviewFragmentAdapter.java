/*
 * Supplies ViewPager2 with one preview page per attached media message and picks the fragment
 * class from each message's MIME type. The list is stored as given, not copied, so getItemCount
 * reads its current size. The caller must notify the adapter after changing the list.
 */
package xyz.fenvaria.messenger.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import xyz.fenvaria.messenger.fragment.MMSAudioPreviewFragment;
import xyz.fenvaria.messenger.fragment.MMSImagePreviewFragment;
import xyz.fenvaria.messenger.fragment.MMSVideoPreviewFragment;
import xyz.fenvaria.messenger.fragment.message.send.SendMessageManager;
import xyz.fenvaria.messenger.shared.data.MimeType;

public class MMSPreviewFragmentAdapter extends FragmentStateAdapter {

    private final List<SendMessageManager.MediaMessage> mMediaMessages;

    public MMSPreviewFragmentAdapter(@NonNull FragmentActivity activity,
            List<SendMessageManager.MediaMessage> mediaMessages) {
        super(activity);
        mMediaMessages = mediaMessages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        final SendMessageManager.MediaMessage mediaMessage = mMediaMessages.get(position);

        String mimeType = mediaMessage.getMimeType();
        if (MimeType.INSTANCE.isStaticImage(mimeType)) {
            return MMSImagePreviewFragment.newInstance(mediaMessage);
        }

        if (MimeType.INSTANCE.isVideo(mimeType)) {
            return MMSVideoPreviewFragment.newInstance(mediaMessage);
        }

        if (MimeType.INSTANCE.isAudio(mimeType)) {
            return MMSAudioPreviewFragment.newInstance(mediaMessage);
        }

        return MMSVideoPreviewFragment.newInstance(mediaMessage);
    }

    @Override
    public int getItemCount() {
        return mMediaMessages.size();
    }
}
