/*
 * Response listing floors, each with a name and a serial.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class FloorInfoUnit extends ResponseJson{

    private List<FloorInfoListUnit> list;

    public List<FloorInfoListUnit> getList() {
        return list;
    }

    public void setList(List<FloorInfoListUnit> list) {
        this.list = list;
    }

    /**
     * An inner class, not static, so creating one by hand needs an enclosing instance, as in
     * unit.new FloorInfoListUnit().
     */
    public class FloorInfoListUnit{
        private String floorName;
        private String serial;

        public String getFloorName() {
            return floorName;
        }

        public String getSerial() {
            return serial;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
