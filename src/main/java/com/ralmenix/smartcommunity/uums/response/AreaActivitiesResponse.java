/*
 * Response describing one area activity: area name, organization sequence, activity name, start
 * and end times, and server response time.
 */
package com.ralmenix.smartcommunity.uums.response;

public class AreaActivitiesResponse extends ResponseJson {

    /**
     * The null initializers match Java's defaults, so a key missing from the JSON leaves its field
     * null.
     */
    private String areaName = null;
    private String organizationSeq = null;
    private String activityName = null;
    private String activityStartTime = null;
    private String activityEndTime = null;
    /**
     * Times are kept as raw strings, and nothing here parses them, so callers must convert them
     * before comparing.
     */
    private String serverRspTime = null;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getServerRspTime() {
        return serverRspTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public void setServerRspTime(String serverRspTime) {
        this.serverRspTime = serverRspTime;
    }
}
