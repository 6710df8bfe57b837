package com.ralmenix.smartcommunity.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

/**
 * Tab bar that mirrors a ViewPager whose adapter is a BottomTabAdapter, with one BottomTabItem per
 * page. It relays page events to one optional listener.
 */
public class LBottomTabView extends LinearLayout implements BottomTabListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int currentPosition = 0;
    private static final String TAG = "LBottomTabView";

    public LBottomTabView(Context context) {
        this(context,null);
    }

    public LBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPagerAndSelect(ViewPager viewPager,int index)
    {
        // Binding rebuilds the tabs first, so the selection below applies to the new items.
        setViewPager(viewPager);
        selectItem(index);
    }

    @Override
    public void selectItem(int position) {
        if(viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            // Jumps to the page without a scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Requires a bound pager; its adapter must be a BottomTabAdapter, or the cast throws.
        removeAllViews();
        BottomTabAdapter adapter = (BottomTabAdapter) viewPager.getAdapter();
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            BottomTabItem item = new BottomTabItem(getContext());
            item.setClickable(true);
            item.icon.setImageDrawable(adapter.getIconDrawable(i));
            item.selectedIcon.setImageDrawable(adapter.getSelectedIconDrawable(i));
            item.text.setText(adapter.getPageTitle(i));
            item.selectedText.setText(adapter.getPageTitle(i));
            item.setOnClickListener(new BottomTabClickListener(this, i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Equal weights give each tab the same share of the width.
            params.weight = 1;
            addView(item,params);
        }

        if (currentPosition > count) {
            currentPosition = count - 1;
        }
        selectItem(currentPosition);
        // setCurrentItem on the page already shown does not call onPageSelected, so the tabs are
        // refreshed directly.
        if (viewPager.getCurrentItem() == this.currentPosition) {
            updateTabState(this.currentPosition);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Cross-fades selected icons while dragging toward the next page. For example, an offset
        // of 0.3 gives the current icon 0.7 and the next 0.3.
        if (position == viewPager.getCurrentItem() && position < viewPager.getChildCount()-1 && positionOffset > 0) {
            ViewCompat.setAlpha(((BottomTabItem)getChildAt(position)).selectedIcon, 1 - positionOffset);
            ViewCompat.setAlpha(((BottomTabItem)getChildAt(position + 1)).selectedIcon, positionOffset);
        }else if (position == viewPager.getCurrentItem() - 1) {
            ViewCompat.setAlpha(((BottomTabItem)getChildAt(viewPager.getCurrentItem())).selectedIcon, positionOffset);
            ViewCompat.setAlpha(((BottomTabItem)getChildAt(position)).selectedIcon, 1 - positionOffset);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        updateTabState(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if(this.viewPager == viewPager) {
            return;
        } else {
            if (this.viewPager != null) {
                // The pager holds a single listener, so the old pager is detached to stop it
                // calling this view.
                this.viewPager.setOnPageChangeListener(null);
            }

            // The pager must already have an adapter, because notifyDataSetChanged reads it.
            if (viewPager.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = viewPager;
                viewPager.setOnPageChangeListener(this);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * position must be an existing tab index, and a pager must be bound.
     */
    public void setUnreadVisible(int position, int unreadNumber) {
        if(viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            BottomTabItem btm = (BottomTabItem) getChildAt(position);
            if(unreadNumber > 0) {
                btm.unreadBadge.setVisibility(VISIBLE);
            } else {
                btm.unreadBadge.setVisibility(GONE);
            }
        }
    }

    /**
     * Resets every alpha too, clearing any fade left by onPageScrolled.
     */
    private void updateTabState(int position) {
        this.currentPosition = position;
        int cnt = getChildCount();

        for (int i = 0; i < cnt; i++) {
            BottomTabItem item = (BottomTabItem)getChildAt(i);
            if (i == position) {
                ViewCompat.setAlpha(item.selectedIcon, 1.0F);
                item.selectedIcon.setVisibility(View.VISIBLE);
                item.selectedText.setVisibility(View.VISIBLE);
                item.icon.setVisibility(View.INVISIBLE);
                item.text.setVisibility(View.INVISIBLE);
            } else {
                ViewCompat.setAlpha(item.selectedIcon, 0.0F);
                item.selectedIcon.setVisibility(View.INVISIBLE);
                item.selectedText.setVisibility(View.INVISIBLE);
                item.icon.setVisibility(View.VISIBLE);
                item.text.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only one listener is kept; it receives events after the tabs have updated.
        this.pageChangeListener = listener;
    }

    /**
     * Inflates main_bottom_item into itself; normal and selected icon/text pairs overlap and are
     * swapped by visibility.
     */
    public class BottomTabItem extends RelativeLayout {
        ImageView icon;
        ImageView selectedIcon;
        TextView text;
        TextView selectedText;
        ImageView unreadBadge;

        public BottomTabItem(Context context) {
            super(context);
            initViews();
        }

        @SuppressLint("NewApi")
        private void initViews() {
            setGravity(Gravity.CENTER);
            View container = View.inflate(getContext(), R.layout.main_bottom_item,this);
            icon = (ImageView)container.findViewById(R.id.icon);
            selectedIcon = (ImageView)container.findViewById(R.id.selectedIcon);
            text = (TextView)container.findViewById(R.id.text);
            selectedText = (TextView)container.findViewById(R.id.selectedText);
            unreadBadge = (ImageView)container.findViewById(R.id.unreadText);
        }

    }
}
