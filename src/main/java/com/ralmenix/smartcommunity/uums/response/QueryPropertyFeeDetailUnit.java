/*
 * Detail of one property fee bill, held in a nested detail object whose fields are all read-only
 * strings. The detail reference has no initializer or setter, so it starts null, and getDetail
 * returns it without a check.
 */
package com.ralmenix.smartcommunity.uums.response;

public class QueryPropertyFeeDetailUnit extends ResponseJson {
    private PropertyFeeDetailUnit detail;

    public PropertyFeeDetailUnit getDetail() {
        return detail;
    }

    public static class PropertyFeeDetailUnit {
        private String address;
        /**
         * amountFee is its own string and is not checked against the component fees that follow:
         * carport, late, parking, property, public power and public water. Summing those would
         * need each one parsed first.
         */
        private String amountFee;
        private String carportFee;
        private String costPeriod;
        /**
         * currentId, lastId and nextId are three separate ids with getters only; this class does
         * not tie them to other records.
         */
        private String currentId;
        private String householdSerial;
        private String lastId;
        private String lateFee;
        private String name;
        private String nextId;
        private String orderNo;
        private String orderType;
        private String organization;
        private String parkingFee;
        private String payState;
        private String propertyFee;
        private String publicPowerFee;
        private String publicWaterFee;
        private String title;

        public String getAddress() {
            return address;
        }

        public String getAmountFee() {
            return amountFee;
        }

        public String getCarportFee() {
            return carportFee;
        }

        public String getCostPeriod() {
            return costPeriod;
        }

        public String getCurrentId() {
            return currentId;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getLastId() {
            return lastId;
        }

        public String getLateFee() {
            return lateFee;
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

        public String getParkingFee() {
            return parkingFee;
        }

        public String getPayState() {
            return payState;
        }

        public String getPropertyFee() {
            return propertyFee;
        }

        public String getPublicPowerFee() {
            return publicPowerFee;
        }

        public String getPublicWaterFee() {
            return publicWaterFee;
        }

        public String getTitle() {
            return title;
        }
    }
}
