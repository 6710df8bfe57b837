/*
 * Runs one rewarded-video flow. start clears the rewarded flag and requests a token.
 * RewardTokenSubscriber stores the safe key and calls loadAD, onADLoad shows the ad, and
 * onADExpose reports the reward using that key. RewardReportSubscriber sets rewarded from the
 * server's answer. onADClose then calls onRewarded, with an optional coin toast, or reports
 * failure code 3. Fields shared with the two subscriber classes are package-private so those
 * classes can write them.
 */
package com.ralmenix.smartcommunity.util.reward;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.request.AdToken.RewardByTokenRequest;
import com.ralmenix.smartcommunity.network.request.AdToken.RewardVideoTokenRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.presenter.BasePresenter;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardVideoExtraBean;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GetMd5RequestKey;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

public class RewardVideoAdHelper  extends BasePresenter implements RewardVideoADListener {

    Activity activity;

    RewardVideoAD rewardVideoAd;

    /**
     * start does not clear this, so a key from an earlier run stays until the next token response
     * overwrites it.
     */
    String safeKey;

    private RewardVideoExtraBean extraBean;

    private static String logTag = "c";


    /**
     * onADClose reads this flag. If the ad closes before the report answer arrives, the run counts
     * as not rewarded.
     */
    boolean rewarded = false;

    RewardCallback callback;

    /**
     * Used only for the toast in onADClose; zero or a negative value suppresses the toast.
     */
    private int rewardCoins = 0;

    /**
     * Codes passed to onLoadFailed. RewardTokenSubscriber passes the literal 2 instead of
     * ERROR_TOKEN.
     */
    private static final int ERROR_LOAD = 1;
    private static final int ERROR_TOKEN = 2;
    private static final int ERROR_NOT_REWARDED = 3;


    /**
     * The RewardVideoAD is created once, with this helper as its listener, so every ad event below
     * arrives on this instance. extraBean is read later in reportReward, so it needs to be
     * non-null.
     */
    public RewardVideoAdHelper(Activity activity,
                               LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleProvider,
                               RewardVideoExtraBean extraBean,
                               String posId,
                               RewardCallback callback) {
        super(lifecycleProvider);

        this.activity = activity;

        this.callback = callback;

        this.extraBean = extraBean;

        //加载广点通激励视频广告
        rewardVideoAd = new RewardVideoAD(activity,posId, this, true);


    }

    /**
     * Starts the loading indicator and sends the token request. The response is handled
     * asynchronously by RewardTokenSubscriber, which ends the loading state.
     */
    private void requestToken(){

        if(callback != null) {
            callback.onLoadingStarted();
        }

        RewardVideoTokenRequest request = new RewardVideoTokenRequest();

        // The same os value and app version are sent again with the reward report.
        request.setOs(2);
        request.setAppVersion(MerchantApp.getAppVersionName());

        RetrofitManager.getInstance()
                .getAdTokenApiService()
                .getRewardVideoAdToken(RequestModel.createWithSign(request,"YOUR_SIGN_KEY"))
                .compose(applySchedulers())
                .subscribe(new RewardTokenSubscriber(this));

    }


    /**
     * Entry point for each viewing. Clearing rewarded first stops a success from an earlier run
     * from counting for this one.
     */
    public void start(){
        rewarded = false;
        requestToken();
    }


    /**
     * onLoadFailed receives 1 for ad errors, 2 for token failures and 3 when the ad closes without
     * a confirmed reward.
     */
    public interface RewardCallback{
        //开始向后台请求token
        void onLoadingStarted();
        //请求结束, for 加载动画
        void onLoadingFinished();

        //成功获取奖励
        void onRewarded();
        //加载失败
        void onLoadFailed(int errorCode);
    }


    @Override
    public void onADClick() {
        DebugLog.error(logTag ,"onADClick");

    }

    @Override
    public void onADClose() {
        DebugLog.error(logTag ,"onADClose");
        if(rewarded){
            if(callback != null) {
                callback.onRewarded();
            }

            // The coin toast is shown on top of onRewarded, not instead of it.
            if(rewardCoins > 0){
                ToastUtil.show(activity,"恭喜您获得"+rewardCoins+"享币");
            }

        }else{
            if(callback != null){

                callback.onLoadFailed(ERROR_NOT_REWARDED);
            }
            else{
                ToastUtil.show(activity,"观看视频失败，请重新观看视频！");
            }

        }
    }

    @Override
    public void onADExpose() {

        // The reward is reported on exposure, not on completion or in onReward, which only logs.
        // The server's answer can therefore arrive while the video is still playing.
        reportReward(safeKey);

        DebugLog.error(logTag ,"onADExpose");
    }

    @Override
    public void onADLoad() {
        DebugLog.error(logTag ,"onADLoad");

        // The ad is shown as soon as it loads, so callers have no separate show step.
        rewardVideoAd.showAD();

    }

    @Override
    public void onADShow() {
        DebugLog.error(logTag ,"onADShow");
    }

    @Override
    public void onError(AdError error) {



        // RewardTokenSubscriber has already sent onLoadingFinished before loadAD, so only the
        // failure is reported here.
        if(callback != null) {
            callback.onLoadFailed(ERROR_LOAD);
        }
        else{
            DebugLog.error(logTag ,"error toast");
            ToastUtil.show(activity,"观看视频失败，请重新观看视频！");
        }

        DebugLog.error(logTag ,"onError");
        String adError = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        DebugLog.error(logTag ,"onError, adError="+adError);
    }

    @Override
    public void onReward(Map<String, Object> map) {
        DebugLog.error(logTag ,"onReward");

    }

    @Override
    public void onVideoCached() {
        DebugLog.error(logTag ,"onVideoCached");
    }

    @Override
    public void onVideoComplete() {
        DebugLog.error(logTag ,"onVideoComplete");

    }


    private void reportReward(String safeKey){

        // enData is derived from the token's safe key. The remaining fields are copied from
        // extraBean as they are.
        String enData = GetMd5RequestKey.getKey(safeKey, MerchantApp.getInstance());
        RewardByTokenRequest  request = new RewardByTokenRequest();

        //广点通的参数
        request.setAdSlotVideo(extraBean.getAdSlotVideo());//广点通视频id

        request.setVideoType(extraBean.getVideoType());//视频id的类型

        request.setThirdAdVideo(extraBean.getThirdAdVideo());//第三方视频id的类型

        request.setRecordData(extraBean.getRecordData());//第三方的报备信息

        request.setOs(2);
        request.setAppVersion(MerchantApp.getAppVersionName());
        request.setEnData(enData);

        RetrofitManager.getInstance()
                .getAdTokenApiService()
                .getRewardByToken(RequestModel.createWithSign(request,"YOUR_SIGN_KEY"))
                .compose(applySchedulers())
                .subscribe(new RewardReportSubscriber(this));

    }


    /**
     * Set this before the ad closes so the success toast can name the amount; for example, 50
     * produces a toast naming 50 coins.
     */
    public void setRewardCoins(int rewardCoins){
        this.rewardCoins = rewardCoins;
    }

}
