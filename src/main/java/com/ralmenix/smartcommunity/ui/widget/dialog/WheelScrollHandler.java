/*
 * Detects that a time wheel has stopped scrolling by polling. Each message with what 0 carries a
 * ScrollView; if its offset still differs from the dialog's stored scrollY, the handler records
 * the new offset and posts itself again after 50 ms. Once two reads match, it rounds the offset to
 * a row boundary and passes it to the dialog's scrollToValue with the current scrollType. Messages
 * with any other what are ignored.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

class WheelScrollHandler extends Handler
{
    final TimeWheelDialog wheelDialog;

    WheelScrollHandler(TimeWheelDialog dialog)
    {
        wheelDialog = dialog;
    }

    @Override
    @SuppressLint({"HandlerLeak"})
    public void handleMessage(Message message)
    {
        ScrollView scrollView = (ScrollView)message.obj;
        if (message.what == 0)
        {
            if (wheelDialog.scrollY == scrollView.getScrollY())
            {
                // Whole rows and leftover pixels. With itemHeight 100, an offset of 4460 gives j =
                // 44 and i = 60, which is above 50, so it snaps to 4500. At 4450 the remainder is
                // not above half, so it snaps to 4400.
                int j = wheelDialog.scrollY / wheelDialog.itemHeight;
                int i = wheelDialog.scrollY % wheelDialog.itemHeight;
                if (i > wheelDialog.itemHeight / 2)
                {
                    TimeWheelDialog b = wheelDialog;
                    b.scrollToValue((j + 1) * b.itemHeight, scrollView, b.scrollType);
                    return;
                } else
                {
                    TimeWheelDialog b1 = wheelDialog;
                    b1.scrollToValue(j * b1.itemHeight, scrollView, b1.scrollType);
                    return;
                }
            } else
            {
                wheelDialog.scrollY = scrollView.getScrollY();
                // Goes through the dialog's scrollHandler, which is this same instance when
                // TimeWheelDialog creates it.
                wheelDialog.scrollHandler.sendMessageDelayed(wheelDialog.scrollHandler.obtainMessage(0, scrollView), 50L);
                return;
            }
        } else
        {
            return;
        }
    }
}
