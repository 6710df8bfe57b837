/*
 * Host callback for fee detail screens: a chosen fee type, and the shown bill's summary with
 * neighbouring ids.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

public interface FeeDetailListener {
    int CODE_ONE = 1;
    int CODE_TWO = 2;

    void onFeeTypeSelected(int type);
    void onFeeDetailUpdated(String title,String amount,String payState,String lastID,String nextID,
                            String currentId,String orderNo,String orderType);

}
