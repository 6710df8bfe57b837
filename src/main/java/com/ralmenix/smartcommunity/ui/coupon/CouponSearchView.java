/*
 * Draws the search overlay: a keyword box, a hot-word list and chips of past searches kept in a
 * preference string. historyList is shared with the package listeners, which reorder or grow it
 * before calling submitKeyword; that method writes it back, hides the overlay and reports the
 * keyword through the SearchListener. Hot words arrive later through setHotSearchData; picking one
 * by id skips history, picking one by title records it.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.widget.TagView.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

public class CouponSearchView extends FrameLayout {

    /**
     * Implemented by ActivitySearchListener; onKeywordChanged also receives the close sentinel
     * from the cancel button.
     */
    interface SearchListener {
        void onKeywordChanged(String keyword);

        void onHotWordSelected(String id);
    }

    /**
     * Chips mirror historyList; the package listeners clear or rebuild them whenever the list
     * changes.
     */
    TagContainerLayout tagContainer;
    private RecyclerView hotSearchRecycler;
    private LinearLayoutManager layoutManager;
    private HotSearchAdapter hotSearchAdapter;
    private TextView hotSearchTitle;
    EditText keywordEdit;
    private TextView cancelView;
    private ImageView deleteHistoryView;
    /**
     * Null until saved history loads or the first search; callers check for null or create it, and
     * the adding listeners cap it at 10 entries.
     */
    List<String> historyList;

    public CouponSearchView(@NonNull Context context) {
        this(context, null);

    }

    public CouponSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CouponSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View contentView;

    private void initView(Context context) {
        // Inflated with attachToRoot false and then added, so the layout becomes a single child of
        // this frame.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_couponsearch, this, false);
        addView(contentView);
        gson = new Gson();
        tagContainer = contentView.findViewById(R.id.tagview);
        hotSearchRecycler = contentView.findViewById(R.id.hotsearch);
        layoutManager = new LinearLayoutManager(getContext());
        hotSearchRecycler.setLayoutManager(layoutManager);
        hotSearchAdapter = new HotSearchAdapter();
        hotSearchAdapter.setListener(new HistoryCallbackAdapter(this));
        hotSearchRecycler.setAdapter(hotSearchAdapter);
        keywordEdit = contentView.findViewById(R.id.keyword);
        cancelView = contentView.findViewById(R.id.cancel);
        hotSearchTitle = contentView.findViewById(R.id.hotsearchtext);
        deleteHistoryView = contentView.findViewById(R.id.deletehistroy);
        cancelView.setOnClickListener(new CloseSearchClickListener(this));

        // history is stored joined by '&', newest last; shown newest first
        String historyString = PreferenceUtil.getString(getContext(), "coupon_search_history", "");
        if (!TextUtils.isEmpty(historyString)) {
            // A stored "x&y" becomes the list [y, x]; an empty stored string leaves historyList
            // null and shows no chips.
            String[] arry = historyString.split("&");
            // A string made only of '&' splits into an empty array, which this check treats as no
            // history.
            if (arry.length > 0) {
                historyList = new ArrayList<String>();
                for (int i = arry.length; i > 0; i--) {
                    historyList.add(arry[i - 1]);
                }
                tagContainer.setTags(historyList);
            }
        }
        deleteHistoryView.setOnClickListener(new ClearHistoryClickListener(this));
        keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        tagContainer.setTagActionListener(new TagItemClickListener(this));

    }


    /**
     * Focus is requested first because showSoftInput acts on the focused view.
     */
    public static void showKeyboard(View focusView) {
        final InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            focusView.requestFocus();
            imm.showSoftInput(focusView, 0);
        }
    }

    private Gson gson;

    /**
     * Called on the UI thread by HotSearchUpdateRunnable; the title and list are revealed only
     * once data exists.
     */
    public void setHotSearchData(List<HotSearchBean.ListBean> data) {

        hotSearchAdapter.setItems(data);
        hotSearchTitle.setVisibility(VISIBLE);
        hotSearchRecycler.setVisibility(VISIBLE);


    }

    SearchListener listener;

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the cursor after the prefilled text; an empty keyword skips the cursor move.
     */
    public void setKeyword(String keyword) {
        if (keywordEdit != null) {
            keywordEdit.setText(keyword);
            if (!TextUtils.isEmpty(keyword)) {
                keywordEdit.setSelection(keyword.length());
            }
        }
    }

    public void focusKeyword() {
        showKeyboard(keywordEdit);
    }

    /**
     * Saves history in reverse list order joined by '&' with the trailing separator cut, e.g. [a, b] gives "b&a",
     * refreshes the tags, then hides the overlay and keyboard and notifies the listener. An empty
     * or null list saves nothing.
     */
    final void submitKeyword(String keyword) {
        if (historyList != null && historyList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = historyList.size() - 1; i >= 0; i--) {
                sb.append(historyList.get(i));
                sb.append("&");

            }
            if (historyList.size() > 0) {
                PreferenceUtil.putString(getContext(), "coupon_search_history", sb.substring(0, sb.length() - 1));
            }
            tagContainer.removeAllTags();
            tagContainer.setTags(historyList);
        }
        // Hiding and clearing happen before the listener is told, so any visibility change the
        // listener makes comes last.
        setVisibility(GONE);
        hideKeyboard(keywordEdit);
        keywordEdit.setText("");
        if (listener != null) {
            listener.onKeywordChanged(keyword);
        }
    }

    /**
     * Moves an existing keyword to the end instead of duplicating it: [a, b, c] plus b gives [a,
     * c, b]. Needs historyList non-null, which callers ensure.
     */
    void addToHistory(String keyword) {
        for (int i = 0; i < historyList.size(); i++) {
            String item = historyList.get(i);
            if (item.equals(keyword)) {
                historyList.remove(i);
                break;
            }
        }
        historyList.add(keyword);
    }

    /**
     * Static so the package listeners can hide the keyboard for keywordEdit before hiding the
     * overlay.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
