/*
 * Runnable that reads a finished commodity search result and, when it holds items, opens a
 * commodity dialog for the first one. The dialog uses the activity and the clipboard text kept by
 * the holder continuation.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import bolts.Task;

import com.ralmenix.smartcommunity.ui.coupon.TaobaoCommodityDialog;
import com.ralmenix.smartcommunity.ui.coupon.bean.SearchCommodityListBean;

class CouponSearchRunnable implements Runnable{
    final CommodityClipboardContinuation holder;
    final Task task;
    CouponSearchRunnable(CommodityClipboardContinuation holder, Task task){
        this.holder = holder;
        this.task = task;
    }
    @Override
    public void run() {
        // The raw task's result is cast unchecked, so the task must have produced a
        // SearchCommodityListBean.
        SearchCommodityListBean resp = (SearchCommodityListBean) task.getResult();
        // 如果返回值不对，直接不处理
        if (resp.type == -1) return;

        // 显示弹出窗口
        if (resp.list != null && resp.list.size() > 0) {
            new TaobaoCommodityDialog(holder.owner.activity).setData(resp.list.get(0), resp.type, holder.clipboardText).show();
        }
    }
}
