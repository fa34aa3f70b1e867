/*
 * Shows a screenshot stored as a file in a borderless, full-width dialog with a share button and a
 * close button. onCreate removes the title, onCreateView clears the window background and inflates
 * the layout, onStart widens the window to the screen, and onViewCreated loads the image from the
 * "bitmap" argument path and wires both buttons. The path is turned into a content Uri through the
 * app's FileProvider, so the share listener receives a Uri rather than a raw file path.
 */
package app.screenshot;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.io.File;

import xyz.fenvaria.messenger.R;

public class ScreenshotDialogFragment extends ThinkDialogFragment {

    /**
     * Passed as the theme argument of setStyle, where 0 lets the dialog pick the default theme for
     * the chosen style.
     */
    public static final int FLAG_NONE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dialog without a title bar
        setStyle(STYLE_NO_TITLE, FLAG_NONE);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // Transparent window background
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        return inflater.inflate(R.layout.dialog_fragment_screen, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Keeps the height already in the window attributes and replaces only the width. This runs
        // in onStart, after the dialog and its window have been created.
        int windowHeight = layoutParams.height;
        window.setLayout(screenWidth, windowHeight);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView screenShotImage = view.findViewById(R.id.iv_show_screen);
        TextView sharePhotoButton = view.findViewById(R.id.btn_share_photo);
        ImageView quitScreenButton = view.findViewById(R.id.iv_dialog_quit);
        Uri bitmapUri = null;

        Context context = getContext();
        // With no arguments, no context, or a missing or empty path, the image stays blank and
        // bitmapUri stays null, and that null is still handed to the share listener.
        if (getArguments() != null && context != null) {
            String bitmapString = getArguments().getString("bitmap");
            if (bitmapString != null && !bitmapString.isEmpty()) {
                File bitmapFile = new File(bitmapString);

                // The authority is the package name plus ".messageProvider". It has to match a
                // declared FileProvider whose paths cover the file, otherwise getUriForFile throws
                // IllegalArgumentException.
                bitmapUri = FileProvider.getUriForFile(context, context.getPackageName() + ".messageProvider", bitmapFile);
                context.grantUriPermission(context.getPackageName(), bitmapUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // decodeFile returns null for a file it cannot decode, which leaves the image view
                // empty.
                screenShotImage.setImageBitmap(BitmapFactory.decodeFile(bitmapString));
            }
        }

        sharePhotoButton.setOnClickListener(new SharePhotoListener(0, this, bitmapUri));
        quitScreenButton.setOnClickListener(v -> dismiss());
    }
}
