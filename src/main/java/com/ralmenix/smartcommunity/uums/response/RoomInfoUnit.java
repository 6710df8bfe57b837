/*
 * List of rooms, each holding a room name, a serial and a phone, on top of ResponseJson's common
 * fields. The list is null until set.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class RoomInfoUnit extends ResponseJson{
    private List<RoomInfoListUnit> list = null;

    public List<RoomInfoListUnit> getList() {
        return list;
    }

    public void setList(List<RoomInfoListUnit> list) {
        this.list = list;
    }

    /**
     * An inner class, so building one in code needs an enclosing RoomInfoUnit instance.
     */
    public class RoomInfoListUnit {
        /**
         * The field is housePhone, but its accessors are getHoursePhone and setHoursePhone.
         * Bean-style tools therefore see a property named hoursePhone, and code must call the
         * accessors by that spelling.
         */
        private String housePhone = null;
        private String roomName = null;
        private String serial = null;

        public String getHoursePhone() {
            return housePhone;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getSerial() {
            return serial;
        }

        public void setHoursePhone(String housePhone) {
            this.housePhone = housePhone;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
