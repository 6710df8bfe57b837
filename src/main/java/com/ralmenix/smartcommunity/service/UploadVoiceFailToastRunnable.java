/*
 * Runnable that shows a voice upload failure toast with the response text appended, using the
 * listener's service as its context.
 */
package com.ralmenix.smartcommunity.service;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class UploadVoiceFailToastRunnable implements Runnable {
    final XMPPService.VoiceUploadListener listener;
    final String resp;

    UploadVoiceFailToastRunnable(XMPPService.VoiceUploadListener listener, String resp) {
        this.listener = listener;
        this.resp = resp;
    }

    @Override
    public void run() {
        ToastUtil.show(listener.getService(), "上传语音失败！" + resp, 0);
    }
}
