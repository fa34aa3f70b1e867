/*
 * A four-column grid with vertical scrolling turned off, so vertical scroll gestures are left to
 * whatever contains the list.
 */
package callback;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The mail sites' grid on the lite apps page (guess: laid out as the sites' grid above it, four
 * columns that don't scroll on their own).
 */
public final class EmailLayoutManager extends GridLayoutManager {
    public EmailLayoutManager(Context context) {
        super(context, 4);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
