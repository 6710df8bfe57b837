package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 修改投诉结果
 */
public class EditComplaintBillBean extends ResponseJson {
}
