/*
 * Defines the face list screen contract. The presenter refreshes the list, switches tabs and
 * drives the add dialog, opening the camera or album with an Activity passed on each call. The
 * model returns rooms directly and loads the list through an HttpResultSubscriber. The view shows
 * the FaceInfoListBean, the refresh state, errors, room names, the selection and a count.
 */
package com.ralmenix.smartcommunity.contract.face;

import android.app.Activity;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.request.GetFaceQueryListRequest;

import java.util.List;

public interface FaceListContract {

    /**
     * showSelectedRooms takes names as strings, while the model's getRooms returns MyRoom objects,
     * so rooms must be mapped to names before they reach the view.
     */
    interface FaceListView extends ExtendedContract.ExtendedView {

        void showFaceList(FaceInfoListBean listBean);

        void setRefreshing(boolean show);

        void hideRefresh();

        void showFaceError(String message);

        /**
         * 添加地址
         *
         * @param name
         */
        void showSelectedRooms(List<String> name);

        void showAddressInfo(String name, String tip);

        void setSelectAll(boolean isSelected);

        void showCount(int count);
    }

    /**
     * openCamera and openFaceAlbum receive the Activity as an argument on each call, so the
     * presenter need not keep a reference to one between calls.
     */
    interface FaceListPresenter extends ExtendedContract.ExtendedPresenter {

        void refreshList();

        void selectTab(int position);

        /**
         * 显示添加弹窗
         */
        void showAddDialog();

        /**
         * 打开相机
         */
        void openCamera(Activity activity);

        /**
         * 打开相册
         */
        void openFaceAlbum(Activity activity);

        /**
         * 隐藏添加
         */
        void dismissAddDialog();

    }

    /**
     * getRooms returns its list directly as the call's value, unlike loadFaceList, whose only
     * result path is the subscriber.
     */
    interface FaceListModel extends ExtendedContract.ExtendedCallback {

        List<MyRoom> getRooms();

        void loadFaceList(GetFaceQueryListRequest request, HttpResultSubscriber<FaceInfoListBean> subscriber);
    }
}
