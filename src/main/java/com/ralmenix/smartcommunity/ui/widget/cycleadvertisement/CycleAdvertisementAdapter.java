/*
 * Pager adapter that turns a list of arbitrary objects into full-size image pages for a wrapping
 * banner. init builds every ImageView up front: n items give n+2 pages, with the extra copies at
 * both ends. Each image URL is read by reflection from a field named picAddress, or sourceURL when
 * that read fails. instantiateItem reuses the prebuilt views. upgradeDatas rebuilds them, and
 * because getItemPosition returns POSITION_NONE, the pager recreates every page.
 */
package com.ralmenix.smartcommunity.ui.widget.cycleadvertisement;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.widget.brick.InfiniteDataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CycleAdvertisementAdapter<T> extends PagerAdapter implements InfiniteDataSource {

    private final String TAG = CycleAdvertisementAdapter.class.getSimpleName();
    /**
     * Prebuilt pages, indexed by pager position; empty when the data list is empty.
     */
    List<ImageView> mFragmentList;
    List<T> mDatas;
    private Context mContext;

    public CycleAdvertisementAdapter(Context context, List<T> datas) {
        mContext = context;
        init(datas);
    }

    /**
     * Builds the page list with an extra copy of the last item in front and of the first item at the end,
     * so the pager can wrap around.
     */
    private void init(List<T> datas) {
        mDatas = datas;
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        } else {
            mFragmentList.clear();
        }

        // No data means zero pages, so getCount returns 0.
        if (mDatas.isEmpty()) {
            return;
        }

        // Example with items A, B, C: i runs 0..4 and yields pages C, A, B, C, A.
        for (int i = 0; i < mDatas.size() + 2; i++) {
            if (i == 0) {
                mFragmentList.add(generateView(mDatas.get(mDatas.size() - 1)));
                continue;
            }

            if (i == mDatas.size() + 1) {
                mFragmentList.add(generateView(mDatas.get(0)));
                continue;
            }

            mFragmentList.add(generateView(mDatas.get(i - 1)));
        }
    }

    private ImageView generateView(T cycleAdvertisementData) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Stays empty when neither field can be read, and the loader then gets only the
        // placeholder resource to fall back on.
        String url = "";
        try {
            Field field;
            try {
                field = cycleAdvertisementData.getClass().getDeclaredField("picAddress");
                field.setAccessible(true);
                url = (String) field.get(cycleAdvertisementData);
            } catch (Exception e) {
                // Any failure reading picAddress, such as a missing field or a non-String value,
                // falls through to sourceURL. A failure there is caught and printed by the outer
                // catch.
                field = cycleAdvertisementData.getClass().getDeclaredField("sourceURL");
                field.setAccessible(true);
                url = (String) field.get(cycleAdvertisementData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageUtils.loadImage(imageView, url, R.drawable.pictures_no_big, mContext);
        return imageView;
    }

    /**
     * Replaces the data and rebuilds every view. The indicator is not notified, so its reflash
     * must be called separately.
     */
    public void upgradeDatas(List<T> datas) {
        init(datas);
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemInfinite() {
        // Only true above Integer.MAX_VALUE / 10 pages, which this adapter's n+2 pages reach only
        // with over 214 million items.
        return getCount() > Integer.MAX_VALUE / 10;
    }

    @Override
    public int getDataCount() {
        // Counts items without the two wrap copies; for example, 3 items give 5 pages but a count
        // of 3.
        return mDatas.size();
    }


    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-instantiate every page after notifyDataSetChanged, so the
        // rebuilt views replace the old ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The same view instance is handed out each time, so it is removed from the pager first if
        // it still has a parent; addView throws for a child that already has one.
        ImageView view = mFragmentList.get(position);
        if (view.getParent() != null) {
            ((ViewPager) container).removeView(view);
        }
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    public int getDatasCount() {
        return mDatas.size();
    }
}
