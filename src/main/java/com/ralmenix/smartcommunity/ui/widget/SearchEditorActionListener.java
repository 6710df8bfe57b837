/*
 * Reacts to the keyboard's search action by hiding the soft keyboard and passing the current query
 * text to the search view's listener.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 描述：键盘监听
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchView searchView;

    SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                InputMethodManager inputMethodManager = (InputMethodManager) searchView.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only while the input method is active, using the window
                // token of the edited view.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(
                            v.getApplicationWindowToken(), 0);
                }
                // 处理-----搜索逻辑
                Log.i("search", "进行搜索");
                // With a null listener the search is not reported, and other IME actions fall
                // through with no effect.
                if (searchView.searchListener != null) {
                    searchView.searchListener.onSearch(searchView.searchEdit.getText()
                            .toString());
                }
                break;
            default:
                break;
        }
        // Returning false reports the action as unhandled, so the default IME processing still
        // runs.
        return false;
    }
}
