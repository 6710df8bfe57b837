/*
 * Declares order-card loading by target id: Presenter.loadOrder takes the id, the Model's
 * queryOrder returns an XMPPMallOrder directly, and View2, extending no base interface, shows it
 * or a message.
 */
package com.ralmenix.smartcommunity.messages;

import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.model.bean.XMPPMallOrder;

/**
 * @desc 商城卡片相关的MVP
 */
public class MallOrderContract {

    public interface View2 {

        void showOrder(XMPPMallOrder order);

        void showMessage(String msg);
    }

    public interface Presenter extends ExtendedContract.ExtendedPresenter {

        void loadOrder(String targetId);
    }

    public interface Model extends ExtendedContract.ExtendedCallback {

        XMPPMallOrder queryOrder(String targetId);
    }
}
