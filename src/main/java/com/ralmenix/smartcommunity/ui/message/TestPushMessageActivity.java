/*
 * Test screen with text fields and buttons that send sample messages through MessageSender.
 * initViews sets this activity as the click listener of all nine buttons, and onClick routes by
 * view id. Most buttons read their paired field and pass its text to one sender method.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.MessageSender;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_test_push)
public class TestPushMessageActivity extends BaseInjectActivity implements View.OnClickListener {

    /**
     * These views are bound from the layout by AndroidAnnotations and can be used from initViews
     * on, not in onCreate.
     */
    @ViewById(R.id.btn_test_pro_push)
    Button proPushButton;
    @ViewById(R.id.btn_test_sys_push)
    Button sysPushButton;
    @ViewById(R.id.btn_test_comm_push)
    Button commPushButton;
    @ViewById(R.id.btn_test_comm_push_tag)
    Button commPushTagButton;
    @ViewById(R.id.btn_test_comm_delete_tag)
    Button commDeleteTagButton;
    @ViewById(R.id.btn_logistics_msg)
    Button logisticsMsgButton;

    @ViewById(R.id.edit_test_pro_push)
    EditText proPushEdit;
    @ViewById(R.id.edit_test_sys_push)
    EditText sysPushEdit;
    @ViewById(R.id.edit_test_comm_push)
    EditText commPushEdit;
    @ViewById(R.id.edit_test_comm_tag)
    EditText commTagEdit;
    @ViewById(R.id.edit_test_comm_delete_tag)
    EditText commDeleteTagEdit;
    @ViewById(R.id.et_logistics_msg)
    EditText logisticsEdit;

    @ViewById(R.id.tv_comm_tag)
    TextView tagTextView;

    @ViewById(R.id.btn_mall_order_msg)
    Button mallOrderButton;
    @ViewById(R.id.et_mall_order_msg)
    EditText mallOrderEdit;
    @ViewById(R.id.btn_mall_commodity_msg)
    Button mallCommodityButton;
    @ViewById(R.id.et_mall_commodity_msg)
    EditText mallCommodityEdit;

    @ViewById(R.id.btn_urgent_log)
    Button urgentLogButton;
    @ViewById(R.id.et_urgent_log)
    EditText urgentLogEdit;

    /**
     * Counts presses of the tag button while the activity lives. It goes up before use, so the
     * first press sends tag "1".
     */
    private int tagCount = 0;

    @AfterViews
    public void initViews(){
        proPushButton.setOnClickListener(this);
        sysPushButton.setOnClickListener(this);
        commPushButton.setOnClickListener(this);
        commPushTagButton.setOnClickListener(this);
        commDeleteTagButton.setOnClickListener(this);
        logisticsMsgButton.setOnClickListener(this);
        mallOrderButton.setOnClickListener(this);
        mallCommodityButton.setOnClickListener(this);
        urgentLogButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing.
        switch (view.getId()){
            case R.id.btn_test_pro_push:
                MessageSender.sendAnnounceMessage(proPushEdit.getText().toString());
                break;
            case R.id.btn_test_sys_push:
                MessageSender.sendTextMessage(sysPushEdit.getText().toString());
                break;
            case R.id.btn_test_comm_push:
                MessageSender.sendBackContentMessage(commPushEdit.getText().toString());
                break;
            case R.id.btn_test_comm_push_tag:
                // Example: on the third press "3" is shown in tagTextView and sent as the tag,
                // together with commPushEdit's text.
                tagCount++;
                tagTextView.setText("指定Tag评论，当前Tag "+tagCount);
                MessageSender.sendBackMessage(commPushEdit.getText().toString(),tagCount+"");
                break;
            case R.id.btn_test_comm_delete_tag:
                MessageSender.sendCurrentBackMessage(commDeleteTagEdit.getText().toString());
                break;
            case R.id.btn_logistics_msg:
                MessageSender.sendLogisticsMessage(logisticsEdit.getText().toString());
                break;
            case R.id.btn_mall_order_msg:
                MessageSender.sendOrderMessage(mallOrderEdit.getText().toString());
                break;
            case R.id.btn_mall_commodity_msg:
                MessageSender.sendCommodityMessage(mallCommodityEdit.getText().toString());
                break;
            case R.id.btn_urgent_log:
                // Passes two fixed strings; no field is read for this button.
                MessageSender.sendUrgentMessage("8320000110100102003020","示例家园测试A区测试1栋讲小区011栋2单元0302房");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set in onCreate, before the injected views are bound.
        setCustomTitle("本地测试推送");
    }
}
