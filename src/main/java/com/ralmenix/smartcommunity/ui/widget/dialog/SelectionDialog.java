/*
 * Builds a list dialog that slides up from the bottom edge and spans the full screen width. The
 * Builder collects a title, an item array, a multi-choice flag and an item listener. create()
 * inflates the layout, feeds the items to a SelectableStringAdapter, and hands the Builder and the
 * dialog to the item-click and cancel listener objects. The getters expose the items and the item
 * listener to any code holding the Builder. Every setter, setMultiChoice included, has to run
 * before create(), because the adapter and the title view are set up there only once.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.SelectableStringAdapter;

/**
 * 选择对话框，从底部弹出
 */
public class SelectionDialog extends Dialog {
    static final String TAG = "SelectionDialog";
    public SelectionDialog(Context context) {
        super(context);
    }

    public SelectionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String[] items;
        DialogInterface.OnClickListener itemListener;

        private String title;

        /**
         * Assigned in create() and kept afterwards, so the Builder holds the list view of the last
         * dialog it created.
         */
        private ListView listView;

        private boolean multiChoice;

        public String[] getItems() {
            return items;
        }

        public DialogInterface.OnClickListener getItemListener() {
            return itemListener;
        }

        /**
         * A one-way switch: this Builder has no call that turns multi-choice back off.
         */
        public Builder setMultiChoice() {
            this.multiChoice = true;
            return this;
        }

        /**
         * Returns void, so it cannot sit in a setter chain and has to be called as a separate
         * statement.
         */
        public void setItemListener(DialogInterface.OnClickListener itemListener) {
            this.itemListener = itemListener;
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置title
         */
        public Builder setTitle(int titleID) {
            title = (String) context.getText(titleID);
            return this;
        }

        public Builder setTitle(String str) {
            title = str;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public SelectionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService("layout_inflater");
            SelectionDialog dialog = new SelectionDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_selection, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            TextView titleText = null;
            titleText = (TextView) layout.findViewById(R.id.title);
            // The title and its divider are shown only when the title equals this exact literal.
            // Any other title, null included, hides both, so setTitle has no visible effect for
            // other text.
            if ("选择要呼叫的保安".equals(title)) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title);
                layout.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
            } else {
                titleText.setVisibility(View.GONE);
                layout.findViewById(R.id.title_line).setVisibility(View.GONE);
            }

            listView = (ListView) layout.findViewById(R.id.listview);
            listView.setOnItemClickListener(new SelectionItemClickListener(this, dialog));
            // The adapter receives the items array and the multiChoice flag as they are at this
            // moment; later Builder changes do not reach it.
            listView.setAdapter(new SelectableStringAdapter(context, R.layout.item_simple_dialog, items, multiChoice));

            View btnCancel = layout.findViewById(R.id.cancal_share);
            btnCancel.setOnClickListener(new SelectionCancelListener(this, dialog));

            dialog.setContentView(layout);
            // A touch outside the sheet cancels the dialog.
            dialog.setCanceledOnTouchOutside(true);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            Window window = dialog.getWindow();

            window.setWindowAnimations(R.style.PopupAnimation);
            // Bottom gravity together with the full display width puts the window edge to edge at
            // the foot of the screen; for example, a 1080 px display gives lp.width = 1080.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
