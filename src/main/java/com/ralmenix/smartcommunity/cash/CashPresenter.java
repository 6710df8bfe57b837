/*
 * Drives the cash-out page by sending requests through the two repositories and passing results to
 * the view via separate subscriber and callback classes. start() loads page data for the logged-in
 * user, and CashPageSubscriber shows it. selectCashOutMethod sends method 1 into social login,
 * then SocialLoginCallback binds WeChat, and a bind code of "0" calls start() again.
 * selectCashOutWay submits a cash-out behind a progress dialog, and CashOutSubscriber hides it and
 * reloads through start() on success.
 */
package com.ralmenix.smartcommunity.cash;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.contract.cash.CashContract;
import com.ralmenix.smartcommunity.wechat.WechatLoginContract;
import com.ralmenix.smartcommunity.network.request.cash.CashOutRequest;
import com.ralmenix.smartcommunity.network.request.cash.CashPageRequest;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutData;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutMethod;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutWay;
import com.ralmenix.smartcommunity.util.login.ISocialLogin;
import com.ralmenix.smartcommunity.util.login.SocialLoginFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the cash-out page. Method value 1 is the only cash-out method it accepts. Any
 * other value, or null, shows "未知提现方式".
 */
public class CashPresenter implements CashContract.CashOutPresenter {
    private CashContract.CashModel cashPageRepository;
    /**
     * Package-private because CashOutSubscriber, CashPageSubscriber, SocialLoginCallback and
     * WeChatBindSubscriber all write to presenter.view directly.
     */
    CashContract.CashOutView view;
    /**
     * Package-private so SocialLoginCallback can send the bind request with the access code it
     * receives.
     */
    WechatLoginContract.Model weChatRepository;
    private ISocialLogin socialLogin;

    public CashPresenter(CashContract.CashOutView view, CashContract.CashModel cashPageRepository,
            WechatLoginContract.Model weChatRepository, ISocialLogin socialLogin) {
        this.cashPageRepository = cashPageRepository;
        this.view = view;
        this.weChatRepository = weChatRepository;
        this.socialLogin = socialLogin;
    }

    @Override
    public void start() {
        CashPageRequest request = new CashPageRequest();
        // currentUser is dereferenced without a check, so start() needs a logged-in user or it
        // throws NullPointerException.
        request.setUserAccount(LoginSession.currentUser.getUserAccount());
        // Passing this lets the subscriber reach the view, and both later reloads (after a
        // cash-out or a bind) come back through this same method.
        cashPageRepository.loadCashPage(request, new CashPageSubscriber(this));
    }

    /**
     * Builds a fixed local page for display with the same shape as the server data. Method 1 is
     * unbound here.
     */
    private void loadDemoData() {
        CashOutData data = new CashOutData();
        data.setXbAboutMoney(9.999d);
        data.setXbNum(88887);
        List<CashOutMethod> methods = new ArrayList<>();

        CashOutMethod method = new CashOutMethod();
        method.setIsBinding(0);
        method.setMethod(1);
        method.setHeadImage("https://avatar.example/face.jpg");
        method.setNickName("测试用户");
        methods.add(method);

        List<CashOutWay> ksMoneys = new ArrayList<>();
        CashOutWay way = new CashOutWay();
        way.setMoney(0.01d);
        way.setMoneyId("111.111");
        way.setSaleXbNum(34351660);
        ksMoneys.add(way);

        way = new CashOutWay();
        way.setMoney(0.02d);
        way.setMoneyId("222.222");
        way.setSaleXbNum(2000);
        ksMoneys.add(way);

        List<CashOutWay> commons = new ArrayList<>();
        way = new CashOutWay();
        way.setMoney(0.03d);
        way.setMoneyId("333.333");
        way.setSaleXbNum(3000);
        commons.add(way);

        way = new CashOutWay();
        way.setMoney(0.04d);
        way.setMoneyId("444.444");
        way.setSaleXbNum(4000);
        commons.add(way);

        data.setCommonTxList(commons);
        data.setKsTxList(ksMoneys);

        data.setTxMethodList(methods);
        view.showCashData(data);
    }

    @Override
    public void selectCashOutWay(CashOutMethod method, CashOutWay way) {
        CashOutRequest request = new CashOutRequest();
        // method and way are used without null checks here, unlike confirmCashOut, so callers must
        // pass both non-null.
        request.setMoneyId(way.getMoneyId());
        request.setTxMethod(method.getMethod());
        // The cash-out type comes from the chosen amount entry, not from the method.
        request.setTxType(way.getType());
        // Shown before the submit so CashOutSubscriber.onFinal, which runs on success and on
        // error, can hide it.
        view.showProgress("提现中");
        cashPageRepository.submitCashOut(request, new CashOutSubscriber(this));
    }

    @Override
    public void detach() {

    }

    @Override
    public void selectCashOutMethod(CashOutMethod method) {
        // Only method 1 starts the WeChat login-then-bind flow.
        if (method == null || method.getMethod() != 1) {
            view.showMsg("未知提现方式");
        } else {
            startSocialLogin();
        }
    }

    private void startSocialLogin() {
        // The callback keeps this presenter so a successful login can go on to the bind request
        // and then reload the page.
        SocialLoginFactory.bind(socialLogin, new SocialLoginCallback(this));
    }

    @Override
    public void confirmCashOut(CashOutMethod method, CashOutWay way) {
        if (method == null) {
            view.showMsg("请选择提现方式");
            return;
        }
        if (way == null) {
            view.showMsg("请选择提现金额");
            return;
        }
        // For example, method 1 with isBinding 0 calls showEmpty, and method 2 shows the
        // unknown-method message whatever its binding value.
        if (method.getMethod() == 1) {
            // A bound account (1) completes the refresh. Any other binding value shows the empty
            // state.
            if (method.getIsBinding() == 1) {
                view.onRefreshComplete();
            } else {
                view.showEmpty();
            }
        } else {
            view.showMsg("未知提现方式");
        }
    }
}
