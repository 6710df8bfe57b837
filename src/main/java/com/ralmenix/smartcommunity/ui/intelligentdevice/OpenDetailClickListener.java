/*
 * Row click handler built by the list adapter for one device record. On click, it starts the
 * detail screen with the adapter's context, that record and the adapter's deviceType. The type is
 * read at click time, not when the listener is built.
 */
package com.ralmenix.smartcommunity.ui.intelligentdevice;

import android.view.View;

import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;

class OpenDetailClickListener implements View.OnClickListener
{
    final IntelligentDeviceListAdapter adapter;
    final IntelligentDeviceListBean.IntelligentDevice device;

    OpenDetailClickListener(IntelligentDeviceListAdapter intelligentDeviceListAdapter, IntelligentDeviceListBean.IntelligentDevice device)
    {
        this.adapter = intelligentDeviceListAdapter;
        this.device = device;
    }

    @Override
    public void onClick(View view)
    {
        IntelligentDeviceDetailActivity.start(adapter.context, this.device, adapter.deviceType);
    }
}
