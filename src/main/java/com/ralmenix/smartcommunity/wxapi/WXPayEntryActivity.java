/*
 * Receives the WeChat pay callback and decides where the user goes next, using the static
 * pending-order state in PayConfig. A pay response with no pending order id is only reported
 * through PayFinishRunnable. A failed response either returns to PayCenterActivity with its error
 * code or opens a result web page. A success starts an order status query, and
 * PayStatusContinuation routes its reply to TradeStateRunnable or PayFailureRunnable, which reach
 * back into this activity's package-level members.
 */
package com.ralmenix.smartcommunity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.pay.PayCenterActivity;
import com.ralmenix.smartcommunity.pay.PayConfig;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseInjectActivity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI wxApi;
    UUMS umsClient = MerchantApp.getInstance().getUums();
    /**
     * Reset to false before each status query; only TradeStateRunnable sets it true, on a SUCCESS
     * outside a pending payment.
     */
    boolean paySucceeded = false;

    /**
     * Returns to the pay center with result false and the WeChat error code; unlike
     * openResultPage, it does not finish this activity.
     */
    private void startPayCenter(int errCode) {
        Intent intent = new Intent(mContext, PayCenterActivity.class);
        intent.putExtra("result", false);
        intent.putExtra("code", errCode);
        startActivity(intent);
    }

    private void notifyPayResult(int errCode) {
        runOnUiThread(new PayFinishRunnable(this, errCode));
    }

    /**
     * Shows url in WebActivity2_ under the pay result title, then finishes this activity so that
     * back does not return here.
     */
    final void openResultPage(String url) {
        Intent intent = new Intent(this, WebActivity2_.class);
        intent.putExtra("title", getResources().getString(R.string.order_payresult));
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        setCustomTitle("订单支付结果");

        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        wxApi.handleIntent(getIntent(), this);

        back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance before the new callback is
        // handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        DebugLog.error(TAG, req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLog.debug(TAG, "onPayFinish, errCode = " + resp.errCode + ", errStr = " + resp.errStr);

        int type = resp.getType();

        // only pay responses (type 5) are handled here
        if (type != 5)
            return;

        WebView wv = (WebView) findViewById(R.id.wv_result);

        WebSettings set = wv.getSettings();
        set.setJavaScriptEnabled(true);

        WebChromeClient wvcc = new WebChromeClient();
        wv.setWebChromeClient(wvcc);

        int ec = resp.errCode;

        // With no pending order id the result is only reported; for example, errCode -2 closes the
        // activity and posts a disabled flag.
        if (TextUtils.isEmpty(PayConfig.pendingOrderId)) {
            notifyPayResult(ec);
            return;
        }
        if (ec != 0) {
            if (PayConfig.payPending) {
                startPayCenter(ec);
            } else {
                // Outside a pending payment only ERR_COMM and ERR_USER_CANCEL are acted on; any
                // other error code leaves this activity open.
                if (ec == BaseResp.ErrCode.ERR_COMM) {
                    openResultPage(PayConfig.pendingServiceName);
                } else if (ec == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    // A pendingOrderType starting with http is opened as a page; otherwise
                    // cancelling just closes the screen.
                    if (!TextUtils.isEmpty(PayConfig.pendingOrderType) && PayConfig.pendingOrderType.startsWith("http"))
                        openResultPage(PayConfig.pendingOrderType);
                    else
                        finish();
                }
            }
            return;
        }

        showProgress("请稍候...");
        paySucceeded = false;
        // A zero errCode leads to a server status query. onSuccess runs only if that task
        // completes without error or cancellation, and continueWith hands those other outcomes to
        // the shared REQUEST_FAILED_CONTINUATION.
        umsClient.getWxPayOrderStatus("2", "3")
                .onSuccess(new PayStatusContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }
}
