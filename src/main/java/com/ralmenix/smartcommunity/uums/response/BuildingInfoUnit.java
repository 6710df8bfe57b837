/*
 * Response listing buildings, each with a name, type, house phone and serial, all as strings.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class BuildingInfoUnit extends ResponseJson{

    private List<BuildingInfoListUnit> list;

    public List<BuildingInfoListUnit> getList() {
        return list;
    }

    public void setList(List<BuildingInfoListUnit> list) {
        this.list = list;
    }

    /**
     * An inner class, not static, so code that creates one by hand needs an enclosing instance, as
     * in unit.new BuildingInfoListUnit().
     */
    public class BuildingInfoListUnit{
        private String buildingName;
        private String buildingType;
        private String housePhone;
        private String serial;

        public String getBuildingName() {
            return buildingName;
        }

        public String getBuildingType() {
            return buildingType;
        }

        public String getHousePhone() {
            return housePhone;
        }

        public String getSerial() {
            return serial;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBuildingType(String buildingType) {
            this.buildingType = buildingType;
        }

        public void setHousePhone(String housePhone) {
            this.housePhone = housePhone;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
