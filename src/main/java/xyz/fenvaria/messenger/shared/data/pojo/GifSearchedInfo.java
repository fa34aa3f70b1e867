/*
 * Holds a GIF answer's base url and item list; the items' urls only make sense joined with
 * baseUrl.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A GIF search or trending answer: the GIFs, with the url their urls are relative to.
 */
public class GifSearchedInfo {
    public String baseUrl;
    /**
     * Starts empty rather than null.
     */
    public List<GifItemInfo> items = new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<GifItemInfo> getItems() {
        return items;
    }
}
