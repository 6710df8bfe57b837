/*
 * Holds two ints, totalFufen and subCount, on top of ResponseJson. The two-argument constructor
 * fills both at once, while the empty constructor leaves both at 0 until their setters run.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 福分乐享，活动形象，查询福分的Response
 */
public class GetSumFufenAndSubNumRsp extends ResponseJson {
    private int totalFufen;
    private int subCount;
    public GetSumFufenAndSubNumRsp() {

    }

    public int getSubCount() {
        return subCount;
    }

    public int getTotalFufen() {
        return totalFufen;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setTotalFufen(int totalFufen) {
        this.totalFufen = totalFufen;
    }

    public GetSumFufenAndSubNumRsp(int totalFufen, int subCount) {
        this.totalFufen = totalFufen;
        this.subCount = subCount;
    }
}
