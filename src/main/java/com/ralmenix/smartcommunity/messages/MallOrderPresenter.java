/*
 * Looks up an order by id through the data source synchronously and shows it, or shows a fixed
 * error message when the lookup returns null. start and detach do nothing, so all the work happens
 * in loadOrder.
 */
package com.ralmenix.smartcommunity.messages;

import com.ralmenix.smartcommunity.model.bean.XMPPMallOrder;

/**
 * 订单详情的UI对接类
 */
public class MallOrderPresenter implements MallOrderContract.Presenter {

    private MallOrderContract.View2 view;
    private MallOrderContract.Model dataSource;

    /**
     * Keeps the id of the last order asked for.
     */
    private String orderId;

    @Override
    public void start() {

    }

    public MallOrderPresenter(MallOrderContract.View2 view, MallOrderContract.Model dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void loadOrder(String orderId) {
        this.orderId = orderId;
        XMPPMallOrder xmppMallOrder = dataSource.queryOrder(this.orderId);
        if (null != xmppMallOrder) {
            view.showOrder(xmppMallOrder);
        }else {
            view.showMessage("查询数据错误");
        }
    }

    @Override
    public void detach() {

    }

}
