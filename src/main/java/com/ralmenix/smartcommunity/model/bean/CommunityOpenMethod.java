/*
 * Wraps a list of per-area door opening settings. Each OpenMethod stores an area name, that area's
 * current serial and an open-method code kept as a string, with the values the field note lists.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class CommunityOpenMethod {
        /**
         * Stays null until setOpenMethods is called; the bean-style accessors expose it as
         * openMethods and not under the field's prefixed name.
         */
        private List<OpenMethod> mOpenMethods ;

        public List<OpenMethod> getOpenMethods() {
                return mOpenMethods;
        }

        public void setOpenMethods(List<OpenMethod> mOpenMethods) {
                this.mOpenMethods = mOpenMethods;
        }

        /**
         * Static nested, so instances can be built without an enclosing CommunityOpenMethod.
         */
        public static class OpenMethod {
                /**
                 * areaName : 楼
                 * openMethod : 1
                 */

                private String areaName;
                private String currentAreaSerial;
                //0=直接开门；1=确认开门
                private String openMethod;

                public String getCurrentAreaSerial() {
                        return currentAreaSerial;
                }
                /**
                 * Stores the given serial as currentAreaSerial without any check, so null is
                 * accepted.
                 */
                public void setCurrentAreaSerial(String  serial) {
                         this.currentAreaSerial = serial;
                }
                public String getAreaName() {
                        return areaName;
                }

                public void setAreaName(String areaName) {
                        this.areaName = areaName;
                }

                public String getOpenMethod() {
                        return openMethod;
                }

                public void setOpenMethod(String openMethod) {
                        this.openMethod = openMethod;
                }
        }
}
