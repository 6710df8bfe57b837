package com.ralmenix.smartcommunity.messages;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRsp;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.util.InputValidator;

import java.util.List;

/**
 * 搜索专题文章的订阅者
 */
class SearchArticleSubscriber extends HttpResultSubscriber<SearchSpecialSubjectRsp> {

    final SearchArticlePresenter presenter;

    SearchArticleSubscriber(SearchArticlePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(SearchSpecialSubjectRsp searchSpecialSubjectRsp) {
        List<MZakerArticle> list = searchSpecialSubjectRsp.getList();
        // An empty page must hide loading itself, because appendArticles, which normally hides it,
        // is not called.
        if (InputValidator.isEmpty(list)) {
            presenter.view.showEmpty();
            presenter.view.onFinish();
        } else {
            presenter.appendArticles(list);
        }
        // Paging is updated for empty and non-empty pages alike. The presenter's page number is
        // replaced by the one the server reports.
        presenter.updatePaging(searchSpecialSubjectRsp.getPageNum(), searchSpecialSubjectRsp.getPageSize(), searchSpecialSubjectRsp.getPageCount());
    }

    @Override
    protected void onError(RetrofitException re) {
        // Loading is also hidden on error, so the indicator does not stay up. The page number
        // steps back, so the next load asks for the failed page again.
        super.onError(re);
        presenter.view.showMessage(re.getMessage());
        presenter.view.onFinish();
        presenter.pageNum--;
    }

}
