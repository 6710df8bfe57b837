/*
 * Response holding two lists of area beans: the areas that are bound and all cooperating areas.
 * Each FindAreaInfosBean also has select, bind and divider flags with setters. Equality depends
 * only on organizationSeq, so contains or indexOf on one list finds a bean from the other list
 * when their sequences match.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class FindAreaInfosUnit extends ResponseJson {
    List<FindAreaInfosBean> areas;//绑定的区域组织
    List<FindAreaInfosBean> cooperationAreas;//所有合作区域

    public List<FindAreaInfosBean> getAreas() {
        return areas;
    }

    public List<FindAreaInfosBean> getCooperationAreas() {
        return cooperationAreas;
    }

    public void setAreas(List<FindAreaInfosBean> areas) {
        this.areas = areas;
    }

    public void setCooperationAreas(List<FindAreaInfosBean> cooperationAreas) {
        this.cooperationAreas = cooperationAreas;
    }


    /**
     * Static nested, so beans need no enclosing FindAreaInfosUnit.
     */
    public static class FindAreaInfosBean {

        String areaType;
        String areaName;
        String serial;
        String organizationSeq;
        String titleName;
        int lifePageType;//生活页类型 0：H5跳转；1：原生页面跳转；2：不存在生活页
        String lifePageUrl;
        /**
         * The setters are setSelect and setBind, although the fields keep the is prefix.
         */
        boolean isSelect;//是否被选中
        boolean isBind;//是否已绑定
        /**
         * The only field with an explicit initializer; false is also Java's default.
         */
        boolean haveDivider = false;//是否有分隔线

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public int getLifePageType() {
            return lifePageType;
        }

        public void setLifePageType(int lifePageType) {
            this.lifePageType = lifePageType;
        }

        public String getLifePageUrl() {
            return lifePageUrl;
        }

        public void setLifePageUrl(String lifePageUrl) {
            this.lifePageUrl = lifePageUrl;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isBind() {
            return isBind;
        }

        public void setBind(boolean bind) {
            isBind = bind;
        }

        /**
         * Equal only when this organizationSeq is non-null and matches the other bean's. areaName,
         * the flags and the other fields are ignored, and a null organizationSeq makes the result
         * false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof FindAreaInfosBean)) {
                return false;
            }
            FindAreaInfosBean bean = (FindAreaInfosBean) obj;
            return organizationSeq != null && organizationSeq.equals(bean.organizationSeq);
        }

        /**
         * Depends only on organizationSeq, as equals does. 31 * 5 is 155, so a null sequence
         * hashes to 155, and a sequence with hash h hashes to 155 + h, wrapping on int overflow.
         */
        @Override
        public int hashCode() {
            return 31 * 5 + (organizationSeq == null ? 0 : organizationSeq.hashCode());
        }

        public boolean isHaveDivider() {
            return haveDivider;
        }

        public void setHaveDivider(boolean haveDivider) {
            this.haveDivider = haveDivider;
        }
    }

}
