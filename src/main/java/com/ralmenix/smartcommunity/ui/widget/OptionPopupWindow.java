/*
 * Popup row of text options that the constructor both builds and shows. Each option string becomes
 * an OptionItem whose id is its index, and a TextView that carries the same index as its view id.
 * onClick uses that id to look the text back up, hands it to the listener, then dismisses the
 * popup. The popup is placed with the given gravity, shifted by dx, and by the screen position of
 * onView minus dy.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class OptionPopupWindow extends PopupWindow implements View.OnClickListener {
    private List<OptionItem> items = null;
    protected OnOptionSelectedListener listener = null;

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public OptionPopupWindow(Context context, View onView, int gravity, int dx, int dy, int textSize, String... options) {
        super(context);
        // With no options the constructor returns before it builds content or shows anything, and
        // items stays null.
        if (0 >= options.length) {
            return;
        }

        items = new ArrayList<OptionItem>();
        for (int i=0;i<options.length;i++) {
            items.add(new OptionItem(i, options[i]));
        }

        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(lp);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setBackgroundResource(R.drawable.address_add_bg);
        for (OptionItem item : items) {
            TextView textView = new TextView(context);
            // The view id equals the item's index in items, which onClick relies on to find the
            // option: options "A" and "B" get ids 0 and 1.
            textView.setId(item.getId());
            textView.setText(item.getText());
            // These padding values are raw pixels, not dp, so the padding looks smaller on denser
            // screens.
            textView.setPadding(15, 10, 15, 10);// 设置padding
            textView.setTextSize(textSize);
            textView.setTextColor(context.getResources().getColor(R.color.lightest_grey_to_red_selector));
            LinearLayout.LayoutParams itemlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemlp.weight = 1;
            itemlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.addView(textView, itemlp);
            textView.setOnClickListener(this);
        }
        setContentView(container);

        //宽度自适应
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //高度自适应
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置显示、隐藏动画
        setAnimationStyle(R.style.Animations_PopDownMenu);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置可获取焦点
        setFocusable(true);
        //点外围可消失
        setOutsideTouchable(true);

        //获取view在屏幕中的位置
        int[] location = new int[2];
        onView.getLocationOnScreen(location);
        // Example: onView's top at screen y 300 with dy 50 gives yoff 250, which showAtLocation
        // uses as the y offset under the given gravity.
        int yoff = location[1] - dy;
        showAtLocation(onView, gravity, dx, yoff);
    }

    @Override
    public void onClick(View view) {
        if (null != listener) {
            // Tapping "B" (id 1) passes "B" to the listener; with no listener set the popup is
            // still dismissed.
            listener.onOptionSelected(items.get(view.getId()).getText());
        }
        dismiss();
    }

    public interface OnOptionSelectedListener {
        public void onOptionSelected(String option);
    }

    public class OptionItem {
        private int id = 0;
        private String text = "";

        public OptionItem(int id, String text) {
            this.id = id;
            this.text = text;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
