package com.ralmenix.smartcommunity.model.bean;

/**
 * 快递公司
 */
public class DeliveryCompanyModel {
}
