/*
 * Response to a manual room binding that splits room strings into a succeeded list and a failed
 * list. Either list stays null when it is absent.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class BindRoomsManualResponse extends ResponseJson {

    private List<String> failRooms = null;
    private List<String> successRooms = null;

    public List<String> getFailRooms() {
        return failRooms;
    }

    public List<String> getSuccessRooms() {
        return successRooms;
    }

    public void setFailRooms(List<String> failRooms) {
        this.failRooms = failRooms;
    }

    public void setSuccessRooms(List<String> successRooms) {
        this.successRooms = successRooms;
    }
}
