/*
 * Runs a paged article search for a keyword and keeps the results gathered so far. searchSubject
 * sends a request with the keyword, PAGE_SIZE and pageNum. SearchArticleSubscriber reports back
 * through appendArticles and updatePaging, or steps pageNum back on error. loadSubjects asks for
 * the next page with the same keyword, while refreshSubjects and detach reset to the first page
 * and an empty list. The articles list and pageNum are shared with the subscriber and change with
 * each reply.
 */
package com.ralmenix.smartcommunity.messages;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.network.request.SearchSpecialSubjectPost;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索文章的UI对接类
 */
public class SearchArticlePresenter implements SpecialSubjectContract.Presenter {

    private final String TAG = SearchArticlePresenter.class.getSimpleName();

    /**
     * Package-visible so SearchArticleSubscriber can drive the view directly.
     */
    SpecialSubjectContract.View2 view;
    private SpecialSubjectContract.Model dataSource;

    /** 从第一页开始 */
    final int FIRST_PAGE = 1;
    /** 页面容量 */
    final int PAGE_SIZE = 15;
    /** 当前页码，从1开始 */
    int pageNum = FIRST_PAGE;
    /** 搜索关键词 */
    private String keyword;

    /**
     * Holds every page appended so far; each update hands this whole list to the view, not just
     * the new page.
     */
    private List<MZakerArticle> articles = null;

    public SearchArticlePresenter(SpecialSubjectContract.View2 view, SpecialSubjectContract.Model dataSource) {
        this.view = view;
        this.dataSource = dataSource;

        articles = new ArrayList<>();
    }

    /**
     * 增加示例资讯
     */
    private void addSampleArticles() {
        List<MZakerArticle> sampleArticles = new ArrayList<>(PAGE_SIZE);
        MZakerArticle articleDefaultBanner = new MZakerArticle(0, false);
        sampleArticles.add(articleDefaultBanner);
        MZakerArticle articleFeatured = new MZakerArticle(1, true);
        sampleArticles.add(articleFeatured);
        MZakerArticle articleOnline = new MZakerArticle(1, false);
        sampleArticles.add(articleOnline);
        MZakerArticle articleLive = new MZakerArticle(3, false);
        sampleArticles.add(articleLive);
        articles.addAll(sampleArticles);
        appendArticles(articles);
    }

    @Override
    public void start() {
    }

    @Override
    public void searchSubject(String keyword) {
        this.keyword = keyword;
        // An empty keyword sends nothing and leaves the loading indicator as it was.
        if (TextUtils.isEmpty(this.keyword)) {
            DebugLog.verbose(TAG, "title == null, 终止搜索");
            return;
        }
        // The request carries the current pageNum, so loadSubjects must advance it before calling
        // here.
        dataSource.searchSpecialSubject(new SearchSpecialSubjectPost(keyword, PAGE_SIZE, pageNum), new SearchArticleSubscriber(this));

        // 显示加载
        view.showLoading();
    }

    @Override
    public void refreshSubjects() {
        // 重新检索就要从第一页开始
        pageNum = FIRST_PAGE;
        // Clearing first means appendArticles receives an empty list, so the view gets an empty
        // list and its loading indicator is stopped.
        articles.clear();
        appendArticles(articles);
        view.showReady();
    }

    @Override
    public void detach() {
        // 停止搜索时清空文章列表
        refreshSubjects();
    }

    /**
     * 加载下一页的数据
     */
    @Override
    public void loadSubjects() {
        DebugLog.verbose(TAG, "current pageNum=" + pageNum);
        pageNum ++;
        // 保持关键字不变，增加页码
        searchSubject(keyword);
    }

    /**
     * 新增页面内容数据
     */
    final void appendArticles(List<MZakerArticle> contentList) {
        // 汇总新搜索到的内容数据
        articles.addAll(contentList);
        DebugLog.verbose(TAG, "current list size = " + articles.size());
        // 更新显示内容
        view.showSubjects(articles);

        // 停止加载
        view.onFinish();
    }

    /**
     * 更新分页参数
     * @param currentPage 当前页
     */
    final void updatePaging(int currentPage, int currentPageSize, int pageCount) {
        DebugLog.verbose(TAG, String.format("pageNum=%d pageSize=%d pageCount=%d", currentPage, currentPageSize, pageCount));
        // The server's page number replaces the local count, so loadSubjects continues from it.
        // When there are no results, a page count of 0 makes page 1 count as the last page.
        this.pageNum = currentPage;
        // pageCount is the number of pages. This is the last page when the page number reaches it.
        // Example: 30 articles of size 15 give 2 pages, so page 2 disables load more.
        if (pageNum >= pageCount) {
            // 最后一页
            view.onNoMoreData();
        } else{
            // 不是最后一页，允许上拉加载
            view.onLoadMoreFinished();
        }
    }
}
