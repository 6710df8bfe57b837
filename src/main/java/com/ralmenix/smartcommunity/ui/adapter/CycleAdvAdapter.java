/*
 * Supplies pages for an endlessly cycling advertisement ViewPager. setAdvertises builds one
 * ImageView per advert, two per advert when there are two or three, or a single placeholder view
 * when the list is null or empty. getCount reports Integer.MAX_VALUE when more than one view
 * exists and instantiateItem maps any position onto the array by modulo. getItemPosition returns
 * POSITION_NONE, so each notifyDataSetChanged makes the pager rebuild its pages from the new
 * array.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

public class CycleAdvAdapter extends PagerAdapter {

    /**
     * Views are reused for every position that maps to them, so one view may need detaching before
     * it is attached again.
     */
    private ImageView[] pageViews;

    private int[] placeholderRes;

    private Context context;

    private List<SearchAdvertisesUnit.SearchAdvertisesBean> adverts;

    public CycleAdvAdapter(Context context) {
        this.context = context;
        setupPlaceholder();
    }

    private void setupPlaceholder() {
        // With one placeholder, pageViews has length 1 and getCount returns 1, so the pager does
        // not cycle.
        placeholderRes = new int[]{R.drawable.pictures_no_big};
        pageViews = new ImageView[placeholderRes.length];
        ImageView image = new ImageView(context);
        image.setBackgroundResource(placeholderRes[0]);
        pageViews[0] = image;
        notifyDataSetChanged();
    }

    public void setAdvertises(List<SearchAdvertisesUnit.SearchAdvertisesBean> advertises) {
        // Cleared first so that a null or empty list leaves getRealCount reporting the placeholder
        // count of 1.
        adverts = null;
        if (advertises == null) {
            setupPlaceholder();
            return;
        }else if (advertises.isEmpty()) {
            setupPlaceholder();
           return;
        }
        adverts = advertises;
        // With 2 adverts 4 views are built; with 3 adverts 6.
        if (adverts.size() == 2 || adverts.size() == 3) {
            // Two or three pages are doubled so the endless pager always has a view to reuse
            pageViews = new ImageView[adverts.size() * 2];
            for (int i = 0; i < pageViews.length; i++) {
            	ImageView iv = new ImageView(context);
                pageViews[i] = iv;
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            	int index = i;
            	// Copies past the first set wrap back, e.g. with 3 adverts view 4 loads advert
            	// 4-3=1.
            	if(index > adverts.size() - 1) index -= adverts.size();
                ImageUtils.loadImage(iv, adverts.get(index).getPicAddress(),
                        R.drawable.pictures_no_big, context);
            }
        } else {
        	// One advert gives one view and getCount returns 1; four or more get one view each.
        	pageViews = new ImageView[adverts.size()];
            for (int i = 0; i < pageViews.length; i++) {
            	ImageView iv = new ImageView(context);
                pageViews[i] = iv;
                 iv.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageUtils.loadImage(iv, adverts.get(i).getPicAddress(),
                        R.drawable.pictures_no_big, context);
            }
        }
        DebugLog.verbose("CycleAdvAdapter", "notifyDataSetChanged");
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)object);
    }

    public int getRealCount() {
        if(adverts == null) {
            // Placeholder mode returns the placeholder array length, which is 1.
            return pageViews.length;
        }
        return adverts.size();
    }

    @Override
    public int getCount() {
        // More than one view makes the pager effectively endless; a single view gives exactly one
        // page.
        return pageViews.length > 1 ? Integer.MAX_VALUE : pageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Position 7 with 4 views uses view 3; with only two views, positions p-1 and p+1 would
        // map to the same view.
        ImageView view = pageViews[position % pageViews.length];
        // A view still attached elsewhere is removed first, since addView throws
        // IllegalStateException for a child that already has a parent.
        if (view.getParent() != null) {
            ((ViewPager)container).removeView(view);
        }
        ((ViewPager)container).addView(view, 0);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to re-instantiate all pages after a data
        // change.
        return POSITION_NONE;
    }
}
