/*
 * Function whose mode picks one of two mappings: mode 0 turns a Pair of color strings and a
 * Drawable into a PlainColorItem, and any other mode turns a Private into its phone number.
 */
package app.conversation;

import android.graphics.drawable.Drawable;

import com.welvelix.ui.adapter.ConversationBackgroundSettingsAdapter;

import java.util.function.Function;

import kotlin.Pair;

import xyz.fenvaria.messenger.shared.data.model.Private;

public final class ItemMapper implements Function {

    public final int mode;

    public ItemMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object it) {
        // Inputs must match the mode, or the casts throw ClassCastException.
        if (mode == 0) {
            Pair<?, ?> pair = (Pair<?, ?>) it;
            return new ConversationBackgroundSettingsAdapter.PlainColorItem((String[]) pair.getFirst(), (Drawable) pair.getSecond());
        } else {
            return ((Private) it).getPhoneNumber();
        }
    }
}
