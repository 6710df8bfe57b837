/*
 * Text view with a dot drawable on the left and, when it holds more than one string, an arrow on
 * the right; clicking it then opens an ItemsPopup list below it and flips the arrow. The popup's
 * adapter highlights against the current text, and its item clicks and touches go through
 * DropDownItemClickListener and DropDownDismissTouchListener, while TextDropDownDismissListener is
 * told when it closes. setItems supplies the strings and the item listener and picks which
 * drawables show.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.HighlightTextAdapter;
import com.ralmenix.smartcommunity.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TextDropDownListView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Inner class, so it holds the outer view; its constructor builds the list content at once.
     */
    public class ItemsPopup extends PopupWindow {
        Context context;
        TextDropDownListView anchor;
        List<String> items;
        AdapterView.OnItemClickListener itemClickListener;
        private View contentView;

        public ItemsPopup(Context context, TextDropDownListView anchor, List<String> items,
                          AdapterView.OnItemClickListener itemClickListener) {
            super();
            this.context = context;
            this.anchor = anchor;
            this.items = items;
            this.itemClickListener = itemClickListener;
            initPopup();
        }

        private void initList() {
            ListView lv = (ListView) contentView.findViewById(R.id.lv_add_opt);
            // Adding "" turns the text into a String; the adapter gets the text shown when the
            // popup is built.
            HighlightTextAdapter mAdapter = new HighlightTextAdapter(context, items, anchor.getText() + "");
            lv.setAdapter(mAdapter);
            lv.setOnItemClickListener(new DropDownItemClickListener(this));
        }

        private void initPopup() {
            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = li.inflate(R.layout.menu_add, null);
            initList();
            // Matches the anchor's width at construction, which is 0 if it has not been laid out
            // yet.
            setWidth(anchor.getWidth());
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(new ColorDrawable(0x90000000));
            setFocusable(true);
            setContentView(contentView);
            contentView.setOnTouchListener(new DropDownDismissTouchListener(this));
        }
    }

    /**
     * Starts true, so the first click shows the up arrow and sets it false.
     */
    public boolean expanded = true;
    private Context context;
    private List<String> items = new ArrayList<String>();
    private AdapterView.OnItemClickListener itemClickListener;
    public ItemsPopup popup;

    public TextDropDownListView(Context context) {
        this(context, null);
    }

    public TextDropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextDropDownListView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        this.context = context;
        this.initView();
    }

    private void initView() {
        setCompoundDrawables(getDotDrawable(), null, loadDrawable(R.drawable.ic_choise_down_2),
                null);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With zero or one string there is nothing to pick, so clicks do nothing.
        if (items.size() <= 1)
            return;
        Drawable indicator = null;
        if (expanded) {
            indicator = loadDrawable(R.drawable.ic_choise_up_2);
        } else {
            indicator = loadDrawable(R.drawable.ic_choise_down_2);
        }
        setCompoundDrawables(getDotDrawable(), null, indicator, null);
        // A new popup is built on every click and replaces the previous one in popup.
        popup = new ItemsPopup(context, this, items, itemClickListener);
        popup.setOnDismissListener(new TextDropDownDismissListener(this));
        popup.showAsDropDown(this);
        expanded = !expanded;
        invalidate();
    }

    /**
     * The list is kept by reference; with one item or fewer the listener is not stored and any
     * earlier one stays. A null list throws on size.
     */
    public void setItems(List<String> strings, AdapterView.OnItemClickListener itemClickListener) {
        items = strings;
        if (items.size() <= 1) {
            setCompoundDrawables(getDotDrawable(), null, null, null);
            invalidate();
        } else {
            setCompoundDrawables(getDotDrawable(), null, loadDrawable(R.drawable.ic_choise_down_2), null);
            invalidate();
            this.itemClickListener = itemClickListener;
        }
    }

    final Drawable getDotDrawable() {
        Drawable dot = ContextCompat.getDrawable(context, R.drawable.bg_circle_orange);
        // setCompoundDrawables uses the bounds already set, so the dot is given a 3 dp by 14 dp
        // box.
        dot.setBounds(0, 0, UiUtils.dpToPx(context, 3f), UiUtils.dpToPx(context, 14f));
        return dot;
    }

    final Drawable loadDrawable(int resId) {
        Drawable dr = ContextCompat.getDrawable(context, resId);
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        return dr;
    }
}
