/*
 * Builds a popup that stacks one row per bean, each row an icon followed by a label, with thin
 * grey dividers between rows. The constructor builds the whole layout from the given list. It then
 * sets the window to wrap its content, animate, take focus and accept outside touches. Each row
 * gets the bean's id and sends its clicks to this popup. The popup passes the clicked row view to
 * the listener set through setOnClickListener and then dismisses itself, so callers tell rows
 * apart by view id.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.PopupVerticalBtnsBean;

import java.util.List;

/**
 * 竖排图标按钮的弹出窗口
 */
public class PopupVerticalBtns extends PopupWindow implements View.OnClickListener {
    private final String TAG = PopupVerticalBtns.class.getSimpleName();
    /**
     * Receives the clicked row view; it may stay null, in which case a click only closes the
     * popup.
     */
    protected View.OnClickListener listener = null;
    private List<PopupVerticalBtnsBean> mList = null;
    private int mTextSize;

    /**
     * The list must not be null. An empty list builds nothing, leaving the popup without content,
     * size, animation or focus settings. textSize goes through a pixel-unit applyDimension, which
     * returns it unchanged, and is later passed to TextView.setTextSize, which reads it as sp.
     */
    public PopupVerticalBtns(Context context, int textSize, List<PopupVerticalBtnsBean> list) {
        super(context);
        if (list.size() > 0) {
            mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, context
                    .getResources().getDisplayMetrics());
            mList = list;
            LinearLayout parent = new LinearLayout(context);
            parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            parent.setOrientation(LinearLayout.VERTICAL);
            parent.setGravity(Gravity.CENTER_HORIZONTAL);
            parent.setBackgroundResource(R.drawable.bg_popup_vertical_btns);
            int i = 0;
            for (PopupVerticalBtnsBean unit : mList) {
                // This 8dp value is reused as the row padding and the divider side inset; at a
                // display density of 2.0 it is 16 px.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context
                        .getResources().getDisplayMetrics());
                LinearLayout child = new LinearLayout(context);
                child.setGravity(Gravity.CENTER_VERTICAL);
                child.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                child.setOrientation(LinearLayout.HORIZONTAL);
                //点击事件通过id判断
                child.setId(unit.getId());
                //内边距
                child.setPadding(padding, padding, padding, padding);
                // The row, not the icon or label, takes the click, so the whole padded row is the
                // tap target and view.getId() in the listener is the bean id.
                child.setOnClickListener(this);

                //图标
                ImageView imageView = new ImageView(context);
                // The icon is a fixed 23dp square, and the drawable is set as its background, so
                // it is drawn stretched to those bounds.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23, context
                        .getResources().getDisplayMetrics());
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(size,
                        size);
                imageView.setLayoutParams(imageParams);
                imageView.setBackgroundResource(unit.getDrawableId());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                child.addView(imageView);

                //文字
                TextView textView = new TextView(context);
                textView.setText(unit.getName());
                textView.setTextSize(mTextSize);
                textView.setTextColor(context.getResources().getColor(R.color.lightest_grey_to_red_selector));
                // A fixed 80dp label width gives every row the same width so the labels line up;
                // longer names wrap inside it.
                LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context
                                .getResources().getDisplayMetrics()),
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                textLp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context
                                .getResources().getDisplayMetrics()),
                        0, 0, 0);
                child.addView(textView, textLp);

                //竖排
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                parent.addView(child, p);

                //分隔符
                if (i != list.size() - 1) {
                    View spliter = new View(context);
                    LinearLayout.LayoutParams spliterParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    spliterParam.setMargins(padding, 0, padding, 0);
                    spliter.setBackgroundColor(Color.parseColor("#616161"));
                    parent.addView(spliter, spliterParam);
                }

                i++;
            }
            this.setContentView(parent);
            this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            this.setAnimationStyle(R.style.PopupVerWeightAnimation);
            // This gives the window a background that draws nothing over the column's own
            // bg_popup_vertical_btns background.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            this.setBackgroundDrawable(dw);
            this.setFocusable(true); // 设置PopupWindow可获得焦点
            this.setOutsideTouchable(true);// 设置PopupWindow外部可触摸
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        // Dismissal runs after the listener, whether or not one is set.
        PopupVerticalBtns.this.dismiss();
    }

    /**
     * 设置onClick事件
     */
    public void setOnClickListener(View.OnClickListener o) {
        listener = o;
    }
}
