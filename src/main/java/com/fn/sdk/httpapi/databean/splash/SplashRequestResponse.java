/*
 * Converts the protobuf splash Data message into a mutable bean that extends OrderInfo. It copies
 * the scalar fields directly, reads three integers from an embedded JSON string and rebuilds the
 * strategy list entry by entry. DataFormProtobufData is the only code here that fills the bean
 * from the wire format; the rest is plain accessors and a debug toString. The nested
 * StrategyArrDTO holds one entry per protobuf strategy element, in the same order, and each entry
 * is stamped with the response-level order id.
 */
package com.fn.sdk.httpapi.databean.splash;

import com.fn.sdk.library.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashRequestResponse extends OrderInfo {
    private String dynamicKey;
    private int strategyIdentifier;
    private String strategyStr;
    private int parallelNumber;
    private List<StrategyArrDTO> strategyArr;
    /**
     * vxxlNum, vxxlTime and isPersonalized start at 0 and keep that value when the converter's
     * JSON parsing fails before it reaches them.
     */
    private int vxxlNum=0;
    private int vxxlTime = 0;

    public int getVxxlNum() {
        return vxxlNum;
    }

    public int getVxxlTime() {
        return vxxlTime;
    }

    private int isPersonalized = 0;
    /**
     * Filled only through setDataJson; the converter parses the protobuf JSON string but does not
     * store it here.
     */
    private String dataJson;

    public int getIsPersonalized() {
        return isPersonalized;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setVxxlTime(int vxxlTime) {
        this.vxxlTime = vxxlTime;
    }

    public void setVxxlNum(int vxxlNum) {
        this.vxxlNum = vxxlNum;
    }

    public void setIsPersonalized(int isPersonalized) {
        this.isPersonalized = isPersonalized;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public void setStrategyIdentifier(int strategyIdentifier) {
        this.strategyIdentifier = strategyIdentifier;
    }

    public void setStrategyStr(String strategyStr) {
        this.strategyStr = strategyStr;
    }

    public void setParallelNumber(int parallelNumber) {
        this.parallelNumber = parallelNumber;
    }

    public void setStrategyArr(List<StrategyArrDTO> strategyArr) {
        this.strategyArr = strategyArr;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public int getStrategyIdentifier() {
        return strategyIdentifier;
    }

    public String getStrategyStr() {
        return strategyStr;
    }

    public int getParallelNumber() {
        return parallelNumber;
    }

    /**
     * Returns the list reference itself. After conversion it is a fresh ArrayList, empty rather
     * than null when the message has no strategy elements; on a bean built by hand it may still be
     * null.
     */
    public List<StrategyArrDTO> getStrategyArr() {
        return strategyArr;
    }

    /**
     * One strategy entry mirroring a protobuf StrategyArrDTO; isTest and isLogo are kept as raw
     * ints with no range checks.
     */
    public static class StrategyArrDTO {
        private String appId;
        private String channelIdentifier;
        private String adsId;
        private String thirdAdsId;
        private String thirdAppId;
        private String orderId;
        private int isTest;
        private String secretKey;
        private int isLogo;
        private String thirdUnitId;

        public String getAdsId() {
            return adsId;
        }

        public String getAppId() {
            return appId;
        }

        public String getChannelIdentifier() {
            return channelIdentifier;
        }

        public int getIsLogo() {
            return isLogo;
        }

        public int getIsTest() {
            return isTest;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getThirdAdsId() {
            return thirdAdsId;
        }

        public String getThirdAppId() {
            return thirdAppId;
        }

        public String getThirdUnitId() {
            return thirdUnitId;
        }

        public void setAdsId(String adsId) {
            this.adsId = adsId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setChannelIdentifier(String channelIdentifier) {
            this.channelIdentifier = channelIdentifier;
        }

        public void setIsLogo(int isLogo) {
            this.isLogo = isLogo;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public void setThirdAdsId(String thirdAdsId) {
            this.thirdAdsId = thirdAdsId;
        }

        public void setThirdAppId(String thirdAppId) {
            this.thirdAppId = thirdAppId;
        }

        public void setThirdUnitId(String thirdUnitId) {
            this.thirdUnitId = thirdUnitId;
        }

        /**
         * Prints every field, secretKey included, with string fields wrapped in single quotes and
         * null fields shown as null.
         */
        @Override
        public String toString() {
            return "StrategyArrDTO{" +
                    "appId='" + appId + '\'' +
                    ", channelIdentifier='" + channelIdentifier + '\'' +
                    ", adsId='" + adsId + '\'' +
                    ", thirdAdsId='" + thirdAdsId + '\'' +
                    ", thirdAppId='" + thirdAppId + '\'' +
                    ", orderId='" + orderId + '\'' +
                    ", isTest=" + isTest +
                    ", secretKey='" + secretKey + '\'' +
                    ", isLogo=" + isLogo +
                    ", thirdUnitId='" + thirdUnitId + '\'' +
                    '}';
        }
    }

    /**
     * Prints the strategy entries through their own toString and reads orderId inherited from
     * OrderInfo; isPersonalized, the vxxl fields and dataJson are left out.
     */
    @Override
    public String toString() {
        return "SplashRequestResponse{" +
                "dynamicKey='" + dynamicKey + '\'' +
                ", strategyIdentifier=" + strategyIdentifier +
                ", strategyStr='" + strategyStr + '\'' +
                ", parallelNumber=" + parallelNumber +
                ", strategyArr=" + strategyArr +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * Builds a new bean on each call and never returns null. The scalar fields are copied first,
     * so they are already set if the JSON step below fails.
     */
    public static SplashRequestResponse DataFormProtobufData(com.fn.sdk.Response.splash.Splash.Data response){
        SplashRequestResponse splashRequestResponse=new SplashRequestResponse();
        splashRequestResponse.setDynamicKey(response.getDynamicKey());
        splashRequestResponse.setParallelNumber(response.getParallelNumber());
        splashRequestResponse.setStrategyIdentifier(response.getStrategyIdentifier());
        splashRequestResponse.setStrategyStr(response.getStrategyStr());
        splashRequestResponse.setOrderId(response.getOrderId());
        // The three keys are read in order with getInt, so a missing or non-numeric key stops the
        // block there. For example, if vxxlNum is absent, isPersonalized is already set while
        // vxxlNum and vxxlTime stay 0; unparseable JSON sets none of them. The exception is
        // printed and swallowed, so conversion continues with the strategy list.
        try {
            JSONObject jsonObject=new JSONObject(response.getDataJson());
            splashRequestResponse.setIsPersonalized(jsonObject.getInt("isPersonalized"));
            splashRequestResponse.setVxxlNum(jsonObject.getInt("vxxlNum"));
            splashRequestResponse.setVxxlTime(jsonObject.getInt("vxxlTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copies entries in protobuf index order; a count of 0 leaves the list empty.
        List<StrategyArrDTO> strategyArrDTOS=new ArrayList();
        for (int i=0;i<response.getStrategyArrDTOCount();i++){
            com.fn.sdk.Response.splash.Splash.StrategyArrDTO strategyArrDTO= response.getStrategyArrDTO(i);
            SplashRequestResponse.StrategyArrDTO strategyArrDTO1=  new SplashRequestResponse.StrategyArrDTO();
            strategyArrDTO1.setAdsId(strategyArrDTO.getAdsId());
            strategyArrDTO1.setAppId(strategyArrDTO.getAppId());
            strategyArrDTO1.setChannelIdentifier(strategyArrDTO.getChannelIdentifier());
            strategyArrDTO1.setIsLogo(strategyArrDTO.getIsLogo());
            strategyArrDTO1.setIsTest(strategyArrDTO.getIsTest());
            // Takes the order id from the enclosing response, not from the strategy element, so
            // every entry from one response shares the same order id.
            strategyArrDTO1.setOrderId(response.getOrderId());
            strategyArrDTO1.setSecretKey(strategyArrDTO.getSecretKey());
            strategyArrDTO1.setThirdAppId(strategyArrDTO.getThirdAppId());
            strategyArrDTO1.setThirdAdsId(strategyArrDTO.getThirdAdsId());
            strategyArrDTO1.setThirdUnitId(strategyArrDTO.getThirdUnitId());
            strategyArrDTOS.add(strategyArrDTO1);
        }
        splashRequestResponse.setStrategyArr(strategyArrDTOS);
        return splashRequestResponse;
    }
}
