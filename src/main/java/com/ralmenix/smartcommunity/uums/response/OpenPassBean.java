/*
 * Holds a password with startTime and endTime, all three as strings that start null. Nothing here
 * parses or compares the two times.
 */
package com.ralmenix.smartcommunity.uums.response;

public class OpenPassBean extends ResponseJson {
    private String endTime;
    private String password;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getPassword() {
        return password;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
