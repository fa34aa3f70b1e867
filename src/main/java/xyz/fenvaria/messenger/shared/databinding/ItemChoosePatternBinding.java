/*
 * Wraps a LinearLayout-rooted tree from R.layout.item_choose_pattern and exposes its CheckBox and
 * TextView children. Both inflate overloads inflate the layout and end in bind, the only place the
 * constructor is called. bind checks cbSelect and then tvContent, and throws a
 * NullPointerException naming the first one missing.
 */
package xyz.fenvaria.messenger.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.routine.photo.b_2;

import xyz.fenvaria.messenger.shared.R;

public final class ItemChoosePatternBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final TextView tvContent;

    /**
     * Private; only bind calls it, after both children are known to be non-null.
     */
    private ItemChoosePatternBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChoosePatternBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChoosePatternBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root that bind
        // expects; addView below handles attachment.
        View root = inflater.inflate(R.layout.item_choose_pattern, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChoosePatternBinding bind(@NonNull View rootView) {

        int id;
        // If cbSelect is missing, the block is left before tvContent is tried, so only one missing
        // id is ever reported.
        missingId:
        {
            id = R.id.cb_select;
            CheckBox cbSelect = (CheckBox) b_2.Z(id, rootView);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = (TextView) b_2.Z(id, rootView);
            if (tvContent == null) {
                break missingId;
            }

            return new ItemChoosePatternBinding((LinearLayout) rootView, cbSelect, tvContent);
        }
        // Converts the failed int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
