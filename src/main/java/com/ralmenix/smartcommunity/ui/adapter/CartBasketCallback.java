/*
 * Bolts continuation that reads a cart-basket response and records on the owning
 * BindAddressAdapter whether the cart has anything in it. A total above zero sets hasCartItems to
 * true. A failed response that carries a non-empty reason throws ResponseException, which faults
 * the task chain. A failed response with no reason leaves the flag as it was.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.CartBasketResponse;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

class CartBasketCallback implements Continuation<CartBasketResponse, Void> {

    final BindAddressAdapter owner;

    CartBasketCallback(final BindAddressAdapter adapter) {
        owner = adapter;
    }

    @Override
    public Void then(Task<CartBasketResponse> task) throws Exception {
        CartBasketResponse response = task.getResult();
        if (response.ok()) {
            // A total of zero or below both count as an empty cart.
            if (response.getTotal() <= 0) {
                owner.hasCartItems = false;
            } else {
                owner.hasCartItems = true;
            }
        } else {
            String reason = response.getReason();
            if (!TextUtils.isEmpty(reason)) {
                throw new ResponseException(reason);
            }
        }
        return null;
    }
}
