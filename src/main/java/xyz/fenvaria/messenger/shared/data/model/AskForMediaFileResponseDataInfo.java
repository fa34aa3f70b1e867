/*
 * Plain holder for a media file's url, mime type and size, filled by setters and read by getters,
 * with no checks or other logic.
 */
package xyz.fenvaria.messenger.shared.data.model;

/**
 * Where a media file can be fetched, as the media file request answers it.
 */
public class AskForMediaFileResponseDataInfo {
    private String fileUrl;
    private String mimeType;
    /**
     * Stays 0 until setFileSize is called.
     */
    private long fileSize;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
