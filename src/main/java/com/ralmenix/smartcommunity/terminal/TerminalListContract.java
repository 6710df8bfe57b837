package com.ralmenix.smartcommunity.terminal;

import android.app.Activity;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.network.request.GetQueryIntelligentTerminalsRequest;

import java.util.List;

public interface TerminalListContract {

    /**
     * The Model returns List<MyRoom>, but showRooms takes List<String>. Rooms must be turned into
     * display strings before they reach the view.
     */
    interface View2 extends ExtendedContract.ExtendedView {
        /**
         * 显示终端列表
         *
         * @param dataBean 终端列表
         */
        void showTerminalList(IntelligentDeviceListBean dataBean);

        /**
         * 显示房间列表
         *
         * @param roomList 房间列表
         */
        void showRooms(List<String> roomList);

        /**
         * 显示加载进度
         *
         * @param bool false不显示，true显示Loading
         */
        void showLoading(boolean bool);

        /**
         * 显示错误信息
         *
         * @param msg 错误信息
         */
        void showError(String msg);

        /**
         * 显示信息提示框
         *
         * @param msg 提示信息
         */
        void showMessage2(String msg);
    }

    /**
     * selectRoom takes an int position, so it depends on the order of the room list last shown
     * through showRooms.
     */
    interface Presenter extends ExtendedContract.ExtendedPresenter {

        /**
         * 选择房间
         *
         * @param position 房间的索引
         */
        void selectRoom(int position);

        /**
         * 请求终端列表
         */
        void loadTerminals();

        /**
         * 打开添加终端页面
         *
         * @param activity 打开页面上下文
         */
        void openAddTerminal(Activity activity);

        /**
         * 刷新列表
         */
        void refreshList();
    }

    /**
     * getRoomList returns its list directly. queryTerminals answers only through its subscriber.
     */
    interface Model extends ExtendedContract.ExtendedCallback {

        /**
         * 请求终端列表
         *
         * @param request  请求体
         * @param subscriber 回调
         */
        void queryTerminals(GetQueryIntelligentTerminalsRequest request, HttpResultSubscriber<IntelligentDeviceListBean> subscriber);

        /**
         * 获取房间列表
         *
         * @return 房间列表
         */
        List<MyRoom> getRoomList();
    }

}
