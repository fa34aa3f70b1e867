/*
 * Loads recommendation entries in the background and writes them straight into the recommend
 * page's adapter. doInBackground prefers tree.json in a recommend folder under
 * MessageRecordUtils.getDataDir and otherwise reads R.raw.recommend. parseRecommendations turns
 * the "suggestions" array into StringTriple values of category id, display name and content. On
 * the main thread, onPostExecute replaces the adapter's items, and nothing happens there unless
 * listener is set.
 */
package bridenex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.assistant.RecommendPageHolder;
import app.expert.StringTriple;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import message.store.MessageRecordUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recommend.RecommendAdapter;

import textio.RawResourceReader;
import textio.TextFileReader;

import xyz.fenvaria.messenger.R;

public final class LoadRecommendTask extends AsyncTask<Void, StringTriple, List<StringTriple>> {

    public final @SuppressLint({"StaticFieldLeak"}) Context context;
    public RecommendListener listener;

    /**
     * Declares no methods; onPostExecute uses the listener only after casting it to
     * RecommendPageHolder.
     */
    public interface RecommendListener {

    }

    public LoadRecommendTask(Context context) {
        this.context = context;
    }


    /**
     * A missing "suggestions" key yields an empty list. An element that is not an object throws
     * from getJSONObject and ends the loop, keeping the triples built so far. Absent fields become
     * empty strings, so {"display_name":"Tips"} gives a triple of "", "Tips" and "".
     */
    public static ArrayList<StringTriple> parseRecommendations(String json) {
        ArrayList<StringTriple> stringTriples = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray expertsArrayObject = jsonObject.optJSONArray("suggestions");
            if (expertsArrayObject == null) {
                return stringTriples;
            }
            for (int i = 0; i < expertsArrayObject.length(); i++) {
                JSONObject recommendObj = expertsArrayObject.getJSONObject(i);
                String expertJson = recommendObj.toString();
                StringTriple stringTriple = null;
                try {
                    JSONObject objJson = new JSONObject(expertJson);
                    String categoryId = objJson.optString("category_id");
                    String displayName = objJson.optString("display_name");
                    String content = objJson.optString("content");
                    stringTriple = new StringTriple(categoryId, displayName, content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (stringTriple != null) {
                    stringTriples.add(stringTriple);
                }
            }
        } catch (JSONException e) {
            Log.e("LoadSamplesDataTask", "parseSampleData: ", e);
            e.printStackTrace();
        }
        return stringTriples;
    }


    @Override
    public final List<StringTriple> doInBackground(Void... voids) {
        List<StringTriple> recommends = new ArrayList<>();
        File dirFile = new File(MessageRecordUtils.getDataDir(context), "recommend");
        File file = new File(dirFile, "tree.json");
        if (file.exists()) {
            String content = TextFileReader.readFile(file);
            recommends = LoadRecommendTask.parseRecommendations(content);
        } else {
            // Without a saved file the bundled resource is used, and a null read leaves the list
            // empty.
            String content = RawResourceReader.readRawResource(R.raw.recommend, context);
            if (content != null) {
                recommends = LoadRecommendTask.parseRecommendations(content);
            }
        }
        return recommends;
    }

    @Override
    public final void onPostExecute(List<StringTriple> recommends) {
        // Any listener other than a RecommendPageHolder fails the cast below with
        // ClassCastException. The adapter keeps a reference to the returned list itself.
        if (listener != null) {
            // Replaces the adapter's items directly, then refreshes all rows.
            RecommendPageHolder recommendPageHolder = (RecommendPageHolder)listener;
            RecommendAdapter recommendAdapter = recommendPageHolder.owner.commendAdapter;
            recommendAdapter.items = recommends;
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
        }
    }

}
