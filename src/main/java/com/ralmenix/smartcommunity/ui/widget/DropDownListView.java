/*
 * An input field with an arrow that opens a popup list of strings below it. The arrow is shown
 * only while dataList has entries. Its click listener and the field's focus listener are separate
 * classes that receive this view. initPopupWindow must run before showPopupWindow, which sizes the
 * popup to this view's width and then sends message 1 to DropDownHandler. Each row is bound
 * through DropDownItemEntry, whose listeners handle picking and deleting an entry.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带历史记录下拉列表的输入框：选中一条发出 KeyHolder，删除一条发出 TokenHolder
 */
public class DropDownListView extends LinearLayout {

    static final String TAG = "DropDownListView";

    EditText editText;
    ImageView rightImage;
    /**
     * Backing list for both the adapter and the arrow visibility. Changes to it need refreshView
     * and the adapter's notify to show up.
     */
    List<String> dataList = new ArrayList<String>();
    PopupWindow popupWindow;
    BaseAdapter adapter = new DropDownAdapter();
    DropDownHandler handler = new DropDownHandler(this);

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_selected_edit_text, this);
        editText = (EditText) findViewById(R.id.et_account);
        rightImage = (ImageView) findViewById(R.id.iv_arrow);
        rightImage.setImageResource(R.drawable.choise_ic_down);
        rightImage.setOnClickListener(new DropDownClickListener(this));
        editText.setOnFocusChangeListener(new DropDownFocusListener(this));
        // Runs while dataList is still empty, so the arrow starts hidden.
        refreshView();
    }

    void initPopupWindow() {
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        // The last argument makes the popup focusable. With the background set below, a touch
        // outside it dismisses it.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // The interceptor sees touches on the popup before the list does, and it also gets the
        // list view.
        popupWindow.setTouchInterceptor(new DropDownTouchListener(this, listView));
        popupWindow.setOnDismissListener(new DropDownDismissListener(this));
    }

    void showPopupWindow() {
        popupWindow.setWidth(getWidth());
        popupWindow.showAsDropDown(this);
        // The handler message is sent only after the popup is on screen.
        handler.sendEmptyMessage(1);
    }

    void dismissPopupWindow() {
        // Does nothing when initPopupWindow never ran or the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 有记录时才显示右侧箭头
     */
    void refreshView() {
        rightImage.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private class DropDownAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row view is inflated only when none is handed in, then rebound
            // for each position.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_login_user, null);
            }
            // A fresh DropDownItemEntry on every bind replaces the row's listeners, so a recycled
            // row does not keep the previous position's handlers.
            new DropDownItemEntry(DropDownListView.this, convertView).bind(position, dataList.get(position));
            return convertView;
        }
    }

    /**
     * 下拉列表中的一行
     */
    static class DropDownItemEntry {
        final DropDownListView dropDownListView;
        final View itemView;

        DropDownItemEntry(DropDownListView dropDownListView, View itemView) {
            this.dropDownListView = dropDownListView;
            this.itemView = itemView;
        }

        void bind(int position, String text) {
            ((TextView) itemView.findViewById(R.id.txt_account)).setText(text);
            // Tapping the row and tapping its delete button go to separate listeners. The delete
            // listener gets both the position and the text as bound here.
            itemView.setOnClickListener(new DropDownItemSelectListener(this, text));
            itemView.findViewById(R.id.imgBtn_del).setOnClickListener(new DropDownRemoveClickListener(this, position, text));
        }
    }
}
