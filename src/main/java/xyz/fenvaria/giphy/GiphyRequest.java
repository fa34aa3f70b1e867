/*
 * Fetches GIF or sticker search and trending results from the Giphy HTTP API on an AsyncTask
 * worker thread and delivers them to a GiphyResultListener on the main thread. GiphySearchTask
 * builds the URL, reads the whole JSON body and turns each entry of its data array into a GiphyGif
 * with still, preview and send URLs. The send URL comes from the first rendition in
 * SIZE_RENDITIONS whose byte size is under maxSize. GiphyTrendingTask replaces only the URL
 * builder.
 */
package xyz.fenvaria.giphy;

import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GiphyRequest {

    /**
     * Indexed by renditionIndex, which must be 0, 1 or 2; any other value throws on the first
     * entry, and the task then returns an empty list.
     */
    public static final String[] PREVIEW_RENDITIONS = { "fixed_width_downsampled", "fixed_width", "downsized" };
    /**
     * The order sets the preference: the first rendition under maxSize is the one that is sent.
     */
    public static final String[] SIZE_RENDITIONS = { "original", "downsized_large", "downsized_medium", "downsized", "fixed_height", "fixed_width", "fixed_height_small", "fixed_width_small" };

    public final String apiKey;
    public final int limit;
    public final int renditionIndex;
    public final long maxSize;
    public boolean stickers = false;

    public GiphyRequest(int limit, int renditionIndex, String apiKey, long maxSize) {
        this.apiKey = apiKey;
        this.limit = limit;
        this.renditionIndex = renditionIndex;
        this.maxSize = maxSize;
    }

    public static final class GiphyGif {

        public String slug;
        public String previewUrl;
        public String gifUrl;
        public String stillUrl;
        public boolean selected = false;
        public boolean hasMp4 = false;

        /**
         * Each argument goes through URLDecoder as UTF-8, so a literal plus sign becomes a space,
         * and a null argument throws NullPointerException, which is not caught here.
         */
        public GiphyGif(String slug, String stillUrl, String previewUrl, String gifUrl, String mp4Url) {
            try {
                this.slug = URLDecoder.decode(slug, "UTF-8");
                this.stillUrl = URLDecoder.decode(stillUrl, "UTF-8");
                this.previewUrl = URLDecoder.decode(previewUrl, "UTF-8");
                this.gifUrl = URLDecoder.decode(gifUrl, "UTF-8");
                URLDecoder.decode(mp4Url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Each instance carries its own settings for one call, because AsyncTask lets an instance
     * execute only once.
     */
    public static class GiphySearchTask extends AsyncTask<Void, Void, List<GiphyGif>> {

        public final String query;
        public final int limit;
        public final int renditionIndex;
        public final GiphyResultListener listener;
        public final String apiKey;
        public final long maxSize;
        public final boolean stickers;

        public GiphySearchTask(String apiKey, int limit, int renditionIndex, long maxSize, String query,
                               GiphyResultListener listener, boolean stickers) {
            this.apiKey = apiKey;
            this.limit = limit;
            this.renditionIndex = renditionIndex;
            this.maxSize = maxSize;
            this.query = query;
            this.listener = listener;
            this.stickers = stickers;
        }

        /**
         * Example: query "funny cat", limit 25 and stickers false give the gifs/search path with
         * q=funny+cat&limit=25 and the key appended, since URLEncoder turns spaces into plus
         * signs.
         */
        public String buildSearchUrl(String query) throws UnsupportedEncodingException {
            return "https://api.giphy.com/v1/" + (stickers ? "stickers" : "gifs") + "/search?q=" +
                    URLEncoder.encode(query, "UTF-8") + "&limit=" + limit +
                    "&api_key=" + apiKey;
        }

        @Override
        public final List<GiphyGif> doInBackground(Void... voids) {
            List<GiphyGif> gifs = new ArrayList<>();

            try {
                URL url = new URL(buildSearchUrl(query));
                HttpURLConnection conn = (HttpURLConnection)(FirebasePerfUrlConnection.instrument(url.openConnection()));
                InputStream is =  new BufferedInputStream(conn.getInputStream());
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // body as one token; an empty body throws instead.
                String jsonText = new Scanner(is).useDelimiter("\\A").next();

                JSONObject jsonObject = new JSONObject(jsonText);
                JSONArray data = jsonObject.getJSONArray("data");

                // The body is fully read by this point, so the stream and connection are released
                // before the entries are walked; errors while closing are ignored.
                try {
                    is.close();
                } catch (Exception e) {

                }

                try {
                    conn.disconnect();
                } catch (Exception e) {

                }

                for (int i = 0; i < data.length(); i++) {
                    JSONObject gif = data.getJSONObject(i);
                    String slug = gif.getString("slug");
                    Log.d("GIF Name", slug);

                    JSONObject images = gif.getJSONObject("images");

                    JSONObject stillImage = images.getJSONObject("downsized_still");
                    JSONObject previewImage = images.getJSONObject(PREVIEW_RENDITIONS[renditionIndex]);
                    JSONObject gifImage = images.getJSONObject("original");

                    // first rendition below the size limit (or any, when the limit is -1)
                    JSONObject sendImage = null;
                    for (String rendition : SIZE_RENDITIONS) {
                        JSONObject image = images.getJSONObject(rendition);
                        Log.v("giphy", rendition + ": " + image.getString("size") + " bytes");
                        // A missing or non-numeric size throws and ends the whole parse, dropping
                        // this entry and every later one.
                        long size = Long.parseLong(image.getString("size"));
                        // Example: with maxSize 2000000, an original of 5000000 bytes is skipped
                        // and a downsized_large of 1800000 is chosen; a size exactly equal to
                        // maxSize is also skipped.
                        if (size < maxSize || maxSize == -1) {
                            sendImage = image;
                            break;
                        }
                    }

                    // A GIF with no rendition under the limit is left out of the results.
                    if (sendImage != null) {
                        gifs.add(new GiphyGif(
                                slug,
                                stillImage.getString("url"),
                                previewImage.getString("url"),
                                sendImage.getString("url"),
                                gifImage.getString("mp4")));
                    }
                }

            } catch (Exception e) {
                // Any network, JSON or index failure ends processing here, and the GIFs collected
                // so far are still returned.
                e.printStackTrace();
            }

            return gifs;
        }

        @Override
        public final void onPostExecute(List<GiphyGif> gifs) {
            if (listener != null) {
                listener.onResults(gifs);
            }
        }

    }

    public static final class GiphyTrendingTask extends GiphySearchTask {

        public GiphyTrendingTask(String apiKey, int renditionIndex, long maxSize, GiphyResultListener listener, boolean stickers) {
            super(apiKey, -1, renditionIndex, maxSize, null, listener, stickers);
        }

        @Override
        public String buildSearchUrl(String query) throws UnsupportedEncodingException {
            return "https://api.giphy.com/v1/" + (stickers ? "stickers" : "gifs") + "/trending?api_key=" + apiKey;
        }

    }

    public interface GiphyResultListener {

        void onResults(List<GiphyGif> gifs);

    }

}
