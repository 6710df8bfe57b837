package com.ralmenix.vdoortr.models.response;

/**
 * 平台应答报文的基类
 */
public class BaseResponseModel {
}
