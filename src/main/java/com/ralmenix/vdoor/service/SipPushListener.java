/*
 * Listens for SIP push messages and answers each one by re-running only the configuration step of
 * the shared WorkflowManager.
 */
package com.ralmenix.vdoor.service;

import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.util.ProcessStep;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.seldeto.hlsip.callback.MessageHandler;
import com.seldeto.hlsip.message.Message2;

class SipPushListener implements MessageHandler {

    final ServiceController controller;

    SipPushListener(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void process(Message2 message) throws Exception {
        TrLog.info("ServiceWorker", "收到SIP推送，下载配置信息...");
        WorkflowManager.getInstance().startStep(ProcessStep.CONFIGRATION);
    }
}
