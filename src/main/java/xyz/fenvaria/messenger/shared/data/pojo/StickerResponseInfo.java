/*
 * Holds the sticker groups and the base url they are relative to. Unlike the other answers, its
 * group list can also be replaced.
 */
package xyz.fenvaria.messenger.shared.data.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker JSON (res/raw/sticker_*_info.json): the groups, with the url their urls are
 * relative to.
 */
public class StickerResponseInfo {
    public String baseUrl;
    /**
     * Starts empty rather than null.
     */
    public List<StickerGroupInfo> groups = new ArrayList<>();

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<StickerGroupInfo> getGroups() {
        return groups;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show through getGroups.
     */
    public void setGroups(List<StickerGroupInfo> groups) {
        this.groups = groups;
    }
}
