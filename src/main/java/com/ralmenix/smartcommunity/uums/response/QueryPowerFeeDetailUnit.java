/*
 * Detail of one electricity fee bill, held in a nested detail object whose fields are all
 * read-only strings. The detail reference has no initializer or setter, so it starts null, and
 * getDetail returns it without a check.
 */
package com.ralmenix.smartcommunity.uums.response;

public class QueryPowerFeeDetailUnit extends ResponseJson {
    private PowerFeeDetailUnit detail;

    public PowerFeeDetailUnit getDetail() {
        return detail;
    }

    public static class PowerFeeDetailUnit {
        private String address;
        private String chargePeriod;
        private String currentId;
        /**
         * The two meter readings and totalAmount are separate strings. Nothing here derives the
         * amount from the readings, so any usage figure needs parsing.
         */
        private String currentTimeMeter;
        private String lastId;
        private String lastTimeMeter;
        private String name;
        private String nextId;
        private String orderNo;
        private String orderType;
        private String payState;
        private String paymentWay;
        /**
         * powerFee and totalAmount are delivered as is; this class does not compute or check one
         * against the other.
         */
        private String powerFee;
        private String title;
        private String totalAmount;
        private String usePowerType;

        public String getAddress() {
            return address;
        }

        public String getChargePeriod() {
            return chargePeriod;
        }

        public String getCurrentId() {
            return currentId;
        }

        public String getCurrentTimeMeter() {
            return currentTimeMeter;
        }

        public String getLastId() {
            return lastId;
        }

        public String getLastTimeMeter() {
            return lastTimeMeter;
        }

        public String getName() {
            return name;
        }

        public String getNextId() {
            return nextId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPayState() {
            return payState;
        }

        public String getPaymentWay() {
            return paymentWay;
        }

        public String getPowerFee() {
            return powerFee;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getUsePowerType() {
            return usePowerType;
        }
    }
}
