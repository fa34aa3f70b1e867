/*
 * Builds the app update dialog from the LatestVersionInfo in its versionInfo argument: a title,
 * buttons, an optional header image and a list of release notes. onCreateDialog inflates the
 * layout, stores the views it needs later, wires each button to an UpdateClickAction with its own
 * code, and attaches AutoUpdateShowListener. Layout depends on a 500dp width threshold: wide
 * screens show the header image and put the buttons under the notes, while narrow ones pin the
 * buttons to the bottom. onConfigurationChanged reapplies this layout. Without arguments, an
 * activity or the info, it returns emptyDialogAndDismiss.
 */
package appupdate;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ads.pangle.RecyclerScrollTask;

import com.welvelix.common.appupdate.model.LatestVersionInfo;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.AspectRatioImageView;
import com.welvelix.common.util.AppUtils;

import java.io.File;

import xyz.fenvaria.messenger.R;

public class UpdateDialogFragment extends ThinkDialogFragment {

    public static final int DEFAULT_FLAG = 0;
    public Button updateButton;
    public TextView titleView;

    public AspectRatioImageView indicatorImage;
    public RecyclerView contentList;

    public View buttonsLayout;

    public UpdateDialogFragment() {
        super();
    }

    /**
     * Width comes from AppUtils in dp, and with no activity attached the screen counts as narrow.
     */
    public final boolean isWideScreen() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }

        float screenWidthInDp = AppUtils.getScreenWidthDp(activity);
        return screenWidthInDp >= 500;
    }

    public final void adjustLayoutForScreen() {
        // On narrow screens the buttons are pinned to the parent bottom and the list is placed
        // above them. On wide screens that pairing is removed and the buttons sit below the list.
        // Both views come from onCreateDialog, so this must run after they are assigned.
        if (!isWideScreen()) {
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).removeRule(RelativeLayout.BELOW);
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            ((RelativeLayout.LayoutParams) contentList.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.ll_buttons);
        } else {
            ((RelativeLayout.LayoutParams) contentList.getLayoutParams()).removeRule(RelativeLayout.ABOVE);

            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((RelativeLayout.LayoutParams) buttonsLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rv_update);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The header image shows only on wide screens.
        adjustLayoutForScreen();

        if (indicatorImage != null) {
            if (!isWideScreen()) {
                indicatorImage.setVisibility(View.GONE);
            } else {
                indicatorImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = null;

        Bundle arguments = getArguments();
        if (arguments != null && getActivity() != null) {
            LatestVersionInfo info = arguments.getParcelable("versionInfo");
            if (info != null) {
                contentView = View.inflate(getActivity(), R.layout.dialog_update, null);

                updateButton = contentView.findViewById(R.id.btn_positive);
                updateButton.setText(R.string.update);
                // appVersion.count supplies the update button's text color.
                updateButton.setTextColor(UpdateController.getInstance().appVersion.count);

                // The codes are 0 for update, 1 for skip and 2 for not now; AutoUpdateShowListener
                // clicks this button to start the update on show.
                updateButton.setOnClickListener(new UpdateClickAction(0, this, info));

                TextView notNowBtn = contentView.findViewById(R.id.btn_not_now);
                notNowBtn.setOnClickListener(new UpdateClickAction(2, this, info));

                TextView skipBtn = contentView.findViewById(R.id.btn_skip);
                skipBtn.setOnClickListener(new UpdateClickAction(1, this, info));

                // A force update hides both negative buttons; otherwise only skip is hidden, when
                // isSkippableVersion says the installed version may not skip.
                if (info.isNotify) {
                    // Force update
                    LinearLayout negativeButtons = contentView.findViewById(R.id.ll_negative_buttons);
                    negativeButtons.setVisibility(View.GONE);
                } else if (!UpdateController.getInstance().isSkippableVersion()) {
                    skipBtn.setVisibility(View.GONE);
                }

                titleView = contentView.findViewById(text.messenger.sms.messaging.mms.R.id.tv_title);
                // The downloadUrl field holds the configured Title text; when it is empty, the
                // title falls back to the localized string with versionName.
                titleView.setText(
                        !TextUtils.isEmpty(info.downloadUrl) ? info.downloadUrl : getActivity().getString(R.string.update_title_with_version, info.versionName)
                );

                buttonsLayout = contentView.findViewById(R.id.ll_buttons);

                indicatorImage = contentView.findViewById(R.id.iv_indicate_image);
                // This task is run directly whenever no header image is shown, and is otherwise
                // handed to the image loaders wrapped in DetachSafeRunnable.
                RecyclerScrollTask showUpdateContentRunnable = new RecyclerScrollTask(this, 26);

                if (isWideScreen()) {
                    // The title field carries the ImageUrl config value.
                    if (!TextUtils.isEmpty(info.title)) {
                        indicatorImage.setVisibility(View.VISIBLE);
                        indicatorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((ViewGroup.MarginLayoutParams) indicatorImage.getLayoutParams()).setMargins(0, 0, 0, io.fotoapparat.routine.photo.b_2.X(5.0F));
                        indicatorImage.requestLayout();
                        UpdateController.UpdateImageCache imageCache =
                                UpdateController.getInstance().imageCache;
                        String imageUrl = info.title;
                        DetachSafeRunnable runnable = new DetachSafeRunnable(this, showUpdateContentRunnable);
                        if (imageUrl == null) {
                            runnable.runIfAttached();
                        }

                        // This is the same cache path the controller preloads into, so a preloaded
                        // image is read from disk instead of downloaded; both loads run on a new
                        // thread.
                        String imagePath = imageCache.getCacheFilePath(imageUrl);
                        File file = new File(imagePath);
                        if (file.exists()) {
                            new Thread(() -> UpdateImageLoader.loadFromFile(imagePath, runnable)).start();
                        } else {
                            new Thread(() -> UpdateImageLoader.download(imageUrl, runnable)).start();
                        }

                    } else {
                        // Without an image URL, appVersion.width is used as a drawable resource
                        // id, and zero means there is none.
                        int indicateImageRes = UpdateController.getInstance().appVersion.width;
                        if (indicateImageRes != 0) {
                            indicatorImage.setImageResource(indicateImageRes);
                            indicatorImage.setVisibility(View.VISIBLE);
                        } else {
                            showUpdateContentRunnable.run();
                        }
                    }
                }else {
                    showUpdateContentRunnable.run();
                }

                // Notes are shown in the list only when at least one exists; otherwise the list is
                // hidden.
                contentList = contentView.findViewById(R.id.rv_update);
                String[] updates = info.releaseNotes;
                if (updates != null && updates.length > 0) {
                    UpdateItemAdapter adapter = new UpdateItemAdapter(updates);
                    contentList.setAdapter(adapter);
                    contentList.setVisibility(View.VISIBLE);
                } else {
                    contentList.setVisibility(View.GONE);
                }
            }
        }

        if (contentView == null) {
            // Reached when there are no arguments, no activity or no versionInfo.
            return this.emptyDialogAndDismiss();
        } else {
            // 根据屏幕大小进行调整
            adjustLayoutForScreen();

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.requireContext());
            builder.contentView = contentView;
            Dialog resultDialog = builder.create();
            // The show listener reads the same arguments again to decide whether to start the
            // update on show.
            resultDialog.setOnShowListener(new AutoUpdateShowListener(this));
            return resultDialog;
        }
    }

    /**
     * Shows one release-note line per row from the array passed in, with each row's id taken from
     * its line's hash.
     */
    public final class UpdateItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final String[] contents;

        public UpdateItemAdapter(String[] contents) {
            this.contents = contents;
        }

        @Override
        public int getItemCount() {
            return contents.length;
        }

        @Override
        public long getItemId(int position) {
            return contents[position].hashCode();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UpdateItemViewHolder updateItemViewHolder = (UpdateItemViewHolder) holder;
            updateItemViewHolder.contentView.setText(contents[position]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows inflate dialog_update_item against the parent without attaching it, as
            // RecyclerView requires.
            LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.dialog_update_item, parent, false);
            return new UpdateItemViewHolder(itemView);
        }
    }

    /**
     * Holds the text view for one note row.
     */
    public static final class UpdateItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;

        public UpdateItemViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_list_item_update_content);
            ImageView dotView = itemView.findViewById(R.id.dot_view);
        }
    }
}
