/*
 * Shows one fee bill (management, electricity, gas or water) in a swappable fragment and lets the
 * user step to neighbouring bills and start payment. Views are injected by AndroidAnnotations, and
 * initViews runs once they are bound, reading the fee type, bill id and single-mode flag from the
 * launching intent. Each fee fragment reports back through onFeeDetailUpdated, which stores the
 * left and right neighbour ids, the amount and order number, and decides whether the pay button
 * shows. Moving left or right sets the shared currentBillId and rebuilds the fragment, and paying
 * sends a bill order request through the UUMS client.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ChatDao;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectFragment;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activiy_bill_detail)
public class BillDetailsActivity extends BaseInjectActivity implements View.OnClickListener, FeeDetailListener {
    private static final String TAG = "BillDetailsActivity";


    @ViewById(R.id.tv_fee_date)
    TextView feeDateView;
    @ViewById(R.id.tv_fee_name)
    TextView feeNameView;
    @ViewById(R.id.tv_price)
    TextView priceView;
    @ViewById(R.id.iv_fee_list_left)
    ImageView leftArrow;
    @ViewById(R.id.iv_fee_list_right)
    ImageView rightArrow;
    @ViewById(R.id.btn_payment)
    Button paymentButton;
    @ViewById
    FrameLayout contentFrame;

    private boolean singleMode;
    /**
     * Fee type name from the intent; it selects the fragment class and prefixes the list title.
     */
    String feeType;
    String payAmount = null;
    private String rightBillId = null;
    private String leftBillId = null;
    /**
     * Static and public, so one value is shared by every instance and can be read or written
     * without a reference to this activity; each navigation and each fragment callback overwrites
     * it.
     */
    public static String currentBillId = null;
    private String remark = null;
    String billOrderNo = null;
    String payStatusText = null;
    /**
     * Taken from the application singleton when the activity is constructed.
     */
    UUMS uumsClient = MerchantApp.getInstance().getUums();


    /**
     * Moves to the previous bill if the last fragment update supplied one; with no id, a short
     * toast is shown and the current bill stays loaded.
     */
    private void loadLeftBill() {
        if (TextUtils.isEmpty(leftBillId)) {
            Toast.makeText(mContext, "没有对应的费用单了", Toast.LENGTH_SHORT).show();
            return;
        }

        currentBillId = leftBillId;
        showFeeFragment(feeType);
    }

    /**
     * Mirror of loadLeftBill, using the right neighbour id.
     */
    private void loadRightBill() {
        if (TextUtils.isEmpty(rightBillId)) {
            Toast.makeText(mContext, "没有对应的费用单了", Toast.LENGTH_SHORT).show();
            return;
        }
        currentBillId = rightBillId;
        showFeeFragment(feeType);
    }

    /**
     * Builds a new fragment for one of four fee-type strings, registers this activity as its
     * listener so it can report back, and swaps it into replace_frame; the progress shown here is
     * hidden again in onFeeDetailUpdated.
     */
    private void showFeeFragment(String fee_type) {
        BaseInjectFragment fragment = null;
        if ("管理费".equals(fee_type)) {
            fragment = new ManageFeeDetailFragment_();
            ((ManageFeeDetailFragment) fragment).setListener(this);
            payStatusText = "待缴管理费";
        } else if ("电费".equals(fee_type)) {
            fragment = new ElectricityFeeDetailFragment_();
            ((ElectricityFeeDetailFragment) fragment).setListener(this);
            payStatusText = "待缴电费";
        } else if ("燃气费".equals(fee_type)) {
            fragment = new GasFeeDetailFragment_();
            ((GasFeeDetailFragment) fragment).setListener(this);
            payStatusText = "待缴燃气费";
        } else if ("水费".equals(fee_type)) {
            fragment = new WaterFeeDetailFragment_();
            ((WaterFeeDetailFragment) fragment).setListener(this);
            payStatusText = "待缴水费";
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.replace_frame, fragment).commit();
        showProgress("载入中……");
    }

    @AfterViews
    public void initViews() {
        setCustomTitle("账单明细");
        Intent intent = getIntent();
        // getExtras is dereferenced directly, so the launching intent must carry extras;
        // key_single defaults to false when absent.
        feeType = intent.getExtras().getString("key_name");
        currentBillId = intent.getExtras().getString("key_id");
        singleMode = intent.getExtras().getBoolean("key_single", false);

        String fee_id = intent.getExtras().getString("_id");
        // When an _id is passed, the matching system message's content is updated to null through
        // ChatDao.
        if (!TextUtils.isEmpty(fee_id)) {
            ChatDao.getInstance(mContext).updateSystemMessageContent(fee_id, null);
        }

        View titleView = View.inflate(this, R.layout.title_bar_btns, null);
        titleView.findViewById(R.id.btn_one).setVisibility(View.GONE);
        titleCustom.addView(titleView);

        // The pay button starts hidden and appears only once onFeeDetailUpdated reports an unpaid,
        // non-zero amount.
        paymentButton.setVisibility(View.GONE);
        paymentButton.setOnClickListener(this);
        showFeeFragment(feeType);

        // In single mode the arrows are invisible but keep their layout space, and no click
        // listener is attached, so they cannot navigate.
        if (singleMode) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.INVISIBLE);
        } else {
            leftArrow.setOnClickListener(this);
            rightArrow.setOnClickListener(this);
        }
    }

    @Override
    public void onFeeTypeSelected(int selectedNum) {
        if (singleMode) {
            return;
        }
        switch (selectedNum) {
            case 1:
                loadLeftBill();
                break;
            case 2:
                loadRightBill();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 with RESULT_OK rebuilds the fragment for the same fee type, so the
        // current bill is fetched again.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            showFeeFragment(feeType);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fee_list_left:
                loadLeftBill();
                break;
            case R.id.iv_fee_list_right:
                loadRightBill();
                break;
            case R.id.btn_payment:
                // Bolts chain: CreateBillOrderContinuation runs on the UI thread only if the
                // request succeeds, while the two continueWith steps run afterwards whether or not
                // it failed.
                uumsClient.createBillOrder(currentBillId, billOrderNo)
                        .onSuccess(new CreateBillOrderContinuation(this), Task.UI_THREAD_EXECUTOR)
                        .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                        .continueWith(new HideProgressContinuation(this));
                showProgress("提交中…");
                break;
        }
    }


    @Override
    public void onFeeDetailUpdated(String feeDate, String payAmount, String payStatus,
                                   String leftBillId,
                                   String rightBillId,
                                   String currentBillId, String remark, String billOrderNo) {
        DebugLog.verbose(TAG, "下载完成");
        hidProgress();
        this.payAmount = payAmount;
        priceView.setText("￥" + this.payAmount);
        // The button shows only for status 未交费 with an amount string other than exactly 0.0: 未交费
        // with 35.5 shows it, while 未交费 with 0.0 or any other status hides it.
        if ("未交费".equals(payStatus) && !"0.0".equals(payAmount)) {
            paymentButton.setVisibility(View.VISIBLE);
        } else if ("未交费".equals(payStatus) && "0.0".equals(payAmount)) {
            paymentButton.setVisibility(View.GONE);
        } else {
            paymentButton.setVisibility(View.GONE);
        }
        // loadLeftBill and loadRightBill read these neighbour ids, so arrow navigation works only
        // after at least one update has arrived.
        this.leftBillId = leftBillId;
        this.rightBillId = rightBillId;
        // Overwrites the shared static id with the one the fragment reports.
        BillDetailsActivity.currentBillId = currentBillId;
        this.feeDateView.setText(feeDate);
        this.feeNameView.setText(feeType + "清单");
        this.remark = remark;
        this.billOrderNo = billOrderNo;
    }
}
