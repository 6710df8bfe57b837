/*
 * Runnable that asks the host's Cpu ad view to request data and then adds that view to the host's
 * container.
 */
package com.fn.sdk.library;

public class ViewAttachTask implements Runnable{

    public final CpuAdLoader host;

    public ViewAttachTask(CpuAdLoader host) {
        this.host = host;
    }

    @Override
    public void run() {
        CpuAdLoader.getCpuAdView(host).requestData();
        CpuAdLoader.getContainer(host).addView(CpuAdLoader.getCpuAdView(host));
    }
}
