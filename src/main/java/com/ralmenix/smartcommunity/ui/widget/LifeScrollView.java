/*
 * A horizontal scroller holding one horizontal LinearLayout that gets one inflated
 * item_life_adv_layout view per list entry. Rows come from the list passed to the three-argument
 * constructor or from setItems, and the list is kept for getItems.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.ItemProductionModel;

import java.util.List;

public class LifeScrollView extends HorizontalScrollView {

    private List<ItemProductionModel> items;//水平滑动view的操作内容
    private Context context;
    private LinearLayout container;//容器

    public LifeScrollView(Context context) {
        super(context);
        initView(context);
    }

    public LifeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LifeScrollView(Context context, List<ItemProductionModel> items) {
        super(context);
        this.items = items;
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        container = new LinearLayout(context);

        // FrameLayout params are used because HorizontalScrollView is a FrameLayout; a
        // WRAP_CONTENT width lets the row grow past the screen so it can scroll.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView accepts only one direct child, so every row goes into this
        // container.
        this.addView(container);
        // In the first two constructors, items is still null here, so no rows are added yet.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ItemProductionModel it = items.get(i);
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_life_adv_layout,null);
                container.addView(contentView);
            }
        }

    }

    public void setItems(List<ItemProductionModel> items){
        // Old rows are removed first, so a second call replaces rather than appends; an empty list
        // leaves the container empty, and a null list throws after the clear.
        container.removeAllViews();
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            ItemProductionModel it = items.get(i);
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_life_adv_layout,null);
            container.addView(contentView);
        }
    }

    /**
     * Returns the list passed in, or null if none was ever given.
     */
    public List<ItemProductionModel> getItems(){
        return items;
    }
}
