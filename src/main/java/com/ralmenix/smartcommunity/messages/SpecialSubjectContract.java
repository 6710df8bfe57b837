/*
 * Declares paged subject search: Presenter loads, searches by key and refreshes; the Model sends a
 * SearchSpecialSubjectPost and hands the SearchSpecialSubjectRsp to a subscriber; View2 shows
 * articles, an empty state, or one of two page-end signals.
 */
package com.ralmenix.smartcommunity.messages;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRsp;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.network.request.SearchSpecialSubjectPost;

import java.util.List;

/**
 * 专题信息服务MVP契约定义
 */

public class SpecialSubjectContract {

    public interface Model extends ExtendedContract.ExtendedCallback {

        void searchSpecialSubject(SearchSpecialSubjectPost request, HttpResultSubscriber<SearchSpecialSubjectRsp> subscriber);
    }

    /**
     * showSubjects takes MZakerArticle items rather than the Model's response type, so a
     * conversion sits between search and display.
     */
    public interface View2 extends ExtendedContract.ExtendedView {

        void showSubjects(List<MZakerArticle> subjectList);
        void showEmpty();

        /**
         * 还有下一页，结束本次上拉加载
         */
        void onLoadMoreFinished();

        /**
         * 已是最后一页
         */
        void onNoMoreData();

    }

    public interface Presenter extends ExtendedContract.ExtendedPresenter {

        void loadSubjects();

        void searchSubject(String subjectKey);

        void refreshSubjects();
    }

}
