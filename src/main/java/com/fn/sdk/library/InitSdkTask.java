/*
 * A Runnable that sets up one ad channel when run. It converts the init item into a
 * ChannelDataBean, tags the bean with the request id, and passes it with the channel class to
 * SdkInitManager.callInitChannel.
 */
package com.fn.sdk.library;

import com.fn.sdk.httpapi.databean.initsdk.InitRequestResponse;

//初始化sdk的子线程线程
public class InitSdkTask implements Runnable {
    public final SdkInitManager owner;
    public final InitRequestResponse.ItemInitSdk initItem;
    public final String requestId;
    public final Class cl;

    public InitSdkTask(SdkInitManager owner, InitRequestResponse.ItemInitSdk init, String requestId, Class cl) {
        this.owner = owner;
        this.initItem = init;
        this.requestId = requestId;
        this.cl = cl;
    }

    @Override
    public void run() {
        ChannelDataBean bean = ChannelDataBean.fromInitResponse(initItem);
        // The request id is set after conversion, since fromInitResponse receives only the item.
        bean.setRequestId(this.requestId);
        SdkInitManager.callInitChannel(owner, cl, bean);
    }
}
