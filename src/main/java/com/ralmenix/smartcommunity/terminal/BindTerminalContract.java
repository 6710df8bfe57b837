package com.ralmenix.smartcommunity.terminal;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.network.request.BindIntelligentTerminalRequest;

public interface BindTerminalContract {

    interface View2 extends ExtendedContract.ExtendedView {
        /**
         * 显示绑定结果
         *
         * @param bool 是否成功
         */
        void showBindResult(boolean bool);
    }

    /**
     * The presenter receives five loose strings, but Model.bindTerminal takes a
     * BindIntelligentTerminalRequest. The request must be built between the two.
     */
    interface Presenter extends ExtendedContract.ExtendedPresenter {

        /**
         * 绑定智能设备
         *
         * @param type      终端类型
         * @param sn        sn
         * @param model     型号
         * @param termName  终端名称
         * @param roomId    所在房间编号
         */
        void bindTerminal(String type, String sn, String model, String termName, String roomId);
    }

    /**
     * The subscriber gets a plain String. The view only ever learns success as a boolean through
     * showBindResult.
     */
    interface Model extends ExtendedContract.ExtendedCallback {

        /**
         * 绑定智能设备
         */
        void bindTerminal(BindIntelligentTerminalRequest request, HttpResultSubscriber<String> subscriber);
    }
}
