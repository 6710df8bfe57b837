/*
 * Handler callback that turns messages posted for a BannerChannel into calls on that channel's
 * current listener. It picks the listener method by msg.what and casts msg.obj to the type that
 * method takes. A message that arrives while the listener is null is dropped.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

import com.fn.sdk.api.cpu.model.FnCpuData;

import java.util.Map;

public class CpuMessageHandler implements Handler.Callback {
    public final BannerChannel owner;

    public CpuMessageHandler(BannerChannel owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // what 1 to 3 carry no payload; 4 needs an ErrorInfo, 5 a Map, 6 and 7 a String and 8 an
        // FnCpuData in msg.obj, or the cast throws.
        switch (msg.what) {
            case 1:
                if (this.owner.listener != null) {
                    this.owner.listener.onExit();
                }
                break;
            case 2:
                if (this.owner.listener != null) {
                    this.owner.listener.onAdClicked();
                }
                break;
            case 3:
                if (this.owner.listener != null) {
                    this.owner.listener.onContentClicked();
                }
                break;
            case 4:
                // The user-facing text puts the tip code in brackets, so a tip code of 12 ends the
                // text with 【12】, and the detail message goes in the third argument.
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                if (this.owner.listener != null) {
                    this.owner.listener.onError(errorInfo.getCode(), "获取广告失败,请稍后重新获取【" + errorInfo.getTipCode() + "】", errorInfo.getMessage());
                    break;
                }
                break;
            case 5:
                if (this.owner.listener != null) {
                    this.owner.listener.onContentStatus((Map) msg.obj);
                    break;
                }
                break;
            case 6:
                if (this.owner.listener != null) {
                    this.owner.listener.onAdImpression((String) msg.obj);
                    break;
                }
                break;
            case 7:
                if (this.owner.listener != null) {
                    this.owner.listener.onContentImpression((String) msg.obj);
                    break;
                }
                break;
            case 8:
                FnCpuData data = (FnCpuData) msg.obj;
                // A null FnCpuData is dropped just like a missing listener.
                if (data != null && this.owner.listener != null) {
                    this.owner.listener.onLoad(data);
                    break;
                }
                break;
            // Any other what value is reported to the listener as error code -1.
            default:
                if (this.owner.listener != null) {
                    this.owner.listener.onError(-1, "获取广告失败,请稍后重新获取【-1】", "unKnow api handler");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
