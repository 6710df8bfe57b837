/*
 * Declares commodity-card loading by target id: Presenter.loadCommodity takes the id, the Model's
 * queryCommodity returns an XMPPMallCommodity directly, and View2, which extends no base
 * interface, shows it or a message.
 */
package com.ralmenix.smartcommunity.messages;

import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.model.bean.XMPPMallCommodity;

/**
 * @desc 商城卡片相关的MVP
 */
public class MallCommodityContract {

    public interface View2 {

        void showCommodity(XMPPMallCommodity cardItem);

        void showMessage(String msg);
    }

    public interface Presenter extends ExtendedContract.ExtendedPresenter {

        void loadCommodity(String targetId);
    }

    public interface Model extends ExtendedContract.ExtendedCallback {

        XMPPMallCommodity queryCommodity(String targetId);
    }
}
