/*
 * Receives WeChat SDK callbacks and relays every response whose type is not 19 as a broadcast
 * carrying a WeChatLogin.Response wrapper, then closes itself. Both the launching intent and any
 * later intent go through handleIntent, so a reused instance still gets its callbacks. Requests
 * are ignored.
 */
package com.ralmenix.smartcommunity.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.ralmenix.smartcommunity.util.login.WeChatLogin;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";
    private IWXAPI wxApi;

    /**
     * Lets outside code close this screen; it only calls finish.
     */
    public void closeActivity(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // handleIntent dispatches the callback carried by the intent to onReq or onResp on this
        // instance.
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance receives later callbacks here instead of in onCreate.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();

        // responses of type 19 are not login results
        if(type != 19){
            // Receivers must register for this exact action and read the wrapped response from the
            // result_login extra.
            Intent result = new Intent("action_wx_login_response");
            WeChatLogin.Response wxResponse
                    = new WeChatLogin.Response(resp);
            result.putExtra("result_login", wxResponse);
            sendBroadcast(result);
            // Only non-19 responses close the activity here.
            finish();
        }
    }
}
