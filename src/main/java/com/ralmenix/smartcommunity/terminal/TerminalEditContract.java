package com.ralmenix.smartcommunity.terminal;

import android.app.Activity;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.network.request.DeleteIntelligentTerminalRequest;
import com.ralmenix.smartcommunity.network.request.EditIntelligentTerminalRequest;

/**
 * This is the contract for editing one terminal. Each part extends its ExtendedContract
 * counterpart.
 */
public interface TerminalEditContract {
    /**
     * Only a boolean save outcome reaches the view. No error text is passed with it.
     */
    interface View2 extends ExtendedContract.ExtendedView {

        /**
         * 显示信息保存结果
         *
         * @param bool 保存是否成功
         */
        void showSaveResult(boolean bool);
    }

    /**
     * Both save methods need terminalId to say which terminal is changed. saveTerminal also
     * carries model and roomId.
     */
    interface Presenter extends ExtendedContract.ExtendedPresenter {

        /**
         * 保存修改的终端名
         *
         * @param newName    终端新名称
         * @param terminalId 终端ID
         */
        void saveTerminalName(String newName, String terminalId);

        /**
         * 保存终端信息
         *
         * @param name       终端名称
         * @param terminalId 终端ID
         * @param model      型号
         * @param roomId     所在房间
         */
        void saveTerminal(String name, String terminalId, String model, String roomId);

        /**
         * 打开扫描页面
         *
         * @param activity 打开页面上下文
         */
        void openScanner(Activity activity);
    }

    /**
     * Both calls reply with a plain String through the subscriber. Neither returns a value
     * directly.
     */
    interface Model extends ExtendedContract.ExtendedCallback {

        /**
         * 编辑终端信息
         *
         * @param request    请求体
         * @param subscriber 回调
         */
        void editTerminal(EditIntelligentTerminalRequest request, HttpResultSubscriber<String> subscriber);

        /**
         * 删除终端信息
         *
         * @param request  请求体
         * @param subscriber 回调
         */
        void deleteTerminal(DeleteIntelligentTerminalRequest request, HttpResultSubscriber<String> subscriber);
    }
}
