/*
 * Keeps one call's identifiers, parties, times and state in plain fields with paired accessors,
 * plus a nested CallState enum whose predicates group its nine states. No setter checks or updates
 * any other field, so changing the state leaves the times and the incoming flag as they were, and
 * callers must keep them consistent.
 */
package com.ralmenix.vdoor.call;

/**
 * Mutable record of one call. The times are stored as strings, and this class sets no format for
 * them. Every field stays null, 0 or false until its setter is called.
 */
public class CallInfo
{
    private String answerTime;
    private String callId;
    private String callName;
    private String callNum;
    private String callTime;
    private int callType;
    private String caller;
    private String callee;
    private String endTime;
    private int handle;
    private boolean incoming;
    private String callLogMark;
    /**
     * Null until setState is called, so calling a CallState predicate on getState() before then
     * throws a NullPointerException.
     */
    private CallState state;

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setHandle(int handle) {
        this.handle = handle;
    }

    public String getCallLogMark()
    {
        return this.callLogMark;
    }

    public String getCallName()
    {
        return this.callName;
    }

    public String getCallNum()
    {
        return this.callNum;
    }

    public String getCallTime()
    {
        return this.callTime;
    }

    public int getCallType()
    {
        return this.callType;
    }

    public void setCaller(String remote) {
        this.caller = remote;
    }

    public String getCaller() {
        return this.caller;
    }

    public String getEndTime()
    {
        return this.endTime;
    }

    public int getHandle()
    {
        return this.handle;
    }

    /**
     * May return null; check before calling isActive() or the other predicates on the result.
     */
    public CallState getState()
    {
        return this.state;
    }

    /**
     * This flag is independent of the INCOMING state: it keeps whatever setIncoming last stored
     * while the state moves on, for example to TALKING.
     */
    public boolean isIncoming()
    {
        return this.incoming;
    }

    /**
     * Lists every field for logging. The state field appears under the label "mState".
     */
    @Override
    public String toString()
    {
        // String concatenation prints unset strings as the text null inside quotes, so a new
        // object with only setHandle(3) called gives "Call{handle=3, callType=0, callId='null',
        // ..." and so on through incoming=false and callLogMark='null'.
        return "Call{handle=" + this.handle + ", callType=" + this.callType + ", callId='" + this.callId + '\'' + ", caller='" + this.caller + '\'' + ", callee='" + this.callee + '\'' + ", callName='" + this.callName + '\'' + ", callNum='" + this.callNum + '\'' + ", mState=" + this.state + ", callTime='" + this.callTime + '\'' + ", answerTime='" + this.answerTime + '\'' + ", endTime='" + this.endTime + '\'' + ", incoming=" + this.incoming + ", callLogMark='" + this.callLogMark + '\'' + '}';
    }

    public void setState(CallState state)
    {
        this.state = state;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallLogMark(String callLogMark)
    {
        this.callLogMark = callLogMark;
    }

    public void setCallName(String callName)
    {
        this.callName = callName;
    }

    public void setCallNum(String callNum)
    {
        this.callNum = callNum;
    }

    public void setCallTime(String callTime)
    {
        this.callTime = callTime;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public String getCallee() {
        return this.callee;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getAnswerTime() {
        return this.answerTime;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    /**
     * HOLDING and HELD count as active but not talking.
     */
    public static enum CallState
    {
        /**
         * Every predicate compares by identity, not by ordinal, so reordering these constants does
         * not change any predicate result.
         */
        IDLE, INCOMING, DIALING, TALKING, HOLDING, HELD, WAITING, ALERTING, TERMINATE;

        /**
         * This is always the exact complement of isIdleOrTerminated(), so a new state counts as
         * active unless it is added to both checks.
         */
        public boolean isActive() { return (this != IDLE) && (this != TERMINATE); }

        /**
         * True for two states only, and neither of them satisfies isTalking() or
         * isIncomingOrWaiting().
         */
        public boolean isDialingOrAlerting()
        {
            return (this == DIALING) || (this == ALERTING);
        }

        public boolean isIdleOrTerminated()
        {
            return (this == IDLE) || (this == TERMINATE);
        }

        /**
         * Both states here also satisfy isActive(), and neither satisfies any other predicate in
         * this enum.
         */
        public boolean isIncomingOrWaiting()
        {
            return (this == INCOMING) || (this == WAITING);
        }

        public boolean isTalking()
        {
            return this == TALKING;
        }
    }
}
