/*
 * Commodity search screen with a per-account keyword history kept as JSON in preferences.
 * initViews builds the search title bar, and for non-guests it loads the stored history and
 * fetches keywords. A search starts from the keyboard's search action or a history tap. It sets
 * searchKeyword, calls resetSearch and then requests page 1 through UUMS. onLoadMore requests
 * later pages with lastKeyword, and a tapped result opens its detail page in a web activity.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.HistoryKeyWords;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.BaseListAdapter;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.CommodityResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseInjectActivity implements TextView.OnEditorActionListener, XListView.XListViewListener, AdapterView.OnItemClickListener {

    @ViewById(R.id.lv_result)
    PullListView resultList;

    @ViewById(R.id.ll_history_search)
    LinearLayout historyLayout;

    @ViewById(R.id.ll_history_keyword)
    ViewGroup keywordContainer;

    ImageView clearButton, cancelButton;

    EditText searchInput;

    @ViewById(R.id.imgBtn_delete)
    ImageButton deleteButton;

    BaseListAdapter adapter;

    final String TAG = getClass().getSimpleName();

    /**
     * Split form of keywordHistoryText, holding at most ten entries with the newest first; null
     * means no history has been loaded.
     */
    String[] historyKeywords;
    /**
     * The current account's history as stored, with each keyword followed by ";" and the newest
     * first, for example "milk;shoes;".
     */
    String keywordHistoryText = "";

    private List<HistoryKeyWords.HistoryKeyWord> historyList = new ArrayList<>();

    private final String historyKey = "key_history";
    private final String keywordSeparator = ";";
    private final int startPage = 1;
    /**
     * padding, keywordMargin and textSize start in dp or sp and are overwritten with pixel values
     * in initViews, so they are converted only once.
     */
    private int padding = 5; // 商品关键词内边距
    private int keywordMargin = 12; // 商品关键词间距
    private int textSize = 14;
    private int pageSize = 10;
    private int currentPage = startPage;
    /**
     * Starting at 0, totalPages makes onLoadMore report no more data until it is given a larger
     * value.
     */
    int totalPages = 0;

    UUMS uumsApi = MerchantApp.getInstance().getUums();
    List<CommodityResponse.CommodityBean> commodities = new ArrayList<>();
    String searchKeyword = "";
    /**
     * Keyword of the search that built the current list; resetSearch updates it, and onLoadMore
     * reuses it.
     */
    private String lastKeyword = "";

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // With totalPages 3 and currentPage 2, page 3 is requested; at currentPage 3 the list is
        // marked as having no more data.
        if (totalPages > currentPage) {
            currentPage += 1;
            // A later page keeps the keyword of the search that produced the current list.
            searchKeyword = lastKeyword;
            searchCommodities();
            resultList.resetLoadMore();
        } else {
            resultList.stopLoadMore();
            resultList.setNoMoreData();
        }
    }

    @Click({R.id.tv_cancel, R.id.imgView_clear, R.id.imgBtn_delete})
    void clickListener(View view) {
        // Only the delete button has a case, so clicks with the other two ids pass through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.imgBtn_delete:
                clearHistory();
                break;
        }
    }

    /**
     * 清除搜索历史
     */
    private void clearHistory() {
        // The stored list is re-read so the entries of other accounts are written back unchanged.
        historyList = readHistoryList();
        if (historyList == null) {
            return;
        }
        for (HistoryKeyWords.HistoryKeyWord keyword : historyList) {
            // Only the first entry for the current account is emptied, and the entry itself stays;
            // LoginSession.currentUser must be non-null here.
            if (keyword.getAccount() != null && keyword.getAccount().equals(LoginSession.currentUser.getAccount())) {
                keyword.setKeywords("");
                break;
            }
        }
        //直接设值新集合，达到清空之前历史的效果
        HistoryKeyWords historyKeyWords = new HistoryKeyWords();
        historyKeyWords.setMapList(historyList);
        String jsonKeyWords = GsonUtil.toJson(historyKeyWords);
        DebugLog.error(TAG, "jsonKeyWords = " + jsonKeyWords);
        PreferenceUtil.putString(this, historyKey, jsonKeyWords);
        // The in-memory copies are cleared too, so the placeholder appears and the next
        // saveKeyword starts from empty text.
        historyKeywords = null;
        keywordHistoryText = "";
        showHistoryKeywords();
    }

    @AfterViews
    void initViews() {
        //加载操作栏
        titleContainer.removeAllViews();
        View titleView = View.inflate(mContext, R.layout.title_bar_search,
                null);
        ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleContainer.addView(titleView, titleParams);
        /* 找到取消按钮、清除按钮和搜索框 */
        View cancelButton = titleContainer.findViewById(R.id.tv_cancel);
        clearButton = (ImageView) titleContainer.findViewById(R.id.imgView_clear);
        searchInput = (EditText) titleContainer.findViewById(R.id.edtTxt_input);

        // The keyboard is hidden before finish() so it does not stay open over the previous
        // screen.
        cancelButton.setOnClickListener(view -> {
            DeviceUtils.hideKeyboard(this);
            finish();
        });

        clearButton.setOnClickListener(view -> searchInput.setText(""));

        setupListView();
        // These conversions must run before showHistoryKeywords is reached below, because that
        // method uses the values as pixels.
        padding = UiUtils.dpToPx(this, padding);
        keywordMargin = UiUtils.dpToPx(this, keywordMargin);
        textSize = UiUtils.spToPx(this, textSize);
        setupInputListeners();
        // A guest skips both the stored history and the keyword fetch; with historyKeywords still
        // null, only the placeholder is shown.
        if(!LoginSession.isGuestUser()) {
            loadHistory();
            fetchKeyWords();
        }else{
            showHistoryKeywords();
        }
    }

    /**
     * 获取并缓存关键字
     */
    private void fetchKeyWords() {
        // SearchKeyWordsContinuation runs on the UI thread only if the request succeeds, while
        // SearchInitContinuation runs after any outcome, as Bolts continueWith does.
        uumsApi.getKeyWords(1)
                .onSuccess(new SearchKeyWordsContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new SearchInitContinuation(this));
    }

    /**
     * 读取历史记录集合并返回
     */
    private List<HistoryKeyWords.HistoryKeyWord> readHistoryList() {
        String jsonKeysString = PreferenceUtil.getString(this, historyKey, "");
        HistoryKeyWords allKeys = (HistoryKeyWords) GsonUtil.fromJson(jsonKeysString, HistoryKeyWords.class);
        // A null return means nothing parsed, and every caller treats null as no history.
        if (allKeys != null) {
            return allKeys.getMapList();
        }
        return null;
    }

    /**
     * 加载当前账号的搜索历史
     */
    final void loadHistory() {
        historyList = readHistoryList();
        // With no stored list, showHistoryKeywords is not called here, so the history area keeps
        // its layout defaults.
        if (historyList != null && historyList.size() > 0) {
            for (HistoryKeyWords.HistoryKeyWord keywords : historyList) {
                if (keywords.getAccount() != null && keywords.getAccount().equals(LoginSession.currentUser.getAccount())) {
                    keywordHistoryText = keywords.getKeywords();
                    break;
                }
            }
            // Java's split drops trailing empty strings, so "a;b;c;" gives three keywords; text
            // with no ";", such as a cleared "", leaves historyKeywords as it was.
            if (keywordHistoryText.contains(keywordSeparator)) {
                historyKeywords = keywordHistoryText.split(keywordSeparator);
                String[] kws = new String[10];
                // Only the ten newest are kept for display, for example the first ten of twelve;
                // keywordHistoryText itself is not shortened.
                if (historyKeywords.length > 10) {
                    System.arraycopy(historyKeywords, 0, kws, 0, 10);
                    historyKeywords = kws;
                }
            }
            showHistoryKeywords();
        }
    }

    /**
     * 显示历史搜索列表
     */
    final void showHistoryKeywords() {
        // The area is rebuilt from scratch on each call, and the result list is hidden while
        // history is shown.
        keywordContainer.removeAllViews();
        resultList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        // With no keywords, the delete button is hidden and a single hint-coloured placeholder is
        // shown instead.
        if (historyKeywords == null || historyKeywords.length <= 0) {
            deleteButton.setVisibility(View.GONE);
            TextView tv = new TextView(this);
            tv.setText("无搜索历史");
            tv.setPadding(0, 0, 0, 0);
            tv.setTextColor(getResources().getColor(R.color.hint_text_color));
            LinearLayout.LayoutParams textlp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            keywordContainer.addView(tv, textlp);
        } else {
            for (String keyword : historyKeywords) {
                TextView textView = new TextView(this);
                textView.setText(keyword);
                textView.setTextColor(getResources().getColor(R.color.hint_text_color));
                textView.setBackgroundResource(R.drawable.bg_solid_grey);
                // The sides get three times the vertical padding: with the default 5 dp that is 15
                // dp left and right and 5 dp top and bottom, in pixels.
                textView.setPadding(padding * 3, padding, padding * 3, padding);
                textView.setOnClickListener(new HistoryKeywordClickListener(textView));


                LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        UiUtils.dpToPx(this, 30.0f));

                textLayout.rightMargin = keywordMargin;
                keywordContainer.addView(textView, textLayout);
            }
        }
    }

    /**
     * 初始化listView
     */
    private void setupListView() {
        resultList.setPullRefreshEnable(false);
        resultList.setPullLoadEnable(true);
        resultList.setAutoLoadEnable(true);
        resultList.setXListViewListener(this);
        resultList.setRefreshTimeVisible(false);
        resultList.setOnItemClickListener(this);
    }

    /**
     * 为搜索输入框绑定事件
     */
    private void setupInputListeners() {
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * 为历史关键字绑定点击事件
     */
    class HistoryKeywordClickListener implements View.OnClickListener {
        TextView keywordView;

        public HistoryKeywordClickListener(TextView keywordView) {
            this.keywordView = keywordView;
        }

        @Override
        public void onClick(View v) {
            // Concatenating with "" turns the view's CharSequence into a String.
            searchKeyword = "" + keywordView.getText();
            searchInput.setText(searchKeyword);
            searchInput.setSelection(searchKeyword.length());
            historyLayout.setVisibility(View.GONE);
            // resetSearch must come after searchKeyword is set, because it compares that keyword
            // with lastKeyword.
            resetSearch();

            searchCommodities();
        }
    }

    /**
     * 重置搜索条件信息
     */
    private void resetSearch() {
        commodities.clear();
        currentPage = startPage;
        resultList.resetLoadMore();
        // A new keyword drops the adapter and becomes lastKeyword; repeating the same keyword
        // keeps both.
        if (!lastKeyword.equals(searchKeyword)) {
            adapter = null;
            lastKeyword = searchKeyword;
        }
    }


    /**
     * 设置适配器数据
     */
    final void updateAdapter() {
        adapter = new SearchCommodityAdapter(this, this, commodities, R.layout.item_commodity_layout);
        resultList.setAdapter(adapter);
        // Equal values mean the last page is shown, for example totalPages 2 with currentPage 2;
        // any other pair re-enables loading more.
        if (totalPages == currentPage) {
            resultList.setNoMoreData();
        } else {
            resultList.resetLoadMore();
        }
    }

    /**
     * 判断关键字是否包含在历史记录中
     */
    private boolean isInHistory() {
        if (historyKeywords != null) {
            for (String key : historyKeywords) {
                // Matching is exact and case-sensitive against the displayed, capped array.
                if (key.equals(searchKeyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存关键字
     */
    final void saveKeyword() {
        // Blank keywords and keywords longer than 15 characters are never saved.
        if (!searchKeyword.trim().isEmpty() && searchKeyword.length() <= 15) {
            boolean isFound = false;
            if (!isInHistory()) {
                /*如果历史已有9条及以上，则删除最后一条*/
                if (historyKeywords != null && historyKeywords.length >= 9) {
                    // With nine entries "a;…;h;i;", saving "x" trims the trailing ";" and cuts
                    // after the last remaining separator, which drops "i" and gives "x;a;…;h;".
                    String trimmed = keywordHistoryText.endsWith(keywordSeparator) ? keywordHistoryText.substring(0, keywordHistoryText.length() - keywordSeparator.length()) : keywordHistoryText;
                    keywordHistoryText = searchKeyword + keywordSeparator + trimmed.substring(0, trimmed.lastIndexOf(keywordSeparator) + 1);
                } else {
                    // For example, "" becomes "x;" and "a;" becomes "x;a;".
                    keywordHistoryText = searchKeyword + keywordSeparator + keywordHistoryText;
                }
            } else if (historyKeywords != null) {
                // An existing keyword moves to the front: "a;x;b;" loses "x;" and becomes
                // "x;a;b;"; the trailing ";" is added first so the last entry also matches.
                if (!keywordHistoryText.endsWith(keywordSeparator))
                    keywordHistoryText += keywordSeparator;
                keywordHistoryText = keywordHistoryText.replace(searchKeyword + keywordSeparator, "");
                keywordHistoryText = searchKeyword + keywordSeparator + keywordHistoryText;
            }
            // Stored entries are re-read so only the current account's entry is replaced or, if
            // missing, appended.
            historyList = readHistoryList();
            if (historyList == null)
                historyList = new ArrayList<>();
            for (HistoryKeyWords.HistoryKeyWord keywords : historyList) {
                // Here every stored entry must have a non-null account.
                if (keywords.getAccount().equals(LoginSession.currentUser.getAccount())) {
                    isFound = true;
                    keywords.setKeywords(keywordHistoryText);
                    break;
                }
            }
            if (!isFound) {
                HistoryKeyWords.HistoryKeyWord word = new HistoryKeyWords.HistoryKeyWord();
                word.setAccount(LoginSession.currentUser.getAccount());
                word.setKeywords(keywordHistoryText);
                historyList.add(word);
            }
            HistoryKeyWords historyKeyWords = new HistoryKeyWords();
            historyKeyWords.setMapList(historyList);
            String jsonKeyWords = GsonUtil.toJson(historyKeyWords);
            DebugLog.error(TAG, "jsonKeyWords = " + jsonKeyWords);
            PreferenceUtil.putString(SearchActivity.this, historyKey, jsonKeyWords);
        }
    }

    /**
     * 搜索商品
     */
    private void searchCommodities() {
        // The empty view is cleared so no empty-result message shows while loading.
        // LoginSession.currentAddress must be non-null for the request.
        resultList.setEmptyView(null);
        showProgress("加载中......");
        uumsApi.searchCommodity(searchKeyword, pageSize, currentPage, LoginSession.currentAddress.getOrganizationSeq())
                .onSuccess(new SearchCommodityContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new SearchEmptyContinuation(this));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                historyLayout.setVisibility(View.GONE);
                searchKeyword = searchInput.getText().toString();
                resetSearch();
                searchCommodities();
                break;

            default:
                break;
        }
        // Returning false leaves the editor action unconsumed, so the default handling still runs.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are one ahead of commodities, so row 1 maps to the first commodity.
        CommodityResponse.CommodityBean commodity = commodities.get(position-1);
        String link = commodity.getDetailLink();
        String url = LocationRequest.getMmsUrl(mContext,link);
        Intent intent = new Intent(SearchActivity.this, WebActivity2_.class);
        // An empty URL is passed through unchanged; otherwise the commodity id is appended, so
        // ".../detail" with id 42 becomes ".../detail?commodityId=42".
        String dest = (!"".equals(url))?url+"?commodityId="+commodity.getId():"";
        intent.putExtra("url", dest);
        startActivity(intent);
    }
}
