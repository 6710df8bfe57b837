/*
 * This screen lets a user pick an identity (owner, relative or renter) to bind to the door
 * intercom, and shows an unread-message badge. Each button starts a scanner or phone-entry screen.
 * The result comes back to onActivityResult with request code 10, 11, 12 or 13, and the extras
 * "intent_key_user_type" and "intent_key_switch" decide which screen opens next. mType holds the
 * identity chosen most recently. queryAddr maps it to the server's member type, sends a scanned
 * 23-character code to UUMS, and uses the returned code to pick a follow-up screen or a toast. The
 * badge is recounted on every resume, and also through a content observer that is registered in
 * onResume and removed in onPause.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.db.SystemMessageProvider;
import com.ralmenix.smartcommunity.model.bean.ValidQrcHouseholdInfoBean;
import com.ralmenix.smartcommunity.task.LazyRefresher;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.common.ScanerActivity;
import com.ralmenix.smartcommunity.ui.homepage.MessageGroupActivity_;
import com.ralmenix.smartcommunity.ui.widget.T;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.controller.StartupController;

/**
 * Description:    选择身份界面
 */
@EActivity(R.layout.activity_select_identity)
public class SelectIdentityActivity extends BaseInjectActivity implements LazyRefresher.LazyRefresherListener{
    /**
     * Uses the runtime class, so a subclass logs under its own simple name.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * A missing extra reads as false, which selects the logged-in layout in initLayout.
     */
    public static final String INTENT_KEY_NOT_LOGIN = "intent_key_not_login";//首页未登录点击进入的

    @ViewById(R.id.ll_title_back)
    LinearLayout mLL_titleBack;
    @ViewById(R.id.title)
    TextView mTV_title;
    @ViewById(R.id.btn_owner)
    Button mBTN_Owner;
    @ViewById(R.id.btn_relation)
    Button mBTN_relation;
    @ViewById(R.id.btn_renter)
    Button mBTN_renter;
    @ViewById(R.id.rl_message)
    RelativeLayout mRL_message;
    @ViewById(R.id.rl_hint)
    RelativeLayout mRL_hint;
    @ViewById(R.id.tv_num)
    TextView mTV_num;
    @ViewById(R.id.tv_login_other)
    TextView mTV_loginOther;

    @Inject
    UUMS mUUMS;

    /**
     * Read once in afterViews, then applied by initLayout on every resume.
     */
    boolean mNotLogin; //若为true,则是未登录时点击首页门禁进入的页面

    Dialog mDialog=null;

    /**
     * Must match the flow whose scan result is being handled, because queryAddr maps it and also
     * forwards it unchanged to the verify screen.
     */
    int mType;//0为业主，1为亲友，2为租客

    /**
     *  懒刷新
     */
    private LazyRefresher mLazyRefresher = new LazyRefresher(this);
    /**
     * The same observer instance is registered in onResume and unregistered in onPause, so each
     * pause removes exactly what the resume added.
     */
    private LazyRefresher.MyObserver mObserver = mLazyRefresher.getObserver();

    /**
     * AfterViews runs during view binding in onCreate, so mNotLogin is set before the first
     * onResume reads it.
     */
    @AfterViews
    public void afterViews() {
        hideTitle();
        getIntentData();
    }

    @Override
    public void onResume() {
        // The layout is reapplied on each resume. The observer is registered with
        // notifyForDescendants true, so changes under any child URI of CONTENT_URI also trigger a
        // refresh. The direct count right after registering picks up messages that arrived while
        // the screen was paused.
        initLayout();
        getContentResolver().registerContentObserver(SystemMessageProvider.CONTENT_URI, true, mObserver);
        displayUnreadRecord();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the observer is not left registered while
        // the screen is paused.
        getContentResolver().unregisterContentObserver(mObserver);
    }

    private void initLayout() {
        // In not-logged-in mode the back arrow is shown and the "log in another account" and
        // message entries are hidden; otherwise the reverse.
        if (mNotLogin){
            mLL_titleBack.setVisibility(View.VISIBLE);
            mTV_loginOther.setVisibility(View.GONE);
            mRL_message.setVisibility(View.GONE);
        }else {
            mLL_titleBack.setVisibility(View.GONE);
            mTV_loginOther.setVisibility(View.VISIBLE);
            mRL_message.setVisibility(View.VISIBLE);
        }
    }

    private void getIntentData() {
        mNotLogin = getIntent().getBooleanExtra(INTENT_KEY_NOT_LOGIN, false);
    }

    @Click({R.id.tv_login_other,R.id.btn_owner, R.id.btn_renter,R.id.btn_relation,R.id.ll_title_back, R.id.rl_message})
    public void onButtonsClick(View v) {
        switch (v.getId()) {
            // The owner flow opens the scanner directly (switch 0 means scan mode) under request
            // 10, whereas the relative and renter flows start at the phone-entry screen.
            case R.id.btn_owner:
                mType = 0;
                Intent scanIntent = new Intent(mContext, ScanerActivity.class);
                scanIntent.putExtra("intent_key_for_bind", true);
                scanIntent.putExtra("intent_key_user_type", mType);
                scanIntent.putExtra("intent_key_switch", 0);
                startActivityForResult(scanIntent, 10);
                break;

            case R.id.btn_relation:
                startRelationNotOwnerPhoneBind();
                break;

            case R.id.btn_renter:
                startRenterNotOwnerPhoneBind();

                break;

            case R.id.ll_title_back://返回
                finish();
                break;

            case R.id.rl_message:
                Intent intentMG = new Intent(mContext, MessageGroupActivity_.class);
                intentMG.putExtra("intent_key_selection", 1);
                startActivity(intentMG);
                break;
            case R.id.tv_login_other://登录其它账号
                // Logging out goes through the startup controller rather than finishing this
                // screen.
                StartupController.getInstance().logoutToHome(mContext);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG, "--onActivityResult --" + requestCode + "　result " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results whose extras bundle is non-null are processed; any other result
        // is ignored.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Request 10 is the scanner's result. The branch is chosen by the user type the
                // scanner echoes back, and only switch 0 is acted on. An empty scan result means
                // the user chose phone entry instead, so the matching phone screen opens. A
                // non-empty result of exactly 23 characters is sent to queryAddr.
                if (requestCode == 10) {  //扫码界面回调
                    if (bundle.getInt("intent_key_user_type") == 0) {
                        if (bundle.getInt("intent_key_switch")
                                == 0) {
                            // Defaulting to "" makes a missing key take the same path as an empty
                            // result.
                            String scanReslut = bundle.getString("scan_reuslt", "");
                            if (TextUtils.isEmpty(scanReslut)){
                                //绑定对讲输入手机号界面
                                Intent childIntent = new Intent(mContext, PhoneOwnerBindTalkbackActivity_.class);
                                childIntent.putExtra("intent_key_switch", 1);
                                childIntent.putExtra("intent_key_user_type", 0);
                                // The owner's phone screen returns under request 11; the non-owner
                                // screens use 12.
                                startActivityForResult(childIntent, 11);
                            }else {
                                String code = bundle.getString("scan_reuslt");
                                DebugLog.debug(TAG, "扫描结果长度: "+code.length());
                                // Any length other than 23 is rejected with a toast. For a
                                // 23-character code, substring(0,17) gives the 17-character serial
                                // and substring(17) the remaining 6 characters, whose length only
                                // is logged.
                                if (code.length() == 23){
                                    String roomSerail = code.substring(0,17);
                                    String housePwd = code.substring(17);
                                    DebugLog.debug(TAG, "roomSerail:" + roomSerail);
                                    DebugLog.debug(TAG, "housePwd length:" + housePwd.length());
                                    // The whole 23-character code is sent, not just the serial
                                    // part.
                                    queryAddr(code);
                                }else {
                                    TipsToast.showLong(mContext,mContext.getResources().getString(R.string.invalid_QR_code),R.drawable.tips_error);
                                }
                            }
                        }
                    } else if (bundle.getInt("intent_key_user_type") == 1) {
                        if (bundle.getInt("intent_key_switch")
                                == 0) {
                            String scanReslut = bundle.getString("scan_reuslt", "");
                            if (TextUtils.isEmpty(scanReslut)){
                                Intent childIntent = new Intent(mContext, NotOwnerPhoneBindActivity_.class);
                                childIntent.putExtra("intent_key_user_type", 1);
                                childIntent.putExtra("intent_key_switch", 1);
                                startActivityForResult(childIntent, 12);
                            }else {
                                String code = bundle.getString("scan_reuslt");
                                DebugLog.debug(TAG, "扫描结果长度: "+code.length());
                                if (code.length() == 23){
                                    String roomSerail = code.substring(0,17);
                                    String housePwd = code.substring(17);
                                    DebugLog.debug(TAG, "roomSerail:" + roomSerail);
                                    DebugLog.debug(TAG, "housePwd length:" + housePwd.length());
                                    queryAddr(code);
                                }else {
                                    TipsToast.showLong(mContext,mContext.getResources().getString(R.string.invalid_QR_code),R.drawable.tips_error);
                                }
                            }
                        }
                    } else if (bundle.getInt("intent_key_user_type") == 2){
                        if (bundle.getInt("intent_key_switch")
                                == 0) {
                            String scanReslut = bundle.getString("scan_reuslt", "");
                            if (TextUtils.isEmpty(scanReslut)){
                                Intent childIntent = new Intent(mContext, NotOwnerPhoneBindActivity_.class);
                                childIntent.putExtra("intent_key_user_type", 2);
                                childIntent.putExtra("intent_key_switch", 1);
                                startActivityForResult(childIntent, 12);
                            }else {
                                String code = bundle.getString("scan_reuslt");
                                DebugLog.debug(TAG, "扫描结果长度: "+code.length());
                                if (code.length() == 23){
                                    String roomSerail = code.substring(0,17);
                                    String housePwd = code.substring(17);
                                    DebugLog.debug(TAG, "roomSerail:" + roomSerail);
                                    DebugLog.debug(TAG, "housePwd length:" + housePwd.length());
                                    queryAddr(code);
                                }else {
                                    TipsToast.showLong(mContext,mContext.getResources().getString(R.string.invalid_QR_code),R.drawable.tips_error);
                                }
                            }
                        }
                    }

                } else if (requestCode == 11) { //业主输入手机号界面回调
                    DebugLog.verbose(TAG, "requestCode == PhoneOwnerBindTalkbackActivity_.REQUEST_SCANER_RESULT");
                    // A missing type defaults to 0 and is treated as owner.
                    int userType = bundle
                            .getInt("intent_key_user_type", 0);
                    //用户类型，0-业主，1-亲友，2-租客
                    if (userType == 0) {
                        DebugLog.verbose(TAG, "userType == BindTalkbackController.USER_TYPE_OWNER");
                        if (bundle.getInt("intent_key_switch")
                                == 1) {
                            DebugLog.verbose(TAG, "切换回扫描");
                            Intent childIntent = new Intent(mContext, ScanerActivity.class);
                            childIntent.putExtra("intent_key_for_bind", true);
                            childIntent.putExtra("intent_key_user_type", 0);
                            childIntent.putExtra("intent_key_switch", 0);
                            startActivityForResult(childIntent, 10);

                        }
                    } else {
                        DebugLog.verbose(TAG, "返回的用户类型：" + userType);
                        if (userType == 1){
                            startRelationNotOwnerPhoneBind();
                        } else if (userType == 2){
                            startRenterNotOwnerPhoneBind();
                        }
                    }
                } else if (requestCode == 12) { //非业主填写手机号界面回调
                    if (bundle.getInt("intent_key_user_type") == 1) {
                        if (bundle.getInt("intent_key_switch")
                                == 1) {
                            Intent childIntent = new Intent(mContext, ScanerActivity.class);
                            childIntent.putExtra("intent_key_for_bind", true);
                            childIntent.putExtra("intent_key_user_type", 1);
                            childIntent.putExtra("intent_key_switch", 0);
                            startActivityForResult(childIntent, 10);
                        }
                    } else if (bundle.getInt("intent_key_user_type") == 2){
                        //租户不分进找物业和扫二维码，可以直接进扫码界面
                        Intent childIntent = new Intent(mContext, ScanerActivity.class);
                        childIntent.putExtra("intent_key_for_bind", true);
                        childIntent.putExtra("intent_key_user_type", 2);
                        childIntent.putExtra("intent_key_switch", 0);
                        startActivityForResult(childIntent, 10);
                    }

                } else if (requestCode == 13) {
                    int userType = bundle
                            .getInt("intent_key_user_type", 0);
                    //用户类型，0-业主，1-亲友，2-租客
                    DebugLog.verbose(TAG, "返回的用户类型：" + userType);
                    if (userType == 1){
                        //返回亲友绑定
                        startRelationNotOwnerPhoneBind();
                    } else if (userType == 2){
                        //返回租客绑定
                        startRenterNotOwnerPhoneBind();
                    }
                }
            }
        }
    }

    /**
     * 根据返回的二维码获取地址
     */
    public void queryAddr(String roomSerail){
        DebugLog.verbose(TAG,"--queryAddr()--");
        // 将界面身份 0/1/2 转为接口成员类型 1/2/3
        int userType = mType;
        if (userType == 0){
            userType = 1;
        }else if(userType == 1){
            userType = 2;
        }else if (userType == 2){
            userType = 3;
        }
        // onSuccess runs on the UI thread only when the request completed normally. A fault or
        // cancellation skips it and reaches REQUEST_FAILED_CONTINUATION. The last continueWith
        // runs whatever the outcome, so the progress indicator is always hidden.
        mUUMS.validQrcHouseholdInfo(roomSerail, String.valueOf(userType))
                .onSuccess(new Continuation<ValidQrcHouseholdInfoBean, Void>() {
                    @Override
                    public Void then(Task<ValidQrcHouseholdInfoBean> task) throws Exception {
                        ValidQrcHouseholdInfoBean rsp = task.getResult();
                        // Throwing makes the task fault, so the failure continuation receives a
                        // ResponseException carrying the server's reason after the short message
                        // is shown.
                        if (!rsp.ok()) {
                            T.showShort(mContext, "获取地址失败");
                            throw new ResponseException(rsp.getReason());
                        } else {
                            // Case 0 replaces this placeholder intent, while cases 2 and 3 give it
                            // a target through setClass; the toast-only cases leave it unused.
                            Intent intent = new Intent();
                            // Code 0 opens owner binding with the household info. Code 2 opens the
                            // "already bound" screen under request 13. Code 3 opens non-owner
                            // identity verification. Codes 1 and 4–8 only show an error toast, and
                            // any other code is reported as an invalid QR code.
                            switch (rsp.getCodeInt()) {
                                case 0:
                                    DebugLog.verbose(TAG,"  可以绑定房间");
                                    intent = new Intent(mContext, ScanOwnerBindActivity_.class);
                                    intent.putExtra("intent_key_data",rsp.getHouseholdInfo());
                                    startActivity(intent);
                                    break;
                                case 1:
                                    DebugLog.verbose(TAG,"  您已关联住房，请勿重复操作");
                                    TipsToast.showLong(mContext, "您已关联住房，请勿重复操作", R.drawable.tips_error);
                                    break;
                                case 2:
                                    DebugLog.verbose(TAG,"  业主扫描房间已被其它号码绑定");

                                    intent.setClass(mContext, ScanOwnerResultHaveBindActivity_.class);
                                    intent.putExtra("intent_key_data",rsp.getHouseholdInfo());
                                    startActivityForResult(intent,13);
                                    break;
                                case 3:
                                    DebugLog.verbose(TAG,"  可以申请为分机");
                                    intent.setClass(mContext,NotOwnerIdentityVerifyActivity_.class);
                                    intent.putExtra("intent_key_serial",rsp.getHouseholdInfo().getHouseholdSerial());
                                    intent.putExtra("intent_key_switch",0);
                                    // Passes the screen's 0/1/2 identity, not the mapped member
                                    // type sent to the server.
                                    intent.putExtra("intent_key_user_type",mType);
                                    intent.putExtra("intent_key_address",rsp.getHouseholdInfo().getHouseholdAddress());
                                    startActivity(intent);
                                    break;
                                case 4:
                                    DebugLog.verbose(TAG,"  请您等待业主关联住房后再重试");
                                    TipsToast.showLong(mContext, "请您等待业主关联住房后再重试", R.drawable.tips_error);
                                    break;
                                case 5:
                                    DebugLog.verbose(TAG,"  该房间家庭机数量达到上限");
                                    TipsToast.showLong(mContext, "该房间家庭机数量达到上限", R.drawable.tips_error);
                                    break;
                                case 6:
                                    DebugLog.verbose(TAG,"  已成为该房间的分机，无法申请");
                                    TipsToast.showLong(mContext, "已成为该房间的分机，无法申请", R.drawable.tips_error);
                                    break;
                                case 7:
                                    DebugLog.verbose(TAG,"  无效的二维码");
                                    TipsToast.showLong(mContext, "无效的二维码", R.drawable.tips_error);
                                    break;
                                case 8:
                                    DebugLog.verbose(TAG,"  请到物业管理处申请关联住房");
                                    TipsToast.showLong(mContext, "请到物业管理处申请关联住房", R.drawable.tips_error);
                                    break;
                                default:
                                    DebugLog.verbose(TAG,"  code无法识别");
                                    Toast.makeText(mContext,mContext.getResources().getString(R.string.invalid_QR_code), Toast.LENGTH_LONG).show();
                                    break;

                            }

                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                hidProgress();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
        // Called after the chain is built. Because the UI-thread executor posts work to the main
        // thread, hidProgress cannot run before this call returns, even if the request has already
        // finished.
        showProgress("查询中...");
    }

    @Override
    public void onLazyRefresh() {
        displayUnreadRecord();
    }

    /**
     * Fetch the unread records from database , total unread number contains chat cnt and other message
     * record cnt . Display these number on screen
     */
    private void displayUnreadRecord() {
        // The badge shows the sum of both counts. For example, 3 unread chats and 2 other messages
        // display "5". A total of 0 hides the badge but keeps its space, since the view is made
        // INVISIBLE rather than GONE.
        int unreadChat = ChatDao.getInstance(SelectIdentityActivity.this).countUnreadChatMessages();
        int unreadOther = ChatDao.getInstance(mContext).countUnreadOtherSystemMessages();
        if (unreadChat + unreadOther > 0) {
            //if have unread message, then display the unread tip view
            mRL_hint.setVisibility(View.VISIBLE);
            mTV_num.setText("" + (unreadChat + unreadOther));

        } else {
            mRL_hint.setVisibility(View.INVISIBLE);
            mTV_num.setText("");
        }

    }

    /**
     * 启动亲友绑定 手机号输入界面
     */
    private void startRelationNotOwnerPhoneBind(){
        // mType 1 makes a later queryAddr send member type 2. Switch 1 marks phone-entry mode, and
        // the result returns under request 12.
        mType = 1;
        Intent phoneBindIntent = new Intent(mContext, NotOwnerPhoneBindActivity_.class);
        phoneBindIntent.putExtra("intent_key_user_type", mType);
        phoneBindIntent.putExtra("intent_key_switch", 1);
        startActivityForResult(phoneBindIntent, 12);
    }

    /**
     * 启动租户绑定 手机号输入界面
     */
    private void startRenterNotOwnerPhoneBind(){
        // mType 2 makes a later queryAddr send member type 3; otherwise this matches the relative
        // flow.
        mType = 2;
        Intent phoneBindIntent = new Intent(mContext, NotOwnerPhoneBindActivity_.class);
        phoneBindIntent.putExtra("intent_key_user_type", mType);
        phoneBindIntent.putExtra("intent_key_switch", 1);
        startActivityForResult(phoneBindIntent, 12);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the refresher released before the base class tears down the
        // activity.
        dismissCustomDialog(mDialog);
        mLazyRefresher.destroy();
        super.onDestroy();
    }
}
