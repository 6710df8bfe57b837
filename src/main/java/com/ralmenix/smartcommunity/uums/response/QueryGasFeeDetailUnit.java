/*
 * Detail of one gas fee bill, held in a nested detail object. All of its fields are read-only
 * strings, amounts and meter readings included, so any calculation needs parsing first. The outer
 * detail reference has no initializer or setter, so it starts null.
 */
package com.ralmenix.smartcommunity.uums.response;

public class QueryGasFeeDetailUnit extends ResponseJson {
    /**
     * getDetail returns this without any check, so callers must test it for null.
     */
    private GasFeeDetailUnit detail;

    public GasFeeDetailUnit getDetail() {
        return detail;
    }

    public static class GasFeeDetailUnit {
        private String address;
        private String costPeriod;
        private String currentCheckTime;
        private String currentId;
        /**
         * Both meter readings are kept as text. useAmount is delivered as its own field and is not
         * computed here from currentTimeMeter and lastTimeMeter.
         */
        private String currentTimeMeter;
        private String gasFee;
        private String householdSerial;
        private String lastId;
        private String lastTimeMeter;
        private String name;
        /**
         * lastId, currentId and nextId are three separate ids with getters only; this class does
         * not link them to any other record.
         */
        private String nextId;
        private String orderNo;
        private String orderType;
        private String organization;
        private String payState;
        private String paymentWay;
        /**
         * price, gasFee and useAmount are independent strings, and no relation among them is
         * enforced or computed in this class.
         */
        private String price;
        private String title;
        private String useAmount;

        public String getAddress() {
            return address;
        }

        public String getCostPeriod() {
            return costPeriod;
        }

        public String getCurrentCheckTime() {
            return currentCheckTime;
        }

        public String getCurrentId() {
            return currentId;
        }

        public String getCurrentTimeMeter() {
            return currentTimeMeter;
        }

        public String getGasFee() {
            return gasFee;
        }

        public String getHouseholdSerial() {
            return householdSerial;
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

        public String getOrganization() {
            return organization;
        }

        public String getPayState() {
            return payState;
        }

        public String getPaymentWay() {
            return paymentWay;
        }

        public String getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getUseAmount() {
            return useAmount;
        }
    }
}
