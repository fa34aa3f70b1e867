/*
 * On click, sends uri as a PNG through a share chooser started from the fragment's context, then
 * dismisses the fragment.
 */
package app.screenshot;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The screenshot dialog's share button: sends the chat image through the system share sheet.
 */
public final class SharePhotoListener implements View.OnClickListener {
    public final int type;
    public final ScreenshotDialogFragment fragment;
    public final Uri uri;

    public SharePhotoListener(int type, ScreenshotDialogFragment fragment, Uri uri) {
        this.type = type;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getContext();
        // A detached fragment has no context and a missing image has nothing to share; both leave
        // the dialog open.
        if (context == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the receiving app open the content Uri without its own storage
        // permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title gives the chooser the system's default heading.
        context.startActivity(Intent.createChooser(intent, null));
        fragment.dismiss();
    }
}
