package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 提交投诉结果
 */
public class AddComplaintBillBean extends ResponseJson {
}
