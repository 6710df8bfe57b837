/*
 * Runs the auto-advance loop of an AutoViewPager: each message either moves the pager to the next
 * page and reports true, or reports false, and both paths post the next message 4 seconds later.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.os.Handler;
import android.os.Message;

class AutoPagerHandler extends Handler {

    final AutoViewPager pager;

    AutoPagerHandler(AutoViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no adapter it returns without posting, so the loop stops here.
        if (this.pager.getAdapter() == null) {
            return;
        }
        if (this.pager.loopEnabled && System.currentTimeMillis() - this.pager.lastTouchTime >= 4000 && this.pager.getAdapter().getCount() > 0 && this.pager.isShown()) {
            // Wraps to the start: with 5 pages and item 4 current, 5 becomes 0.
            int nextIndex = this.pager.getCurrentItem() + 1;
            if (nextIndex >= this.pager.getAdapter().getCount()) {
                nextIndex = 0;
            }
            this.pager.setCurrentItem(nextIndex);
            // 继续发送延时消息
            sendEmptyMessageDelayed(1, 4000);
            if (this.pager.stateListener != null) {
                this.pager.stateListener.onStateChanged(true);
                return;
            }
            return;
        }
        if (this.pager.stateListener != null) {
            // 通知监听者当前轮播暂停
            this.pager.stateListener.onStateChanged(false);
        }
        // 不满足轮播条件时，每间隔4秒发送一个延时消息--msg.what = 1
        sendEmptyMessageDelayed(1, 4000);
    }
}
