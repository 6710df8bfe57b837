/*
 * Long-click handler that copies the current text of the holder's content view to the system
 * clipboard and shows a short toast.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.vdoor.util.Toaster;

class CopyTextLongClickListener implements View.OnLongClickListener {
    final MBlogBinder.MBlogViewHolder holder;

    CopyTextLongClickListener(MBlogBinder.MBlogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) MerchantApp.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at long-press time, so it reflects whichever blog the reused holder is
        // bound to now.
        clipboard.setText(holder.contentView.getText().toString());
        Toaster.showShort("文本已复制到剪贴板~");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
