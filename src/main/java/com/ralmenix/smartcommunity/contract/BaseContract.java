/*
 * Declares the base view, presenter and callback shapes that the other contracts extend. A view is
 * told to show or hide loading, warnings, messages and completion, and a presenter is started and
 * detached.
 */
package com.ralmenix.smartcommunity.contract;

public interface BaseContract {

    interface View2 {

        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 提示用户错误（如 toast、对话框或视图）。
         *
         * @param message 提示信息
         */
        void showWarning(String message);


        /**
         * 向用户显示消息。
         *
         * @param message 提示信息
         */
        void showMessage(String message);

        /**
         * 告诉用户加载已经完成
         */
        void hideLoading();

        /**
         * 告诉用户所有操作已经完成
         */
        void onFinish();
    }



    interface Presenter {

        /**
         * A presenter shared by every caller, whose start and detach do nothing; it can be used
         * where a presenter reference is required but no work should run.
         */
        Presenter NO_OP = new NoOpPresenter();

        void start();

        void detach();
    }


    interface Callback {


      void onComplete();

    }


}
