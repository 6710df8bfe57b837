/*
 * Implements both presenter calls with empty bodies; because the class is package-private, code
 * outside this package reaches it only through NO_OP.
 */
package com.ralmenix.smartcommunity.contract;

final class NoOpPresenter implements BaseContract.Presenter {

    @Override
    public void start() {

    }

    @Override
    public void detach() {

    }
}
