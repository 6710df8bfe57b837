/*
 * Holds one int, totalFufen, on top of ResponseJson, and it reads 0 when never set.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 福分乐享，活动形象，查询福分的Response
 */
public class GetSumFufen extends ResponseJson {
    private int totalFufen;

    public GetSumFufen() {

    }

    public int getTotalFufen() {
        return totalFufen;
    }

    public void setTotalFufen(int totalFufen) {
        this.totalFufen = totalFufen;
    }
}
