/*
 * Coupons split into three lists, overdue, unused and used, each of CouponsResponseBean entries.
 * Unlike the other response types here, it does not extend ResponseJson, so it inherits no fields.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class CouponsResponse {

    private List<CouponsResponseBean> overduedList;
    private List<CouponsResponseBean> unUsedList;
    private List<CouponsResponseBean> usedList;

    public List<CouponsResponseBean> getOverduedList() {
        return overduedList;
    }

    public List<CouponsResponseBean> getUnUsedList() {
        return unUsedList;
    }

    public List<CouponsResponseBean> getUsedList() {
        return usedList;
    }

    public void setOverduedList(List<CouponsResponseBean> overduedList) {
        this.overduedList = overduedList;
    }

    public void setUnUsedList(List<CouponsResponseBean> unUsedList) {
        this.unUsedList = unUsedList;
    }

    public void setUsedList(List<CouponsResponseBean> usedList) {
        this.usedList = usedList;
    }

    /**
     * Money fields use mixed types: conditionMoney is an int, but denomination is a String. For
     * example, checking denomination "5" against conditionMoney 20 needs a parse first.
     */
    public static class CouponsResponseBean {

        /**
         * An int field is 0 when the JSON leaves it out, so 0 looks the same as a missing value.
         * Gson fails to read a fractional number into an int.
         */
        int conditionMoney;//使用条件
        int couponCondition;//条件
        String couponId;//优惠券id
        String couponName;//优惠券名
        String denomination;//面额
        /**
         * The validity dates stay as strings, so nothing here checks expiry.
         */
        String effectiveEnd;//有效期 结束
        String effectiveStart;//有效期开始
        /**
         * This class gives no meaning for overdue or useState; they keep whatever numbers the
         * server sends.
         */
        int overdue;
        int scope;//范围
        int type;//用途类型
        String useMsg;//优惠券使用限制
        int useState;
         public int getConditionMoney() {
            return conditionMoney;
        }

        public int getCouponCondition() {
            return couponCondition;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getDenomination() {
            return denomination;
        }

        public String getEffectiveEnd() {
            return effectiveEnd;
        }

        public String getEffectiveStart() {
            return effectiveStart;
        }

        /**
         * Returns the raw int as received.
         */
        public int getOverdue() {
            return overdue;
        }

        public int getScope() {
            return scope;
        }

        public int getType() {
            return type;
        }

        public String getUseMsg() {
            return useMsg;
        }

        /**
         * Returns the raw int as received.
         */
        public int getUseState() {
            return useState;
        }

        public void setConditionMoney(int conditionMoney) {
            this.conditionMoney = conditionMoney;
        }

        public void setCouponCondition(int couponCondition) {
            this.couponCondition = couponCondition;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public void setEffectiveEnd(String effectiveEnd) {
            this.effectiveEnd = effectiveEnd;
        }

        public void setEffectiveStart(String effectiveStart) {
            this.effectiveStart = effectiveStart;
        }

        public void setOverdue(int overdue) {
            this.overdue = overdue;
        }

        public void setScope(int scope) {
            this.scope = scope;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUseMsg(String useMsg) {
            this.useMsg = useMsg;
        }

        public void setUseState(int useState) {
            this.useState = useState;
        }
    }
}
