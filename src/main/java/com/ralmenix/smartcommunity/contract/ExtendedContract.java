/*
 * Extends the base view with empty, retry and ready states, and adds empty presenter and callback
 * subtypes that the feature contracts build on.
 */
package com.ralmenix.smartcommunity.contract;

public interface ExtendedContract {

    interface ExtendedView extends BaseContract.View2 {

        void showEmptyState();

        void showRetry();

        void showReady();
    }

    interface ExtendedPresenter extends BaseContract.Presenter {

    }

    interface ExtendedCallback extends BaseContract.Callback {

    }
}
