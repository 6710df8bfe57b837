/*
 * Looks up a commodity by id through the data source synchronously and shows it, or shows a fixed
 * error message when the lookup returns null. start and detach do nothing, so all the work happens
 * in loadCommodity.
 */
package com.ralmenix.smartcommunity.messages;

import com.ralmenix.smartcommunity.model.bean.XMPPMallCommodity;

/**
 * 商品详情的UI对接类
 */
public class MallCommodityPresenter implements MallCommodityContract.Presenter {

    private MallCommodityContract.View2 view;
    private MallCommodityContract.Model dataSource;

    /**
     * Holds the id of the most recent lookup.
     */
    private String commodityId;

    @Override
    public void start() {

    }

    public MallCommodityPresenter(MallCommodityContract.View2 view, MallCommodityContract.Model dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void loadCommodity(String commodityId) {
        this.commodityId = commodityId;
        XMPPMallCommodity xmppMallCommodity = dataSource.queryCommodity(this.commodityId);
        if (null != xmppMallCommodity) {
            view.showCommodity(xmppMallCommodity);
        }else{
            view.showMessage("查询数据错误");
        }
    }

    @Override
    public void detach() {

    }

}
