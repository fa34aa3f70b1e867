/*
 * Lists search categories, each pairing an icon resource with a label resource, and builds the
 * default list of categories shown to callers.
 */
package xyz.fenvaria.messenger.model;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;

public enum SearchCategory {

    Picture(R.drawable.ic_search_image, R.string.search_picture),
    Video(R.drawable.ic_search_video, R.string.search_video),
    Link(R.drawable.ic_search_link, R.string.search_link);

    private int imageRes;
    private int textStr;

    SearchCategory(int imageRes, int textStr) {
        this.imageRes = imageRes;
        this.textStr = textStr;
    }

    /**
     * Returns a new list holding only Picture and Video, in that order. Link is not included, so
     * callers that want it must add it themselves.
     */
    public static List<SearchCategory> initSearchCategory() {
        List<SearchCategory> mSearchCategory = new ArrayList<>();
        mSearchCategory.add(Picture);
        mSearchCategory.add(Video);
        return mSearchCategory;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTextStr() {
        return textStr;
    }

    /**
     * These setters change the shared enum constant, so the change affects every later reader of
     * that category anywhere in the process.
     */
    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setTextStr(int textStr) {
        this.textStr = textStr;
    }

    /**
     * Prints the resource ids as raw integers, not the resolved drawable or text.
     */
    @Override
    public String toString() {
        return "SearchCategory{" +
                "imageRes=" + imageRes +
                ", textStr=" + textStr +
                '}';
    }
}
