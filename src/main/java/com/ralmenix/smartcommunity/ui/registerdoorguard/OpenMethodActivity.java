/*
 * Lets the user choose between scanning a QR code and binding by themselves. The title depends on
 * Global.mOpenSelect. A scan result that comes back OK and is exactly 23 characters long is
 * forwarded to ScanBindActivity_, and this screen closes. Any other length shows an invalid-code
 * toast. The self path calls VdoorController.initOpenVeriate before opening BindTalkbackActivity_.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.controller.VdoorController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.common.ScanerActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 描    述:选择物业开通和自主绑定
 */
@EActivity(R.layout.activity_open_method)
public class OpenMethodActivity extends BaseActivity{

    private final static String TAG= OpenMethodActivity.class.getSimpleName();

    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private static final int REQUEST_SCANER_RESULT = 1;

    @ViewById(R.id.rl_self)
    RelativeLayout rl_self;
    @ViewById(R.id.rl_scan)
    RelativeLayout rl_scan;

    @ViewById(R.id.tv_hint)
    TextView tv_hint;

    @AfterViews
    void afterViews(){
        // Values other than 0 and 1 show a fallback title instead of failing.
        switch (Global.mOpenSelect){
            case 0:
                setCustomTitle("开通对讲");
                break;
            case 1:
                setCustomTitle("物业开通");
                break;
            default:
                setCustomTitle("OpenSelect不正确");
                break;
        }

    }

    @Click(R.id.rl_scan)
    void OnClickScan(){
        startActivityForResult(new Intent(mContext, ScanerActivity.class), REQUEST_SCANER_RESULT);
    }

    @Click(R.id.rl_self)
    void OnClickSelf(){
        // Called before the self-binding screen starts.
        VdoorController.initOpenVeriate();
        startActivity(new Intent(mContext, BindTalkbackActivity_.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug(TAG, "onActivityResult " + requestCode + "　result " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCANER_RESULT && resultCode == RESULT_OK) {

            Bundle extras = data.getExtras();
            if (extras != null) {
                // The key must match, spelling included, both the scanner's result extra and the
                // extra that ScanBindActivity reads.
                String scanResult = extras.getString("scan_reuslt");
                DebugLog.debug(TAG,"扫描结果: " + scanResult);
                // ScanBindActivity splits the code at index 17 and reads its first 22 characters.
                // Forwarding only 23-character codes keeps those substring calls in range.
                if (scanResult.length() == 23) {
                    Intent it = new Intent(this, ScanBindActivity_.class);
                    it.putExtra("scan_reuslt",scanResult);
                    startActivity(it);
                    // Closes this chooser, so going back from the bind screen skips it.
                    finish();
                } else {
                    TipsToast.showLong(mContext
                            , mContext.getResources().getString(R.string.invalid_QR_code)
                            , R.drawable.tips_error);
                }
            }
        }
    }
}
