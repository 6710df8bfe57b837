/*
 * Full-width popup menu built in code as a row of cells, each an icon above a title for one
 * IconTab. One constructor shows the menu at once at the bottom right of the given parent's
 * window; the other only builds it and leaves showing to the caller. A tap on any cell is passed,
 * as the cell view, to the optional PopupMenuOnClickListener. The popup stays open after a tap, so
 * closing it is up to the listener or the caller.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.IconTab;

import java.util.List;

public class PopupHorizontalMenu extends PopupWindow implements View.OnClickListener {
    /**
     * Null until setPopupMenuOnClickListener is called.
     */
    protected PopupMenuOnClickListener popupMenuOnClickListener = null;
    List<IconTab> tabs;

    public PopupHorizontalMenu(Context context, View parent, List<IconTab> tabs) {
        super(context);

        init(context, tabs);

        // Gravity BOTTOM|RIGHT with zero offsets pins the popup to the bottom-right corner of the
        // window that holds parent.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public PopupHorizontalMenu(Context context, List<IconTab> tabs) {
        super(context);

        init(context, tabs);
    }

    private void init(Context context, List<IconTab> tabs) {
        LinearLayout parent = new LinearLayout(context);
        parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        for (IconTab tab : tabs) {
            LinearLayout childLayout = new LinearLayout(context);
            // The cell carries the IconTab id, so the listener can branch on v.getId() to know
            // which tab was tapped.
            childLayout.setId(tab.getId());
            childLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            childLayout.setOrientation(LinearLayout.VERTICAL);
            childLayout.setBackgroundResource(R.drawable.bg_black);
            childLayout.setPadding(0, 10, 0, 10);

            ImageView imageView = new ImageView(context);
            int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                                                    context.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            imageView.setImageResource(tab.getIcon());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            childLayout.addView(imageView);

            TextView textView = new TextView(context);
            textView.setText(tab.getTitle());
            textView.setTextColor(context.getResources().getColor(
                    R.color.white_color_selector
            ));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            childLayout.addView(textView);

            childLayout.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With equal weights, the cells split the row's spare width evenly across all tabs.
            params.weight = 1.0f;

            parent.addView(childLayout, params);
        }

        setContentView(parent);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        // Color 0 makes the window background transparent, so only the cells' own backgrounds
        // show.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        // Taps made before a listener is set are ignored.
        if(popupMenuOnClickListener != null) popupMenuOnClickListener.onPopupMenuOnClickListener(v);
    }

    public void setPopupMenuOnClickListener(PopupMenuOnClickListener o){
        popupMenuOnClickListener = o;
    }

    public interface PopupMenuOnClickListener {
        void onPopupMenuOnClickListener(View v);
    }
}
