/*
 * Sends the reply typed into the input dialog. Empty text is ignored; otherwise the text goes to
 * the panel's listener, and nothing happens when no listener is set.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

class ReplySendClickListener implements View.OnClickListener {
    final ReplyInputPanel.InputDialog panelAdapter;

    ReplySendClickListener(ReplyInputPanel.InputDialog panelAdapter) {
        this.panelAdapter = panelAdapter;
    }

    @Override
    public void onClick(View view) {
        String text = panelAdapter.inputView.getText().toString();
        if (text.length() <= 0) {
            return;
        }

        if (panelAdapter.panel.listener != null) {
            panelAdapter.panel.listener.onSend(text);
        }
    }
}
