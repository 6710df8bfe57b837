/*
 * A cash presenter binding whose start and detach both do nothing, so calling either has no
 * effect.
 */
package com.ralmenix.smartcommunity.cash;

import com.ralmenix.smartcommunity.contract.cash.CashPresenterContract;

public class EmptyCashPresenter implements CashPresenterContract.CashPresenterBinding {
    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void detach() {

    }
}
