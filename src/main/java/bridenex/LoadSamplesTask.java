/*
 * Loads sample groups in the background and passes them to a SampleListener. doInBackground reads
 * tree.json from a sample folder under MessageRecordUtils.getDataDir, or R.raw.samples when that
 * file is absent. parseSamples walks the "suggestions" array and gives each element to
 * parseSample, which builds a NamedEntryList of a display name and title/content pairs. onStart
 * fires on the main thread before loading and onSamplesLoaded after it, but only when listener was
 * set beforehand.
 */
package bridenex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import message.store.MessageRecordUtils;

import model2.KeyValue;
import model2.NamedEntryList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import textio.RawResourceReader;
import textio.TextFileReader;

import xyz.fenvaria.messenger.R;

public final class LoadSamplesTask extends AsyncTask<Void, NamedEntryList, List<NamedEntryList>> {

    public final @SuppressLint({"StaticFieldLeak"}) Context context;
    public SampleListener listener;

    public interface SampleListener {
        void onStart();

        void onSamplesLoaded(List<NamedEntryList> entryLists);
    }

    public LoadSamplesTask(Context context) {
        this.context = context;
    }

    /**
     * A missing "suggestions" array returns an empty list. A non-object element stops the loop
     * through the outer catch, so earlier groups are still returned. Groups that parseSample
     * rejects are skipped.
     */
    public static ArrayList<NamedEntryList> parseSamples(String json) {
        ArrayList<NamedEntryList> namedEntryLists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray sampleJsonArray = jsonObject.optJSONArray("suggestions");
            if (sampleJsonArray == null) {
                return namedEntryLists;
            }
            for (int i = 0; i < sampleJsonArray.length(); i++) {
                JSONObject sampleObj = sampleJsonArray.getJSONObject(i);
                String sampleJson = sampleObj.toString();
                NamedEntryList sample = parseSample(sampleJson);
                if (sample != null) {
                    namedEntryLists.add(sample);
                }
            }
        } catch (JSONException e) {
            Log.e("LoadSamplesDataTask", "parseSampleData: ", e);
            e.printStackTrace();
        }
        return namedEntryLists;
    }

    /**
     * Returns null when "items" is missing, so such a group is dropped. An empty "items" array
     * still yields a group with no entries.
     */
    public static NamedEntryList parseSample(String json) {
        try {
            JSONObject objJson = new JSONObject(json);
            String categoryId = objJson.optString("category_id");
            String displayName = objJson.optString("display_name");
            String content = objJson.optString("content");
            ArrayList<KeyValue> keyValues = new ArrayList<>();
            JSONArray items = objJson.optJSONArray("items");
            if (items == null) {
                return null;
            }
            // Each item becomes a KeyValue of its title and content. For example,
            // {"display_name":"Greetings","items":[{"title":"Hi","content":"Hello"}]} becomes a
            // group named Greetings holding the single pair Hi/Hello. An item that is not an
            // object throws outside the inner try, so the whole group becomes null.
            for (int j = 0; j < items.length(); j++) {
                JSONObject itemObj = items.getJSONObject(j);
                String itemJson = itemObj.toString();
                KeyValue kv = null;
                try {
                    JSONObject jsonObject = new JSONObject(itemJson);
                    String itemId = jsonObject.optString("id");
                    String title = jsonObject.optString("title");
                    String itemContent = jsonObject.optString("content");
                    kv = new KeyValue(title, itemContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (kv != null) {
                    keyValues.add(kv);
                }
            }
            return new NamedEntryList(displayName, keyValues);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }



    @Override
    public final List<NamedEntryList> doInBackground(Void... voids) {
        List<NamedEntryList> namedEntryLists = new ArrayList<>();
        File dirFile = new File(MessageRecordUtils.getDataDir(context), "sample");
        File file = new File(dirFile, "tree.json");
        // The saved file takes precedence, and a null raw resource leaves the list empty.
        if (file.exists()) {
            String content = TextFileReader.readFile(file);
            namedEntryLists = LoadSamplesTask.parseSamples(content);
        } else {
            String content = RawResourceReader.readRawResource(R.raw.samples, context);
            if (content != null) {
                namedEntryLists = LoadSamplesTask.parseSamples(content);
            }
        }
        return namedEntryLists;
    }

    @Override
    public final void onPostExecute(List<NamedEntryList> namedEntryLists) {
        // Delivered on the main thread; without a listener assigned before execute, the result is
        // not passed on.
        if (listener != null) {
            listener.onSamplesLoaded(namedEntryLists);
        }
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

}
