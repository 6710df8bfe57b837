/*
 * Screen showing one logistics message, identified by a record id passed in the "_id" extra. The
 * LogisticsPresenter built in createPresenter is asked for the record in initData, on every resume
 * and on each SyncEntry event from the EventBus, and the result is shown by showLogistics (date,
 * text, cover image and action button). Tapping the button passes the current content back to the
 * presenter, and showLogisticsError and showLogisticsStatus open a web page titled with the button
 * text. The EventBus registration made in initContent is removed in onActivityDestroy.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.messages.LogisticsContract;
import com.ralmenix.smartcommunity.messages.LogisticsPresenter;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.presenter.LogisticsModel;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;

public class LogisticsMsgDetailActivity extends AbstractHoriActivity implements LogisticsContract.View2,View.OnClickListener {
    private final String TAG = LogisticsMsgDetailActivity.class.getSimpleName();
    private LogisticsPresenter presenter;
    private String recordId;
    private ImageView iconView;
    private TextView moreView;
    private TextView  dateView;
    private TextView contentView;
    private XMPPLogisticsContent content;

    /**
     * Launches the screen; recordId goes into the "_id" extra that initData reads, so both places
     * must use the same key.
     */
    public static void start(Context context, String recordId){
        Intent intent = new Intent(context, LogisticsMsgDetailActivity.class);
        intent.putExtra("_id",recordId);
        context.startActivity(intent);
    }

    @Override
    public void showLogisticsError(String url) {
        // The page title is the button's current text, so it is "填写地址" or "查看详情" depending on what
        // showLogistics set.
        WebActivity2.skipToWebActivity2(activityContext, moreView.getText().toString(), url, 0, "", 0);
    }

    @Override
    public void showLogisticsStatus(String url) {
        WebActivity2.skipToWebActivity2(activityContext, moreView.getText().toString(), url, 0, "data", 0);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // The presenter field is assigned here and used by onClick, initData, onActivityResume and
        // the event handler, so those calls need this to have run first.
        presenter = new LogisticsPresenter(this, new LogisticsModel(this,this));
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.more:
                // content stays null until showLogistics accepts a record, and is passed to the
                // presenter as is.
                presenter.onLogisticsReceived(content);
                break;
        }
    }

    /**
     * EventBus delivers each posted SyncEntry here on the main thread; the request uses the
     * event's id, not recordId.
     */
    public void onEventMainThread(ModelHolders.SyncEntry model){
        presenter.requestLogistics(model.id);
    }

    @Override
    protected void initData() {
        // getExtras() is null if the activity was started without extras, which would throw here;
        // start always sets "_id".
        recordId = getIntent().getExtras().getString("_id");
        presenter.requestLogistics(recordId);
        // The record is marked read right after it is requested, before any reply arrives.
        MessageSupportHelper.markLogisticsRead(this,recordId);
    }

    @Override
    protected void initView() {
        contentView = (TextView) findViewById(R.id.content);
        moreView = (TextView) findViewById(R.id.more);
        iconView = (ImageView)findViewById(R.id.iv_icon);
        dateView = (TextView) findViewById(R.id.date);
        moreView.setOnClickListener(this);
    }

    @Override
    protected void onActivityDestroy() {
        // Pairs with the EventBus.getDefault().register(this) call in initContent, so the two calls bracket the
        // activity's lifetime.
        EventBus.getDefault().unregister(this);
        super.onActivityDestroy();
    }

    @Override
    protected void onActivityResume() {
        // Requests the record on every resume, on top of the request made in initData.
        presenter.requestLogistics(recordId);
        super.onActivityResume();
    }

    @Override
    public void showLogistics(XMPPLogisticsContent content) {
        // A null record or one with no yyType is ignored, leaving the previous content and views
        // as they were.
        if(content == null || TextUtils.isEmpty(content.getYyType())){
            return;
        }
        this.content = content;
        dateView.setText(this.content.getYyTime());
        // getYyContent must not be null, since trim is called on it.
        contentView.setText(this.content.getYyContent().trim());
        ImageLoaderUtil.getInstance(activityContext).loadPhotoClearTag(iconView,this.content.getYyCoverPic());
        // Type "3" hides the button. For other types the label follows chooseType: -1 gives
        // "填写地址", 1 gives "查看详情", and any other value keeps the current text.
        if(TextUtils.equals("3",content.getYyType())) {
            moreView.setVisibility(View.GONE);
        }else {
            if(this.content.getChooseType()==-1) {
                moreView.setText("填写地址");
            }else  if(this.content.getChooseType() == 1) {
                moreView.setText("查看详情");
            }
        }

    }
    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Registration comes before super.initContent, so the subscriber is in place before the
        // superclass setup runs.
        EventBus.getDefault().register(this);
        super.initContent(savedInstanceState);

    }

    @Override
    public void showReady() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_logistics_msg_detail;
    }

    @Override
    public String getTitleText() {
        return "交易物流";
    }
}
