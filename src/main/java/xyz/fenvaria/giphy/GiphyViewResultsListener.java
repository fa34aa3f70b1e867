/*
 * Lets a GiphyView receive search results by forwarding each list and the held view to
 * GiphyView.processResults.
 */
package xyz.fenvaria.giphy;

import java.util.List;

public final class GiphyViewResultsListener implements GiphyRequest.GiphyResultListener {

    public final GiphyView view;

    public GiphyViewResultsListener(GiphyView view) {
        this.view = view;
    }

    @Override
    public void onResults(List<GiphyRequest.GiphyGif> gifs) {
        GiphyView.processResults(view, gifs);
    }
}
