/*
 * Builds a full-width popup strip with one tappable cell per IconTab, each cell stacking the tab's
 * icon above its title, and hands every cell tap to one listener. populateItems creates the cell
 * views and sets up the window. The two-argument constructor only builds the popup, while the
 * three-argument one also shows it straight away at the bottom-right of the window holding the
 * given view. Taps reach onClick on this popup, which passes the tapped cell to the
 * OnPopupMenuClickListener, if one has been set.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.IconTab;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class IconPopupMenu extends PopupWindow implements View.OnClickListener
{
    private final String tag = IconPopupMenu.class.getSimpleName();

    List<IconTab> tabs;

    /**
     * Receives cell taps; while it is null, taps are only logged, so with the showing constructor
     * any tap made before setMenuListener is called is dropped.
     */
    protected OnPopupMenuClickListener menuListener = null;





    public IconPopupMenu(Context context, List<IconTab> tabs)
    {
        super(context);
        populateItems(context, tabs);
    }

    public IconPopupMenu(Context context, View showRelativeTo, List<IconTab> tabs)
    {

        super(context);
        populateItems(context, tabs);
        // Gravity is applied against the whole window of showRelativeTo, not against the view's
        // own bounds.
        this.showAtLocation(showRelativeTo, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);

    }



    private void populateItems(Context context, List<IconTab> tabs)
    {
        LinearLayout container = new LinearLayout(context);
        // A LinearLayout's default orientation is horizontal, so the cells sit side by side in one
        // row.
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        for (IconTab tab : tabs) {

            LinearLayout contentLayout = new LinearLayout(context);
            // The cell's view id is the tab's id, which is how a listener tells cells apart
            // through v.getId().
            contentLayout.setId(tab.getId());
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setBackgroundResource(R.drawable.bg_black);
            // The 10 here is in raw pixels, not dp, so the gap shrinks on denser screens.
            contentLayout.setPadding(0, 10, 0, 10);

            ImageView iconImageView = new ImageView(context);
            //设置自适应参数
           float  tabIconWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());

            iconImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT ));
            iconImageView.setImageResource(tab.getIcon());
            iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            contentLayout.addView(iconImageView);

            final TextView tabText = new TextView(context);
            tabText.setText(tab.getTitle());
            int textColor = context.getResources().getColor(R.color.white_color_selector);
            tabText.setTextColor(textColor);
            tabText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            contentLayout.addView(tabText);

            contentLayout.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Weight 1 on every cell shares the leftover width equally: with three tabs, each cell
            // gets its content width plus a third of the spare space.
            lp.weight = 1.0f;

            container.addView(contentLayout, lp);

        }
        // The window stretches to the parent's width and wraps the single row's height.
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupAnimation);
        // A colour of 0 is fully transparent, so only the cells' own black backgrounds show.
        setBackgroundDrawable(new ColorDrawable(0));

    }


    @Override
    public void onClick(View v)
    {
        DebugLog.verbose(tag,"--onClick()--");
        if (menuListener != null) {
            // The view passed on is the cell layout, not its icon or text, so getId() gives the
            // tab id.
            menuListener.onPopupMenuOnClickListener(v);
        }
    }




    public void setMenuListener(OnPopupMenuClickListener menuListener)
    {
        this.menuListener = menuListener;
    }

    public interface OnPopupMenuClickListener
    {
        void onPopupMenuOnClickListener(View view);
    }


}
