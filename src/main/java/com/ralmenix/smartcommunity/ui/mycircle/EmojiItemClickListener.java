/*
 * Handles taps in the chat screen's emoji grid. The cell at index pageSize deletes backwards from
 * the cursor. Every other cell maps to a global emoji index that counts from the current page.
 * That index picks both a drawable from LoginSession's emoji map and a text code from the
 * activity's contactJids list, so the two must stay in the same order. The drawable is scaled to
 * 40 by 40 pixels and shown as an image span over its code. If it can't be decoded, the plain code
 * is inserted at the cursor instead.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.config.LoginSession;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    EmojiItemClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String emojiCode;
        // The last cell of each page is the delete button
        if (position == LoginSession.pageSize) {
            int selectionStart = this.activity.textInput.getSelectionStart();
            String text = this.activity.textInput.getText().toString();
            // A selection start of 0 or less means nothing precedes the cursor, so the delete cell
            // does nothing.
            if (selectionStart > 0) {
                // This is the one character just before the cursor. It equals "]" when the cursor
                // sits right after a "]".
                String substring = text.substring(selectionStart - 1, selectionStart);
                if ("]".equals(substring)) {
                    // Removes a whole bracketed emoji code, from the last "[" before the cursor up
                    // to the cursor.
                    this.activity.textInput.getText().delete(text.lastIndexOf("[", selectionStart - 1), selectionStart);
                    return;
                } else {
                    // Otherwise only the single character before the cursor is removed.
                    this.activity.textInput.getText().delete(selectionStart - 1, selectionStart);
                    return;
                }
            } else {
                return;
            }
        }
        // Example: with a page size of 20, position 3 on page 2 gives index 43.
        int emojiIndex = (this.activity.facePage * LoginSession.pageSize) + position;
        // Indices past the end of the emoji map are ignored, so such a tap changes nothing.
        if (LoginSession.getEmojiMap().values().toArray().length > emojiIndex) {
            Bitmap decodeResource = BitmapFactory.decodeResource(this.activity.getResources(), (Integer) LoginSession.getEmojiMap().values().toArray()[emojiIndex]);
            if (decodeResource != null) {
                int height = decodeResource.getHeight();
                int width = decodeResource.getWidth();
                // Each scale factor is 40 divided by that side, so an 80 by 60 bitmap gets 0.5 and
                // about 0.67 and comes out 40 by 40.
                float targetSize = (float) 40;
                Matrix matrix = new Matrix();
                matrix.postScale(targetSize / ((float) width), targetSize / ((float) height));
                ImageSpan imageSpan = new ImageSpan(this.activity, Bitmap.createBitmap(decodeResource, 0, 0, width, height, matrix, true));
                emojiCode = this.activity.contactJids.get(emojiIndex);
                SpannableString spannableString = new SpannableString(emojiCode);
                // The image covers the code from its first "[" through its first "]". This path
                // appends at the end of the text, not at the cursor.
                spannableString.setSpan(imageSpan, emojiCode.indexOf('['), emojiCode.indexOf(']') + 1, 33);
                this.activity.textInput.append(spannableString);
                return;
            }
            // Fallback when decoding fails: the code is spliced in at the cursor, and the cursor
            // moves to just past the inserted code.
            String currentText = this.activity.textInput.getText().toString();
            int selectionStart = this.activity.textInput.getSelectionStart();
            StringBuilder sb = new StringBuilder(currentText);
            sb.insert(selectionStart, this.activity.contactJids.get(emojiIndex));
            this.activity.textInput.setText(sb.toString());
            this.activity.textInput.setSelection(this.activity.contactJids.get(emojiIndex).length() + selectionStart);
        }
    }
}
