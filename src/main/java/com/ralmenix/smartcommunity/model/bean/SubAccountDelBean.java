package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 删除子账号结果
 */
public class SubAccountDelBean extends ResponseJson {
}
