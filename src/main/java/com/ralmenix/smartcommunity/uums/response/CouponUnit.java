/*
 * Response whose data list holds coupon entries. Each CouponBean keeps its denomination, id,
 * validity start and end, name, use condition amount and commodity use as strings. None of these
 * is parsed here.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class CouponUnit extends ResponseJson{
    /**
     * Null rather than empty when there is no data, so check it before iterating.
     */
    private List<CouponBean> data =null;

    public List<CouponBean> getData() {
        return data;
    }

    public void setData(List<CouponBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it needs no enclosing instance, unlike the list classes in
     * BuildingInfoUnit and FloorInfoUnit.
     */
    public static class CouponBean {
        /**
         * 面值
         */
        private String denomination = null;
        /**
         * 优惠券ID
         */
        private String detailId = null;
        /**
         * 有效期开始时间
         */
        private String effectiveStartDate = null;
        /**
         * 有效期结束时间
         */
        private String effectiveEndDate = null;
        /**
         * 优惠券名字
         */
        private String name = null;
        /**
         * 优惠券使用条件
         */
        private String useConditionAmount = null;
        /**
         * 商品leixing
         */
        private String commodityUse = null;

        public String getCommodityUse() {
            return commodityUse;
        }

        /**
         * Returned as text, so parse it before doing arithmetic. As strings, "9" sorts after "10".
         */
        public String getDenomination() {
            return denomination;
        }

        public String getDetailId() {
            return detailId;
        }

        public String getEffectiveEndDate() {
            return effectiveEndDate;
        }

        public String getEffectiveStartDate() {
            return effectiveStartDate;
        }

        public String getName() {
            return name;
        }

        /**
         * Also text; compare it with an amount only after converting both to numbers.
         */
        public String getUseConditionAmount() {
            return useConditionAmount;
        }

        public void setCommodityUse(String commodityUse) {
            this.commodityUse = commodityUse;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public void setEffectiveEndDate(String effectiveEndDate) {
            this.effectiveEndDate = effectiveEndDate;
        }

        public void setEffectiveStartDate(String effectiveStartDate) {
            this.effectiveStartDate = effectiveStartDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUseConditionAmount(String useConditionAmount) {
            this.useConditionAmount = useConditionAmount;
        }
    }
}
