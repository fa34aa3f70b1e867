/*
 * Downloads a GIF through Glide into a local .gif file and delivers its file Uri, either to a
 * UriCallback or back to the calling Activity as its result. onPreExecute shows a blocking
 * progress dialog on the UI thread, doInBackground runs the static downloadGif off that thread,
 * and onPostExecute routes the Uri and dismisses the dialog. downloadGif may also be called
 * directly, but only from a background thread, because it blocks on the Glide request.
 */
package app.giphy;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import xyz.fenvaria.messenger.R;

public final class GifDownloadTask extends AsyncTask<Void, Void, Uri> {

    public final Activity activity;
    public final UriCallback listener;

    public final String url;
    public final String fileName;
    public final String directory;

    /**
     * Created in onPreExecute and null until the task starts executing.
     */
    public ProgressDialog progressDialog;

    public GifDownloadTask(Activity activity, String url, String fileName, String directory, UriCallback listener) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.directory = directory;
        this.listener = listener;
    }

    /**
     * Returns the Uri of directory/fileName.gif; for example, fileName "cat" with a null directory
     * gives the app's files directory plus "cat.gif". Any download or file failure is thrown.
     */
    public static Uri downloadGif(Activity activity, String url, String fileName, String directory) throws Exception {
        fileName += ".gif";

        if (directory == null) {
            directory = activity.getFilesDir().getPath();
        }

        File baseDir = new File(directory);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        File outputFile = new File(directory, fileName);
        // createNewFile returning false means a file with this name is already there; if it is not
        // empty its Uri is returned without downloading again, even if an earlier copy was left
        // incomplete.
        if (!outputFile.createNewFile() && outputFile.length() > 0) {
            // the file already exists
            return Uri.fromFile(outputFile);
        }

        // get() blocks until Glide has the file; Integer.MIN_VALUE for both sizes asks for the
        // original size, and the returned cache file is copied rather than handed out.
        File inputFile = Glide.with(activity)
                .downloadOnly()
                .load(url)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();

        // copy the downloaded file into the output file
        FileInputStream is = new FileInputStream(inputFile);
        FileOutputStream os = new FileOutputStream(outputFile);

        FileChannel iChannel = is.getChannel();
        FileChannel oChannel = os.getChannel();

        iChannel.transferTo(0, iChannel.size(), oChannel);

        is.close();
        os.close();

        return Uri.fromFile(outputFile);
    }

    @Override
    public Uri doInBackground(Void... voids) {
        // Any exception is printed and becomes a null Uri, which onPostExecute treats as failure.
        Uri uri = null;

        try {
            uri = downloadGif(activity, url, fileName, directory);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    @Override
    public void onPreExecute() {
        // Indeterminate and non-cancelable, so the user waits until onPostExecute runs.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.downloading));
        progressDialog.show();
    }

    @Override
    public void onPostExecute(Uri uri) {
        // IllegalStateException from any of the calls below is only logged.
        try {
            // With a listener, the Uri is passed on even when null and the activity stays open;
            // without one, the activity finishes in both cases.
            if (listener != null) {
                listener.onUriPicked(uri);
                progressDialog.dismiss();
                return;
            }
            if (uri == null) {
                Toast.makeText(activity, R.string.error_downloading_gif_permission,
                        Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            // On success the Uri goes back to this activity's caller as RESULT_OK data, and the
            // dismiss that follows logs its exceptions.
            activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
            activity.finish();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                Log.e("Exception", String.valueOf(e));
            }
        } catch (IllegalStateException e) {
            Log.e("Exception", String.valueOf(e));
        }
    }
}
