/*
 * Dialog click listener that keeps an activity, a text and a callback, then on each click forwards
 * them with the dialog and the click index to one static handler.
 */
package xyz.fenvaria.messenger.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import functions.a_2;

public final class ListFragmentClickListener implements DialogInterface.OnClickListener {
    public final String text;
    public final Activity activity;
    public final a_2 callback;

    public ListFragmentClickListener(Activity activity, String text, a_2 callback) {
        this.text = text;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Android passes either the clicked list position or a negative DialogInterface button
        // constant, such as BUTTON_POSITIVE, as the index.
        ListFragment.Companion.handleDialogClick(this.text, this.activity, this.callback, dialogInterface, i);
    }
}
