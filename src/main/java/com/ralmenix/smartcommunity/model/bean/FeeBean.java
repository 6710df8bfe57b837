/*
 * Holds one fee entry: an amount, an id, a month range with separate display text, and an integer
 * pay state. The only constructor takes all five values, so every instance starts fully populated
 * and is changed afterwards through setters.
 */
package com.ralmenix.smartcommunity.model.bean;

public class FeeBean {
    /**
     * A double, so amounts carry binary rounding; 0.1 plus 0.2 is not exactly 0.3.
     */
    private double fee = 0.0d;
    private String id = null;
    private String monthRange = null;
    private String monthRangeText = null;
    /**
     * A plain integer; this class defines no constants for it and gives none of its values a
     * meaning.
     */
    private int payState = 0;

    public FeeBean(double fee, String id, String monthRange, String monthRangeText, int payState) {
        this.fee = fee;
        this.id = id;
        this.monthRange = monthRange;
        this.monthRangeText = monthRangeText;
        this.payState = payState;
    }

    public double getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getMonthRange() {
        return monthRange;
    }

    public String getMonthRangeText() {
        return monthRangeText;
    }

    public int getPayState() {
        return payState;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonthRange(String monthRange) {
        this.monthRange = monthRange;
    }

    public void setMonthRangeText(String monthRangeText) {
        this.monthRangeText = monthRangeText;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

}
