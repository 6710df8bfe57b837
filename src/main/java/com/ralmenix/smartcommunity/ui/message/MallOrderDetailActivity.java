/*
 * Shows one mall order message on the logistics detail layout. start passes the message id as the
 * _id extra. initData reads the id, asks the MallOrderPresenter to load the order and marks the
 * message read; the presenter answers through showOrder. initView binds the date and content views
 * and hides the icon and more views.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.messages.MallOrderContract;
import com.ralmenix.smartcommunity.messages.MallOrderPresenter;
import com.ralmenix.smartcommunity.model.bean.XMPPMallOrder;
import com.ralmenix.smartcommunity.presenter.MallOrderModel;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class MallOrderDetailActivity extends AbstractHoriActivity implements MallOrderContract.View2 {
    private MallOrderPresenter presenter;
    private final String TAG = MallOrderDetailActivity.class.getSimpleName();
    private TextView contentView;
    private TextView dateView;
    private ImageView iconView;
    private TextView moreView;
    private String msgId;


    /**
     * initData requires the _id extra set here, since it reads getExtras() directly.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, MallOrderDetailActivity.class);
        intent.putExtra("_id", str);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Stored in a typed field so that initData can call loadOrder on it.
        presenter = new MallOrderPresenter(this, new MallOrderModel(this, this));
        return presenter;
    }

    @Override
    protected void initData() {
        msgId = getIntent().getExtras().getString("_id");
        presenter.loadOrder(msgId);
        // Uses the id just read, so it must stay after the assignment above.
        MessageSupportHelper.markLogisticsRead(this, msgId);

    }

    @Override
    protected void initView() {
        contentView = (TextView) findViewById(R.id.content);
        dateView = (TextView) findViewById(R.id.date);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        iconView.setVisibility(View.GONE);
        moreView = (TextView) findViewById(R.id.more);
        moreView.setVisibility(View.GONE);

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_logistics_msg_detail;
    }

    @Override
    public String getTitleText() {
        return "交易物流";
    }

    @Override
    public void showOrder(XMPPMallOrder order) {

        // Nothing is shown for a null order or an empty mark. Otherwise the push time fills the
        // date view and the trimmed mark fills the content view.
        if (order == null || TextUtils.isEmpty(order.getMsgMark())) {

        } else {
            dateView.setText(order.getPushTime());
            contentView.setText(order.getMsgMark().trim());
        }
    }

}
