/*
 * OkHttp callback that streams a successful response body into the file at the handle's path,
 * creating missing parent folders first, and relays every outcome through a Handler on the main
 * looper. A non-2xx status or a missing body becomes an IOException that carries the status code.
 * Every IOException from reading or writing goes through onFailure, so all failures share one path
 * to the listener.
 */
package xyz.fenvaria.messenger.shared.business.network.response;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import xyz.fenvaria.messenger.shared.business.download.listener.DisposeDataHandle;
import xyz.fenvaria.messenger.shared.business.download.listener.DisposeDownloadListener;

/**
 * Saves a response body to the handle's file; progress, success (the File) and failure reach the
 * handle's listener on the main thread.
 */
public class CommonFileCallback implements Callback {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final DisposeDownloadListener mListener;
    private final String mFilePath;

    public CommonFileCallback(DisposeDataHandle handle) {
        mListener = handle.mListener;
        mFilePath = handle.mSource;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mHandler.post(() -> {
            if (mListener != null) mListener.onFailure(e);
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = new File(mFilePath);
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            // contentLength is -1 when the server sends no length; in that case no progress is
            // posted, only success or failure.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[4096];
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0) {
                        // Example: total 10000 and done 4096 give 40. A post goes out after every
                        // chunk, so the same percentage can be sent several times.
                        int progress = (int) (done * 100 / total);
                        mHandler.post(() -> {
                            if (mListener != null) mListener.onProgress(progress);
                        });
                    }
                }
            }
            // Posted only after both streams have closed, so the file is complete when the
            // listener receives it.
            mHandler.post(() -> {
                if (mListener != null) mListener.onSuccess(file);
            });
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
