/*
 * Static helpers for the screens that bind a user to a room's door intercom or to smart devices. A
 * scan or phone entry starts with startScanForBind or startPhoneBind, and the caller's result
 * callback passes the returned extras to handleActivityResult. That method sends raw codes to
 * handleScanResult, which picks a flow by code length. URLs starting with WEIXIN_URL_PREFIX go to
 * buildBindCode, and other links open in-app pages or the browser. Room and phone codes are
 * checked through the UUMS service with Bolts task chains that continue on the UI thread, and the
 * handle methods turn the server's numeric codes into toasts, dialogs or a shaking tip row. The
 * only shared state is the static bindFailDialog.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.DistributeSubAccountHouseUnit;
import com.ralmenix.smartcommunity.model.bean.GetRandomCodeBean;
import com.ralmenix.smartcommunity.model.bean.QueryDistributeRoomsUnit;
import com.ralmenix.smartcommunity.model.bean.XMPPBindTalkbackMessageBean;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.common.ScanerActivity;
import com.ralmenix.smartcommunity.ui.intelligentdevice.IntelligentDeviceAddActivity;
import com.ralmenix.smartcommunity.ui.mall.FullScreenWebActivity_;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.familymachine.AddFamilyMachineActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.NotOwnerIdentityVerifyActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.PhoneOwnerBindTalkbackActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.ScanOwnerResultHaveBindActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.ui.widget.dialog.TopAlignedDialog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.xmpp.NotificationTextFormatter;

import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 绑定门口机Controller; <br>
 */
public class BindTalkbackController {

    private static final String  TAG                                    = "BindTalkbackController";

    /** 标识参数房间列表序列号的Intent key */
    public static final String  INTENT_KEY_DATA                         = "intent_key_data";

    /** 操作过期毫秒数,60s*1000 */
    public static final int     TIMEOUT_MS                              = 60 * 1000;

    // 来源Activity的标识
    /** 标识参数来源Activity 的Key */
    public static final String  INTENT_KEY_SWITCH                       = "intent_key_switch";

    /** 扫码 */
    public static final int     SWITCH_SCAN                             = 0;

    /** 手机号码 */
    public static final int     SWITCH_PHONE                            = 1;

    /** 来源为其他页面 */
    public static final int     SWITCH_OTHER                            = 2;

    // 用户角色类型
    /** 用户类型为业主 */
    public static final String  USER_TYPE_OWNER                         = "1";

    /** 用户类型为家属 */
    public static final String  USER_TYPE_FAMILY                        = "2";
    
    /** 标识 用户类型的Intent key*/
    public static final String  INTENT_KEY_USER_TYPE                    = "intent_key_user_type";

    /**业主角色 */
    public static final int ROLE_OWNER  = 1;
    
    /**家属角色 */
    public static final int ROLE_FAMILY = 2;
    
    /**租客角色 */
    public static final int ROLE_TENANT = 3;
    
    /** 记录提交日期和时间的SharedPreferences key */
    public static final String  SP_KEY_SUBMIT_DATE                      = "sharepreference_key_submit_date";
    public static final String  SP_KEY_SUBMIT_TIME                      = "sharepreference_key_submit_time";

    /**
     * Boolean extras written by startScanForBind and startPhoneBind; the title and cloud-intercom
     * flags are read back from the returned extras in handleActivityResult.
     */
    public static final String  INTENT_KEY_FOR_BIND                     = "intent_key_for_bind";
    public static final String  INTENT_KEY_FOR_BIND_TITLE               = "intent_key_for_bind_title";
    public static final String  INTENT_KEY_SCAN_FOR_CLOUD_INTERCOM      = "intent_key_scan_for_cloud_intercom";

    /**
     * Holds the dialog last built by handleOwnerBindCode for error code 4; being static it is
     * shared by every caller and is overwritten on each such result.
     */
    static TopAlignedDialog bindFailDialog;

    /**
     * 根据二维码地址构造绑定码
     * 
     * @param url
     * @return
     */
    public static String buildBindCode(String url) {
        // The URL is cut after its first 27 characters, exactly the length of WEIXIN_URL_PREFIX,
        // so only the part after the prefix is hashed; the 32-digit MD5 hex keeps its middle 16
        // digits (indexes 8 to 23), upper-cased. The URL must be longer than 27 characters for
        // md5Hex to return all 32 digits.
        String id = md5Hex(url.substring(27)).substring(8, 24).toUpperCase();
        String cData = VENDOR_CODE + id;
        // The checksum covers the vendor code and the id together, in the same order in which they
        // appear in the result.
        String checksum = xorChecksum(cData.getBytes());

        // The result is 2 checksum characters, the 14-character VENDOR_CODE and 16 id characters,
        // 32 in all, the length handleScanResult treats as a smart-device code; characters 8 to 11
        // fall inside VENDOR_CODE and read HL15, so startDeviceAdd picks device type 3.
        return checksum + VENDOR_CODE + id;
    }

    /**
     * 是否是微信公众号二维码地址
     * 
     * @param url
     * @return
     */
    public static boolean isWeixinUrl(String url) {
        // Case-sensitive prefix test; handleActivityResult calls it only for results that start
        // with http.
        return url.startsWith(WEIXIN_URL_PREFIX);
    }

    public static String md5Hex(String message) {
        // Returns the MD5 of message as 32 lowercase hex digits, or an empty string for null or
        // empty input or when MD5 is unavailable; getBytes uses the platform default charset, so
        // non-ASCII text hashes in that encoding.
        if (TextUtils.isEmpty(message)) return "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] b = md.digest(message.getBytes());
            int size = b.length;
            String h = "";
            for (int i = 0; i < size; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255: byte -1 gives ff rather
                // than ffffffff, and a value below 16 such as 0x0a gives a, padded to 0a below so
                // each byte adds exactly two digits.
                String temp = Integer.toHexString(b[i] & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                h = h + temp;
            }
            return h;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static boolean isHl20Model(String deviceIdFull) {
        // Reads characters 8 to 11 as the model, the same slice startDeviceAdd uses, and matches
        // HL20 exactly; an id shorter than 12 characters makes substring throw.
        String model = deviceIdFull.substring(8,12);
        if(TextUtils.isEmpty(model)){
            return false;
        }
        return TextUtils.equals("HL20", model);
    }

    public static void showWarning(Context c, String msg, final LinearLayout parentLl, final ImageView ivTipsIcon,
            final TextView tvTips) {
        // Shows the tip row with the warning icon and message, then plays R.anim.shake on the
        // whole row; the bind-result handlers use this for their failure messages.
        parentLl.setVisibility(View.VISIBLE);
        ivTipsIcon.setImageResource(R.drawable.ic_warn);
        tvTips.setText(msg);

        Animation shake = AnimationUtils.loadAnimation(c, R.anim.shake);
        parentLl.startAnimation(shake);
    }

    private static void startDeviceAdd(Activity activity, String deviceIdFull, String unitId) {
        DebugLog.verbose(TAG, "智能设备号： " + deviceIdFull);
        // The model is characters 8 to 11 of the device id; for a 32-character scanned code or a
        // code from buildBindCode this slice lies in the vendor part.
        String model = deviceIdFull.substring(8,12);
        if(TextUtils.isEmpty(model)){
            DebugLog.error(TAG, "无法识别");
            Toast.makeText(activity, "无法识别", Toast.LENGTH_LONG).show();
            return;
        }
        // 根据型号确定设备类型
        int deviceType = 0;
        // Model to type: HL20 gives 1, HL05 or HL08 gives 2, HL15 gives 3, and any other model
        // keeps 0; the type is passed on as a string.
        if(TextUtils.equals("HL20", model)){
            deviceType = 1;
        }else if(TextUtils.equals("HL15", model)){
            deviceType = 3;
        }else if(TextUtils.equals("HL05", model) || TextUtils.equals("HL08", model)){
            deviceType = 2;
        }
        IntelligentDeviceAddActivity.start(activity,unitId,true,deviceIdFull, ""+deviceType);
    }

    /**
     * Its 27 characters are the count that buildBindCode cuts from the URL before hashing.
     */
    private static final String WEIXIN_URL_PREFIX = "https://mp.weixin.qq.com/a/";
    /**
     * Fourteen-character prefix placed in every code built by buildBindCode and covered by its
     * checksum.
     */
    private static final String VENDOR_CODE = "100300HL150010";// 设备厂商号，用于资产绑定

    private static String xorChecksum(byte[] cData) {
        // XORs all bytes into one and returns it as two uppercase hex digits, so an empty array
        // gives 00. Example: the bytes of "AB" are 0x41 and 0x42, their XOR is 0x03, returned as
        // 03.
        byte[] code = new byte[1];
        byte[] data = cData;
        code[0] = 0;
        for (int n = 0; n < data.length; n++) {
            code[0] ^= data[n];
        }

        // The mask gives 0 to 255 so a negative XOR byte still prints as two digits, and a single
        // digit is left-padded with 0.
        String result = Integer.toHexString(code[0] & 0xFF);
        result = (result.length() == 1 ? "0" + result : result).toUpperCase();

        return "" + result;
    }

    private static void handleScanResult(Activity activity, String result, boolean forBind, String unitId) {
        // Chooses the kind of code by length alone: 23 is a room code, 18 a code with a phone
        // number, 32 a smart-device code. The last two apply only when forBind is false, so while
        // binding they fall through to the invalid-code toast.
        if (result.length() == 23) {// 门口机绑定二维码
            DebugLog.verbose(TAG, "扫描长度=23");
            // The first 17 characters are the room serial and the remaining 6 the password; both
            // are only logged, with the password masked, and the whole 23-character string is sent
            // for validation.
            String roomSerial = result.substring(0, 17);
            String roomPassword = result.substring(17);
            DebugLog.debug(TAG, "roomSerail:" + roomSerial);
            DebugLog.debug(TAG, "housePwd: ***");
            validateQrHousehold(activity, result);

        } else if (result.length() == 18 && !forBind) {// 含手机号的二维码
            DebugLog.verbose(TAG, "扫描长度=18");
            // Drops the first 7 characters and sends the last 11 as the phone number, so an
            // 18-character code yields characters 7 to 17.
            validateQrPhone(activity, result.substring(7, result.length()));

        } else if (result.length() == 32 && !forBind) {// 智能设备二维码
            DebugLog.verbose(TAG, "扫描长度=32");
            // With no unit to attach the device to, the user is pointed to the smart-device page
            // instead of adding it here.
            if (TextUtils.isEmpty(unitId)) {
                Toast.makeText(activity, "请前往“我的-智能设备”添加此设备", Toast.LENGTH_LONG).show();
            } else {
                startDeviceAdd(activity, result, unitId);
            }
        } else {
            Toast.makeText(activity, "该二维码无效", Toast.LENGTH_LONG).show();
        }
    }

    private static void openAddFamilyMachine(Activity activity, String code) {
        // Opens the family-machine add page with the code in the family_machine_num extra.
        Intent intent = new Intent(activity, AddFamilyMachineActivity_.class);
        intent.putExtra("family_machine_num", code);
        activity.startActivity(intent);
    }

    /**
     * 业务处理业主绑定结果
     *
     * @param activity
     * @param errorCode 0,绑定成功; <br>
     *      1,暂无可关联的新住房<br>
     *      2,验证码错误<br>
     *      3,暂时没有可关联的新住房<br>
     *      4,房间家庭机数量达到上限<br>
     *      5,正在关联住房<br>
     */
    public static void handleOwnerBindCode(BaseInjectActivity activity, int errorCode, final LinearLayout parentLl,
            final ImageView ivTipsIcon, final TextView tvTips, String bigTitle, String tips) {
        // Success stores "0" under owner_bind_time, shows the success toast and hands the activity
        // to BindUtil. Code 4 shows a modal dialog built from bigTitle and tips. Every other code,
        // unknown ones included, becomes a shaking inline warning.
        switch (errorCode) {
            case 0:// 绑定成功
                DebugLog.verbose(TAG, "绑定成功");
                PreferenceUtil.putString(activity.getBaseContext(), "owner_bind_time", "0");
                TipsToast.showAccountTips(activity, R.layout.toast_relation_succeed);
                BindUtil.getInstance().handleBind(activity);
                break;
            case 1:// 暂无可关联的新住房
                DebugLog.verbose(TAG, "暂无可关联的新住房");
                String showMsg = "暂无可关联的新住房";
                showWarning(activity.getBaseContext(), showMsg, parentLl, ivTipsIcon, tvTips);
                break;
            case 2:// 验证码错误
                DebugLog.verbose(TAG, "验证码错误");
                showMsg = "验证码错误";
                showWarning(activity.getBaseContext(), showMsg, parentLl, ivTipsIcon, tvTips);
                break;
            case 3:// 暂时没有可关联的新住房
                DebugLog.verbose(TAG, "暂时没有可关联的新住房！");
                showMsg = "暂时没有可关联的新住房！";
                showWarning(activity.getBaseContext(), showMsg, parentLl, ivTipsIcon, tvTips);
                break;
            case 4:// 房间家庭机数量达到上限
                DebugLog.verbose(TAG, "房间家庭机数量达到上限，无法开通");
                // Only this branch uses bigTitle and tips, and it keeps the dialog in the static
                // bindFailDialog.
                bindFailDialog = showBindFailDialog(activity, tips, bigTitle);
                break;
            case 5:
                DebugLog.verbose(TAG, "正在关联住房");
                showMsg = "正在关联住房！";
                showWarning(activity.getBaseContext(), showMsg, parentLl, ivTipsIcon, tvTips);
                break;
            default:
                DebugLog.verbose(TAG, "未知错误");
                showMsg = "未知错误";
                showWarning(activity.getBaseContext(), showMsg, parentLl, ivTipsIcon, tvTips);
        }
    }

    public static void submitSubAccountApply(final Activity activity, final UUMS service, final XMPPBindTalkbackMessageBean bean,
            final List<QueryDistributeRoomsUnit.BindRooms> selectedRooms, final String messageId, final Button button) {
        // Sends the applicant account, user type, serials of the selected rooms, apply type and
        // application id in one request. DistributeHouseContinuation runs on the UI thread only
        // when the request succeeds, UUMS.REQUEST_FAILED_CONTINUATION then deals with a failed
        // task, and HideLoadingContinuation runs last on the UI thread with the given button.
        service.distributeSubAccountHouse(bean.getApplyAccount(), bean.getUserType(),
                getHouseholdSerials(selectedRooms), bean.getApplyType(), bean.getId())
                .onSuccess(new DistributeHouseContinuation(activity,bean,messageId,selectedRooms),
                        Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideLoadingContinuation(button),
                        Task.UI_THREAD_EXECUTOR);
        // The loading dialog is shown after the chain is built; the UI-thread continuations are
        // posted to the main looper, so they run after this method returns.
        DialogMaker.showLoading(activity, "提交申请中…");
    }

    /**
     * 家属、租客 处理扫码获取的二维码绑定结果
     * 扫码绑定
     * errorCode :0-绑定成功<br>
     *     1-房间不存在<br>
     *     2-房间序号对应的密码不正确<br>
     *     3-已绑定过房间，无需重复绑定<br>
     *     4-房间已有主机，可以申请为分机<br>
     *     5-房房间家庭机数量已达到上限<br>
     *     6-验证码错误<br>
     *     7-正在关联住房<br>
     *
     */
    public static void showQrBindResult(Context context, int errorCode, final LinearLayout parentLl,
                                        final ImageView ivTipsIcon, final TextView tvTips) {
        // These codes differ from handleOwnerBindCode. Success resets owner_qr_bind_time to "0",
        // shows the success toast, finishes the top activity on the stack and calls BindUtil.
        // Codes 1 to 7 and unknown codes each show a shaking inline warning.
        switch (errorCode) {
            case 0:
                DebugLog.verbose(TAG, "绑定成功");
                PreferenceUtil.putString(context, "owner_qr_bind_time", "0");
                TipsToast.showAccountTips(context, R.layout.toast_relation_succeed);
                ActivityStackManager.getInstance().finishTopActivities(1);
                BindUtil.getInstance().handleBind(context);
                break;
            case 1:
                DebugLog.verbose(TAG, "房间不存在");
                showWarning(context, "房间不存在", parentLl, ivTipsIcon,
                        tvTips);
                break;
            case 2:
                DebugLog.verbose(TAG, "房间序号对应的密码不正确");
                showWarning(context, "房间序号对应的密码不正确", parentLl,
                        ivTipsIcon, tvTips);
                break;
            case 3:
                DebugLog.verbose(TAG, "已绑定过房间，无需重复绑定");
                showWarning(context, "已绑定过房间，无需重复绑定", parentLl,
                        ivTipsIcon, tvTips);
                break;
            case 4:
                DebugLog.verbose(TAG, "房间已有主机，可以申请为分机");
                showWarning(context, "房间已有主号，可以申请为分号", parentLl,
                        ivTipsIcon, tvTips);
                break;
            case 5:
                DebugLog.verbose(TAG, "房房间家庭机数量已达到上限");
                showWarning(context, "房间家庭机数量已达到上限", parentLl,
                        ivTipsIcon, tvTips);
                break;
            case 6:
                DebugLog.verbose(TAG, "验证码错误");
                showWarning(context, "验证码错误", parentLl, ivTipsIcon,
                        tvTips);
                break;
            case 7:
                DebugLog.verbose(TAG, "正在关联住房");
                showWarning(context, "正在关联住房", parentLl, ivTipsIcon, tvTips);
                break;
            default:
                DebugLog.verbose(TAG, "未知错误");
                showWarning(context, "未知错误", parentLl, ivTipsIcon, tvTips);
        }
    }

    /**
     * 业务处理随机验证码获取结果
     *
     * @param code 1,子账号分配时为验证码已发送，否则为可以申请关联<br>
     *      2,该手机号尚未在物业管理处登记<br>
     *      3,暂时没有可关联的新住房<br>
     *      4,预留手机号不正确<br>
     *      5,请您等待业主关联住房后再重试<br>
     *      6,房间存在其他号码绑定<br>
     *      7,该手机号未注册<br>
     *      8,您已关联住房，请勿重复操作<br>
     *      9,子账号个数不能超过9个<br>
     *      10,请到物业管理处申请关联住房<br>
     *      11,住房主号已被停用，暂无法关联住房<br>
     *      12,图片验证码错误<br>
     *      -1,申请验证码超出限制<br>
     * @param isSubAccountCode 是否是子账号分配时获取的验证码
     * @param phone 要获取的手机号，仅限分机绑定
     * @param userType 分机类型，仅限分机绑定
     */
    public static void handleRandomCodeResult(BaseInjectActivity activity, GetRandomCodeBean bean,Boolean isSubAccountCode,
                                              String phone, int userType,
                                              final LinearLayout parentLl, final ImageView ivTipsIcon, final TextView tvTips,
                                              Button okButton, Button getVerifyCodeButton, CountDownTimer timer) {
        // Maps the server code to a reaction. Codes -1 to 4 use the inline tip row through
        // showResult, 5 and 7 to 11 use TipsToast, 6 uses a system toast, 12 is only logged, and
        // any other code shows 未知Code.
        int errorCode = bean.getCodeInt();
        switch (errorCode) {
            case -1: // 申请验证码超出限制
                // Type -1 keeps the warning icon, since showResult shows the check icon only for
                // type 1.
                showResult(activity,activity.getString(R.string.msg_outof_limit), -1, parentLl, ivTipsIcon, tvTips);
                break;
            case 1:
                // Unboxing isSubAccountCode throws if it is null, so callers must pass true or
                // false. With a sub-account code, 1 means the code was sent: the tip gets the
                // check icon and the confirm button is enabled.
                if(isSubAccountCode){
                    showResult(activity,"验证码已发送", errorCode, parentLl, ivTipsIcon, tvTips);
                    okButton.setEnabled(true);
                    break;
                }
                // 可以申请关联:跳转到身份验证页面
                DebugLog.verbose(TAG,"可以申请");
                // A plain application needs both a phone and a nonzero userType, otherwise it only
                // logs; userType is checked here but only the phone is passed to the identity
                // page.
                if(TextUtils.isEmpty(phone) || userType == 0){
                    DebugLog.verbose(TAG,"缺少传入phone和userType,操作终止");
                    break;
                }
                Intent intent = new Intent(activity, NotOwnerIdentityVerifyActivity_.class);
                intent.putExtra("intent_key_phone",phone);
                activity.startActivity(intent);
                // Finishing the activity removes the code-entry page from the back stack once the
                // identity page is open.
                activity.finish();
                break;
            case 2://该手机号尚未在物业管理处登记
                showResult(activity,"该手机号尚未在物业管理处登记",errorCode, parentLl, ivTipsIcon, tvTips);
                break;
            case 3: //暂时没有可关联的新住房
                showResult(activity,"暂时没有可关联的新住房",errorCode, parentLl, ivTipsIcon, tvTips);
                // Codes 3 and 4 end the countdown early and restore the get-code button text and
                // state so a new code can be requested; timer may be null when no countdown was
                // started.
                if(timer !=null){
                    timer.cancel();
                }
                getVerifyCodeButton.setText(activity.getString(R.string.get_verify_code));
                getVerifyCodeButton.setEnabled(true);
                break;
            case 4://预留手机号不正确
                showResult(activity,"预留手机号不正确",errorCode, parentLl, ivTipsIcon, tvTips);
                if(timer !=null){
                    timer.cancel();
                }
                getVerifyCodeButton.setText(activity.getString(R.string.get_verify_code));
                getVerifyCodeButton.setEnabled(true);
                break;
            case 5:
                TipsToast.showIconShort(activity, "请您等待业主关联住房后再重试",R.drawable.tips_error);
                break;
            case 6://房间存在其他号码绑定
                Toast.makeText(activity.getBaseContext(), "房间存在其他号码绑定", Toast.LENGTH_LONG).show();
                break;
            case 7://该手机号未注册
                TipsToast.showIconShort(activity, "该手机号未注册",R.drawable.tips_error);
                break;
            case 8://您已关联住房，请勿重复操作
                TipsToast.showIconShort(activity, "您已关联住房，请勿重复操作",R.drawable.tips_error);
                break;
            case 9:
                TipsToast.showIconShort(activity, "子账号个数不能超过9个",R.drawable.tips_error);
                break;
            case 10://请到物业管理处申请关联住房
                TipsToast.showIconShort(activity, "请到物业管理处申请关联住房",R.drawable.tips_error);
                break;
            case 11://住房主号已被停用，暂无法关联住房
                TipsToast.showIconShort(activity, "住房主号已被停用，暂无法关联住房",R.drawable.tips_error);
                break;
            case 12://图片验证码错误
                DebugLog.verbose(TAG,activity.getResources().getString(R.string.pic_random_code_error));
                break;
            default:
                Toast.makeText(activity, "未知Code", Toast.LENGTH_SHORT).show();
        }
    }

    public static CountDownTimer startCountDown(Context context, Button getVerifyCodeButton, CountDownTimer timer, long countdownInterval) {
        // Disables the button and cancels any previous timer so two countdowns never drive the
        // same button, then starts a new VerifyCodeTimer from countdownInterval with a 1000 tick.
        // The caller must keep the returned timer and pass it in next time, because reassigning
        // the parameter does not change the caller's variable.
        getVerifyCodeButton.setEnabled(false);
        if (timer != null) {
            timer.cancel();
        }
        timer = new VerifyCodeTimer(countdownInterval,1000,getVerifyCodeButton,context);
        timer.start();
        return timer;
    }


    public static void handleDistributeResult(Context context, DistributeSubAccountHouseUnit resUnit, XMPPBindTalkbackMessageBean bean,String messageId,List<QueryDistributeRoomsUnit.BindRooms> rooms) {
        // Status 1 is written for success and for an already-linked user, and status 2 for
        // expired, no-permission and in-progress results; code 2 (quota full) and unknown codes
        // leave the stored message unchanged.
        int errorCode = resUnit.getCodeInt();
        switch (errorCode) {
            case 0: //申请成功
                // Only on success are the server's success infos copied into the bean, so
                // updateMessageStatus saves them in the message JSON.
                bean.setSuccessInfos(resUnit.getSuccessInfos());
                TipsToast.showIconShort(context, "关联成功",R.drawable.tips_success);
                updateMessageStatus(context,messageId,bean,1);
                break;
            case 1: // 用户已关联该房间
                TipsToast.showIconShort(context, "该用户已关联住房，请勿重复操作",R.drawable.tips_error);
                updateMessageStatus(context,messageId,bean,1);
                break;
            case 2:// 分号满额，请删除后重试
                TipsToast.showIconShort(context, "分号满额，请删除后重试",R.drawable.tips_error);
                break;
            case 3://分号申请已过期
                TipsToast.showIconShort(context, "分号申请已过期",R.drawable.tips_error);
                updateMessageStatus(context,messageId,bean,2);
                break;
            case 4: //申请用户角色无此权限
                TipsToast.showIconShort(context,"暂无权限处理该申请",R.drawable.tips_error);
                updateMessageStatus(context, messageId, bean, 2);
                break;
            case 5://正在关联住房
                TipsToast.showIconShort(context,"正在关联住房",R.drawable.tips_error);
                updateMessageStatus(context, messageId, bean, 2);
                break;
            default:
                break;
        }
    }


    /**
     * 记录 "非业主申请关联住房" 记录用户的申请时间
     */
    public static boolean recordNotOwnerBindTime(Context context) {

        PreferenceUtil.getInt(context, "record_time_key_for_not_owner_bind", 0);

        String[] currentDate = RepairComplaintHelper.getCurrentDateTime();
        String dateTime = currentDate[0] + "-" + currentDate[1] + "-" + currentDate[2];

        int hour = 24;

        if (RepairComplaintHelper.isDateTimeBefore(dateTime, hour, 0)) {
            return true;
        } else {
            return true;
        }
    }


    public static void updateMessageStatus(Context context, String messageId,XMPPBindTalkbackMessageBean bean,int status) {
        // A null bean returns before any write. Otherwise the bean is changed in place, so callers
        // see the new status as well. Its Gson JSON and a display text built from it replace the
        // row whose _id equals messageId, and delivery_status is set to 1.
        if(bean == null){
            DebugLog.error(TAG,"处理Bean==null，处理中断");
            return;
        }
        bean.setStatue(status);
        String mJsonContent = GsonUtil.toJson(bean);
        String message = NotificationTextFormatter.formatNotification(8888891, mJsonContent);
        ContentValues values = new ContentValues();
        values.put("message", message);
        values.put("json_content", mJsonContent);
        values.put("delivery_status", 1);
        context.getContentResolver().update(SystemMessageProvider.CONTENT_URI, values, " _id = ? ", new String[]{messageId});
    }

    public static TopAlignedDialog showBindFailDialog(final Activity activity, String msg,String title) {
        // A non-empty title switches to the mixed-result layout: the button reads 确定 and the
        // success text and both hint views show; an empty title hides them and the button reads
        // +关联住房. msg always fills the failure text, and CancelClickListener handles the button.
        String title1 = "+关联住房";
        if(!TextUtils.isEmpty(title)){
            title1 = "确定";
        }

        TopAlignedDialog dialog = new TopAlignedDialog.TopAlignedDialogBuilder(activity, R.layout.dialog_bind_talkback_fail).
                setPositiveButton(title1, new CancelClickListener(activity)).build();
        ((TextView)dialog.getView(R.id.tv_title)).setText("消息提醒");
        ((TextView)dialog.getView(R.id.tv_contentFail)).setText(msg);
        TextView tv_contentScuess = (TextView) dialog.getView(R.id.tv_contentScuess);
        TextView tv_contentSucessHint = (TextView) dialog.getView(R.id.tv_contentSucessHint);
        TextView tv_contentFailHint = (TextView) dialog.getView(R.id.tv_contentFailHint);
        if(!TextUtils.isEmpty(title)){
            tv_contentScuess.setText(title);
            tv_contentScuess.setVisibility(View.VISIBLE);
            tv_contentSucessHint.setVisibility(View.VISIBLE);
            tv_contentFailHint.setVisibility(View.VISIBLE);
        }else {
            tv_contentScuess.setVisibility(View.GONE);
            tv_contentSucessHint.setVisibility(View.GONE);
            tv_contentFailHint.setVisibility(View.GONE);
        }
        dialog.show();
        // Set after show; from here the dialog ignores back presses and outside touches, so the
        // button is the way out.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void bindDeviceByCode(Activity activity, String urlChina, String unitId) {
        // The URL is turned into a 32-character code by buildBindCode and then handled like a
        // scanned smart-device code; as in handleScanResult, a missing unitId sends the user to
        // the device page.
        String codeChina = buildBindCode(urlChina);

        if (!TextUtils.isEmpty(codeChina)) {
            DebugLog.verbose(TAG, "相册code=" + codeChina + " 长度=" + codeChina.length());

            if (TextUtils.isEmpty(unitId)) {
                Toast.makeText(activity, "请前往“我的-智能设备”添加此设备", Toast.LENGTH_LONG).show();
            } else {
                startDeviceAdd(activity, codeChina, unitId);
            }
        } else {
            DebugLog.error(TAG, "相册code识别失败！");
            Toast.makeText(activity, "无法识别此设备", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 获取所有Room的序列号
     *
     * @return
     */
    public static String[] getHouseholdSerials(List<QueryDistributeRoomsUnit.BindRooms> roomList) {
        // Collects each room's household serial, in list order, into an array of the same size; an
        // empty list gives an empty array and a null list throws. Every serial is logged at
        // verbose level.
        String[] serialRoomSerail= new String[roomList.size()];
        List<String> newList = new ArrayList<String>();
        for (QueryDistributeRoomsUnit.BindRooms room : roomList) {
            newList.add(room.getHouseholdSerial());
        }
        newList.toArray(serialRoomSerail);
        // debug
        int size = serialRoomSerail.length;
        for (int i = 0; i < size; i++) {
            DebugLog.verbose(TAG, "  Room：" + serialRoomSerail[i]);
        }
        return serialRoomSerail;
    }

    public static String[] getFailedHouseAddresses(List<DistributeSubAccountHouseUnit.DistributeSubAccountHouseFailUnit> failDatas) {
        // Same pattern as getHouseholdSerials, for the addresses of the rooms in the failure list.
        String[] serialRoomAddress= new String[failDatas.size()];
        List<String> newList = new ArrayList<String>();
        for (DistributeSubAccountHouseUnit.DistributeSubAccountHouseFailUnit room : failDatas) {
            newList.add(room.getHouseholdAddress());
        }
        newList.toArray(serialRoomAddress);
        // debug
        int size = serialRoomAddress.length;
        for (int i = 0; i < size; i++) {
            DebugLog.verbose(TAG, "  Room：" + serialRoomAddress[i]);
        }
        return serialRoomAddress;
    }

    /**
     * 全角字符转半角
     */
    public static String toHalfWidth(String input) {
        // Maps the ideographic space U+3000 to an ASCII space, and each full-width character
        // U+FF01 to U+FF5E down by 65248 (0xFEE0) to U+0021 to U+007E; for example full-width one
        // U+FF11 becomes '1' (U+0031). U+FF00, U+FF5F and all other characters stay as they are,
        // and null input throws.
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uff00' && chars[i] < '\uff5f') {
                chars[i] -= 65248;
            }
        }
        return new String(chars);
    }


    public static void showResult(Context c, String msg, int type, final LinearLayout parentLl,
                                  final ImageView ivTipsIcon, final TextView tvTips) {
        // Like showWarning but without the shake: only type 1 gets the check icon, every other
        // type the warning icon.
        parentLl.setVisibility(View.VISIBLE);
        if (type != 1) {
            ivTipsIcon.setImageResource(R.drawable.ic_warn);
        } else {
            ivTipsIcon.setImageResource(R.drawable.ic_yes);

        }
        tvTips.setText(msg);
    }

    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;

    public static CustomDialog selectCommunity(final Activity activity, FindAreaInfosUnit.FindAreaInfosBean bean, BaseAdapter adapter,
                                               List<FindAreaInfosUnit.FindAreaInfosBean> areas) {
        // Proceeds only when area name, organisation sequence and serial are all non-empty; a bean
        // missing any of them is logged as a title row. A valid pick marks only this area
        // selected, sets RESULT_OK and stores the choice with VdoorManager. It then opens the main
        // activity and records has_selected_community. Both paths return null.
        String areaName = bean.getAreaName();
        String orgCode = bean.getOrganizationSeq();
        String areaSerial = bean.getSerial();
        DebugLog.verbose(TAG, "areaName=" + areaName + "   OrganizationSeq=" + orgCode + " areaSerial=" + areaSerial);
        if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(orgCode) && !TextUtils.isEmpty(areaSerial)) {
            activity.setResult(Activity.RESULT_CANCELED);
            updateAreaSelection(areas, bean, adapter, false);
            activity.setResult(Activity.RESULT_OK);
            VdoorManager.selectCommunity(areaName, orgCode, areaSerial,bean.getLifePageType(),bean.getLifePageUrl());

            ActivityStackManager.getInstance().openMainActivity(activity);
            PreferenceUtil.putBoolean(activity, "has_selected_community", true);
            return null;
        } else {
            DebugLog.verbose(TAG, "这是一个标题！");
            return null;
        }
    }

    private static void updateAreaSelection(List<FindAreaInfosUnit.FindAreaInfosBean> areaInfos, FindAreaInfosUnit.FindAreaInfosBean select, BaseAdapter adapter, boolean notify) {
        // Clears every area's flag, then sets it on select only when notify is false; the adapter
        // is refreshed in both cases, and selectCommunity passes false.
        for (FindAreaInfosUnit.FindAreaInfosBean b : areaInfos) {
            b.setSelect(false);
        }
        if (!notify) {
            select.setSelect(true);
        }
        adapter.notifyDataSetChanged();
    }

    private static void handleQrUrl(Activity activity, String result) {
        try {
            // The domain is the host with everything up to and including its first dot removed; a
            // host with no dot stays whole. A URI that fails to parse, has no host, or has too few
            // path segments throws and is caught below, so nothing opens.
            URI u = new URI(result);
            String host = u.getHost();
            String path = u.getPath().trim();
            String domain = host.substring(host.indexOf(".")+1);
            if("hori-gz.com".equals(domain) && !TextUtils.isEmpty(path) && path.startsWith("/qr")){
                // For example the path /qr/u/abc splits into an empty string, qr, u and abc, so
                // data[2] selects the kind and data[3] is the id. u opens the user profile, a an
                // activity page, g a supermarket product, s a mall product and sj a special topic;
                // any other kind does nothing.
                String[] data = path.split("/");
                if("u".equals(data[2])){
                    DebugLog.verbose(TAG, "用户信息 "+data[3]);
                    Intent intent = new Intent(activity, FriendPerInfoActivity_.class);
                    intent.putExtra("jid",data[3]);
                    activity.startActivity(intent);
                }else if("a".equals(data[2])){ //活动信息
                    DebugLog.verbose(TAG, "活动信息 "+data[3]);
                    String url = "windows/window.htm?activityId="+data[3];
                    WebActivity2.skipToWebActivity2(activity, "活动信息", url, 0, "", 1);
                }else if("g".equals(data[2])){ //商品信息
                    DebugLog.verbose(TAG, "商品信息 "+data[3]);
                    String url = "html5/supermarket/ProductDetail.htm?commodityId="+data[3];
                    WebActivity2.skipToWebActivity2(activity, "商品信息", url, 0, "", 0);
                }else if("s".equals(data[2])){ //服务信息
                    DebugLog.verbose(TAG, "服务信息 "+data[3]);
                    String url = "html5/mall/productDetail.htm?commodityId="+data[3];
                    WebActivity2.skipToWebActivity2(activity, "服务信息", url, 0, "", 0);
                }else if("sj".equals(data[2])){ //专题
                    DebugLog.verbose(TAG, "专题 "+data[3]);
                    String url = "special/specialDetail.html?id="+data[3];
                    WebActivity2.skipToWebActivity2(activity, "专题", url, 0, "", 1);
                }
            }else if("hori-gz.com".equals(domain) && !TextUtils.isEmpty(path) && path.startsWith("/mms")){
                String[] data = path.split("/");
                // Only a path whose last segment is scanCoupon.htm opens, with the full scanned
                // URL; other /mms paths do nothing.
                if(TextUtils.equals("scanCoupon.htm",data[data.length-1])){ //优惠券
                    WebActivity2.skipToWebActivity2(activity, "优惠券", result);
                }
            } else{
                // Any other link, including the matched domain with a path outside /qr and /mms,
                // is opened in a browser.
                DebugLog.verbose(TAG, "外链接");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // Catches parse errors, missing host or path parts, and a missing browser activity
            // alike; the scan is then dropped after the stack trace is printed.
            e.printStackTrace();
        }
    }

    public static void startScanForBind(Activity activity,boolean isBind,boolean isShowTitle,boolean isForCloudIntercom,String unitId) {
        // Opens the scanner with request code 10 and mode SWITCH_SCAN, passing the flags and the
        // unit id as extras that handleActivityResult reads back under the same keys.
        Intent it = new Intent(activity, ScanerActivity.class);
        it.putExtra(BindTalkbackController.INTENT_KEY_FOR_BIND, isBind);
        it.putExtra(BindTalkbackController.INTENT_KEY_FOR_BIND_TITLE, isShowTitle);
        it.putExtra(BindTalkbackController.INTENT_KEY_SCAN_FOR_CLOUD_INTERCOM, isForCloudIntercom);
        it.putExtra(BindTalkbackController.INTENT_KEY_SWITCH, BindTalkbackController.SWITCH_SCAN);
        it.putExtra("householdSerial",unitId);
        activity.startActivityForResult(it, 10);
    }

    private static void validateQrHousehold(Activity activity, String result) {
        DebugLog.verbose(TAG, "--validQrcHouseholdInfo()--");

        // Sends the full 23-character room code with the owner role. QrBindContinuation handles
        // success on the UI thread, failures go through UUMS.REQUEST_FAILED_CONTINUATION, and
        // DismissLoadingContinuation runs last on the UI thread.
        UUMS service = MerchantApp.getInstance().getUums();
        service.validQrcHouseholdInfo(result, String.valueOf(ROLE_OWNER))
                .onSuccess(new QrBindContinuation(activity),
                        Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new DismissLoadingContinuation(),
                        Task.UI_THREAD_EXECUTOR);

        DialogMaker.showLoading(activity, "查询中...");
    }

    public static void startPhoneBind(Activity activity,boolean isBind,boolean isShowTitle,String unitId) {
        // isShowTitle picks the device-add page, otherwise the phone binding page; both are
        // started with request code 11 and mode SWITCH_PHONE.
        Intent it = null;
        if(isShowTitle){
            it = new Intent(activity, IntelligentDeviceAddActivity.class);
        }else{
            it = new Intent(activity, PhoneOwnerBindTalkbackActivity_.class);
        }
        it.putExtra(BindTalkbackController.INTENT_KEY_FOR_BIND, isBind);
        it.putExtra(BindTalkbackController.INTENT_KEY_FOR_BIND_TITLE, isShowTitle);
        it.putExtra(BindTalkbackController.INTENT_KEY_SWITCH, BindTalkbackController.SWITCH_PHONE);
        it.putExtra("householdSerial",unitId);
        activity.startActivityForResult(it,11);
    }

    private static void validateQrPhone(Activity activity, String phone) {
        DebugLog.verbose(TAG, "--validQrcPhone()--");

        UUMS service = MerchantApp.getInstance().getUums();
        // Same chain shape as validateQrHousehold, with ValidQrcContinuation getting the phone for
        // its success handling and DismissDialogContinuation running last.
        service.validQrcPhone(phone)
                .onSuccess(new ValidQrcContinuation(activity, phone),
                        Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new DismissDialogContinuation(),
                        Task.UI_THREAD_EXECUTOR);

        DialogMaker.showLoading(activity, "查询中...");
    }

    public static void handleActivityResult(Activity activity,int requestCode,int resultCode,Intent data,boolean isBind){

        // Only RESULT_OK with a non-null intent and extras is handled. Request 10 is the scanner's
        // answer and 11 the phone page's answer; the returned mode value decides whether to switch
        // to the other input.
        if(resultCode != Activity.RESULT_OK){
            return;
        }

        if(data == null){
            return;
        }

        Bundle extras = data.getExtras();
        if(extras == null){
            return;
        }

        if(requestCode == 10){
            DebugLog.verbose(TAG,"扫码返回");
            // 处理扫码
            int switchMode = extras.getInt(INTENT_KEY_SWITCH);
            if(switchMode == SWITCH_SCAN){ // 扫码处理
                // The extra is read under the key scan_reuslt as spelled; an empty result logs
                // event click13 and opens the phone binding page.
                String result = extras.getString("scan_reuslt", "");
                if (TextUtils.isEmpty(result)) {
                    BaiduStatManager.getInstance().onEvent("click13", "click13");
                    startPhoneBind(activity, true, extras.getBoolean(INTENT_KEY_FOR_BIND_TITLE), extras.getString("householdSerial"));
                } else {
                    DebugLog.debug(TAG, "扫描结果: " + result);
                    String unitId = extras.getString("householdSerial", "");
                    // Any text starting with http, https included, takes the URL branch;
                    // everything else is a raw code dispatched by length in handleScanResult, with
                    // isBind passed as forBind.
                    if (!result.startsWith("http") && !result.startsWith("https")) {// 既不是http，也不是https
                        handleScanResult(activity, result, isBind, unitId);
                    } else {
                        // URLs with WEIXIN_URL_PREFIX become a device bind code. Other URLs are
                        // rejected when a unit id is set, and otherwise go to handleQrUrl.
                        if (isWeixinUrl(result)) { // 微信地址
                            bindDeviceByCode(activity, result, unitId);
                        } else {
                            if (!TextUtils.isEmpty(unitId)) {
                                Toast.makeText(activity, "该二维码无效", Toast.LENGTH_LONG).show();
                            } else {
                                handleQrUrl(activity, result);
                            }
                        }
                    }
                }
            }
        }else if(requestCode == 11){ // 手机号界面返回
            DebugLog.verbose(TAG,"手机号返回");
            // On the phone page's return, SWITCH_PHONE reopens the scanner and SWITCH_SCAN reopens
            // the phone page; any other mode ends here.
            int switchMode = extras.getInt(INTENT_KEY_SWITCH);
            if(switchMode == SWITCH_PHONE){ // 切回扫码
                DebugLog.verbose(TAG,"切换回扫描");
                startScanForBind(activity, true, extras.getBoolean(INTENT_KEY_FOR_BIND_TITLE),extras.getBoolean(INTENT_KEY_SCAN_FOR_CLOUD_INTERCOM, false),extras.getString("householdSerial"));
            }else if(switchMode == SWITCH_SCAN){
                DebugLog.verbose(TAG,"切换到电话界面");
                // 切换到电话界面
                BaiduStatManager.getInstance().onEvent("click13", "click13");
                startPhoneBind(activity, true, extras.getBoolean(INTENT_KEY_FOR_BIND_TITLE), extras.getString("householdSerial"));
            }
        }else if(requestCode == ScanOwnerResultHaveBindActivity.REQUEST_CODE_BIND){
            // This request code always reopens the scanner, whatever the extras hold.
            startScanForBind(activity, true, extras.getBoolean(INTENT_KEY_FOR_BIND_TITLE),extras.getBoolean(INTENT_KEY_SCAN_FOR_CLOUD_INTERCOM, false),extras.getString("householdSerial"));
        }
    }

    public static String roleName(int role) {
        // Returns the Chinese name for ROLE_OWNER, ROLE_FAMILY or ROLE_TENANT, and null for any
        // other value, so callers must handle null.
        switch (role) {
            case ROLE_OWNER:
                return "业主";
            case ROLE_FAMILY:
                return "家属";
            case ROLE_TENANT:
                return "租客";
        }
        return null;
    }
}
