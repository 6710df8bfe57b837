/*
 * Carries the detail of one water-fee bill on top of ResponseJson's common fields: the household
 * and address, the meter readings, the charge breakdown and the payment state. Every value is a
 * string that defaults to null, so amounts and readings need null checks and parsing before any
 * math. currentId, lastId and nextId link this reading to the readings before and after it by id.
 */
package com.ralmenix.smartcommunity.uums.response;

public class QueryWaterFeeDetailUnit extends ResponseJson{

    /**
     * Package-private and null until set, so a response without a detail yields null from
     * getDetail.
     */
    WaterFeeDetailUnit detail = null;

    public WaterFeeDetailUnit getDetail() {
        return detail;
    }

    public void setDetail(WaterFeeDetailUnit detail) {
        this.detail = detail;
    }

    /**
     * An inner class, not static, so building one in code needs an enclosing instance, as in
     * outer.new WaterFeeDetailUnit().
     */
    public class WaterFeeDetailUnit {
        private String title = null;
        private String householdSerial = null;//住户编号
        private String name = null;//户主
        private String address = null;//所在具体地址
        private String paymentWay = null;//付款方式1.现金 2.支付宝 3.微信
        private String currentCheckTime = null;//本次抄表日期
        private String nextCheckTime = null;

        public String getNextCheckTime() {
            return nextCheckTime;
        }

        public void setNextCheckTime(String nextCheckTime) {
            this.nextCheckTime = nextCheckTime;
        }

        private String useWaterCategory = null;//用水性质
        private String price = null;//单价
        /**
         * useAmount is kept as its own string and is not computed from lastTimeMeter and
         * currentTimeMeter here. With readings 120 and 135, for example, the amount reads 15 only
         * if 15 was stored.
         */
        private String lastTimeMeter = null;//上次抄表读数
        private String currentTimeMeter = null;//本次抄表读数
        private String useAmount = null;//水量
        private String waterFee = null;//水费
        private String sewageCost = null;//污水处理费
        /**
         * Stored as given and not summed from waterFee and sewageCost here, so the three values
         * are not checked against each other.
         */
        private String totalFee = null;//总计费用
        /**
         * A string, so compare it with codes such as "1" using equals, not ==. The second listed
         * code set adds 6 and 7 to the first.
         */
        private String payState = null;//缴费状态	1 未缴费 2 补缴 3 已缴费 4 处理中 5 退款中	1 未缴费 2 补缴 3 已缴费 4 处理中 5 退款中 6 缴费失败 7 备案失败

        private String orderNo = null;
        private String orderType = null;

        /**
         * The three ids are independent strings; a null lastId or nextId is the only sign here
         * that no neighbouring reading was given.
         */
        private String currentId = null;//当前抄表数id
        private String lastId = null;//前一个抄表数id
        private String nextId = null;//后一个抄表数id

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCurrentCheckTime() {
            return currentCheckTime;
        }

        public void setCurrentCheckTime(String currentCheckTime) {
            this.currentCheckTime = currentCheckTime;
        }

        public String getCurrentId() {
            return currentId;
        }

        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }

        public String getCurrentTimeMeter() {
            return currentTimeMeter;
        }

        public void setCurrentTimeMeter(String currentTimeMeter) {
            this.currentTimeMeter = currentTimeMeter;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public String getLastId() {
            return lastId;
        }

        public void setLastId(String lastId) {
            this.lastId = lastId;
        }

        public String getLastTimeMeter() {
            return lastTimeMeter;
        }

        public void setLastTimeMeter(String lastTimeMeter) {
            this.lastTimeMeter = lastTimeMeter;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNextId() {
            return nextId;
        }

        public void setNextId(String nextId) {
            this.nextId = nextId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPaymentWay() {
            return paymentWay;
        }

        public void setPaymentWay(String paymentWay) {
            this.paymentWay = paymentWay;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSewageCost() {
            return sewageCost;
        }

        public void setSewageCost(String sewageCost) {
            this.sewageCost = sewageCost;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(String useAmount) {
            this.useAmount = useAmount;
        }

        public String getUseWaterCategory() {
            return useWaterCategory;
        }

        public void setUseWaterCategory(String useWaterCategory) {
            this.useWaterCategory = useWaterCategory;
        }

        public String getWaterFee() {
            return waterFee;
        }

        public void setWaterFee(String waterFee) {
            this.waterFee = waterFee;
        }
    }

}
