/*
 * Response holding two item counts plus a total, all read-only. Nothing here checks that total
 * equals the sum of the other two.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 购物车商品数和收藏夹商品数
 */
public class CartBasketResponse extends ResponseJson {
    private int shoppingcartCount;
    private int basketCount;
    private int total;

    public int getShoppingcartCount() {
        return shoppingcartCount;
    }

    public int getBasketCount() {
        return basketCount;
    }

    public int getTotal() {
        return total;
    }
}
