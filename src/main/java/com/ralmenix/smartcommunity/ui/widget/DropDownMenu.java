/*
 * Shows a list of strings in a popup window built from the dialog_menu layout. The constructor
 * stores the context, items, click listener and width, then initWidgets inflates the layout, sizes
 * the window and fills the ListView through a DialogArrayAdapter. Each row tap is routed to the
 * caller's listener, and then the popup closes.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.DialogArrayAdapter;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class DropDownMenu extends PopupWindow {
    private String TAG = DropDownMenu.class.getSimpleName();

    private Context myContext;

    private View mMenuLayout;
    private ListView listView;
    private AdapterView.OnItemClickListener onClickListener;
    private List<String> itemList;
    private int width;

    public DropDownMenu(Context context, List<String> itemList, AdapterView.OnItemClickListener onClickListener, int width) {
        super(context);
        this.myContext = context;
        this.itemList = itemList;
        this.onClickListener = onClickListener;
        this.width = width;

        initWidgets();
    }


    private void initWidgets() {
        mMenuLayout = View.inflate(myContext, R.layout.dialog_menu, null);
        setContentView(mMenuLayout);

        // Only a positive width is used as a fixed pixel width. Zero or any negative value,
        // including the MATCH_PARENT constant, falls back to wrapping the content.
        if (width > 0) {
            setWidth(width);
        } else {
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // The adapter takes an array, so the list is copied into one sized to the list. An empty
        // list gives an empty menu.
        String[] items = itemList.toArray(new String[itemList.size()]);
        listView = (ListView) mMenuLayout.findViewById(R.id.listview);
        DialogArrayAdapter adapter = new DialogArrayAdapter(myContext, R.layout.item_simple_dialog,
                items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                DebugLog.debug(TAG, "position:" + position + ",id" + id);
                // The caller's listener runs first with the row position, so it sees the popup
                // still open. The popup then closes itself on every tap.
                onClickListener.onItemClick(adapterView, view, position, id);
                DropDownMenu.this.dismiss();
            }
        });

        ColorDrawable cd = new ColorDrawable();
        setBackgroundDrawable(cd);
    }


}
