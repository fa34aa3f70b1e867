/*
 * Starts a search when the keyboard's search action fires. It reads the query from view.f's text,
 * makes view.e visible and hides the soft keyboard. It then executes an h_2.d_2 built from
 * view.b's fields, the query and a j_2 callback on the same view.
 */
package app.giphy;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import xyz.fenvaria.giphy.GiphyView;
import xyz.fenvaria.giphy.h_2;
import xyz.fenvaria.giphy.j_2;

public final class GiphySearchListener implements TextView.OnEditorActionListener {

	public final GiphyView view;

	public GiphySearchListener(GiphyView view) {
		this.view = view;
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action returns true and is consumed; other actions return false and keep
		// their default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String query = view.f.getText().toString();
			view.e.setVisibility(View.VISIBLE);
			((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.f.getWindowToken(), 0);
			h_2 helper = view.b;
			j_2 callback = new j_2(view);
			// start the search request with the entered query
			new h_2.d_2(helper.a, helper.b, helper.c, helper.d, query, callback, helper.e).execute(new Void[0]);
			return true;
		}
		return false;
	}
}
