/*
 * Turns Handler messages into calls on the loader's listener: msg.what picks the callback, and for
 * the error case msg.obj carries an ErrorInfo whose tip code is put into a Chinese user-facing
 * message. Each case reads the listener when the message is delivered, so a listener cleared after
 * posting just drops the event.
 */
package com.fn.sdk.library;

import android.os.Handler;
import android.os.Message;

/**
 * 将广告事件消息分发给监听
 */
public class AdEventHandler implements Handler.Callback {
	public final FullScreenVideoAdLoader loader;

	public AdEventHandler(FullScreenVideoAdLoader loader) {
		this.loader = loader;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (loader.listener != null) {
					loader.listener.onLoad();
				}
				break;
			case 2:
				if (loader.listener != null) {
					loader.listener.onSkipped();
				}
				break;
			case 4:
				if (loader.listener != null) {
					loader.listener.onClick();
				}
				break;
			case 5:
				if (loader.listener != null) {
					loader.listener.onClose();
				}
				break;
			case 6:
				// The cast runs before the listener null check, so an error message must carry an
				// ErrorInfo in obj even when no listener is set.
				ErrorInfo errorCode = (ErrorInfo) msg.obj;
				String errorMsg = "获取广告失败,请稍后重新获取【" + errorCode.getTipCode() + "】";

				if (loader.listener != null) {
					loader.listener.onError(errorCode.getCode(), errorMsg, errorCode.getMessage());
				}
				break;
			case 7:
				if (loader.listener != null) {
					loader.listener.onPlayStart();
				}
				break;
			case 8:
				if (loader.listener != null) {
					loader.listener.onPlayEnd();
				}
				break;

		}
		// Returning false lets the Handler's own handleMessage run as well after this callback;
		// what values with no case, such as 3, do nothing here.
		return false;
	}
}
