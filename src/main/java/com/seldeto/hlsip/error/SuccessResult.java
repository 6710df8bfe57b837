package com.seldeto.hlsip.error;

import com.seldeto.hlsip.core.SipResultCode;

/**
 * 请求超时而本端 SIP 在线 (注册结果 200): 对端没有应答
 */
public class SuccessResult extends CodedError {
    public SuccessResult() {
        super(SipResultCode.SUCCESS_CODE);
    }
}
