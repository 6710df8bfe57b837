/*
 * Activity base that shows XMPP and network status in a bar added above each content view. It
 * binds XMPPService and joins XMPPReceiver.listeners in onResume and undoes both in onPause, and
 * XmppActivityConnection fills xmppService on connect. Network changes, service status callbacks
 * and the connect all lead to refreshNetStatus, which turns the state into a showStatusBar call.
 * showStatusBar is empty here, so subclasses draw the bar.
 */
package com.ralmenix.smartcommunity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.service.ServiceStatusListener;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.NetworkUtil;

public abstract class XmppBaseActivity extends SlideBaseActivity implements ServiceStatusListener, XMPPReceiver.ConnectivityListener {

    public static final String TAG = "XmppBaseActivity";

    protected View statusBarView;
    protected TextView statusTextView;
    // remote service and binding
    public XMPPService xmppService;
    /**
     * One connection object per activity, reused for every bind and unbind.
     */
    protected ServiceConnection serviceConnection = new XmppActivityConnection(this);

    ///////////////////////////////////////////////////////////////////////////
    // 状态管理
    ///////////////////////////////////////////////////////////////////////////

    void refreshNetStatus() {
        // Network type 0 shows the offline tip in a clickable bar, whatever the XMPP state.
        if (NetworkUtil.getNetworkType(this) == 0) {
            showStatusBar(View.VISIBLE, true, R.string.net_error_tip);
        } else {
            if (xmppService != null) {
                // -1: 已断开, 1: 连接中, 0: 已连接
                switch (xmppService.getConnectionState()) {
                    case -1:
                        DebugLog.debug(TAG, "XMPP服务已断开");
                        showStatusBar(View.VISIBLE, false, R.string.net_error_disconnect);
                        break;
                    case 1:
                        DebugLog.debug(TAG, "XMPP服务CONNECTING");
                        showStatusBar(View.VISIBLE, false, R.string.net_error_connecting);
                        break;
                    case 0:
                        DebugLog.debug(TAG, "XMPP服务CONNECTED");
                        showStatusBar(View.GONE, false, R.string.net_error_connecting);
                        break;
                }
            } else {
                // The bar is hidden while no service is bound.
                showStatusBar(View.GONE, true, R.string.net_error_tip);
            }
        }
    }

    /**
     * 显示状态栏
     *
     * @param visibility 状态栏可见状态
     * @param isClick    状态栏可点击
     */
    public void showStatusBar(int visibility, boolean isClick, int infoRes) {
    }

    ///////////////////////////////////////////////////////////////////////////
    // 与XMPP服务绑定相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * In UI thread
     */
    protected void bindXmppService() {
        DebugLog.info(TAG, getClass().getSimpleName() + " [XMPPService] Bind");
        // BIND_AUTO_CREATE starts the service if it is not running; the connection callback
        // arrives later on the main thread.
        bindService(new Intent(XmppBaseActivity.this, XMPPService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public XMPPService getXmppService() {
        return this.xmppService;
    }

    public boolean isXmppConnected() {
        // True only with a bound service that reports itself connected.
        return this.xmppService != null && this.xmppService.isConnected2();
    }

    protected void unbindXmppService() {
        // unbindService throws IllegalArgumentException when this connection is not bound; it is
        // caught and logged.
        try {
            unbindService(serviceConnection);
            DebugLog.info(TAG, getClass().getSimpleName() + " [XMPPService] Unbind");
        } catch (IllegalArgumentException e) {
            DebugLog.error(TAG, getClass().getSimpleName() + " [XMPPService] not bound!");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the bind and listener registration in onResume.
        unbindXmppService();
        XMPPReceiver.listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindXmppService();
        XMPPReceiver.listeners.add(this);
    }

    @Override
    public void onConnectivityChanged() {
        refreshNetStatus();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the bar, hides it and attaches it to container on every call, so each call to
        // setContentView adds another bar.
        statusBarView = View.inflate(this, R.layout.net_status_bar_info_top, null);
        statusTextView = statusBarView.findViewById(R.id.net_status_bar_info_top);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusBarView.setLayoutParams(params);
        // A tap hides the bar through showStatusBar.
        statusBarView.setOnClickListener(v -> {
            showStatusBar(View.GONE, false, R.string.net_error_disconnect);
        });
        statusBarView.setVisibility(View.GONE);
        container.addView(statusBarView);
        super.setContentView(layoutResID);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ServiceStatusListener 回调
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void notifyStatus(int eventType, String msg) {
        // Every status event, whatever its type or message, triggers a full refresh.
        DebugLog.debug(TAG, "onConnectionStatusChanged");
        refreshNetStatus();
    }
}
