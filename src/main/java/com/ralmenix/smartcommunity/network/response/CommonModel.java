package com.ralmenix.smartcommunity.network.response;

import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

/**
 * 只有状态的应答
 */
public class CommonModel extends HttpStatus {
}
