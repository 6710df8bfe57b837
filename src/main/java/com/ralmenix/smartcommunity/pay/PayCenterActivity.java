/*
 * Shows the order from the launching intent and starts a WeChat or Alipay payment for its order
 * number. While open it sets PayConfig.payPending and copies the order details into PayConfig's
 * static fields; onDestroy clears the flag. A WeChat result arrives through onNewIntent, and
 * success returns RESULT_OK to the caller and closes the page.
 */
package com.ralmenix.smartcommunity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PayController;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;

/**
 * 支付中心：显示待付订单，选择微信或支付宝支付。
 * 支付结果由 WXPayEntryActivity(extra result/code)或支付宝结果处理交回本页。
 */
public class PayCenterActivity extends BaseInjectActivity implements View.OnClickListener {

    public static final String EXTRA_ORDER_ID = "intent_Key_id";
    public static final String EXTRA_ORDER_NO = "orderNo";
    public static final String EXTRA_ALL_PRICE = "allPrice";
    public static final String EXTRA_SERVICE_NAME = "serviceName";
    public static final String EXTRA_ORDER_TYPE = "orderType";
    public static final String EXTRA_BILL_ID = "billId";

    private String orderNo;

    public static void startActivity(Activity activity, String orderId, String orderNo, String allPrice,
                                     String serviceName, String orderType, String billId) {
        Intent intent = new Intent(activity, PayCenterActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_NO, orderNo);
        intent.putExtra(EXTRA_ALL_PRICE, allPrice);
        intent.putExtra(EXTRA_SERVICE_NAME, serviceName);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        intent.putExtra(EXTRA_BILL_ID, billId);
        // The caller's onActivityResult sees request code 103 and, after a paid WeChat result,
        // RESULT_OK.
        activity.startActivityForResult(intent, 103);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_center);
        setCustomTitle("支付中心");
        Intent intent = getIntent();
        orderNo = intent.getStringExtra(EXTRA_ORDER_NO);
        // 支付中心流程：结果回到本页
        PayConfig.payPending = true;
        // Kept in PayConfig rather than in this activity, so code holding no reference to this
        // page can still read them.
        PayConfig.pendingOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
        PayConfig.pendingAllPrice = intent.getStringExtra(EXTRA_ALL_PRICE);
        PayConfig.pendingServiceName = intent.getStringExtra(EXTRA_SERVICE_NAME);
        PayConfig.pendingOrderType = intent.getStringExtra(EXTRA_ORDER_TYPE);
        ((TextView) findViewById(R.id.tv_pay_service_name)).setText(PayConfig.pendingServiceName);
        ((TextView) findViewById(R.id.tv_pay_order_no)).setText(orderNo);
        ((TextView) findViewById(R.id.tv_pay_price)).setText(PayConfig.pendingAllPrice);
        findViewById(R.id.btn_pay_wechat).setOnClickListener(this);
        findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay_wechat:
                // WeChat starts only when PayController reports it ready; Alipay has no such
                // check.
                if (PayController.getInstance(this).checkWeChatReady(this)) {
                    wxPay(orderNo);
                }
                break;
            case R.id.btn_pay_alipay:
                aliPay(orderNo, this);
                break;
        }
    }

    /**
     * WXPayEntryActivity comes back here with result true (paid) or false and the WeChat code.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents without a result extra are ignored, so relaunching this page shows no
        // message.
        if (!intent.hasExtra("result")) {
            return;
        }
        if (intent.getBooleanExtra("result", false)) {
            showMsg("支付成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // Code -2 shows a user cancel; any other code, or a missing one read as 0, shows a
            // generic failure.
            showMsg(intent.getIntExtra("code", 0) == -2 ? "用户取消支付" : "支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Only payPending is cleared; the other PayConfig fields keep their last values.
        PayConfig.payPending = false;
        super.onDestroy();
    }
}
