/*
 * Bolts continuation run after the voice key query succeeds: it caches the returned bean through
 * VoiceWaveController.saveVoiceKey only when the bean is present and reports ok. It returns null
 * because the chain carries no value onward.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.VoiceEnKeyBean;

final class VoiceKeySaveContinuation implements Continuation<VoiceEnKeyBean, Void> {
    final Context context;

    VoiceKeySaveContinuation(Context context) {
        this.context = context;
    }

    @Override
    public Void then(Task<VoiceEnKeyBean> task) throws Exception {
        VoiceEnKeyBean voiceEnKeyBean = task.getResult();
        if (voiceEnKeyBean != null && voiceEnKeyBean.ok()) {
            VoiceWaveController.saveVoiceKey(context, voiceEnKeyBean);
        }
        return null;
    }
}
