/*
 * Builds a popup row of text buttons, one per string passed in, and shows it at once at a screen
 * height derived from an anchor view. Each button's view id is its index in mList, and onClick
 * uses that index to look up the tapped text and hand it to the optional PopupHoriBtnListener
 * before closing. With no strings, nothing is built or shown.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class PopupHoriBtn extends PopupWindow implements View.OnClickListener {
    protected PopupHoriBtnListener popupHoriBtnListener = null;
    /**
     * Stays null when no strings are given. Otherwise it holds one entry per string, in argument
     * order, with each id equal to its index.
     */
    private List<PopupHoriList> mList = null;

    public PopupHoriBtn(Context context, View view, int flag, int pos_x, int offset, int fontSize,
                        String... strs) {
        super(context);

        if (strs.length > 0) {
            List<PopupHoriList> list = new ArrayList<PopupHoriList>();

            // button list
            for (int i = 0; i < strs.length; i++) {
                PopupHoriList unit = new PopupHoriList(i, strs[i]);
                list.add(unit);
            }

            mList = list;

            LinearLayout parent = new LinearLayout(context);
            parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            parent.setGravity(Gravity.CENTER_HORIZONTAL);
            parent.setBackgroundResource(R.drawable.address_add_bg);

            for (PopupHoriList unit : mList) {
                TextView textView = new TextView(context);
                // The id doubles as the list index: the button for strs[2] gets id 2, and onClick
                // reads mList.get(2).
                textView.setId(unit.getId());
                textView.setText(unit.getText());
                textView.setPadding(15, 10, 15, 10);

                textView.setTextSize(fontSize);
                textView.setTextColor(context.getResources().getColor(
                        R.color.lightest_grey_to_red_selector));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                parent.addView(textView, params);
                textView.setOnClickListener(this);
            }
            setContentView(parent);
            setContentView(parent);
            setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.Animations_PopDownMenu);
            ColorDrawable dw = new ColorDrawable(0);
            setBackgroundDrawable(dw);
            setFocusable(true);
            setOutsideTouchable(true);
            // get Y position button on screen
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            int location_y = location[1];
            // show at parent
            showAtLocation(view, flag, pos_x, location_y - offset);
        }
    }

    @Override
    public void onClick(View v) {
        // The constructor has already shown the popup, so the listener is registered afterwards
        // and must be set before the first tap. Without a listener, a tap only closes the popup.
        if (popupHoriBtnListener != null) popupHoriBtnListener.onClickListener(
                mList.get(v.getId()).getText());
        dismiss();
    }

    public void setPopupHoriBtnListener(PopupHoriBtnListener o) {
        popupHoriBtnListener = o;
    }

    public interface PopupHoriBtnListener {
        void onClickListener(String pos);
    }

    /**
     * Inner, non-static class that pairs a button index with its label.
     */
    public class PopupHoriList {
        private int id;
        private String text;

        public PopupHoriList(int i, String t) {
            id = i;
            text = t;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
