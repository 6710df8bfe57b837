/*
 * Singleton that starts payments. It builds WeChat SDK pay requests from server JSON, runs the
 * Alipay flow on a worker thread through AlipayPayRunnable, and queries order status through UUMS.
 * PayStatusContinuation turns that status into a message or a result page, using
 * convertAlipayStatus and openPayResultPage. getInstance stores the caller's context in a static
 * field on every call, and the WeChat API object is built from the context passed to the first
 * call.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.pay.model.AlipayStatusEnum;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayController {
    static final String TAG = "la";
    private static PayController instance;
    /**
     * Overwritten by every getInstance call; isAlipayInstalled uses the latest value.
     */
    private static Context context;
    IWXAPI wxApi = null;

    private PayController() {
        // createWXAPI and registerApp use the same app id, and registration happens once, when the
        // singleton is built.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Scans all installed packages for an exact package-name match. A null list counts as not
     * installed.
     */
    public boolean isAlipayInstalled() {
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            int size = packages.size();
            for (int i = 0; i < size; i++) {
                PackageInfo pak = packages.get(i);
                String packageName = pak.packageName;
                if (packageName.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when WeChat is installed and its reported support API is at least the
     * fixed threshold. Otherwise it shows one of two messages through the activity and returns
     * false.
     */
    public boolean checkWeChatReady(BaseActivity act) {
        boolean isPaySupported = false;
        if (!wxApi.isWXAppInstalled()) {
            act.showMsg("请先安装微信再进行支付！");
        } else {
            isPaySupported = wxApi.getWXAppSupportAPI() >= 0x22000001;
            if (!isPaySupported) {
                act.showMsg("微信未打开或者当前版本不支持支付，请先打开或升级微信再进行支付！");
            }
        }
        return isPaySupported;
    }

    /**
     * Sets the static context before the null check, so the first caller supplies the context the
     * WeChat API is built with.
     */
    public static PayController getInstance(Context context) {
        PayController.context = context;
        if (instance == null) {
            synchronized (PayController.class) {
                if (instance == null) {
                    instance = new PayController();
                }
            }
        }
        return instance;
    }

    /**
     * Parse failures are shown to the user through act. payWithWeChatParams does the same work
     * without any message.
     */
    public void payWithWeChat(String result, BaseActivity act) {
        DebugLog.debug(TAG, "wxPay()");
        DebugLog.error("get server pay params:", result);
        try {
            JSONObject json = new JSONObject(result);
            // A response carrying retcode is treated as an error payload, and nothing is sent.
            // Each of the seven fields is required; a missing one throws JSONException, which is
            // logged and reported to the user.
            if (!json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                wxApi.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            act.showMsg("支付参数错误，请稍后重试！");
        }
    }

    /**
     * Same checks as checkWeChatReady, but it reports through ToastUtil and accepts any Activity.
     */
    public boolean checkWeChatAvailable(Activity act) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToast(act, "请先安装微信再进行支付！");
            return false;
        }
        if (!(wxApi.getWXAppSupportAPI() >= 0x22000001)) {
            ToastUtil.showToast(act, "微信未打开或者当前版本不支持支付，请先打开或升级微信再进行支付！");
            return false;
        }
        return true;
    }

    /**
     * Quiet variant of payWithWeChat: a retcode response sends nothing, and a missing field is
     * only printed as a stack trace.
     */
    public void payWithWeChatParams(String result) {
        DebugLog.debug(TAG, "wxPay()");
        DebugLog.error("get server pay params:", result);
        try {
            JSONObject json = new JSONObject(result);
            if (!json.has("retcode")) {
                PayReq req = new PayReq();
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                wxApi.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares tradeStatus with the toString of each AlipayStatusEnum constant and returns that
     * constant's getResult text. No match gives an empty string, and a null tradeStatus throws
     * NullPointerException.
     */
    String convertAlipayStatus(String tradeStatus) {
        String result = "";
        for (AlipayStatusEnum alipayStatusEnum : AlipayStatusEnum.values()) {
            if (tradeStatus.equals(alipayStatusEnum.toString())) {
                result = alipayStatusEnum.getResult();
                break;
            }
        }
        return result;
    }

    /**
     * Starts AlipayPayRunnable on a new thread, so the caller's thread is not blocked. The
     * runnable receives this controller, the activity and the server result.
     */
    public void payWithAlipay(String result, BaseActivity mpActivity) {
        DebugLog.debug(TAG, "aliPay()");
        AlipayPayRunnable alipayPayRunnable = new AlipayPayRunnable(this,
                mpActivity, result);
        new Thread(alipayPayRunnable).start();
    }

    /**
     * Requests the order status with the fixed arguments "1" and "3". On success
     * PayStatusContinuation handles the response; failures, including exceptions from it, reach
     * UUMS.REQUEST_FAILED_CONTINUATION.
     */
    public void queryAlipayStatus(BaseActivity act) {
        MerchantApp.getInstance().getUums().getAliPayOrderStatus("1", "3").onSuccess(new PayStatusContinuation(this, act)).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Puts price unchanged into the url extra, so the caller decides which page the web screen
     * loads. The calling activity is finished right after the start.
     */
    void openPayResultPage(Activity act, String price) {
        Intent intent = new Intent(act, WebActivity2_.class);
        intent.putExtra("title", act.getResources().getString(
                R.string.order_payresult));
        intent.putExtra("url", price);
        act.startActivity(intent);
        act.finish();
    }
}
