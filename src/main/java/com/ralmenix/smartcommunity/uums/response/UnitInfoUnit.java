/*
 * List of units, each with a name, a serial, a floor level and a households-per-floor value, on
 * top of ResponseJson's common fields. The list is null until set.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class UnitInfoUnit extends ResponseJson{
    private List<UnitInfoListUnit> list = null;

    public List<UnitInfoListUnit> getList() {
        return list;
    }

    public void setList(List<UnitInfoListUnit> list) {
        this.list = list;
    }


    /**
     * An inner class, not static, so building one in code needs an enclosing UnitInfoUnit
     * instance.
     */
    public class UnitInfoListUnit {

        /**
         * floorLevel and householdsPerFloor are strings, so they must be parsed before numeric
         * use. A null or non-numeric value makes Integer.parseInt throw NumberFormatException.
         */
        private String floorLevel = null;
        private String householdsPerFloor = null;
        private String serial = null;
        private String unitName = null;

        public String getFloorLevel() {
            return floorLevel;
        }

        public String getHouseholdsPerFloor() {
            return householdsPerFloor;
        }

        public String getSerial() {
            return serial;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setFloorLevel(String floorLevel) {
            this.floorLevel = floorLevel;
        }

        public void setHouseholdsPerFloor(String householdsPerFloor) {
            this.householdsPerFloor = householdsPerFloor;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
