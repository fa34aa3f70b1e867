/*
 * Both entry points do their I/O on the calling thread and pass the decoded bitmap, possibly null,
 * to deliver, which posts to the main looper. download writes to the path from imageCache and
 * decodes that file even after a failed download, so an earlier cached copy can still show.
 */
package appupdate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads the update dialog's header image off the main thread, from the cache file or by
 * downloading it into the cache, and hands it to the dialog on the main thread.
 */
public final class UpdateImageLoader {

    private UpdateImageLoader() {
    }

    /**
     * Blocks on file I/O; decodeFile returns null for a missing or unreadable file.
     */
    public static void loadFromFile(String imagePath, DetachSafeRunnable callback) {
        deliver(BitmapFactory.decodeFile(imagePath), callback);
    }

    public static void download(String imageUrl, DetachSafeRunnable callback) {
        String imagePath = UpdateController.getInstance().imageCache.getCacheFilePath(imageUrl);
        try (InputStream in = new URL(imageUrl).openStream()) {
            // REPLACE_EXISTING lets a fresh download overwrite an earlier cached copy.
            Files.copy(in, new File(imagePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            UpdateController.LOG.logError("Failed to download image: " + imageUrl, e);
        }
        deliver(BitmapFactory.decodeFile(imagePath), callback);
    }

    private static void deliver(Bitmap bitmap, DetachSafeRunnable callback) {
        // Views may only be touched on the main thread, hence the post.
        new Handler(Looper.getMainLooper()).post(() -> {
            // No image: the dialog shows its content without one.
            if (bitmap == null) {
                callback.runIfAttached();
                return;
            }
            UpdateDialogFragment dialog = callback.dialog;
            // A detached dialog has no usable image view, so the bitmap is dropped.
            if (!dialog.isDetached()) {
                dialog.indicatorImage.setImageBitmap(bitmap);
                dialog.indicatorImage.setVisibility(View.VISIBLE);
            }
            // Runs after the image is set, so the callback sees the view already visible.
            callback.runIfAttached();
        });
    }
}
