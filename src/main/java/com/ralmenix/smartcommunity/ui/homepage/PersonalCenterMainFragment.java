/*
 * Shows the personal-center screen and sends taps on its rows to other screens. AndroidAnnotations
 * binds the @ViewById fields and calls init() after the layout exists, and init() makes this
 * fragment the one click listener for every row. Dagger fills mUUMS through the inject adapter.
 * onResume switches between the logged-in and guest layouts using LoginSession, and fills the
 * avatar and name from cached preferences; it asks the server for user info only when no name is
 * cached. onClick always lets the exit button through, but handles any other view only when
 * checkIsGuest() returns false.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.ui.mall.WebActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.AccountManagmentActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.BindAddressActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.MoreSettingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.PersonalInformationActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.RemindSettingActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.myorders.MyOrdersActivity_;
import com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting.TalkbackSettingsActivity_;
import com.ralmenix.smartcommunity.ui.widget.T;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.ResponseException;
import com.ralmenix.smartcommunity.uums.response.UserInfoResponseJson;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.StartupController;

@EFragment(R.layout.fragment_personal_center_main)
public class PersonalCenterMainFragment extends BaseInjectFragment implements View.OnClickListener {

    private static final String TAG = "PersonalCenterMainFragment";

    @ViewById
    RelativeLayout Layout_personal_information;

    @ViewById
    RelativeLayout Layout_user;

    @ViewById
    LinearLayout LinearLayout_myorders;

    @ViewById
    LinearLayout LinearLayout_myproperty;

    @ViewById
    LinearLayout LinearLayout_account_managment;

    @ViewById
    LinearLayout LinearLayout_talkback_setting;

    @ViewById
    LinearLayout LinearLayout_message_setting;

    @ViewById
    LinearLayout LinearLayout_more_setting;

    @ViewById
    LinearLayout LinearLayout_invite_friends;


    @ViewById
    LinearLayout LinearLayout_myaddress;


    @ViewById
    LinearLayout LinearLayout_mycollect;

    @ViewById
    ImageView btnQR;

    @ViewById
    ImageView avatar;

    @ViewById(R.id.button_exit)
    Button buttonExit;

    @ViewById
    Button buttonGuest;

    @ViewById
    TextView nickName;

    @Inject
    UUMS mUUMS;

    /**
     * 此处为Factory method的方式实例化fragment
     */
    public static PersonalCenterMainFragment newInstance(int color) {
        return new PersonalCenterMainFragment();
    }


    /**
     * Runs after AndroidAnnotations has bound the views, so every field used here is non-null. One
     * listener serves all rows, so onClick tells them apart only by view id; a new row needs a
     * line here as well as a case there.
     */
    @AfterViews
    void init(){
        LinearLayout_talkback_setting.setOnClickListener(this);
        Layout_user.setOnClickListener(this);
        buttonGuest.setOnClickListener(this);
        LinearLayout_account_managment.setOnClickListener(this);
        LinearLayout_message_setting.setOnClickListener(this);
        LinearLayout_more_setting.setOnClickListener(this);
        LinearLayout_invite_friends.setOnClickListener(this);
        LinearLayout_myorders.setOnClickListener(this);
        LinearLayout_myproperty.setOnClickListener(this);
        buttonExit.setOnClickListener(this);
        btnQR.setOnClickListener(this);
        LinearLayout_myaddress.setOnClickListener(this);
        LinearLayout_mycollect.setOnClickListener(this);
    }

    /**
     * The layout is rebuilt on every resume, so logging in or out on another screen shows up when
     * the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(LoginSession.isLoggedIn()){
            buttonExit.setVisibility(View.VISIBLE);
            Layout_user.setVisibility(View.VISIBLE);
            buttonGuest.setVisibility(View.GONE);
        } else {
            buttonExit.setVisibility(View.GONE);
            Layout_user.setVisibility(View.GONE);
            buttonGuest.setVisibility(View.VISIBLE);
        }
        // The avatar URL comes from preferences, not the server, and R.drawable.avatar_placeholder
        // is passed as the fallback image.
        String avatarUrl = PreferenceUtil.getString(mContext,"USER_AVATAR_URL","");
        ImageUtils.loadImage(avatar, avatarUrl, R.drawable.avatar_placeholder,mContext);
        if(LoginSession.isLoggedIn()){
            // Name lookup goes NickName, then UserName, then the server. For example, with
            // NickName empty and UserName "lee", "lee" is shown with no network call. If both are
            // empty, searchUserInfo() is called and sets the text later.
            String name = PreferenceUtil.getString(mContext, "NickName", "");
            if (TextUtils.isEmpty(name)) {
                name = PreferenceUtil.getString(mContext, "UserName", "");
            }
            if (TextUtils.isEmpty(name)) {
                searchUserInfo();
            } else {
                nickName.setText(name);
            }
        } else {
            nickName.setText("游客");
        }
    }

    @Override
    public void onClick(View v) {

        // The exit button skips the guest check, so it always reaches its case. Any other view is
        // handled only when checkIsGuest() returns false; otherwise the click does nothing here.
        if(v.getId()==R.id.button_exit||!checkIsGuest()){
        switch (v.getId()) {
            case R.id.Layout_personal_information:
            case R.id.Layout_user:   //个人头像微弹
                startActivity(new Intent(getActivity(), PersonalInformationActivity_.class));
                break;

            case R.id.LinearLayout_myorders: //我的订单
                startActivity(new Intent(getActivity(), MyOrdersActivity_.class));
                break;

            case R.id.LinearLayout_account_managment:  //账户管理
                DebugLog.verbose("debug_tag","点击了 账户管理");
                startActivity(new Intent(getActivity(), AccountManagmentActivity_.class));
                break;

            case R.id.LinearLayout_talkback_setting:  //可视对讲设置
                // Talkback settings open only when checkDoorGuradOpen returns no dialog and
                // needForUpdate is false; otherwise nothing starts from this tap.
                CustomDialog d = VdoorController.checkDoorGuradOpen(getActivity());
                if (null == d && !VdoorController.needForUpdate(mContext)) {
                    startActivity(new Intent(getActivity(), TalkbackSettingsActivity_.class));
                }
                break;

            case R.id.LinearLayout_mycollect: {
                // The collection and address pages are local HTML assets, shown in WebActivity_
                // through showUrl.
                String cUrl = "file:///android_asset/www/MyCollection.html";
                showUrl(cUrl);
            }
            break;

            case R.id.LinearLayout_myaddress: {
                String url = "file:///android_asset/www/address_manage.html";
                showUrl(url);
            }
            break;

            case R.id.LinearLayout_myproperty: //我的物业
                DebugLog.verbose(TAG,"点击了 我的小区");
                Intent intent = new Intent(mContext, BindAddressActivity_.class);
                startActivity(intent);
                break;

            case R.id.LinearLayout_message_setting:  //消息设置
                DebugLog.verbose("debug_tag","点击了 消息设置");
                startActivity(new Intent(getActivity(), RemindSettingActivity_.class));
                break;

            case R.id.LinearLayout_more_setting:  //更多设置
                DebugLog.verbose("debug_tag","点击了 更多设置");
                startActivity(new Intent(getActivity(), MoreSettingActivity_.class));
                break;
                
            case R.id.LinearLayout_invite_friends:  //邀请好友
                DebugLog.verbose("debug_tag","点击了 邀请好友");
                // ACTION_VIEW with the SMS MIME type and an sms_body extra fills in a message. If
                // no app handles it, startActivity throws and the catch shows a notice instead of
                // crashing.
                try {
                    String message = getResources().getString(R.string.personal_center_sms_body);
                    Intent sendIntent;
                    sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.putExtra("sms_body", message);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(sendIntent);
                }catch(Exception e){
                    T.showLong(mContext,"系统不支持短信服务");
                }
                break;

            case R.id.button_exit:  //退出登录
                StartupController.getInstance().logoutToHome(mContext);
                break;
                
            case R.id.btnQR:
                DialogMaker.showQrDialog(mContext);
                break;

            default:
                break;
        }
        }
    }

    /**
     * Fetches the user profile through the UUMS held by MerchantApp and shows its avatar and name.
     * The onSuccess step runs only if the request task succeeded, and it throws ResponseException
     * when the response is not ok. continueWith then sees a faulted task, whether from the request
     * or from that throw, and shows the error message. Both steps run on Task.UI_THREAD_EXECUTOR
     * because they touch views.
     */
    private void searchUserInfo() {
        MerchantApp.getInstance().getUums().searchUserInfo().onSuccess(new Continuation<UserInfoResponseJson, Object>() {
            @Override
            public Object then(Task<UserInfoResponseJson> task) throws Exception {
                UserInfoResponseJson rsp = task.getResult();
                if (!rsp.ok()) {
                    throw new ResponseException(rsp.getReason());
                }

                String avatarUrl = rsp.getObj().getImagePath();
                ImageUtils.loadImage(avatar, avatarUrl, R.drawable.avatar_placeholder,mContext);
                String name = rsp.getObj().getNickName();
                // Same rule as onResume: the nickname first, the username only if the nickname is
                // empty.
                if (TextUtils.isEmpty(name)) {
                    name = rsp.getObj().getUserName();
                }
                nickName.setText(name);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {
                if (task.isFaulted()) {
                    T.showLong(mContext, task.getError().getMessage());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Opens WebActivity_ and passes the page address in the "url" extra.
     */
    private void showUrl(String url) {
        Intent intent = new Intent(mContext,WebActivity_.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
