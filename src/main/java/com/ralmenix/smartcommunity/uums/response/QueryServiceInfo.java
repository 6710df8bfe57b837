/*
 * Description, current price and contact list for one property service. Both this class and
 * ContactorListBean implement Serializable, so the contact entries can go through Java
 * serialization along with the outer object.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.io.Serializable;
import java.util.List;

/**
 * 一项物业服务的说明、价格和联系人
 */
public class QueryServiceInfo extends ResponseJson implements Serializable {
    /**
     * ResponseJson does not itself implement Serializable, so Java serialization does not write
     * its result, reason and code, and they come back null after deserialization.
     */
    private String serviceName;
    private String serviceDesc;
    private String currentPrice;
    private List<ContactorListBean> contactorList;

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public List<ContactorListBean> getContactorList() {
        return contactorList;
    }

    public static class ContactorListBean implements Serializable {
        private String addr;
        private String householdSerial;
        private String peopleName;
        private String phone;
        private String propertyName;

        public String getAddr() {
            return addr;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getPeopleName() {
            return peopleName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPropertyName() {
            return propertyName;
        }
    }
}
