/*
 * Shows a grid of color sets and hands the tapped set to a listener before closing. initView loads
 * the sets from ColorUtils and gives them to a ColorPickerAdapter along with a click callback, and
 * that callback indexes the same list by the item's tag. onStart sizes the window and clears its
 * background each time the dialog starts.
 */
package xyz.fenvaria.messenger.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import java.util.List;

import xyz.fenvaria.messenger.R;
import xyz.fenvaria.messenger.adapter.ColorPickerAdapter;
import xyz.fenvaria.messenger.shared.data.ColorSet;
import xyz.fenvaria.messenger.shared.util.ColorUtils;

public class ColorPickerDialog extends ThinkDialogFragment {
    /**
     * This is the single listener, and setListener replaces it. When it is null, notification is
     * skipped but the dialog still closes.
     */
    private OnColorClickedListener listener;

    public static ColorPickerDialog newInstance() {
        return new ColorPickerDialog();
    }

    private void initView(View view) {
        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(v -> onCancelClick(v));
        GridView gridView = view.findViewById(R.id.recycler_view);
        // The click lambda below captures this same list object, so positions seen by the adapter
        // and by the click handler refer to the same entries.
        List<ColorSet> colors = ColorUtils.INSTANCE.getColors(view.getContext());
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(
                view.getContext(),
                colors,
                v -> onColorItemClick(colors, v));
        gridView.setAdapter(colorPickerAdapter);
    }

    private void onCancelClick(View v) {
        dismissAllowingStateLoss();
    }

    private void onColorItemClick(List<ColorSet> colors, View v) {
        // the clicked item's tag holds its position in the color list
        int position = (int) v.getTag();
        // colors.get throws IndexOutOfBoundsException when the tag lies outside the list's range.
        ColorSet colorSet = colors.get(position);
        if (listener != null) {
            listener.onColorClicked(colorSet);
        }
        // The dialog closes after notifying, so one tap both reports the color and dismisses.
        dismissAllowingStateLoss();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // A null dialog or a null window skips both the resizing and the background change.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Dialog takes 85% of the screen width
            window.setLayout(
                    (int) (com.blankj.utilcode.util.j_2.a() * 0.85F),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Removes the window's default background, so only the inflated layout is drawn.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(OnColorClickedListener listener) {
        this.listener = listener;
    }

    public interface OnColorClickedListener {
        void onColorClicked(ColorSet colorSet);
    }
}
