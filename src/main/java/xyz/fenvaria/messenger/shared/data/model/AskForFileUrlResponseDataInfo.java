/*
 * Carries a Gson-mapped response made of a file key, an expiry value and a signed URL, read and
 * written through plain getters and setters.
 */
package xyz.fenvaria.messenger.shared.data.model;

import com.google.gson.annotations.SerializedName;

public class AskForFileUrlResponseDataInfo {
    /**
     * Gson fills each field from the JSON key named in its SerializedName rather than the Java
     * field name, so renaming a field keeps parsing working but editing the annotation string does
     * not.
     */
    @SerializedName("file_key")
    private String fileKey;

    @SerializedName("expire_at")
    private long expireTime;

    @SerializedName("signed_url")
    private String signedUrl;

    public long getExpireTime() {
        return expireTime;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    @Override
    public String toString() {
        return "UploadFileResponseDataInfo{" +
                "fileKey='" + fileKey + '\'' +
                ", expireTime=" + expireTime +
                ", signedUrl='" + signedUrl + '\'' +
                '}';
    }
}
