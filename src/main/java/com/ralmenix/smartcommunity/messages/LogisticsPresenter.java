/*
 * Fetches logistics content by keyword from the data source and shows it, and turns a received
 * logistics item into a page to open. onLogisticsReceived branches on the item's choose type: -1
 * opens the item's own target URL as the error page, and 1 opens a URL that buildTargetUrl builds
 * from the target URL and the order number. Any missing piece shows a fixed error message instead
 * of opening a page.
 */
package com.ralmenix.smartcommunity.messages;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.XMPPLogisticsContent;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 物流详情的UI对接类
 */
public class LogisticsPresenter implements LogisticsContract.Presenter {

    private final String TAG = LogisticsPresenter.class.getSimpleName();

    private LogisticsContract.View2 view;
    private LogisticsContract.Model dataSource;

    private String keyword;
    @Override
    public void start() {
    }

    public LogisticsPresenter(LogisticsContract.View2 view, LogisticsContract.Model dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void detach() {

    }

    /**
     * 组装跳转链接
     */
    private String buildTargetUrl(XMPPLogisticsContent logisticsContent) {
        // Returns null rather than a partial link; the caller treats null like an empty result and
        // shows an error.
        if (logisticsContent == null) {
            DebugLog.error(TAG, "传入content为空，targetUrl组装失败");
            return null;
        }
        String baseUrl = logisticsContent.getTargetUrl();
        String orderNo = logisticsContent.getOrderNo();
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(orderNo)) {
            DebugLog.error(TAG, "缺少参数，targetUrl组装失败");
            return null;
        }
        // For example, a target URL of track and an order number of A100 give track?orderNo=A100.
        return baseUrl + "?orderNo=" + orderNo;
    }

    @Override
    public void requestLogistics(String keyword) {
        this.keyword = keyword;
        // The query returns synchronously; a null result shows an error message and nothing else.
        XMPPLogisticsContent logisticsContent = dataSource.queryLogistics(this.keyword);
        if (null != logisticsContent) {
            view.showLogistics(logisticsContent);
        }else {
            view.showMessage("查询数据错误");
        }
    }

    @Override
    public void onLogisticsReceived(XMPPLogisticsContent logisticsContent) {
        if(logisticsContent == null) {
            view.showMessage("数据错误，跳转失败");
            return;
        }
        int chooseType = logisticsContent.getChooseType();
        switch (chooseType) {
            case -1:
                String targetUrl = logisticsContent.getTargetUrl();
                String url = logisticsContent.getUrl();
                DebugLog.verbose(TAG, String.format("targetUrl=%s\nurl=%s", targetUrl, url));
                if (TextUtils.isEmpty(targetUrl)) {
                    view.showMessage("数据错误，跳转失败");
                    return;
                }
                view.showLogisticsError(targetUrl);
                break;

            case 1:
                String url2 = buildTargetUrl(logisticsContent);
                DebugLog.verbose(TAG, "url=" + url2);
                if (TextUtils.isEmpty(url2)) {
                    view.showMessage("数据错误，跳转失败");
                    return;
                }
                view.showLogisticsStatus(url2);
                break;

            // Types other than -1 and 1 leave the view unchanged and show no message.
            default:
                break;
        }
    }

}
