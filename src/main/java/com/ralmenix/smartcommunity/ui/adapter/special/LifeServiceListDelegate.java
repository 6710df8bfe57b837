/*
 * Binds a single-page MLifeServiceList as a nested RecyclerView of service cells, laid out in a
 * four-column grid that does not scroll vertically. The inner adapter and layout manager are
 * created on the first bind of a row view. They are kept on the RecyclerView, so later binds of
 * the same view only hand over new data.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MLifeServiceList;
import com.ralmenix.smartcommunity.widget.brick.QUIRecyclerAdapter;

/**
 * 生活服务项:
 * 用于只有一页的情况
 */
public class LifeServiceListDelegate implements ItemBinder {

    @Override
    public boolean matches(Object o) {
        // Lists that report more than one page do not match here, so another binder has to handle
        // them.
        return o.getClass() == MLifeServiceList.class
                && !((MLifeServiceList) o).isMoreThanOnePage();
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {

        RecyclerView rv = (RecyclerView) holder.findView(R.id.item_life_service_rv);
        QUIRecyclerAdapter adapter = (QUIRecyclerAdapter) rv.getAdapter();
        // A null adapter means this RecyclerView has never been bound, so the setup runs only once
        // per row view.
        if (adapter == null) {
            adapter = new QUIRecyclerAdapter(context);
            adapter.getBinderRegistry().register(new LifeServiceDoorDelegate());

            rv.setLayoutManager(new ServiceGridLayoutManager(context, 4));
            rv.setAdapter(adapter);
        }
        MLifeServiceList pages = (MLifeServiceList) data;

        // Runs on every bind, including reuse of the row view, so the grid shows this row's
        // services.
        adapter.getDataStore().replaceAll(pages.services);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_life_service_page;
    }

    /**
     * 不可滚动的 GridLayoutManager
     */
    private static class ServiceGridLayoutManager extends GridLayoutManager {

        public ServiceGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            // Returning false stops vertical scrolling, so the grid stays fixed inside the outer
            // list.
            return false;
        }
    }
}
