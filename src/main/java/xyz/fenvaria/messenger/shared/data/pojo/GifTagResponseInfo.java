/*
 * Holds the list of GIF categories, each a GifTagItemInfo.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The GIF categories shown as tabs of the GIF panel.
 */
public class GifTagResponseInfo {
    /**
     * Starts empty rather than null.
     */
    public List<GifTagItemInfo> tags = new ArrayList<>();

    public List<GifTagItemInfo> getTags() {
        return tags;
    }
}
