/*
 * Response carrying a list of residential areas, each with an address, an area name and an image
 * address as read-only strings. The list starts null, since it has no initializer or setter here.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class CellInfoUnit extends ResponseJson {
    private List<CellInfoListUtil> list;

    public List<CellInfoListUtil> getList() {
        return list;
    }

    public static class CellInfoListUtil {
        private String address;
        private String areaName;
        private String imageAddr;

        public String getAddress() {
            return address;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getImageAddr() {
            return imageAddr;
        }
    }
}
