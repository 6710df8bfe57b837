/*
 * Holds four int order counts, for aftersale, not-delivered, not-paid and not-received orders, and
 * each defaults to 0 when unset.
 */
package com.ralmenix.smartcommunity.uums.response;

public class OrdersCount extends ResponseJson {
   /**
    * These are plain ints, so a count that was never supplied reads 0, the same as a real zero.
    * There is no total field, so a caller needing a total must add the four itself.
    */
   private int aftersaleCount;
   private int notDeliverCount;
   private int notPayCount;
   private int notReceiptCount;

    public int getAftersaleCount() {
        return aftersaleCount;
    }

    public int getNotDeliverCount() {
        return notDeliverCount;
    }

    public int getNotPayCount() {
        return notPayCount;
    }

    public int getNotReceiptCount() {
        return notReceiptCount;
    }

    public void setAftersaleCount(int aftersaleCount) {
        this.aftersaleCount = aftersaleCount;
    }

    public void setNotDeliverCount(int notDeliverCount) {
        this.notDeliverCount = notDeliverCount;
    }

    public void setNotPayCount(int notPayCount) {
        this.notPayCount = notPayCount;
    }

    public void setNotReceiptCount(int notReceiptCount) {
        this.notReceiptCount = notReceiptCount;
    }
}
