/*
 * Loads the expert list in the background and hands it to a listener on the main thread.
 * doInBackground reads tree.json from an expert folder under MessageRecordUtils.getDataDir, or the
 * bundled R.raw.expert text when that file is absent. parseExperts then gives each array element
 * to parseExpert to build ExpertInfo objects. AsyncTask runs onPreExecute, doInBackground and
 * onPostExecute in that order, so onStart fires before loading and onExpertsLoaded receives the
 * result, but only if listener was set before execute.
 */
package bridenex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.welvelix.chatai.ui.bean.ExpertInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import message.store.MessageRecordUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import textio.RawResourceReader;
import textio.TextFileReader;

import xyz.fenvaria.messenger.R;

public final class LoadExpertsTask extends AsyncTask<Void, ExpertInfo, List<ExpertInfo>> {

    /**
     * Used on the background thread to find the data folder and read the raw resource.
     */
    public final @SuppressLint({"StaticFieldLeak"}) Context context;
    public ExpertListener listener;

    public interface ExpertListener {
        void onStart();

        void onExpertsLoaded(List<ExpertInfo> experts);
    }

    public LoadExpertsTask(Context context) {
        this.context = context;
    }


    /**
     * Reads the "experts" array of a JSON object, and a missing array gives an empty list. If an
     * element is not an object, getJSONObject throws and the catch below returns the experts
     * gathered before it, so [expert, 5, expert] yields one entry.
     */
    public static ArrayList<ExpertInfo> parseExperts(String json) {
        ArrayList<ExpertInfo> expertInfos = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray expertsArrayObject = jsonObject.optJSONArray("experts");
            if (expertsArrayObject == null) {
                return expertInfos;
            }
            for (int i = 0; i < expertsArrayObject.length(); i++) {
                String expertJson = expertsArrayObject.getJSONObject(i).toString();
                ExpertInfo sample = parseExpert(expertJson);
                if (sample != null) {
                    expertInfos.add(sample);
                }
            }
        } catch (JSONException e) {
            Log.e("LoadSamplesDataTask", "parseSampleData: ", e);
            e.printStackTrace();
        }
        return expertInfos;
    }

    /**
     * Missing string keys become empty strings and a missing "is_pro" becomes false. Each
     * suggestion contributes only its "content" text. Malformed JSON, or a suggestion that is not
     * an object, makes the whole expert null, which parseExperts then drops.
     */
    public static ExpertInfo parseExpert(String json) {
        try {
            JSONObject objJson = new JSONObject(json);
            String systemRoleTypeId = objJson.optString("system_role_type_id");
            String displayName = objJson.optString("display_name");
            String content = objJson.optString("content");
            String cardColorString = objJson.optString("card_color");
            boolean isPro = objJson.optBoolean("is_pro");
            JSONArray suggestionsJson = objJson.optJSONArray("suggestions");
            List<String> suggestionList = new ArrayList<>();
            if (suggestionsJson != null && suggestionsJson.length() > 0) {
                for (int j = 0; j < suggestionsJson.length(); j++) {
                    JSONObject suggestionObject = suggestionsJson.getJSONObject(j);
                    String suggestion = suggestionObject.optString("content");
                    suggestionList.add(suggestion);
                }
            }
            return new ExpertInfo(systemRoleTypeId, displayName, content, cardColorString, isPro, suggestionList);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public final List<ExpertInfo> doInBackground(Void... voids) {
        List<ExpertInfo> experts = new ArrayList<>();
        File dirFile = new File(MessageRecordUtils.getDataDir(context), "expert");
        File file = new File(dirFile, "tree.json");
        // A saved tree.json takes precedence over the bundled resource. If the resource read
        // returns null, the empty list created above is returned.
        if (file.exists()) {
            String content = TextFileReader.readFile(file);
            experts = LoadExpertsTask.parseExperts(content);
        } else {
            String content = RawResourceReader.readRawResource(R.raw.expert, context);
            if (content != null) {
                experts = LoadExpertsTask.parseExperts(content);
            }
        }
        return experts;
    }

    @Override
    public final void onPostExecute(List<ExpertInfo> experts) {
        if (listener != null) {
            listener.onExpertsLoaded(experts);
        }
    }

    @Override
    public final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }
}
