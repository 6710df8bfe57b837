/*
 * Declares an empty presenter subtype, so an implementation needs only the start and detach calls
 * inherited from the base presenter.
 */
package com.ralmenix.smartcommunity.contract.cash;

import com.ralmenix.smartcommunity.contract.ExtendedContract;

public interface CashPresenterContract {

    interface CashPresenterBinding extends ExtendedContract.ExtendedPresenter {

    }

}
