/*
 * Reacts to messages for the drop-down view by changing the selected state of its right-hand
 * image, then logs and refreshes the view for every message.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.util.SmartLog;

class DropDownHandler extends Handler {
    final DropDownListView dropDownView;

    DropDownHandler(DropDownListView dropDownView) {
        this.dropDownView = dropDownView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what of 1 marks the image selected, and a what of 2 clears it and hides it when the
        // data list is empty. Any other code changes nothing but still refreshes.
        if (msg.what == 1) {
            dropDownView.rightImage.setSelected(true);
        } else if (msg.what == 2) {
            dropDownView.rightImage.setSelected(false);
            if (dropDownView.dataList.size() == 0) {
                dropDownView.rightImage.setVisibility(ImageView.GONE);
            }
        }
        SmartLog.info(DropDownListView.TAG, "right drawable set selected : "
                + dropDownView.rightImage.isSelected());
        dropDownView.refreshView();
    }
}
