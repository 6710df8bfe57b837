/*
 * Mutable holder of the parameters for one strategy run, with public fields and accessors and no
 * checks on any value. Callers set the values and read them back; nothing here derives or
 * validates them. The timeout and adWidth fields have getters but no setters, so they change only
 * through direct field writes.
 */
package com.fn.sdk.library;

/**
 * 渠道加载策略参数
 */
public class StrategyParam {
    public String requestId = "";
    /**
     * Defaults stand until a caller overrides them: strategyWay 2, strategyExecNum 1, paramCount
     * 1, and no serial or parallel pushes.
     */
    public int strategyWay = 2;
    public int strategyExecNum = 1;
    /**
     * Timeout value defaults to 5000; no setter exists, so changing it takes a direct write to the
     * public field.
     */
    public long strategySerialPushParallelTimeOut = 5000L;
    public int paramCount = 1;
    public int serialPushNum = 0;
    public int parallelPushNum = 0;
    /**
     * Ad width in px asked by the strategy; 0 keeps the channel's own width.
     */
    public int adWidth = 0;

    public int getAdWidth() {
        return adWidth;
    }

    public int getParamCount() {
        return paramCount;
    }

    public void setParamCount(int paramCount) {
        this.paramCount = paramCount;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getParallelPushNum() {
        return parallelPushNum;
    }

    public void setParallelPushNum(int parallelPushNum) {
        this.parallelPushNum = parallelPushNum;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setStrategyExecNum(int strategyExecNum) {
        this.strategyExecNum = strategyExecNum;
    }

    public int getStrategyExecNum() {
        return strategyExecNum;
    }

    public void setStrategyWay(int strategyWay) {
        this.strategyWay = strategyWay;
    }

    public long getStrategySerialPushParallelTimeOut() {
        return strategySerialPushParallelTimeOut;
    }

    public void setSerialPushNum(int serialPushNum) {
        this.serialPushNum = serialPushNum;
    }

    public int getStrategyWay() {
        return strategyWay;
    }

    public int getSerialPushNum() {
        return serialPushNum;
    }

    /**
     * Leaves out serialPushNum, parallelPushNum and adWidth, so those values do not appear when
     * this object is logged.
     */
    @Override
    public String toString() {
        return "StrategyParam{" +
                "requestId='" + requestId + '\'' +
                ", strategyWay=" + strategyWay +
                ", strategyExecNum=" + strategyExecNum +
                ", strategySerialPushParallelTimeOut=" + strategySerialPushParallelTimeOut +
                ", paramCount=" + paramCount +
                '}';
    }
}
