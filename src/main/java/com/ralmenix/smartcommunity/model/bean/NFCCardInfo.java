package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * NFC发卡结果
 */
public class NFCCardInfo extends ResponseJson {
}
