/*
 * Holds a sticker search answer's base url and the stickers found.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker search answer: the stickers found, with the url their urls are relative to.
 */
public class StickerSearchedInfo {
    public String baseUrl;
    /**
     * Starts as an empty list, not null, so a caller can iterate it even when nothing was found.
     */
    public List<StickerItemInfo> items = new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<StickerItemInfo> getItems() {
        return items;
    }
}
