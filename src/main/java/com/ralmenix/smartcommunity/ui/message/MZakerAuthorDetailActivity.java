/*
 * Shows an author's profile header and a paged list of articles, with follow and unfollow. init
 * hides the default title bar, loads the author's cache by id, registers item binders, draws the
 * cached content and calls loadData. loadData fetches the author info and the first article page
 * into authorCache. onLoadMore appends later pages into memCache through loadArticles, and
 * refreshList rebuilds rows from both caches. Event-bus updates change the follow status or
 * article counts, and authorCache is saved on destroy.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRspListBean;
import com.ralmenix.smartcommunity.model.bean.MBlogEmpty;
import com.ralmenix.smartcommunity.model.bean.MZakerAuthorDetail;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.MBlogEmptyItemBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.OneBigPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.OneSmallPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.ThreePicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.XListScrollFabController;
import com.ralmenix.smartcommunity.ui.adapter.special.ZakerArticleNoPicBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.ZakerAuthorDelegate;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.widget.list.PullListView;
import com.ralmenix.smartcommunity.ui.widget.list.XListView;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.cache.impl.ZakerAuthorPageCahce;
import com.ralmenix.smartcommunity.util.cache.impl.ZakerMemCache;
import com.ralmenix.smartcommunity.util.cache.base.CacheManager;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ZakerArticlesResponse;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_author_detail)
public class MZakerAuthorDetailActivity extends BaseInjectActivity implements XListView.XListViewListener {

    @ViewById(R.id.listview)
    PullListView listView;

    @ViewById(R.id.back_pop_btn)
    View backButton;

    /**
     * Built in init after the adapter is set, and held for the activity's lifetime.
     */
    XListScrollFabController pullHelper;

    /**
     * Read from the "id" extra in init; it also keys the author cache and every request.
     */
    String authorId;

    private ZakerAuthorPageCahce authorCache;

    private UUMS uums = MerchantApp.getInstance().getUums();

    private SuperCoreAdapter adapter;

    /**
     * Holds the article pages after the first; loadData clears it when it reloads page one.
     */
    private ZakerMemCache memCache = new ZakerMemCache();

    @AfterViews
    public void init() {
        initTitleBar();
        authorId = getIntent().getStringExtra("id");
        // The cache is looked up by a key made from authorId, so each author keeps its own saved
        // detail and first page.
        authorCache = CacheManager.getCache(ZakerAuthorPageCahce.createKey(authorId), ZakerAuthorPageCahce.class);

        adapter = new SuperCoreAdapter(this);

        // The header's follow callback passes the requested state straight to followOrUnfollow.
        adapter.getBinders().register(new ZakerAuthorDelegate(is -> followOrUnfollow(is)))
                .register(new ZakerArticleNoPicBinder())
                .register(new ThreePicBinder())
                .register(new OneSmallPicBinder())
                .register(new OneBigPicBinder())
                .register(new MBlogEmptyItemBinder());

        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAutoLoadEnable(true);
        listView.setRefreshTime(System.currentTimeMillis());
        pullHelper = new XListScrollFabController(listView, backButton);
        listView.setOnScrollListener(new MZakerAuthorScrollListener(this));

        // Drawing the cached content first shows something before the network answers.
        refreshContent();

        loadData(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authorCache != null) {
            authorCache.save();
        }
    }

    public void onEventMainThread(ModelHolders.SyncEntry e) {
        switch (e.type) {
            // Only an event for the author shown here changes the cached follow status; other ids,
            // or a missing detail, are ignored.
            case 6: {//关注动作
                if (authorCache.detail == null
                        || authorCache.detail.id == null
                        || !authorCache.detail.id.equals(e.id)) {
                    return;
                }
                authorCache.detail.followStatus = e.followOrNot;
                refreshList();
                break;
            }
            case 7:
            case 2: {
                // The article may sit in the first-page cache, the later-page cache or both, so
                // both lookups are made and each found copy is updated.
                SearchSpecialSubjectRspListBean article = authorCache.findArticleById(e.id);
                SearchSpecialSubjectRspListBean article2 = memCache.findArticleById(e.id);

                if(article == null && article2 == null) {
                    return;
                }

                // A count that cannot be parsed falls back to 0; for example, e.info "abc" sets
                // the count to 0.
                int numInt = 0;
                try {
                    numInt = Integer.parseInt(e.info);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                if (e.type == 7) {//全文发布评论
                    if(article != null) {
                        article.setPlNum(numInt);
                    }
                    if(article2 != null) {
                        article2.setPlNum(numInt);
                    }
                } else {//全文点赞
                    if(article != null) {
                        article.setThumbsUpNum(numInt);
                    }
                    if(article2 != null) {
                        article2.setThumbsUpNum(numInt);
                    }
                }

                // Only a redraw is requested; the item list itself is not rebuilt.
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData(false, false);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after memCache's last one; for example, with page 2 held, page 3 is
        // requested.
        loadArticles(memCache.getPageNum() + 1);
    }

    // Accessor used by the helper classes in this package
    static void callLoadData(MZakerAuthorDetailActivity activity, boolean showProgress, boolean cacheFirst) {
        activity.loadData(showProgress, cacheFirst);
    }

    private void initTitleBar() {
        titleContainer.setVisibility(View.GONE);
        findViewById(R.id.iv_nearby_back).setOnClickListener((View v) -> {
            onBackPressed();
        });
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, MZakerAuthorDetailActivity_.class);
        intent.putExtra("id", id);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void refreshContent() {
        refreshList();
    }

    /**
     * Package-visible so that callLoadData can reach it.
     */
    void loadData(boolean showProgress, boolean cacheFirst) {
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopRefresh();
            return;
        }
        if (showProgress) {
            showProgress("正在加载...");
        }

        List<Task<?>> tasks = new ArrayList<>(2);
        // The cached author detail is reused only when cacheFirst is false and the cache reports
        // it valid; otherwise the info is fetched. The article list is always fetched at page 1.
        if (!cacheFirst && authorCache.isAuthorInfoVaild()) {
            tasks.add(Task.call(() -> authorCache.detail));
        } else {
            tasks.add(uums.getZakerAuthorInfo(authorId));
        }
        tasks.add(uums.getZakerArticleByAuthorId(1, authorId));

        // The block runs only if both tasks succeed, and it reads the results by position: index 0
        // is the info and index 1 the articles.
        Task.whenAll(tasks).onSuccess(task -> {
            Task<MZakerAuthorDetail> infoTask = (Task<MZakerAuthorDetail>) tasks.get(0);
            InputValidator.checkTask(infoTask);
            authorCache.detail = infoTask.getResult();

            Task<ZakerArticlesResponse> articleTask = (Task<ZakerArticlesResponse>) tasks.get(1);
            InputValidator.checkTask(articleTask);
            authorCache.articles = articleTask.getResult();

            // The header's article count comes from the list response total, overwriting any value
            // the info response carried.
            authorCache.detail.articleNum = authorCache.articles.totalCount;

            // A new first page drops the later pages already appended.
            memCache.clear();
            listView.setRefreshTime(System.currentTimeMillis());

            refreshList();

            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new MZakerAuthorDetailFollowCallback(this, showProgress));
    }

    /**
     * Guests go to login. Others see progress while the request runs, then a success continuation
     * gets the requested state and a final continuation runs in either case.
     */
    private void followOrUnfollow(boolean is) {
        if (LoginSession.isGuestUser()) {
            startActivity(new Intent(mContext, LoginActivity_.class));
            return;
        }
        showProgress("正在提交...");
        uums.followOrNotAuthor(is, authorId).onSuccess(new MZakerAuthorFollowContinuation(this, is), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MZakerAuthorDetailHideProgressCallback(this));
    }

    /**
     * The rows are the author header if loaded, then the first-page articles plus any later pages,
     * or a placeholder when neither exists. With later pages the footer is judged by memCache's
     * page and count, so page 2 of 3 keeps the more footer; with only the first page, page 1 is
     * compared with its page count.
     */
    private void refreshList() {
        List<Object> items = new ArrayList<>(16);
        if (authorCache.detail != null) {
            items.add(authorCache.detail);
        }
        if (memCache.getCache() != null) {
            if(authorCache.getZakerList() != null) {
                items.addAll(authorCache.getZakerList());
            }
            items.addAll(memCache.getCache());
            setLoadMoreState(memCache.getPageNum(), memCache.getPageCount());
        } else if(authorCache.getZakerList() != null) {
            items.addAll(authorCache.getZakerList());
            setLoadMoreState(1, authorCache.articles.pageCount);
        } else {
            items.add(new MBlogEmpty("暂无相关文章", false));
            listView.hideFooter();
        }
        adapter.setItems(items);
    }

    /**
     * Shows the load-more footer while pageCount exceeds pagenum; at page 3 of 3 it shows the
     * no-more footer.
     */
    private void setLoadMoreState(int pagenum, int pageCount) {
        if (pageCount > pagenum) {
            listView.showMoreFooter();
        } else {
            listView.showNoMoreFooter();
        }
    }

    private void loadArticles(int pagenum) {
        if (!MerchantApp.getInstance().isNetworkAvailable()) {
            listView.stopLoadMore();
            return;
        }
        // Non-empty results are appended to the adapter directly, and the page is pushed to
        // memCache either way so a later refreshList keeps it.
        uums.getZakerArticleByAuthorId(pagenum, authorId).onSuccess(task -> {
            InputValidator.checkTask(task);
            ZakerArticlesResponse result = task.getResult();
            if (InputValidator.isNotEmpty(result.list)) {
                adapter.addItems(result.list);
            }
            memCache.push(result.list, pagenum, result.pageCount);
            setLoadMoreState(pagenum, result.pageCount);
            return null;
        }, Task.UI_THREAD_EXECUTOR).continueWith(new MZakerAuthorDetailRefreshCallback(this));
    }
}
