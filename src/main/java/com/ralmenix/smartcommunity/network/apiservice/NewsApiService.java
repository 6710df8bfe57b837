/*
 * A single search endpoint that posts a RequestModel and decodes the reply into
 * SearchSpecialSubjectRsp through a cold Observable, so the search runs once per subscription.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRsp;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface NewsApiService {

    /**
     * 搜索
     *
     * @param mRequestModel
     * @return
     */
    @POST("/ctmsApi/specialSubject/searchSpecialSubjectList")
    Observable<SearchSpecialSubjectRsp> searchSpecialSubjectList(@Body RequestModel mRequestModel);

}
