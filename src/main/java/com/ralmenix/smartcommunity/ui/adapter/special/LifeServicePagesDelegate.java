/*
 * Binds an MLifeServicePages row as a ViewPager. Each page is a four-column, non-scrolling
 * RecyclerView grid of service cells, and a CirclePageIndicator is attached to the pager. The
 * pager adapter is created once per row view and kept on the ViewPager, so rebinding only swaps
 * the list of pages. The indicator starts at the index parsed from the ViewPager's tag, or at 0
 * when the pager has no tag.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MLifeServiceList;
import com.ralmenix.smartcommunity.model.bean.MLifeServicePages;
import com.ralmenix.smartcommunity.ui.widget.CirclePageIndicator;
import com.ralmenix.smartcommunity.widget.brick.QUIRecyclerAdapter;

/**
 * 生活服务项:
 * 用于多页的情况, 需要 ViewPager 展示
 */
public class LifeServicePagesDelegate implements ItemBinder {

    @Override
    public boolean matches(Object o) {
        return o.getClass() == MLifeServicePages.class;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        CirclePageIndicator indicator = (CirclePageIndicator) holder.findView(R.id.item_index_category_vindicator);
        ViewPager vp = (ViewPager) holder.findView(R.id.item_life_service_vp);
        ServicePagerAdapter adapter = (ServicePagerAdapter) vp.getAdapter();
        // A missing adapter marks the first bind of this row view. The setup and the page-change
        // listener happen only then, so rebinding does not stack extra listeners on the pager.
        if (adapter == null) {
            adapter = new ServicePagerAdapter(context);
            // Keeps one page on each side of the current page alive.
            vp.setOffscreenPageLimit(1);
            vp.setAdapter(adapter);
            vp.addOnPageChangeListener(new LifeServicePageChangeListener(this, vp));
        }
        MLifeServicePages pages = (MLifeServicePages) data;
        // Runs on every bind, so a reused row shows this row's pages.
        adapter.setItems(pages.services);
        // When a tag is present it must be an integer string. For example, a tag "2" starts the
        // indicator at page 2, and a null tag starts it at page 0.
        int selected = vp.getTag() == null ? 0 : Integer.parseInt(vp.getTag().toString());
        indicator.setViewPager(vp, selected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_life_service_pages;
    }

    /**
     * 不可滚动的 GridLayoutManager
     */
    private static class NoScrollGridLayoutManager2 extends GridLayoutManager {

        public NoScrollGridLayoutManager2(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false stops vertical scrolling, so each page grid stays fixed inside the
            // pager.
            return false;
        }
    }


    /**
     * Pager adapter in which each page is one MLifeServiceList shown as a grid. The context used
     * in bindView is not a parameter or a field of the delegate; it comes from
     * SpecialPagerAdapter.
     */
    private class ServicePagerAdapter extends SpecialPagerAdapter<MLifeServiceList> {

        public ServicePagerAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(Context context, ViewGroup container) {
            // The layout's root must be a RecyclerView, because bindView casts the page root to
            // one.
            return LayoutInflater.from(context).inflate(R.layout.item_index_life_service_vp_recycle, container, false);
        }

        @Override
        protected void bindView(int position, MLifeServiceList page, View rootView) {
            RecyclerView rv = (RecyclerView) rootView;
            QUIRecyclerAdapter adapter = (QUIRecyclerAdapter) rv.getAdapter();
            // Same lazy setup as for a single page: a grid adapter is created only for a page view
            // that has none, then reused.
            if (adapter == null) {
                adapter = new QUIRecyclerAdapter(context);
                adapter.getBinderRegistry().register(new LifeServiceDoorDelegate());

                rv.setLayoutManager(new NoScrollGridLayoutManager2(context, 4));
                rv.setAdapter(adapter);
            }
            // Runs on every bind, so a reused page view shows this page's services.
            adapter.getDataStore().replaceAll(page.services);
        }
    }
}
