/*
 * Represents statistics on ad material as a PostJson typed on itself. It carries a result and a
 * reason beside a list of SourceAdv entries. Each entry holds open and jump counts for one ad and
 * material, on one countDay, within one organizationSeq.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.post.PostJson;

import java.util.List;

/**
 * PostJson is parameterized with this class itself. Any inherited member typed on that parameter
 * therefore produces or accepts a SourceAdvsBean.
 */
public class SourceAdvsBean extends PostJson<SourceAdvsBean> {

    private String reason;
    private String result;
    private List<SourceAdv> sourceList;

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public List<SourceAdv> getSourceList() {
        return sourceList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSourceList(List<SourceAdv> sourceList) {
        this.sourceList = sourceList;
    }

    public static class SourceAdv {

        /**
         * Prints all six fields, quoting the four strings and leaving the two counters bare. For
         * example, adId a1 with openTimes 3 gives SourceAdv{adId='a1', sourceId='s1', openTimes=3,
         * jumpTimes=0, countDay='d', organizationSeq='o'}.
         */
        @Override
        public String toString() {
            return "SourceAdv{" +
                    "adId='" + adId + '\'' +
                    ", sourceId='" + sourceId + '\'' +
                    ", openTimes=" + openTimes +
                    ", jumpTimes=" + jumpTimes +
                    ", countDay='" + countDay + '\'' +
                    ", organizationSeq='" + organizationSeq + '\'' +
                    '}';
        }

        private String adId;
        private String sourceId;
        /**
         * Both counters are ints that start at 0. Their setters accept any value, including
         * negatives.
         */
        private int openTimes;
        private int jumpTimes;
        private String countDay;
        private String organizationSeq;

        public String getAdId() {
            return adId;
        }

        public String getCountDay() {
            return countDay;
        }

        public int getJumpTimes() {
            return jumpTimes;
        }

        public int getOpenTimes() {
            return openTimes;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setCountDay(String countDay) {
            this.countDay = countDay;
        }

        public void setJumpTimes(int jumpTimes) {
            this.jumpTimes = jumpTimes;
        }

        public void setOpenTimes(int openTimes) {
            this.openTimes = openTimes;
        }

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }
}
