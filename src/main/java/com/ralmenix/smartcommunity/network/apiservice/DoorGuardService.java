/*
 * Two endpoints on the same servlet group that query and save a door ordering, each posting a
 * RequestModel.
 */
package com.ralmenix.smartcommunity.network.apiservice;

import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.uums.response.SaveDoorSortResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface DoorGuardService {

    /**
     * 门锁排序接口
     *
     * @param mRequestModel
     * @return
     */
    @POST("/vdcs_hori/servlet/queryDoorSort")
    Observable<SaveDoorSortResponse> queryDoorSort(@Body RequestModel mRequestModel);

    /**
     * Saving decodes into the same SaveDoorSortResponse type that queryDoorSort uses, so one
     * response class serves both reading and writing.
     */
    @POST("/vdcs_hori/servlet/saveDoorSort")
    Observable<SaveDoorSortResponse> saveDoorSort(@Body RequestModel mRequestModel);

}
