/*
 * Adds an order id and a raw byte payload, stored through setProtobuf, to the fields of
 * Placeholder.
 */
package com.fn.sdk.library;

public class OrderInfo extends Placeholder {
    public String orderId;

    public byte[] protobufData;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProtobuf(byte[] data) {
        protobufData = data;
    }
}
