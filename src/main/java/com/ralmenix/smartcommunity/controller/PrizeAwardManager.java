/*
 * Keeps each account's unclaimed draw results in preferences and in an in-memory list, and shows
 * the dialogs for them. cacheAward stores the results as a count key plus one JSON item per index,
 * and loadCachedAwards reads them back once. requestDraw consumes them newest-first: it drops the
 * entry, then asks the server for the activity's fufen totals with UI-thread handling.
 * showResultDialog notifies the DrawListener and picks the fufen-only or prize dialog by result
 * code, and dismissing either dialog calls onFinish on both registered callbacks. All of this
 * state lives in one lazily created shared instance.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.PrizeModel;
import com.ralmenix.smartcommunity.ui.mall.FullScreenWebActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.AwardDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.TopAlignedDialog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.LoginUserStore;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.ShareBonusPoster;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.uums.response.PrizeDrawByDoorResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理开奖信息和缓存
 */
public class PrizeAwardManager implements DialogInterface.OnDismissListener {

    static final String TAG = PrizeAwardManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and then shared, so every caller sees the same cache,
     * response and callbacks.
     */
    private static PrizeAwardManager instance;

    /**
     * 本地缓存中的总福分缓存key
     */
    public static final String SUM_FUFEN_KEY_PREFIX = "SUM_FUFEN_";
    /**
     * Set to true by showGuideDialog once the guide has been shown.
     */
    public static final String SHOW_AWARD_TIP_KEY = "SHOW_AWARD_TIP";
    public final String subCountKeyPrefix = "AWARD_SUBCOUNT_";//抽奖次数累加key
    public final String awardCountKeyPrefix = "AWARD_COUNT_";//缓存条数key
    /**
     * Keys are the prefix plus the account id, and item keys also carry their index. For account
     * a1 with two results the store holds AWARD_COUNT_a1 = 2, AWARD_ITEM_0_a1 and AWARD_ITEM_1_a1.
     */
    public final String awardItemKeyPrefix = "AWARD_ITEM_";//缓存数据key

    private final int resultCodeFirst = 1000;
    private final int resultCodeSecond = 1001;
    private final int resultCodeThird = 1002;
    private final String codePrize = "1";  //摇奖得到奖品code
    private final String codeNoPrize = "0";//摇奖未获得奖品
    private final String codeOther = "2";
    private SumFufenCallback sumFufenCallback;
    private DrawListener drawListener;
    private String accountId;
    /**
     * Stays -1 until cacheAward sets it. While it is negative, the dialogs leave both
     * remaining-draws views as the layout inflates them.
     */
    int surplusNum = -1;         //剩余多少次抽奖机会
    PrizeDrawByDoorResponse response;  //抽奖响应
    int totalFufen;              //总福分数
    /**
     * Mirrors the stored items in index order, so the last element is the newest result and has
     * key index size - 1.
     */
    private List<PrizeDrawByDoorResponse> cachedResponses = new ArrayList<>();
    AwardDialog dialog;

    /**
     * The synchronized recheck stops two threads that both see null from each creating a manager.
     */
    public static PrizeAwardManager getInstance() {
        if (instance == null) {
            synchronized (PrizeAwardManager.class) {
                if (instance == null) {
                    instance = new PrizeAwardManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the response chosen by requestDraw, so that field must already be set. The total shown
     * is the totalFufen field, not a sum with this draw's fufen.
     */
    private void showPrizeDialog(final Context context) {
        final PrizeModel prize = response.getObj();
        int curTotalFufen = totalFufen;
        dialog = new AwardDialog.AwardDialogBuilder(context, R.layout.dialog_award_fufen_production_layout)
                .setTitleIcon(R.drawable.ic_award_open_title)
                .setShareListener(new ActionClickListener(this, context))
                .create();

        // 设置总福分
        TextView txtTotalFufen = (TextView) dialog.findContentViewById(R.id.award_content_totalFufen_tv);
        txtTotalFufen.setText(curTotalFufen + "");

        // 设置本次福分
        TextView txtFufen = (TextView) dialog.findContentViewById(R.id.award_content_fufen_tv);
        txtFufen.setText(response.getFufen() + "");

        // 显示实物名称
        TextView prizeName = (TextView) dialog.findContentViewById(R.id.award_prize_name);
        prizeName.setText(prize.getAwardName());

        TextView prizeCode = (TextView) dialog.findContentViewById(R.id.award_prize_code);
        prizeCode.setText("兑奖码: " + prize.getAwardCode());

        // 显示有效时间
        TextView prizeValidTime = (TextView) dialog.findContentViewById(R.id.award_prize_valid_time);
        String timeBefore = prize.getPrizedrawTime();
        // Keeps the text up to and including the first space, so a value "X Y" becomes "X ". With
        // no space, indexOf gives -1 and the result is empty.
        String startTime = prize.getPrizedrawTime().substring(0, timeBefore.indexOf(" ") + 1);
        String timeNext = prize.getEffectiveEndTime();
        String endTime = prize.getEffectiveEndTime().substring(0, timeNext.indexOf(" ") + 1);
        prizeValidTime.setText(startTime + "至" + endTime + "有效");

        // 显示实物图片
        ImageView iv = (ImageView) dialog.findContentViewById(R.id.dialo_fufen_content_pd_iv);
        ImageUtils.loadImage(iv, prize.getPicOriginalUrl(), R.drawable.pictures_no_big, context);
        iv.setOnClickListener(new FullScreenLinkListener(this, context));

        // Only 0 and positive counts change the layout; the initial -1 leaves both views
        // untouched.
        if (surplusNum > 0) {
            // 显示剩余抽奖次数
            LinearLayout llSurplusNum = (LinearLayout) dialog.findContentViewById(R.id.dialog_award_surplusNum_layout);
            llSurplusNum.setVisibility(View.VISIBLE);
            TextView txtSurplusNum = (TextView) dialog.findContentViewById(R.id.award_content_surplusNum_tv);
            txtSurplusNum.setText(surplusNum + "");
        } else if (surplusNum == 0) {
            LinearLayout llSurplusNum = (LinearLayout) dialog.findContentViewById(R.id.dialog_award_surplusNum_layout);
            llSurplusNum.setVisibility(View.GONE);
            View txtNotice = dialog.findContentViewById(R.id.dialog_award_surplusNum_none_tv);
            txtNotice.setVisibility(View.VISIBLE);
        }

        dialog.show();
        // The listener is set after show, and onDismiss then fires onFinish on both callbacks.
        dialog.setOnDismissListener(this);
    }


    /**
     * Always refreshes accountId and totalFufen for the current account, but reads stored items
     * only while the in-memory list is empty.
     */
    private void loadCachedAwards(Context context) {
        accountId = LoginUserStore.getCurrentAccount(context);

        // 从本地缓存获取该账户的总福分
        totalFufen = PreferenceUtil.getInt(context, SUM_FUFEN_KEY_PREFIX + accountId, 0);
        // A non-empty list returns early, so repeated calls do not add the same items twice.
        if (cachedResponses == null || cachedResponses.size() > 0)
            return;
        //加载所有缓存
        DebugLog.info(TAG, "[开始获取缓存] acouunt :" + accountId);
        int count = PreferenceUtil.getInt(context, awardCountKeyPrefix + accountId, 0);
        if (count > 0) {
            String itemJson = null;
            String itemKey = null;
            for (int i = 0; i < count; i++) {
                itemKey = awardItemKeyPrefix + Integer.toString(i) + "_" + accountId;
                itemJson = PreferenceUtil.getString(context, itemKey, "");
                // Empty or missing items are skipped, and items that fail to parse are logged and
                // dropped, so the list can end up shorter than count.
                if (TextUtils.isEmpty(itemJson))
                    continue;
                try {
                    PrizeDrawByDoorResponse cacheItem = GsonUtil.fromJson(itemJson, PrizeDrawByDoorResponse.class);
                    cachedResponses.add(cacheItem);
                } catch (Exception e) {
                    DebugLog.error(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Used for result code 0: shows totalFufen, this draw's fufen and the remaining-draws state,
     * with no prize details.
     */
    private void showFufenDialog(Context context) {
//        显示福分结果对话框
        dialog = new AwardDialog.AwardDialogBuilder(context, R.layout.dialog_award_fufen_layout)
                .setTitleIcon(R.drawable.ic_award_open_title)
                .create();

        // 设置总福分
        TextView txtTotalFufen = (TextView) dialog.findContentViewById(R.id.award_content_totalFufen_tv);
        txtTotalFufen.setText(totalFufen + "");

        // 设置本次福分
        TextView txtFufen = (TextView) dialog.findContentViewById(R.id.award_content_fufen_tv);
        txtFufen.setText(response.getFufen() + "");

        if (surplusNum > 0) {
            // 显示剩余抽奖次数
            LinearLayout llSurplusNum = (LinearLayout) dialog.findContentViewById(R.id.dialog_award_surplusNum_layout);
            llSurplusNum.setVisibility(View.VISIBLE);
            TextView txtSurplusNum = (TextView) dialog.findContentViewById(R.id.award_content_surplusNum_tv);
            txtSurplusNum.setText(surplusNum + "");
        } else if (surplusNum == 0) {
            LinearLayout llSurplusNum = (LinearLayout) dialog.findContentViewById(R.id.dialog_award_surplusNum_layout);
            llSurplusNum.setVisibility(View.GONE);
            View txtNotice = dialog.findContentViewById(R.id.dialog_award_surplusNum_none_tv);
            txtNotice.setVisibility(View.VISIBLE);
        }

        dialog.show();
        dialog.setOnDismissListener(this);
    }

    /**
     * Removes the newest result from memory and its stored item, then rewrites the count so memory
     * and store stay in step. Does nothing on an empty list.
     */
    private void removeLastCachedAward(Context context) {
        if (cachedResponses.size() > 0) {
            int last = cachedResponses.size() - 1;
            cachedResponses.remove(last);
            PreferenceUtil.remove(context, awardItemKeyPrefix + last + "_" + accountId);
            PreferenceUtil.putInt(context, awardCountKeyPrefix + accountId, cachedResponses.size());
        }
    }

    /**
     * 显示响应的结果对话框
     *
     * @param context
     */
    final void showResultDialog(Context context) {

        // The listener sees the response before any dialog appears. Code 0 then gets the fufen
        // dialog, 1 gets the prize dialog, and any other code gets none.
        if (drawListener != null) {
            drawListener.onDrawn(response);
        }

        if (response.getCode().equals("0")) {
            showFufenDialog(context);
        } else if (response.getCode().equals("1")) {
            showPrizeDialog(context);
        }
    }

    public void drawAward(Context context) {
        // Same as requestDraw with no DrawListener, so once a response is found any earlier
        // listener is replaced by none.
        requestDraw(context, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (sumFufenCallback != null) {
            sumFufenCallback.onFinish();
        }
        if (drawListener != null) {
            drawListener.onFinish();
        }
    }

    private void resetState() {
        // Leaves drawListener, the cache and the totals as they are.
        response = null;
        sumFufenCallback = null;
    }

    public void openLotteryPage(Context ctx) {
        Intent intent = new Intent(ctx, FullScreenWebActivity_.class);
        // The URL is passed as a relative path, in the extra named url.
        intent.putExtra("url", "html5/springactivity/lottery.htm");
        ctx.startActivity(intent);
    }

    void onShareResult(final Context context, final PrizeDrawByDoorResponse response, String channel) {
    }

    /**
     * 摇一摇请求
     *
     * @param context
     * @param drawListener 开奖代理
     */
    public void requestDraw(final Context context, DrawListener drawListener) {
        // Takes the newest cached result. If the cache is empty, the field keeps whatever response
        // it already held, and only a null there stops the draw.
        if (cachedResponses.size() > 0) {
            int last = cachedResponses.size() - 1;
            response = cachedResponses.get(last);
        }
        if (response == null) {
            DebugLog.info(TAG, "没有响应数据！！");
            return;
        }

        this.drawListener = drawListener;

        // The entry is removed before the request is made, so it is not offered again whatever the
        // request's outcome.
        removeLastCachedAward(context);

        // Requires LoginSession.currentAddress to be set. The area id and the result's activity id
        // select the totals to fetch.
        String areaId = LoginSession.currentAddress.getAreaId();
        String fufenActivityId = response.getFufenActivityId();

        // onSuccess runs FufenUpdateContinuation on the UI thread only when the request succeeds,
        // while continueWith runs ContextContinuation after either outcome.
        MerchantApp.getInstance().getUums().getSumFufenAndSubNum(fufenActivityId, areaId).onSuccess(new FufenUpdateContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new ContextContinuation(this, context));
    }

    public void showGuideDialog(Context context) {
        // The guide dialog cannot be cancelled, so only its button's listener closes it. Opening
        // it records that the tip was shown.
        TopAlignedDialog dialog = new TopAlignedDialog.TopAlignedDialogBuilder(context, R.layout.dialog_guide_open_award)
                .setShowClose(false).build();
        dialog.showWithSize(0.9f, 0, 9.5f);
        dialog.setCancelable(false);
        Button btn = (Button) dialog.getView(R.id.dialog_award_guide_btn);
        btn.setOnClickListener(new DismissDialogListener(this, dialog));

        DebugLog.info(TAG, "- 显示活动提示 -");
        PreferenceUtil.putBoolean(context, SHOW_AWARD_TIP_KEY, true);
    }

    /**
     * 显示用户获得福分的对话框
     *
     * @param context
     * @param fufen            本次福分
     * @param totalFufenBefore 之前的总福分
     */
    private void showFufenCountDialog(final Context context, int fufen, int totalFufenBefore) {
        //显示福分的对话框
        dialog = new AwardDialog.AwardDialogBuilder(context, R.layout.dialog_award_fufen_layout)
                .create();
        // The total shown is the earlier total plus this fufen: 30 before and 5 now shows 35.
        TextView fufenNum = (TextView) dialog.findContentViewById(R.id.award_content_fufen_tv);
        fufenNum.setText(fufen + "");
        TextView totalFufenNum = (TextView) dialog.findContentViewById(R.id.award_content_totalFufen_tv);
        totalFufenNum.setText((totalFufenBefore + fufen) + "");
        // 不显示剩余抽奖次数
        dialog.findContentViewById(R.id.dialog_award_surplusNum_none_tv).setVisibility(View.GONE);
        dialog.findContentViewById(R.id.dialog_award_surplusNum_layout).setVisibility(View.GONE);
        dialog.show();
        dialog.setOnDismissListener(this);
    }

    public void setSumFufenCallback(Context context, SumFufenCallback sumFufenCallback) {
        // Order matters: loading first refreshes the account and totals, then resetState clears
        // the old response and callback, and only after that is the new callback stored. Storing
        // it before resetState would wipe it.
        loadCachedAwards(context);
        resetState();
        this.sumFufenCallback = sumFufenCallback;
    }

    void checkSharePermission(Context context, AwardDialog dialog, PrizeDrawByDoorResponse response) {
        // The context must be an Activity, because it is cast for the permission check. Without
        // storage permission, only the explanation tip is shown.
        PrizeModel prize = response.getObj();
        Activity activity = (Activity) context;
        // 判断权限
        if (PermissionHelper.checkPermission2(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == null) {
            shareAwardImage(context, dialog, prize, response);
        } else {
            MerchantApp.session.showPermissionTip(activity, "使用读取手机存储权限说明",
                    "用于选取图片");
        }
    }

    private void shareAwardImage(Context context, AwardDialog dialog, PrizeModel prize, PrizeDrawByDoorResponse response) {
        // A null poster ends the share silently; otherwise the share sheet offers WEIXIN,
        // WEIXIN_CIRCLE and QQ.
        Bitmap bitmap = ShareBonusPoster.createShareImage(context, prize.getAwardName(), prize.getPicOriginalUrl());
        if (bitmap == null) {
            return;
        }

        ShareHelper.shareBitmapWithTitleAndText(context, bitmap, new PrizeShareListener(this, dialog, context, response),
                "分享至", "分享后点击\"返回示例家园\"才能领取福分哟", SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }

    public void onShareEvent(Context context, String fufenEventType, String fufenEventId) {
    }

    public void handleShareMedia(Context context, SHARE_MEDIA share_media, int eventCount, String eventId) {
        if (!share_media.equals(SHARE_MEDIA.WEIXIN) && !share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            share_media.equals(SHARE_MEDIA.QQ);
        }
    }

    private void cacheAward(Context context, PrizeDrawByDoorResponse response) {
        // Appends the result, takes the totals and remaining draws from it, and writes the new
        // count and the item at index size - 1. For example, the first result of account a1
        // becomes AWARD_ITEM_0_a1 with AWARD_COUNT_a1 = 1.
        if (response == null) {
            return;
        }
        accountId = LoginUserStore.getCurrentAccount(context);
        cachedResponses.add(response);
        totalFufen = response.getTotalFufen();
        surplusNum = response.getSubCount();
        String json = GsonUtil.toJson(response);
        PreferenceUtil.putInt(context, awardCountKeyPrefix + accountId, cachedResponses.size());
        PreferenceUtil.putString(context, awardItemKeyPrefix + (cachedResponses.size() - 1) + "_" + accountId, json);
        PreferenceUtil.putInt(context, subCountKeyPrefix + accountId, response.getSubCount());
        PreferenceUtil.putInt(context, SUM_FUFEN_KEY_PREFIX + accountId, totalFufen);
    }

    public int getCachedCount(Context context) {
        // Loads from the store first when the list is empty, so the count is correct on a fresh
        // instance.
        loadCachedAwards(context);
        return cachedResponses.size();
    }

    public void clearCache() {
        // Clears memory only; the stored items stay, so the next load reads them back. surplusNum
        // becomes 0, so later dialogs show the no-draws notice.
        cachedResponses.clear();
        accountId = "";
        totalFufen = 0;
        surplusNum = 0;
    }

    /**
     * Within this manager, only onFinish is called, from onDismiss.
     */
    public interface SumFufenCallback {
        void onSuccess4(Object result);

        void onError(Exception e, String err);

        void onFinish();
    }

    /**
     * onDrawn fires in showResultDialog before a dialog is chosen, and onFinish fires when an
     * award dialog is dismissed.
     */
    public interface DrawListener {
        void onDrawn(PrizeDrawByDoorResponse response);

        void onFinish();
    }

}
