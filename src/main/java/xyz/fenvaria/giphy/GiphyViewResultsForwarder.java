/*
 * Adapts a GiphyView to GiphyResultListener: each result list is passed, with the view, to
 * GiphyView.processResults.
 */
package xyz.fenvaria.giphy;

import java.util.List;

public final class GiphyViewResultsForwarder implements GiphyRequest.GiphyResultListener {

    public final GiphyView view;

    public GiphyViewResultsForwarder(GiphyView view) {
        this.view = view;
    }

    @Override
    public void onResults(List<GiphyRequest.GiphyGif> gifs) {
        GiphyView.processResults(view, gifs);
    }
}
