/*
 * Declares logistics lookup by id: Presenter.requestLogistics takes the id, the Model's
 * queryLogistics returns an XMPPLogisticsContent directly rather than through a subscriber, and
 * View2 shows that content, an error or a status text.
 */
package com.ralmenix.smartcommunity.messages;

import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;

/**
 * 物流信息服务MVP契约定义
 */

public class LogisticsContract {

    public interface Model extends ExtendedContract.ExtendedCallback {

        XMPPLogisticsContent queryLogistics(String logisticsId);
    }

    public interface View2 extends ExtendedContract.ExtendedView {

        void showLogistics(XMPPLogisticsContent logistics);

        void showLogisticsError(String error);

        void showLogisticsStatus(String msg);
    }

    public interface Presenter extends ExtendedContract.ExtendedPresenter {

        void requestLogistics(String logisticsId);

        void onLogisticsReceived(XMPPLogisticsContent logisticsContent);
    }

}
