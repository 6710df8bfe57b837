/*
 * Inflates view_search into this LinearLayout and hooks its EditText to three helpers (text
 * watcher, editor action and focus listeners), each handed this view. The fields are
 * package-private, so helpers in this package can use them. The clear button empties the field,
 * and onSearchFocusLost slides an empty field back to the centre through SearchTextSlideListener.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;

/**
 * 搜索框：输入变化与软键盘搜索键回调 SearchListener，失去焦点且无内容时输入框滑回中间
 */
public class SearchView extends LinearLayout implements View.OnClickListener {

    Context context;
    EditText searchEdit;
    View clearButton;
    SearchListener searchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.view_search, this);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.search_clear);
        // The clear button starts hidden and disabled.
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setEnabled(false);
        clearButton.setOnClickListener(this);
        // Makes the soft keyboard show a search key; pressing it reaches the editor action
        // listener set below.
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    @Override
    public void onClick(View v) {
        // setText fires the text watcher just as typing would.
        searchEdit.setText("");
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 失去焦点且没有输入时，输入框从左侧滑回居中位置
     */
    void onSearchFocusLost() {
        // A field with text stays where it is.
        if (searchEdit.length() > 0) {
            return;
        }
        // Animates from the current x to the centring x: with a 400px-wide view and a 200px field,
        // the target is 100. ValueAnimator's default duration applies.
        ValueAnimator animator = ValueAnimator.ofFloat(searchEdit.getX(), (getWidth() - searchEdit.getWidth()) / 2f);
        animator.addUpdateListener(new SearchTextSlideListener(this));
        animator.start();
    }

    public interface SearchListener {
        void onSearch(String keyword);

        void onQueryChanged(String keyword);
    }
}
