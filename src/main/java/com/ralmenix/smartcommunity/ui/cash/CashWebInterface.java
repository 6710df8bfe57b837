/*
 * Bridges calls from a web page into native screens, dialogs, reward videos and payment, and sends
 * results back to the page. process() takes a method name and a JSON parameter string, parses it
 * into a bean and dispatches to a helper; UI work is posted to the activity's UI thread. Replies
 * go through the UrlLoader as javascript:JsBridge.onComplete(port, 'json') calls, where port is
 * the number the page sent with the request. The helper classes in this package (dialog runnables,
 * video callbacks) reach back through this object's activity and jsCallback fields. The wxPay flow
 * keeps its port in a field between handleWxPay and notifyWxPayResult.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.PayController;
import com.ralmenix.smartcommunity.datasource.model.mall.ShowPageBean;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.ui.cash.bean.EncryptKeyBean;
import com.ralmenix.smartcommunity.ui.cash.bean.GameBean;
import com.ralmenix.smartcommunity.ui.cash.bean.H5OpenJDBean;
import com.ralmenix.smartcommunity.ui.cash.bean.H5OpenTaobaoBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeBaseBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeFailBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeFailTypeTwoBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifePassBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifePassFinalBean;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardBean;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardCountdownBean;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardVideoBean;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardVideoExtraBean;
import com.ralmenix.smartcommunity.ui.cash.bean.TelBean;
import com.ralmenix.smartcommunity.ui.coupon.CouponSearchActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GetMd5RequestKey;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;
import com.ralmenix.smartcommunity.util.jdunion.JdUnionNavigator;
import com.ralmenix.smartcommunity.util.reward.RewardVideoAdHelper;
import com.ralmenix.smartcommunity.widget.dialog.RewardCountdownDialog;
import com.ralmenix.smartcommunity.widget.dialog.RewardDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class CashWebInterface implements DefaultWebView.JsProcessor {
    private static final String TAG = "x";
    Activity activity;
    /**
     * Read directly by the callback classes in this package as well; it is null when the
     * one-argument constructor is used, and then every reply to the page is skipped.
     */
    UrlLoader jsCallback;
    /**
     * Set by handleWxPay and read later by notifyWxPayResult, so a second wxPay request before the
     * result arrives replaces it; 0 means the request had no usable port.
     */
    private int port;
    /**
     * Stays null until setTitleCallback is called, and setTitle requests are ignored until then.
     */
    private TitleCallback titleCallback;

    public interface TitleCallback {
        void setTitle(String title);
    }


    public CashWebInterface(Activity activity) {
        this.activity = activity;
    }

    public CashWebInterface(Activity activity, UrlLoader urlLoader) {
        this.activity = activity;
        this.jsCallback = urlLoader;
    }

    @Override
    public void process(final String methodName, final String params) {
        switch (methodName) {
            case "showPage":
                ShowPageBean  showPageBean = (ShowPageBean) GsonUtil.fromJson(params, ShowPageBean.class);
                if(showPageBean != null){
                    // showPage opens another web view activity only when the JSON parsed into a
                    // bean.
                    CashWebViewActivity.start4(getActivity(), showPageBean.getUrl(), showPageBean.getType(), showPageBean.getTitle());
                }
                break;
            case "closePage":
                getActivity().finish();
                break;
            case "showNativeLogin":
                Intent intent = new Intent(getActivity(), LoginActivity_.class);
                getActivity().startActivity(intent);
                break;
            case "showNativeCash":
                openCashOut();
                break;
            case "showNativeGame":
                openGame((GameBean) GsonUtil.fromJson(params, GameBean.class));
                break;
            case "showNativeRewardVideo":
                RewardVideoBean videoBean = (RewardVideoBean) GsonUtil.fromJson(params, RewardVideoBean.class);
                // A port of 0 means the page wants no reply, so no callback is passed; on the type
                // 4 path that makes the ad helper credit the reward amount itself and report
                // failures with a toast instead.
                showRewardVideo(videoBean, videoBean.getPort() == 0 ? null : new JsRewardVideoCallback(this, videoBean));
                break;
            case "showRewardDialog":
                // The same dialog serves both cases; showSignInfo differs only by passing true,
                // which adds the sign list to the dialog.
                showRewardDialog((RewardBean) GsonUtil.fromJson(params, RewardBean.class), false);
                break;
            case "showSignInfo":
                showRewardDialog((RewardBean) GsonUtil.fromJson(params, RewardBean.class), true);
                break;
            case "showRewardCountdownDialog":
                showRewardCountdownDialog((RewardCountdownBean) GsonUtil.fromJson(params, RewardCountdownBean.class));
                break;
            case "makeCall":
                confirmCall(((TelBean) GsonUtil.fromJson(params, TelBean.class)).getPhone());
                break;
            case "showAdv":
                SourceList.SourceBean sourceBean = (SourceList.SourceBean) GsonUtil.fromJson(params, SourceList.SourceBean.class);
                SpecialJumpHelper.openSourceWithStats(getActivity(), sourceBean, false);
                break;
            case "baiduStatistics":
                sendBaiduStatistics(params);
                break;
            case "showGamePassDialog":
                // Dialog type codes used by the game dialogs: 1 level passed, 4 prize reached, 2
                // failed, 5 the second failure variant; KnifeDialogListener maps button presses on
                // these types back to replies.
                showKnifeDialog(1, (KnifePassBean)GsonUtil.fromJson(params, KnifePassBean.class));
                break;
            case "showGetPrizeDialog":
                showKnifeDialog(4, (KnifePassFinalBean)GsonUtil.fromJson(params, KnifePassFinalBean.class));
                break;
            case "showGameFailDialog":
                showKnifeDialog(2, (KnifeFailBean)GsonUtil.fromJson(params, KnifeFailBean.class));
                break;
            case "showGameFailDialog2":
                showKnifeDialog(5, (KnifeFailTypeTwoBean)GsonUtil.fromJson(params, KnifeFailTypeTwoBean.class));
                break;
            case "getEncryptKey":
                EncryptKeyBean encryptKeyBean = (EncryptKeyBean) GsonUtil.fromJson(params, EncryptKeyBean.class);

                // The key is derived by GetMd5RequestKey from the page's key and the activity,
                // then returned to the page's port with code 0.
                String key = GetMd5RequestKey.getKey(encryptKeyBean.getKey(), getActivity());
                if (jsCallback != null){
                    jsCallback.loadUrl("javascript:JsBridge.onComplete(" +  encryptKeyBean.getPort() + ",'{\"code\":\"0\",\"encryptKey\":\"" + key + "\"}')");
                }
                break;
            case "goAppHomePage":
                // Extra selected_tab = 3 tells MainActivity_ which tab to show.
                getActivity().startActivity(new Intent(getActivity(), MainActivity_.class).putExtra("selected_tab", 3));
                break;
            case "wxPay":
                handleWxPay(params);
                break;
            case "setTitle":
                if (titleCallback != null){
                    String title;
                    try {
                        // optString yields an empty string when the JSON has no title key.
                        title = new JSONObject(params).optString("title");
                    } catch (JSONException e) {
                        // Fallback when params is not valid JSON: the wrapper text is cut away, so
                        // {"title":"a"b"} becomes a"b.
                        title = params.replace("{\"title\":\"","")
                            .replace("\"}","");
                    }
                    titleCallback.setTitle(title);
                }
                break;
            case "showSearchWeb":
                CouponSearchActivity.start6(getActivity(), "", 1, "");
                break;
            case "jumpTaobao":
                H5OpenTaobaoBean openTaobaoBean = (H5OpenTaobaoBean)GsonUtil.fromJson(params, H5OpenTaobaoBean.class);
                if (openTaobaoBean != null){
                    // Only the types "detail" and "url" open a page; any other type does nothing.
                    if (openTaobaoBean.type.equals("detail")) {
                        AlibcPageOpener.getInstance().openDetailPage(getActivity(), openTaobaoBean.itemId, "taobao",openTaobaoBean.pid ,openTaobaoBean.adzoneId,
                                openTaobaoBean.appkey);
                    } else if (openTaobaoBean.type.equals("url")) {
                        AlibcPageOpener.getInstance().openUrlPage(getActivity(), "taobao", openTaobaoBean.pid, openTaobaoBean.adzoneId,
                                openTaobaoBean.appkey, openTaobaoBean.url);
                    }
                }
                break;
            case "jumpJDApp":
                H5OpenJDBean openJDBean = (H5OpenJDBean)GsonUtil.fromJson(params, H5OpenJDBean.class);
                if (openJDBean != null){
                    JdUnionNavigator.getInstance().openPage(getActivity(), openJDBean.url);
                }
                break;
            case "goThirdPage":
                H5OpenJDBean openThirdBean = (H5OpenJDBean)GsonUtil.fromJson(params, H5OpenJDBean.class);
                // goThirdPage reuses H5OpenJDBean only for its url field.
                AdvertContentInfoActivity.start(getActivity(),null,"",openThirdBean.url);
                break;
        }
    }

    private void handleWxPay(String params) {
        // A missing port or unparsable JSON leaves port at 0, and then nothing is started and no
        // reply is sent.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
            port = jsonObject.getInt("port");
        } catch (JSONException e) {
            e.printStackTrace();
            port = 0;
        }

        if(port != 0){
            boolean checkWXResult = PayController.getInstance(activity).checkWeChatAvailable(activity);
            DebugLog.debug(TAG, "微信是否安装并且支持支付 ："+checkWXResult);
            // If the pay app is not usable the request ends here without a reply to the page.
            if (!checkWXResult){
                return;
            }
            ToastUtil.show(activity, "微信启动中，如无反应，请手动打开微信！");
            // The whole params string, port included, is handed to PayController for the payment.
            PayController.getInstance(activity).payWithWeChatParams(params);
        }
    }

    /**
     * Meant to run after a payment started by handleWxPay ends; it replies to the stored port with
     * code 0 in both cases and reports the outcome in payState.
     */
    public void notifyWxPayResult(boolean res){
        DebugLog.debug(TAG, "微信是否支付成功 ："+res);
        if (jsCallback != null){
           if (res){
               DebugLog.debug(TAG, "回调给H5的支付状态未 ："+res);
               jsCallback.loadUrl("javascript:JsBridge.onComplete(" +  port + ",'{\"code\":\"0\",\"payState\":\"true\"}')");
           }else {
               DebugLog.debug(TAG, "回调给H5的支付状态未 ："+res);
               jsCallback.loadUrl("javascript:JsBridge.onComplete(" +  port + ",'{\"code\":\"0\",\"payState\":\"false\"}')");
           }
        }
    }

    public void sendBaiduStatistics(final String params) {
        // The stats call is posted to the UI thread because process() may be called off it.
        getActivity().runOnUiThread(() -> BaiduStatManager.getInstance().onBeanEvent(params));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setTitleCallback(TitleCallback titleCallback) {
        this.titleCallback = titleCallback;
    }

    public void showRewardCountdownDialog(RewardCountdownBean bean) {
        // Builds a countdown dialog with a fixed 3 and fixed texts; the ad images and the reward
        // countdown come from the bean.
        getActivity().runOnUiThread(() -> new RewardCountdownDialog(getActivity())
                .setCountDown(3)
                .setAdType(bean.getAdPic())
                .setAdSlot(bean.getAdSlotPic())
                .setRewardCountDown(bean.getCountdown())
                .setTitleText("距离下一次领取红包")
                .setSubtitle("下一轮红包活动还未开始，领取次数越多奖励越多")
                .build().show());
    }

    public void showRewardVideo(final RewardVideoBean bean, final RewardVideoManager.RewardVideoCallback callback) {
        getActivity().runOnUiThread(() -> {
            // Fills the extra bean before either player path: os is 2, the token comes from the
            // app's current user, and the ad type is stored as text.
            RewardVideoExtraBean extraBean = bean.getExtra();
            extraBean.setOs(2);
            extraBean.setToken(MerchantApp.getInstance().getUums().getToken());
            extraBean.setAdSlotVideo(bean.getAdSlotVideo());
            extraBean.setThirdAdVideo(String.valueOf(bean.getType()));
            // Type 2 uses RewardVideoManager and type 4 uses RewardVideoAdHelper, which needs an
            // activity that is a LifecycleProvider; any other case does nothing, so no callback
            // ever fires.
            if (2 == bean.getType()) {
                new RewardVideoManager(getActivity(), callback)
                        .setMediaExtra2(GsonUtil.toJson(bean.getExtra()))
                        .setRewardAmount(bean.getRewardAmount())
                        .load(bean.getAdSlotVideo(), 1);
            } else if (4 == bean.getType() && getActivity() instanceof com.trello.rxlifecycle2.LifecycleProvider) {
                RewardVideoAdHelper rewardVideoAdHelper = new RewardVideoAdHelper(getActivity(), (com.trello.rxlifecycle2.LifecycleProvider) getActivity(), extraBean, bean.getAdSlotVideo(),
                        new RewardAdCallback(this, callback));
                // With no callback the helper is told the coin amount to credit on its own.
                if (callback == null) {
                    rewardVideoAdHelper.setRewardCoins(bean.getRewardAmount());
                }
                rewardVideoAdHelper.start();
            }
        });
    }

    public void confirmCall(String phoneNumber) {
        // Shows a confirm dialog first; dialling happens only when the user accepts it.
        getActivity().runOnUiThread(new DialConfirmRunnable(this, phoneNumber));
    }

    public void showRewardDialog(final RewardBean bean, final boolean signInfo) {
        getActivity().runOnUiThread(() -> {
            RewardDialog dialog = new RewardDialog(getActivity());
            // The video button offers the doubled reward, e.g. rewardAmount 10 and videoDoubleNum
            // 2 give 20.
            final int amount = bean.getRewardAmount() * bean.getVideoDoubleNum();
            View.OnClickListener listener = view -> {
                RewardVideoBean videoBean = new RewardVideoBean();
                videoBean.setAdSlotVideo(bean.getAdSlotVideo());
                videoBean.setRewardAmount(amount);
                videoBean.setType(bean.getThirdAdVideo());
                videoBean.setExtra(bean.getExtra());
                // Passing no callback means the page gets no reply; for type 4 the helper credits
                // the amount itself.
                showRewardVideo(videoBean, null);
                dialog.cancel();
            };
            // The sign-in variant differs only by adding the sign list to the dialog.
            if (signInfo) {
                dialog.setCountDown(3).setTitleText("恭喜你获得奖励").setSubtitle("+" + bean.getRewardAmount() + "享币")
                        .setButtonText("看视频享币X" + bean.getVideoDoubleNum()).setButtonClickListener(listener)
                        .setAdSlot(bean.getAdSlotPic()).setAdType(bean.getThirdAdPic())
                        .setRewardSigns(bean.getSignList()).build().show();
            } else {
                dialog.setCountDown(3).setTitleText("恭喜你获得奖励").setSubtitle("+" + bean.getRewardAmount() + "享币")
                        .setButtonText("看视频享币X" + bean.getVideoDoubleNum()).setButtonClickListener(listener)
                        .setAdSlot(bean.getAdSlotPic()).setAdType(bean.getThirdAdPic()).build().show();
            }
        });
    }

    public void openGame(GameBean bean) {
        // Hands the game's URL, ad slot and banner size and refresh settings to GameActivity as
        // intent extras.
        Intent intent = new Intent(getActivity(), GameActivity.class);
        intent.putExtra("type", bean.getType());
        intent.putExtra("url", bean.getUrl());
        intent.putExtra("adSlotPic", bean.getAdSlotPic());
        intent.putExtra("thirdAdPic", bean.getThirdAdPic());
        intent.putExtra("bannerAdWidth", bean.getBannerAdWidth());
        intent.putExtra("bannerAdHeight", bean.getBannerAdHeight());
        intent.putExtra("bannerRefreshSec", bean.getBannerRefreshSec());
        getActivity().startActivity(intent);
    }

    public void openCashOut() {
        Intent intent = new Intent(getActivity(), CashOutActivity.class);
        getActivity().startActivity(intent);
    }

    public void showKnifeDialog(int type, KnifeBaseBean bean) {
        // The dialog is built and shown on the UI thread by KnifeDialogRunnable.
        getActivity().runOnUiThread(new KnifeDialogRunnable(this, bean, type));
    }

}
