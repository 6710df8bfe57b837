/*
 * Carries a response that lists withdrawal records. Each record holds an amount, a status code, a
 * method code and three time strings for the request, verification and completion.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class WithdrawalsListBean extends ResponseJson {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<WithdrawalsInfo> data;

    public List<WithdrawalsInfo> getData() {
        return data;
    }

    public void setData(List<WithdrawalsInfo> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing WithdrawalsListBean instance.
     */
    public class WithdrawalsInfo {

        /**
         * A double, so amounts are binary floating point and may not hold exact decimal cents.
         */
        private double money;

        /**
         * The codes for status and txMethod are not defined here.
         */
        private int status;

        private int txMethod;

        /**
         * Times are kept as strings, and no format is enforced.
         */
        private String txSuccessTime;

        private String txTime;

        private String txVerifyTime;

        public double getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public int getTxMethod() {
            return txMethod;
        }

        public String getTxSuccessTime() {
            return txSuccessTime;
        }

        public String getTxTime() {
            return txTime;
        }

        public String getTxVerifyTime() {
            return txVerifyTime;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTxMethod(int txMethod) {
            this.txMethod = txMethod;
        }

        public void setTxSuccessTime(String txSuccessTime) {
            this.txSuccessTime = txSuccessTime;
        }

        public void setTxTime(String txTime) {
            this.txTime = txTime;
        }

        public void setTxVerifyTime(String txVerifyTime) {
            this.txVerifyTime = txVerifyTime;
        }
    }
}
