/*
 * Runs on the handler's thread and turns the codes posted by AdFlowCallbackImpl into calls on the
 * owner's flow listener: 1 loaded, 2 exposure, 3 close, 4 click, 5 error. Each branch does nothing
 * when no listener is set.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

public class FlowAdEventHandler implements Handler.Callback {

    public final FlowAdManager owner;

    public FlowAdEventHandler(FlowAdManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a FlowDataHolder here and in case 3; any other type throws
                // ClassCastException.
                final FlowDataHolder holder = (FlowDataHolder) msg.obj;
                if (FlowAdManager.getListener(owner) != null) {
                    FlowAdManager.getListener(owner).onLoaded(holder.getFlowDataList());
                }
                break;
            case 2:
                if (FlowAdManager.getListener(owner) != null) {
                    FlowAdManager.getListener(owner).onExposure();
                }
                break;
            case 3:
                final FlowDataHolder holder3 = (FlowDataHolder) msg.obj;
                if (FlowAdManager.getListener(owner) != null) {
                    FlowAdManager.getListener(owner).onClose(holder3.getFlowData());
                }
                break;
            case 4:
                if (FlowAdManager.getListener(owner) != null) {
                    FlowAdManager.getListener(owner).onClick();
                }
                break;
            case 5:
                ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                // The user-facing text ends with the tip code in brackets. The raw code and
                // message go out as the other two arguments.
                String errorStr = "获取广告失败,请稍后重新获取" + "【" + errorInfo.getTipCode() + "】";
                if (FlowAdManager.getListener(owner) != null) {
                    FlowAdManager.getListener(owner).onError(errorInfo.getCode(), errorStr, errorInfo.getMessage());
                }
                break;
            default:
                if (FlowAdManager.getListener(owner) != null) {
                    // An unknown code still reaches onError, with -1 both as the code and inside
                    // the brackets.
                    FlowAdManager.getListener(owner).onError(-1, "获取广告失败,请稍后重新获取" + "【" + -1 + "】", "unKnow api handler");
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
