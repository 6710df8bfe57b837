/*
 * Withdrawal screen. The presenter loads account data into showCashData, which fills in the
 * balance, the withdrawal-method grid and two amount grids. The user picks one method and one
 * amount, from either the quick grid or the common grid, and the button hands both to the
 * presenter's confirmCashOut. The presenter answers through the view callbacks: onRefreshComplete
 * shows a confirmation dialog for the bound WeChat account, and showEmpty prompts the user to bind
 * one first. The WeChat social-login object is created along with the presenter and released when
 * the activity is destroyed.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.contract.cash.CashContract;
import com.ralmenix.smartcommunity.useraccount.WeChatBindTask;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutData;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutMethod;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutWay;
import com.ralmenix.smartcommunity.cash.CashPresenter;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.mall.X5WebviewActivity;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;
import com.ralmenix.smartcommunity.ui.withdrawal.WithdrawalsRecordActivity_;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.NumberFormatter;
import com.ralmenix.smartcommunity.util.UrlBuilder;
import com.ralmenix.smartcommunity.util.login.ISocialLogin;
import com.ralmenix.smartcommunity.util.login.SocialLoginFactory;
import com.ralmenix.smartcommunity.widget.dialog.ConfirmCashOutDialog;

import java.util.ArrayList;
import java.util.List;

public class CashOutActivity extends AbstractHoriActivity implements CashContract.CashOutView
{
    private final String TAG;
    private NoScrollGridView methodGrid;
    private NoScrollGridView quickWayGrid;
    private NoScrollGridView commonWayGrid;
    private Button cashOutButton;
    private TextView historyView;
    private TextView moneyView;
    private TextView xbView;
    /**
     * Kept as the cash-out presenter type so the click handlers can call its specific methods;
     * createPresenter returns the same object to the base class.
     */
    private CashContract.CashOutPresenter presenter3;
    /**
     * Current choices. They are reset to null each time new data is shown, so picks from an
     * earlier load are not reused.
     */
    private CashOutMethod selectedMethod;
    private CashOutWay selectedWay;
    private ISocialLogin socialLogin;
    
    public CashOutActivity() {
        this.TAG = CashOutActivity.class.getSimpleName();
        this.selectedMethod = null;
        this.selectedWay = null;
    }
    
    private void selectMethod(final int n) {
        ((CashOutMethodAdapter)this.methodGrid.getAdapter()).setSelectedPosition(n);
        this.selectedMethod = (CashOutMethod)this.methodGrid.getItemAtPosition(n);
    }
    
    @Override
    protected BaseContract.Presenter createPresenter() {
        // This login object is shared with the presenter and must be released in
        // onActivityDestroy.
        this.socialLogin = SocialLoginFactory.create(this, SocialLoginFactory.LoginType.WECHAT);
        this.presenter3 = new CashPresenter(this, new com.ralmenix.smartcommunity.presenter.cash.CashPresenter(this), new WeChatBindTask(this), this.socialLogin);
        return this.presenter3;
    }
    
    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        SocialLoginFactory.release(this.socialLogin);
    }
    
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_cash_out;
    }
    
    @Override
    public String getTitleText() {
        return "提现";
    }
    
    @Override
    protected String getMenuTitle() {
        return "提现说明";
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.hori_menu_just_text) {
            final String url = new UrlBuilder().setUrl("yxhdH5").append("virtual/view/index.html#/drawingrule").getUrl();
            final String tag = this.TAG;
            final StringBuilder sb = new StringBuilder();
            sb.append("赚现金规则说明URL：");
            sb.append(url);
            DebugLog.debug(tag, sb.toString());
            // Every menu item is reported as handled by returning true, but only the text item
            // opens the rule page.
            X5WebviewActivity.startWithRefresh(this.activityContext, url, false, false);
        }
        return true;
    }
    
    @Override
    public void showCashData(final CashOutData cashOutData) {
        this.selectedMethod = null;
        this.selectedWay = null;
        // The count goes through its string form into Double.parseDouble, so a non-numeric value
        // would throw NumberFormatException here.
        final String format2 = NumberFormatter.format2(Double.parseDouble(String.valueOf(cashOutData.getXbNum())));
        this.moneyView.setText("\u7ea6".concat(String.valueOf(cashOutData.getXbAboutMoney())).concat("\u5143"));
        this.xbView.setText(format2);
        final List<CashOutMethod> txMethodList = cashOutData.getTxMethodList();
        if (txMethodList != null && txMethodList.size() > 0) {
            for (final CashOutMethod cashOutMethod : txMethodList) {
                // Method code 1 gets the WeChat logo and a fixed display name; other codes keep
                // whatever the server sent.
                if (cashOutMethod.getMethod() == 1) {
                    cashOutMethod.setLogoResId(R.drawable.ic_wechat2);
                    cashOutMethod.setName("\u5fae\u4fe1");
                }
            }
        }
        // A null list becomes an empty adapter, so the grid always has one.
        final CashOutMethodAdapter adapter = new CashOutMethodAdapter(txMethodList != null ? txMethodList : new ArrayList<CashOutMethod>());
        this.methodGrid.setAdapter(adapter);
        // With exactly one method it is preselected; with several, the user must tap one.
        if (txMethodList != null && txMethodList.size() == 1) {
            this.selectMethod(0);
        }
        this.quickWayGrid.setAdapter(new CashOutWayAdapter(cashOutData.getKsTxList()));
        this.commonWayGrid.setAdapter(new CashOutWayAdapter(cashOutData.getCommonTxList()));
        // The button stays hidden from initView until data has arrived here.
        this.cashOutButton.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void hideProgress() {
        this.onFinish();
    }
    
    @Override
    public void onRefreshComplete() {
        // Reads the avatar and nickname from selectedMethod, so a method must be selected when the
        // presenter calls this. Confirming sends the current method and amount to
        // selectCashOutWay.
        new ConfirmCashOutDialog.Builder(this).setLogoType(this.selectedMethod.getMethod()).setAvatarUrl(this.selectedMethod.getHeadImage()).setNickname(this.selectedMethod.getNickName()).setTitle("即将使用当前微信账号提现").setButtonText("立即提现").setClickListener(view -> this.presenter3.selectCashOutWay(this.selectedMethod, this.selectedWay)).build().show();
    }
    
    @Override
    public void showEmpty() {
        // The same dialog in binding mode: its button hands the selected method to
        // selectCashOutMethod instead of withdrawing.
        new ConfirmCashOutDialog.Builder(this).setLogoType(this.selectedMethod.getMethod()).setAvatarUrl(this.selectedMethod.getHeadImage()).setNickname(this.selectedMethod.getNickName()).setTitle("您还未绑定微信账号").setButtonText("立刻绑定").setClickListener(view -> this.presenter3.selectCashOutMethod(this.selectedMethod)).build().show();
    }
    
    @Override
    public void showMsg(final String s) {
        this.showMessage(s);
        // Dismisses the progress state after every message, the same step hideProgress performs.
        this.onFinish();
    }
    
    @Override
    public void showProgress(final String s) {
        this.showProgressDialog(s, true);
    }
    
    @Override
    protected void initData() {
        this.presenter3.start();
    }
    
    @Override
    protected void initView() {
        this.methodGrid = (NoScrollGridView)this.findViewById(R.id.gv_cash_method);
        this.quickWayGrid = (NoScrollGridView)this.findViewById(R.id.gv_quick_cash_way);
        this.commonWayGrid = (NoScrollGridView)this.findViewById(R.id.gv_common_cash_way);
        this.cashOutButton = (Button)this.findViewById(R.id.btn_cash_out);
        this.historyView = (TextView)this.findViewById(R.id.tv_cash_history);
        this.moneyView = (TextView)this.findViewById(R.id.tv_money);
        this.xbView = (TextView)this.findViewById(R.id.tv_xb);
        // Hidden until showCashData runs, so no withdrawal can start before data is loaded.
        this.cashOutButton.setVisibility(View.GONE);
        // Passes whatever is selected, possibly null, to the presenter, which decides how to
        // respond.
        this.cashOutButton.setOnClickListener(view -> this.presenter3.confirmCashOut(this.selectedMethod, this.selectedWay));
        this.historyView.setOnClickListener(view -> this.startActivity(new Intent(this, WithdrawalsRecordActivity_.class)));
        this.methodGrid.setOnItemClickListener((parent, view, position, id) -> this.selectMethod(position));
        this.quickWayGrid.setOnItemClickListener((parent, view, position, id) -> {
            ((CashOutWayAdapter)this.quickWayGrid.getAdapter()).setSelectedPosition(position);
            this.selectedWay = (CashOutWay)this.quickWayGrid.getItemAtPosition(position);
            // The type is set on the item itself: 1 marks an amount from the quick grid and 2 one
            // from the common grid. The other grid's highlight is cleared with -1, so only one
            // amount appears selected.
            this.selectedWay.setType(1);
            ((CashOutWayAdapter)this.commonWayGrid.getAdapter()).setSelectedPosition(-1);
        });
        this.commonWayGrid.setOnItemClickListener((parent, view, position, id) -> {
            ((CashOutWayAdapter)this.commonWayGrid.getAdapter()).setSelectedPosition(position);
            this.selectedWay = (CashOutWay)this.commonWayGrid.getItemAtPosition(position);
            this.selectedWay.setType(2);
            ((CashOutWayAdapter)this.quickWayGrid.getAdapter()).setSelectedPosition(-1);
        });
    }
}
