/*
 * Holds a complaint's detail: an outer wrapper with one detail object, which carries the bill
 * number, state, contact fields, the original complaint, a timeline and replies. Each reply entry
 * wraps a Reply, and both the complaint and a reply pair text contents with picture and voice file
 * lists. Accessors store and return fields directly. The only logic is setSatisfaction, which
 * turns one of five satisfaction labels into a number from 1 to 5, or -1 for anything else.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;

import java.util.List;

/**
 * 投诉详情
 */
public class QueryComplaintsInfoUnit extends ResponseJson {
    /**
     * Null until setDetail runs; QueryComplaintsInfoDetail is an inner class, so a detail object
     * is created through an instance of this wrapper.
     */
    private QueryComplaintsInfoDetail detail;

    public QueryComplaintsInfoDetail getDetail() {
        return detail;
    }

    public void setDetail(QueryComplaintsInfoDetail detail) {
        this.detail = detail;
    }

    //投诉单详细信息
    public class QueryComplaintsInfoDetail{
        /**
         * The five labels that setSatisfaction compares with equals, so matching is exact: extra
         * spaces or any other wording fall through to -1.
         */
        public static final String DEFINE_VERY_SATISFACTION = "非常满意";
        public static final String DEFINE_SATISFACTION = "满意";
        public static final String DEFINE_SATISFACTION_NORMAL = "一般";
        public static final String DEFINE_UNSATISFACTION = "不满意";
        public static final String DEFINE_VERY_UNSATISFACTION = "非常不满意";

        // 投诉单ID
        private String id = null;
        // 当前状态
        private int currentState = 0;
        // 投诉单号
        private String billsNo = null;
        //满意度
        private int satisfaction = 0;
        //评价内容
        private String evaluateRemark = null;
        // 投诉内容
        private ComplaintsListUnit complaint = null;
        // 联系人名字
        private String householdName = null;
        // 联系人地址
        private String householdAddress = null;
        // 联系人电话
        private String householdPhone = null;
        // 时间轴列表
        private List<ScheduleListUnit> scheduleList = null;
        // 回复列表
        private List<ReplyListUnit> replyList = null;

        public String getBillsNo() {
            return billsNo;
        }

        public ComplaintsListUnit getComplaint() {
            return complaint;
        }

        public int getCurrentState() {
            return currentState;
        }

        public String getEvaluateRemark() {
            return evaluateRemark;
        }

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getHouseholdName() {
            return householdName;
        }

        public String getHouseholdPhone() {
            return householdPhone;
        }

        public String getId() {
            return id;
        }

        public List<ReplyListUnit> getReplyList() {
            return replyList;
        }

        /**
         * Reads 0 until setSatisfaction is called, 1 to 5 for a recognised label (1 for the most
         * satisfied label, 5 for the least), and -1 for an unrecognised or null label.
         */
        public int getSatisfaction() {
            return satisfaction;
        }

        public List<ScheduleListUnit> getScheduleList() {
            return scheduleList;
        }

        public void setBillsNo(String billsNo) {
            this.billsNo = billsNo;
        }

        public void setComplaint(ComplaintsListUnit complaint) {
            this.complaint = complaint;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public void setEvaluateRemark(String evaluateRemark) {
            this.evaluateRemark = evaluateRemark;
        }

        public void setHouseholdAddress(String householdAddress) {
            this.householdAddress = householdAddress;
        }

        public void setHouseholdName(String householdName) {
            this.householdName = householdName;
        }

        public void setHouseholdPhone(String householdPhone) {
            this.householdPhone = householdPhone;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReplyList(List<ReplyListUnit> replyList) {
            this.replyList = replyList;
        }

        /**
         * Takes the label text rather than a number, tests it against each constant in turn and
         * stores the matching rank; for example "满意" gives 2 and "不满意" gives 4. Because equals is
         * called on the constant, a null argument raises no exception and, like any other
         * unmatched text, sets -1, replacing whatever was stored. No setter here accepts an int.
         */
        public void setSatisfaction(String satisfactionText) {
            if (DEFINE_VERY_SATISFACTION.equals(satisfactionText)) {
                this.satisfaction = 1;
            } else if (DEFINE_SATISFACTION.equals(satisfactionText)) {
                this.satisfaction = 2;
            } else if (DEFINE_SATISFACTION_NORMAL.equals(satisfactionText)) {
                this.satisfaction = 3;
            } else if (DEFINE_UNSATISFACTION.equals(satisfactionText)) {
                this.satisfaction = 4;
            } else if (DEFINE_VERY_UNSATISFACTION.equals(satisfactionText)) {
                this.satisfaction = 5;
            } else {
                // -1 keeps an unrecognised label apart from 0, which is what the field holds
                // before the setter is ever called.
                this.satisfaction = -1;
            }
        }


        public void setScheduleList(List<ScheduleListUnit> scheduleList) {
            this.scheduleList = scheduleList;
        }
    }

    /**
     * Static nested, so reply entries can be built without a wrapper instance, whereas the Reply
     * it holds is an inner class and needs one.
     */
    public static class ReplyListUnit {
        //回复内容
        private Reply reply = null;

        public Reply getReply() {
            return reply;
        }

        public void setReply(Reply reply) {
            this.reply = reply;
        }
    }

    public class Reply {
        private String replyTime = null;
        // 回复图片列表
        private List<FileListUnit> pics = null;
        // 回复语音列表
        private List<FileListUnit> voices = null;
        // 回复文本列表
        private List<String> contents = null;

        /**
         * Returns the list itself, or null if never set; the text, picture and voice lists are
         * independent, so any one may be null while the others hold data.
         */
        public List<String> getContents() {
            return contents;
        }

        public List<FileListUnit> getPics() {
            return pics;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public List<FileListUnit> getVoices() {
            return voices;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public void setPics(List<FileListUnit> pics) {
            this.pics = pics;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public void setVoices(List<FileListUnit> voices) {
            this.voices = voices;
        }
    }

    /**
     * Same shape as Reply, with complaintTime in place of replyTime, but static, so it can be
     * instantiated on its own.
     */
    public static class ComplaintsListUnit {
        private List<FileListUnit> pics = null;
        private String complaintTime = null;
        private List<String> contents = null;
        private List<FileListUnit> voices = null;

        public String getComplaintTime() {
            return complaintTime;
        }

        public List<String> getContents() {
            return contents;
        }

        public List<FileListUnit> getPics() {
            return pics;
        }

        public List<FileListUnit> getVoices() {
            return voices;
        }

        public void setComplaintTime(String complaintTime) {
            this.complaintTime = complaintTime;
        }

        public void setContents(List<String> contents) {
            this.contents = contents;
        }

        public void setPics(List<FileListUnit> pics) {
            this.pics = pics;
        }

        public void setVoices(List<FileListUnit> voices) {
            this.voices = voices;
        }
    }
}
