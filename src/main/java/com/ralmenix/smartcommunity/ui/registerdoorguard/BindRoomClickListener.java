/*
 * Click listener on PhoneOwnerBindTalkbackActivity that records a statistics event. It then closes
 * the activity with RESULT_OK, returning the activity's switchType so the caller learns which
 * switch type was active.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

class BindRoomClickListener implements View.OnClickListener {
    final PhoneOwnerBindTalkbackActivity activity;

    BindRoomClickListener(
            PhoneOwnerBindTalkbackActivity phoneOwnerBindTalkbackActivity) {
        this.activity = phoneOwnerBindTalkbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The event is logged before setResult and finish, so it is recorded even though the
        // activity closes right after.
        BaiduStatManager.getInstance().onEventTriggered("click14", "【扫一扫】关联住房点击数");
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_switch", this.activity.switchType);
        // Returns RESULT_OK with the activity's own intent plus the switch type under
        // "intent_key_switch".
        this.activity.setResult(Activity.RESULT_OK, this.activity.getIntent().putExtras(bundle));
        this.activity.finish();
    }
}
