package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 删除备用电话结果
 */
public class PSTNDelBean extends ResponseJson {
}
