package com.ralmenix.vdoor.call;

/**
 * Result code of an open-door request: "0" opened, "1" failed, "2" SIP offline here, "3" the door
 * did not answer. getMessage maps the code to the text shown.
 */
public class CallResultInfo extends ValueHolder
{
    public CallResultInfo(String result)
    {
        this.value = result;
    }

    public String getMessage()
    {
        if ("0".equals(this.value)) {
            return "开门成功";
        } else if ("2".equals(this.value)) {
            return "网络异常，请稍后重试";
        } else if ("3".equals(this.value)) {
            return "设备不在线";
        }
        return "开门失败";
    }
}
