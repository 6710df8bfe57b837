/*
 * Long-press handler for chat message rows. It reads the row position from the view's tag, looks
 * up the message's type, id, chat id and content through the adapter, and opens a selection dialog
 * whose entries depend on the type. Each dialog gets its own listener object holding those
 * captured values plus this handler, through which the listener reaches the adapter.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.DialogInterface.OnClickListener;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.DebugLog;

class ChatItemLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter chatAdapter;

    ChatItemLongClickListener(ChatMessageAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag is keyed by the avatar_placeholder drawable id; a view without that tag makes
        // this unboxing throw.
        int position = (Integer) v.getTag(R.drawable.avatar_placeholder);
        DebugLog.debug("ChatAdapter", "position" + position);

        int type = chatAdapter.getType(position);
        DebugLog.debug("ChatAdapter", "type" + type);

        int id = chatAdapter.getMessageId(position);
        String jId = chatAdapter.getJid(position);
        chatAdapter.getDate(position);
        String content = chatAdapter.getMessage(position);

        if (type == 0) {// 文字
            OnClickListener listener = new ChatItemTextMenuListener(this, content, type, id, jId, position);
            String items[] = {"复制", "转发", "删除"};
            DialogMaker.showSelectionAlert(chatAdapter.context, "选项",
                    items, listener);
        } else if (type == 2) { // 图片
            OnClickListener listener = new ChatItemImageMenuListener(this, content, type, id, jId, position);
            String items[] = {"转发", "删除"};
            DialogMaker.showSelectionAlert(chatAdapter.context, "选项",
                    items, listener);
        } else if (type < 1000) { // 其它
            OnClickListener listener = new ChatItemDeleteListener(this, id, jId, position);
            String items[] = {"删除"};
            DialogMaker.showSelectionAlert(chatAdapter.context, "选项",
                    items, listener);
        }
        // Returns false even when a menu was shown, reporting the long press as not consumed.
        return false;
    }
}
