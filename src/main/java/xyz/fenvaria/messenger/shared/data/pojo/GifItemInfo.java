/*
 * Holds one GIF entry with its name, url and tags, exposed through getters over public fields.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One GIF of a search or category answer; its url is relative to the answer's baseUrl.
 */
public class GifItemInfo {
    public String name;
    public String url;
    /**
     * Starts as an empty list, not null, so reading tags works even when none are set.
     */
    public List<String> tags = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getTags() {
        return tags;
    }
}
