/*
 * Shows the house address for a scanned code and binds that house for intercom. onCreate adds a
 * confirm button to the title bar and splits the scan extra into a room serial and a password.
 * afterViews then queries the address. The address text doubles as state: RELOAD marks a failed
 * lookup, blocks binding and turns a tap into a retry. On result code 0, bindAddr sets the account
 * type and calls VdoorController.checkBinding. The screen closes in the VdoorBindingChanged event
 * handler, and a MessageException event falls back to RELOAD.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.T;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryHouseAddrResponseJson;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.ModelHolders;

@EActivity(R.layout.activity_scan_bind)
public class ScanBindActivity extends BaseInjectActivity implements View.OnClickListener{

    private static final String TAG = ScanBindActivity.class.getSimpleName();
    /**
     * Shown in houseAddr after a failed lookup and compared against it elsewhere, so the text must
     * match exactly.
     */
    private static final String RELOAD = "点击重新获取";
    @Inject
    UUMS mUUMS;
    @ViewById
    TextView houseAddr;
    Button submitBtn;
    private String roomSerail;
    private String housePwd;
    private String code;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar is set up in onCreate, before the view-injected fields are available.
        View v = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(v);
        submitBtn = (Button) v.findViewById(R.id.btn_one);
        submitBtn.setText("确定");
        submitBtn.setOnClickListener(this);
        setCustomTitle("门禁对讲绑定");

        code = getIntent().getStringExtra("scan_reuslt");
        // Needs a code of at least 17 characters. For the 23-character codes OpenMethodActivity
        // forwards, characters 0–16 are the serial and 17–22 (six characters) are the password.
        roomSerail = code.substring(0, 17);
        housePwd = code.substring(17);
        DebugLog.debug(TAG, "roomSerail:" + roomSerail);

    }

    @AfterViews
    public void initView(){
        queryAddr();
    }
    @Click
    public void houseAddrClicked(){
        // Re-queries only while the failure text is shown, so tapping a loaded address does
        // nothing.
        if(RELOAD.equals(houseAddr.getText().toString()))
        queryAddr();
    }
    public void queryAddr(){
        showProgress("加载中...");
        // Uses the first 22 characters, not the 17-character room serial used for binding.
        String serial = code.substring(0, 22);
        mUUMS.queryHouseAddr(serial)
                .onSuccess(new Continuation<QueryHouseAddrResponseJson, Void>() {
                    @Override
                    public Void then(Task<QueryHouseAddrResponseJson> task) throws Exception {
                        QueryHouseAddrResponseJson rsp = task.getResult();
                        if(rsp.ok()){
                            String address = rsp.getHouseAddr();
                            houseAddr.setText(address);
                        }else{
                            houseAddr.setText(RELOAD);
                            T.showShort(mContext,"获取地址失败");
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new Continuation<Object, Object>() {
                    @Override
                    public Object then(Task<Object> objectTask) throws Exception {
                        hidProgress();
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onEventMainThread(ModelHolders.MessageException event) {
        hidProgress();
        houseAddr.setText(RELOAD);
        TipsToast.showLong(mContext
                , "获取失败"
                , R.drawable.tips_error);
    }

    public void bindAddr(){
        mUUMS.bindTalkbackSerail(roomSerail, housePwd, "", "1")
                .onSuccess(new Continuation<ResponseJson, Void>() {
                    @Override
                    public Void then(Task<ResponseJson> task) throws Exception {

                        ResponseJson rsp = task.getResult();
                        if (rsp.ok()) {
                            // Codes 1–4 each show their own toast, and any other code shows an
                            // unknown-error toast.
                            switch (rsp.getCodeInt()){
                                case 0:
                                    DebugLog.verbose(TAG, "绑定成功");
                                    // Updates the cached account type locally before checkBinding
                                    // runs.
                                    LoginSession.currentUser.setAccountType("1");
                                    // No finish() here. The screen closes only in the
                                    // VdoorBindingChanged handler.
                                    VdoorController.checkBinding();
                                    break;

                                case 1:
                                    DebugLog.verbose(TAG, "住户编号不存在");
                                    Toast.makeText(mContext, "住户编号不存在", Toast.LENGTH_LONG).show();
                                    break;

                                case 2:
                                    DebugLog.verbose(TAG, "住户密码不正确");
                                    Toast.makeText(mContext, "住户密码不正确", Toast.LENGTH_LONG).show();
                                    break;

                                case 3:
                                    DebugLog.verbose(TAG, "该房间已经开通对讲业务");
                                    Toast.makeText(mContext, "该房间已经开通对讲业务", Toast.LENGTH_LONG).show();
                                    break;


                                case 4:
                                    DebugLog.verbose(TAG, "验证码错误");
                                    Toast.makeText(mContext, "验证码错误", Toast.LENGTH_LONG).show();
                                    break;

                                default:
                                    DebugLog.verbose(TAG, "未知错误");
                                    Toast.makeText(mContext, "未知错误", Toast.LENGTH_LONG).show();
                                    break;
                            }

                        } else {
                            //请求成功，但返回失败
                            TipsToast.showLong(mContext
                                    , "绑定失败"
                                    , R.drawable.tips_error);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
    }

    /**
     * Closes the screen and shows a success toast when the binding state changes, then calls
     * VdoorController.needForUpdate.
     */
    public void onEventMainThread(ModelHolders.VdoorBindingChanged event) {
        finish();
        TipsToast.showLong(mContext
                , "绑定成功"
                , R.drawable.tips_success);
        VdoorController.needForUpdate(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_one:
                // Binding is skipped while the address lookup has failed.
                if(!RELOAD.equals(houseAddr.getText().toString()))
                bindAddr();
                break;

            default:
                break;
        }
    }
}
