/*
 * List of regions, each holding a display name and a serial, on top of ResponseJson's common
 * fields. The list is null until set.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class RegionInfoUnit extends ResponseJson {
    private List<RegionInfoListUnit> list = null;

    public List<RegionInfoListUnit> getList() {
        return list;
    }

    public void setList(List<RegionInfoListUnit> list) {
        this.list = list;
    }

    /**
     * An inner class, not static, so creating one in code needs an enclosing RegionInfoUnit
     * instance.
     */
    public class RegionInfoListUnit {
        private String regionName = null;
        /**
         * Kept as a string, so leading zeros and non-digit characters are preserved.
         */
        private String serial = null;

        public String getRegionName() {
            return regionName;
        }

        public String getSerial() {
            return serial;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }
    }
}
