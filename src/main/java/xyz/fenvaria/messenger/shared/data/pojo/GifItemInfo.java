package xyz.fenvaria.messenger.shared.data.pojo;

/**
 * One GIF of a search or category answer; its url is relative to the answer's baseUrl.
 */
public class GifItemInfo {
    public String name;
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
