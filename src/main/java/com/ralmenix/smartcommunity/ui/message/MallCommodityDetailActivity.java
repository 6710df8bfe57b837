/*
 * Shows one mall commodity message on the logistics detail layout. start launches it with the
 * message id under the _id extra. initData reads that id and asks the presenter, built over a
 * MallCommodityModel in createPresenter, to load it; the presenter reports back through
 * showCommodity. initView binds the text views, hides the icon and the more view, and marks the
 * message read.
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
import com.ralmenix.smartcommunity.messages.MallCommodityContract;
import com.ralmenix.smartcommunity.messages.MallCommodityPresenter;
import com.ralmenix.smartcommunity.model.bean.XMPPMallCommodity;
import com.ralmenix.smartcommunity.presenter.MallCommodityModel;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class MallCommodityDetailActivity extends AbstractHoriActivity
        implements MallCommodityContract.View2 {
    private MallCommodityPresenter presenter;
    private final String TAG = MallCommodityDetailActivity.class.getSimpleName();
    private TextView contentView;
    private TextView dateView;
    private ImageView iconView;
    private TextView moreView;
    private String msgId;


    /**
     * The id goes under the _id key that initData reads back; an intent with no extras makes
     * getExtras() return null there.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, MallCommodityDetailActivity.class);
        intent.putExtra("_id", str);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Also kept in a typed field so that initData can call loadCommodity.
        presenter = new MallCommodityPresenter(this, new MallCommodityModel(this, this));
        return presenter;
    }

    @Override
    protected void initData() {
        msgId = getIntent().getExtras().getString("_id");
        presenter.loadCommodity(msgId);
    }

    @Override
    protected void initView() {
        contentView = (TextView) findViewById(R.id.content);
        dateView = (TextView) findViewById(R.id.date);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        // The icon and the more view are hidden because this screen shows only date and content.
        iconView.setVisibility(View.GONE);
        moreView = (TextView) findViewById(R.id.more);
        moreView.setVisibility(View.GONE);
        MessageSupportHelper.markLogisticsRead(this, msgId);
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
    public void showCommodity(XMPPMallCommodity commodity) {
        // A null commodity or an empty mark leaves the date and content views as they were.
        // Otherwise the publish time is shown and the mark is trimmed, so "  shipped " becomes
        // "shipped".
        if (commodity == null || TextUtils.isEmpty(commodity.getMsgMark())) {

        } else {
            dateView.setText(commodity.getPublishTime());
            contentView.setText(commodity.getMsgMark().trim());
        }

    }
}
