/*
 * Workflow callback that turns reload result codes into the reload-config broadcast. All outcomes,
 * including success, arrive through onError. CODE_EVENT_7 sends ret 2, CODE_CONFIG_SUCCESS sends 0
 * and CODE_CONFIG_FAILED sends 1, all through Broadcaster.dispatch so the action gets its prefix.
 * CODE_EVENT_5 triggers a SIP login with no broadcast. Any other code is ignored.
 */
package com.ralmenix.vdoor.session;

import android.content.Context;
import android.content.Intent;

import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.core.TRServiceReceiver;

class ConfigReloadListener implements WorkflowManager.ProcessCallback {
    final Broadcaster broadcaster;
    final Context context;

    ConfigReloadListener(Broadcaster broadcaster, Context context) {
        this.broadcaster = broadcaster;
        this.context = context;
    }

    @Override
    public void onError(int code, String message, String detail) {
        int ret;

        // The action is left unprefixed here because dispatch adds the host app id.
        Intent intent = new Intent(Broadcaster.ACTION_RELOAD_CONFIG_RESULT);

        if (code == TRServiceReceiver.CODE_EVENT_7) {
            ret = 2;
            intent.putExtra("ret", ret);
            broadcaster.dispatch(context, intent);

            return;
        }

        if (code == TRServiceReceiver.CODE_CONFIG_SUCCESS) {
            ret = 0;
            intent.putExtra("ret", ret);
            broadcaster.dispatch(context, intent);

            return;
        }

        if (code == TRServiceReceiver.CODE_CONFIG_FAILED) {
            ret = 1;
            intent.putExtra("ret", ret);
            broadcaster.dispatch(context, intent);
            return;
        }


        // This code sends no result broadcast; it only starts a SIP login.
        if(code == TRServiceReceiver.CODE_EVENT_5){
            SipManager.login();
            return;
        }

    }
}
