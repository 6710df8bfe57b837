/*
 * Receives the cart-and-basket count response for the home screen and turns it into a view call on
 * the owning presenter. HomePresenter.onLoadComplete creates one for each count request.
 */
package com.ralmenix.smartcommunity.home;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.uums.response.CartBasketResponse;

class CartCountSubscriber extends HttpResultSubscriber<CartBasketResponse> {

    final HomePresenter presenter;

    CartCountSubscriber(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CartBasketResponse cartBasketResponse) {
        // A total above zero is passed as its decimal text, so 3 becomes "3". Zero or less takes
        // the same view call as a failed request.
        if (cartBasketResponse.getTotal() > 0) {
            presenter.view.showError(String.valueOf(cartBasketResponse.getTotal()));
        } else {
            presenter.view.showNetworkError();
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showNetworkError();
    }
}
