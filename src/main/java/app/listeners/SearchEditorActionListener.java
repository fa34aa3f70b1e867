/*
 * Handles the title bar search box's editor action. On the search action or Enter, it drops focus,
 * sends the current text to the title bar's search listener if one is set, and hides the soft
 * keyboard.
 */
package app.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.welvelix.common.ui.view.TitleBar;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TitleBar titleBar;
    public final TitleBar.SearchModeViews searchField;

    public SearchEditorActionListener(TitleBar titleBar, TitleBar.SearchModeViews searchField) {
        this.titleBar = titleBar;
        this.searchField = searchField;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int unused = TitleBar.STATIC_INIT;
        TitleBar titleBar = this.titleBar;
        titleBar.getClass();
        boolean handled = false;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH. The Enter check covers keyboards that send
        // a key event instead. A null event with any other action is ignored.
        if (actionId == 3 || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            searchField.searchEditText.clearFocus();
            if (titleBar.searchListener != null) {
                titleBar.searchListener.onSearchTextChanged(searchField.searchEditText.getText().toString());
            }
            InputMethodManager imm = (InputMethodManager) titleBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(titleBar.getApplicationWindowToken(), 0);
                // Counts as handled only when the keyboard service was found; otherwise it returns
                // false even though the text was already sent.
                handled = true;
            }
        }
        return handled;
    }
}
