/*
 * Shows a list of strings in a popup and sends row clicks to the caller's item listener through
 * PopupItemClickListener, which also dismisses the popup after each pick. The list is copied into
 * an array when the popup is built, so later changes to the given list do not appear.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.SelectableStringAdapter;

import java.util.List;

public class SimpleMenuPopup extends PopupWindow {

    /**
     * Package-visible, like itemClickListener, so that PopupItemClickListener can log with it.
     */
    String tag = SimpleMenuPopup.class.getSimpleName();
    private Context context;

    private View contentView;
    private int width;
    AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    private List<String> items;

    public SimpleMenuPopup(Context context, List<String> items, AdapterView.OnItemClickListener itemClickListener, int width) {
        super(context);
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.width = width;
        init();
    }

    private void init() {
        contentView = View.inflate(context, R.layout.dialog_menu, null);
        setContentView(contentView);
        // A width of zero or less falls back to wrapping the content, while a width of 300, for
        // example, sets 300 px.
        if (width > 0) {
            setWidth(width);
        } else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        String[] xx = items.toArray(new String[items.size()]);
        listView = (ListView) contentView.findViewById(R.id.listview);
        SelectableStringAdapter adapter = new SelectableStringAdapter(context, R.layout.item_simple_dialog, xx);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PopupItemClickListener(this));
        // A ColorDrawable made with no argument is transparent, which gives the window a
        // see-through background.
        setBackgroundDrawable(new ColorDrawable());
    }

}
