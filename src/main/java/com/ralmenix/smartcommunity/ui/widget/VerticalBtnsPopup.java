/*
 * Popup that builds, in code, a vertical column of rows from the beans, each an icon and a
 * fixed-width label, with 1-pixel dividers between rows. Each row carries its bean's id and uses
 * this popup as click listener; onClick passes the row view to the listener from
 * setBtnClickListener, if any, and then dismisses. The popup sizes to its content, takes focus and
 * closes on outside touches.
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

public class VerticalBtnsPopup extends PopupWindow implements View.OnClickListener {

    private final String tag = "PopupVerticalBtns";
    private int textSize;
    private List<PopupVerticalBtnsBean> btns = null;
    /**
     * Null until setBtnClickListener is called; rows still dismiss the popup without it.
     */
    protected View.OnClickListener clickListener = null;

    public VerticalBtnsPopup(Context context, int textSize, List<PopupVerticalBtnsBean> btns) {
        super(context);
        // An empty list returns before any content is set, and a null list throws here.
        if (btns.size() <= 0) {
            return;
        }
        // Converting pixels to pixels leaves the value as given; setTextSize later reads it as
        // scaled pixels.
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                (float) textSize, context.getResources().getDisplayMetrics());
        this.btns = btns;
        LinearLayout linearLayout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundResource(R.drawable.bg_popup_vertical_btns);
        int i = 0;
        for (PopupVerticalBtnsBean item : btns) {
            // 8 dp turned into pixels with the display density, used for row padding and divider
            // side margins.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    context.getResources().getDisplayMetrics());
            LinearLayout itemLayout = new LinearLayout(context);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The caller's listener can tell rows apart only by this bean id.
            itemLayout.setId(item.getId());
            itemLayout.setPadding(padding, padding, padding, padding);
            itemLayout.setOnClickListener(this);

            ImageView imageView = new ImageView(context);
            int imgWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f,
                    context.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
            imageView.setBackgroundResource(item.getDrawableId());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            itemLayout.addView(imageView);

            TextView textView = new TextView(context);
            textView.setText(item.getName());
            textView.setTextSize((float) this.textSize);
            textView.setTextColor(context.getResources().getColor(R.color.lightest_grey_to_red_selector));
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f,
                    context.getResources().getDisplayMetrics());
            // The label is 80 dp wide and sits 8 dp right of the 23 dp square icon.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, -2);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                    context.getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, 0, 0, 0);
            itemLayout.addView(textView, layoutParams);

            // The params given to addView replace those set on the row, so the row wraps its
            // content in width.
            linearLayout.addView(itemLayout, new LinearLayout.LayoutParams(-2, -2));
            // Divider after every row but the last: three beans give two dividers.
            if (i != this.btns.size() - 1) {
                View view = new View(context);
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
                dividerParams.setMargins(padding, 0, padding, 0);
                view.setBackgroundColor(Color.parseColor("#616161"));
                linearLayout.addView(view, dividerParams);
            }
            i++;
        }

        setContentView(linearLayout);
        setWidth(-2);
        setHeight(-2);
        setAnimationStyle(R.style.PopupVerWeightAnimation);
        // A transparent background drawable, so only the column's own background shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dismiss();
    }
}
