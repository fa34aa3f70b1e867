/*
 * Both values are fixed at construction and read directly as public fields; nothing checks them
 * for null.
 */
package xyz.fenvaria.messenger.shared.business.download.listener;

/**
 * Where a download is saved and who hears about it.
 */
public class DisposeDataHandle {
    public final DisposeDownloadListener mListener;
    public final String mSource;

    public DisposeDataHandle(DisposeDownloadListener listener, String source) {
        mListener = listener;
        mSource = source;
    }
}
