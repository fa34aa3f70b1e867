/*
 * Assembles the items for the conversation background image picker in a fixed order: an add-image
 * entry, then the saved local image if a path is stored in the app_config preferences, then every
 * image described in the bundled conversation_bgs JSON resource. The JSON is read into one string
 * and parsed with Gson, using ConversationBackgroundListType so the element type survives erasure.
 * A failed read leaves only the first two kinds of entries.
 */
package app.conversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welvelix.message.common.model.ConversationBackgroundImageInfo;
import com.welvelix.ui.adapter.ConversationBackgroundImageAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import xyz.fenvaria.messenger.R;

public final class ConversationBackgroundViewModel extends ViewModel {

    public final Gson gson = new Gson();

    /**
     * With a saved path and five bundled entries the result holds seven items: add, then saved,
     * then the five bundled ones.
     */
    public final ArrayList<Object> loadBackgroundItems(Context context) {
        ArrayList<Object> items = new ArrayList<>();
        items.add(new ConversationBackgroundImageAdapter.AddImageItem());

        String localImagePath = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "app_config", Context.MODE_PRIVATE);
        if (null != sharedPreferences) {
            localImagePath = sharedPreferences.getString(
                    "conversation_selected_local_media_bg_file_path", "");
        }

        // A missing or empty path adds no saved-media item, so the add item is followed directly
        // by the bundled images.
        if (localImagePath != null && !localImagePath.isEmpty()) {
            ConversationBackgroundImageInfo localImageInfo = new ConversationBackgroundImageInfo(localImagePath, "saved_media");
            items.add(new ConversationBackgroundImageAdapter.SelectableImageItem(localImageInfo, true, false));
        }

        // Read the bundled background list from the raw resource
        String jsonString;
        try (InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.conversation_bgs));
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without separators; JSON allows this because line breaks only
                // serve as whitespace between tokens.
                stringBuilder.append(line);
            }
            jsonString = stringBuilder.toString();
        } catch (IOException e) {
            Log.e("JsonParseUtils", "transformRawToString ===> " + e.getMessage());
            jsonString = null;
        }

        List<ConversationBackgroundImageInfo> imageInfos = new ArrayList<>();
        Type type = new ConversationBackgroundListType().getType();
        // Gson returns null for a null string, so a failed read gives no bundled items; malformed
        // JSON throws JsonSyntaxException, which is not caught here.
        List<ConversationBackgroundImageInfo> deserializedImageInfos = gson.fromJson(jsonString, type);
        if (null != deserializedImageInfos) {
            imageInfos.addAll(deserializedImageInfos);
        }

        for (ConversationBackgroundImageInfo imageInfo : imageInfos) {
            items.add(new ConversationBackgroundImageAdapter.SelectableImageItem(imageInfo, false, false));
        }

        return items;
    }
}
