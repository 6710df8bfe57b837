/*
 * Holds a year string and a FeeCategoryUnit that groups FeeBean lists into property management,
 * water, gas and power fees. Each list starts null, so a category with no data gives null rather
 * than an empty list.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.FeeBean;

import java.util.List;

public class QueryAllFeeByYearUnit  extends ResponseJson {
    /**
     * year has no access modifier, unlike the private fields elsewhere, so classes in this package
     * can read and write it directly.
     */
    String year;
    FeeCategoryUnit feeCategory = null;

    public FeeCategoryUnit getFeeCategory() {
        return feeCategory;
    }

    public String getYear() {
        return year;
    }

    public void setFeeCategory(FeeCategoryUnit feeCategory) {
        this.feeCategory = feeCategory;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * FeeCategoryUnit is a non-static inner class, so each instance belongs to an enclosing
     * QueryAllFeeByYearUnit and is created through one, as in outer.new FeeCategoryUnit().
     */
    public class FeeCategoryUnit {
        private List<FeeBean> propertyManageFee = null;
        private List<FeeBean> waterFee = null;
        private List<FeeBean> gasFee = null;
        private List<FeeBean> powerFee = null;

        public List<FeeBean> getGasFee() {
            return gasFee;
        }

        public List<FeeBean> getPowerFee() {
            return powerFee;
        }

        public List<FeeBean> getPropertyManageFee() {
            return propertyManageFee;
        }

        public List<FeeBean> getWaterFee() {
            return waterFee;
        }

        public void setGasFee(List<FeeBean> gasFee) {
            this.gasFee = gasFee;
        }

        public void setPowerFee(List<FeeBean> powerFee) {
            this.powerFee = powerFee;
        }

        public void setPropertyManageFee(List<FeeBean> propertyManageFee) {
            this.propertyManageFee = propertyManageFee;
        }

        public void setWaterFee(List<FeeBean> waterFee) {
            this.waterFee = waterFee;
        }
    }
}
