/*
 * Mutable holder for a list of entries, each pairing a message id string with an int type drawn
 * from the two constants in the nested class.
 */
package com.ralmenix.smartcommunity.network.request;

import java.util.List;

public class AddMessageInfoPvRecordReq {
    private List<AddMessageInfoPvRecordReqBean> list;

    public List<AddMessageInfoPvRecordReqBean> getList() {
        return list;
    }

    public void setList(List<AddMessageInfoPvRecordReqBean> list) {
        this.list = list;
    }

    public static class AddMessageInfoPvRecordReqBean {
        /**
         * The setter accepts any int; only these two values are given names here.
         */
        public static final int TYPE_LIST = 1;
        public static final int TYPE_PV = 2;
        private String messageInfoId;
        private int type;

        public String getMessageInfoId() {
            return messageInfoId;
        }

        public int getType() {
            return type;
        }

        public void setMessageInfoId(String messageInfoId) {
            this.messageInfoId = messageInfoId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
