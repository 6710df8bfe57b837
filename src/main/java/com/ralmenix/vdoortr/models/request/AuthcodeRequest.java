package com.ralmenix.vdoortr.models.request;

/**
 * 向平台获取鉴权用的安全码
 */
public class AuthcodeRequest extends BaseRequestModel {
}
