/*
 * Fragment counterpart of XmppBaseActivity. While resumed it binds XMPPService through the host
 * activity and stays in XMPPReceiver.listeners. It turns network and XMPP state into showStatusBar
 * calls, and showStatusBar is empty here for subclasses to fill. XmppFragmentConnection sets
 * xmppService on connect and onDestroy clears it.
 */
package com.ralmenix.smartcommunity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.receiver.XMPPReceiver;
import com.ralmenix.smartcommunity.service.XMPPService;
import com.ralmenix.smartcommunity.service.ServiceStatusListener;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.NetworkUtil;

public abstract class XmppBaseFragment extends RequireLoginFragment implements ServiceStatusListener, XMPPReceiver.ConnectivityListener {

    public static final String TAG = "XmppBaseFragment";

    // remote service and binding
    public XMPPService xmppService;
    protected View.OnClickListener clickListener = new XmppFragmentClickListener(this);
    /**
     * One connection per fragment, reused across resumes.
     */
    protected ServiceConnection serviceConnection = new XmppFragmentConnection(this);

    ///////////////////////////////////////////////////////////////////////////
    // 与XMPP服务绑定相关
    ///////////////////////////////////////////////////////////////////////////

    /**
     * In UI thread
     */
    protected void bindXmppService() {
        DebugLog.info(TAG, getClass().getSimpleName() + " [XMPPService] Bind");
        // Binds through the host activity, so the fragment must be attached, which holds during
        // onResume.
        getActivity().bindService(new Intent(getActivity(), XMPPService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void notifyStatus(int eventType, String msg) {
        // Any status event triggers a full refresh of the bar.
        updateNetStatus();
    }

    public XMPPService getXmppService() {
        return this.xmppService;
    }

    /**
     * Status bar height in pixels, or -1 when the platform dimen is not found.
     */
    public synchronized int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return getResources().getDimensionPixelSize(resourceId);
        else
            return -1;
    }

    public boolean isXmppConnected() {
        return this.xmppService != null && this.xmppService.isConnected2();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 更新状态
    ///////////////////////////////////////////////////////////////////////////

    public void updateNetStatus() {
        // The application instance serves as the context, so this check does not need the fragment
        // to be attached; network type 0 shows the offline tip.
        if (NetworkUtil.getNetworkType(MerchantApp.getInstance()) == 0) {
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

    protected void unbindXmppService() {
        try {
            // Throws IllegalArgumentException when not bound; it is caught and logged.
            getActivity().unbindService(serviceConnection);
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
        // Unbinding in onPause does not call onServiceDisconnected, so the listener and the
        // reference are cleared here.
        if (this.xmppService != null) {
            this.xmppService.clearConnectionListener();
            this.xmppService = null;
        }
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
        updateNetStatus();
    }
}
