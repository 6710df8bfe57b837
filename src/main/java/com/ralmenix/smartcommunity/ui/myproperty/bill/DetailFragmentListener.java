/*
 * Declares two callbacks: one reports a fling as LEFT_SIDE (1) or RIGHT_SIDE (2), and one passes
 * eight string values for community, room, fee, car place, car number and month.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

public interface DetailFragmentListener {

    public static final int LEFT_SIDE = 1;
    public static final int RIGHT_SIDE = 2;

    void onDetailFragmentFling(int side);

    void onDetailFragmentListener(String strCommunityId,String strRoomId,String strUserBillProjectFeeId,
                                  String groupValue,String strCarPlace,String strCarNum,String isTwo,String strMonth);
}
