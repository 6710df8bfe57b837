/*
 * A ListView adapter that hands row rendering to ItemBinders. Each item is matched against the
 * BinderRegistry in registration order. The first matching binder inflates its layout and binds
 * the data; unmatched items fall back to a catch-all default binder. The view type is the matching
 * binder's index, and the type count is the registered binders plus one, so binders should be
 * registered before the list reads getViewTypeCount.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralmenix.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class SuperCoreAdapter extends BaseAdapter {
    private Context context;

    private BinderRegistry binders;

    /**
     * Created lazily by the mutators, so getItems returns null until the first add, set or remove.
     */
    private List<Object> items;

    public SuperCoreAdapter(Context context) {
        this.context = context;
        binders = new BinderRegistry();
    }

    private void ensureItems() {
        if (items == null) {
            items = new ArrayList<>(20);
        }
    }

    public List<Object> getItems() {
        return items;
    }

    public BinderRegistry getBinders() {
        return binders;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a position below getCount; it throws when items is still null.
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        final Object t = items.get(position);
        // An item no binder matches gets -1, which ListView treats as an ignored view type, so its
        // rows are never recycled.
        return binders.indexOfMatch(t);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object data = getItem(position);
        ItemBinder binder = binders.findBinder(data);

        View view;
        // ListView only passes a convertView of the same view type, so a reused view already has
        // this binder's layout.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(binder.getLayoutId(), parent, false);
        } else {
            view = convertView;
        }

        // A holder cached under tag_binder_viewholder is reused. Otherwise a HolderItemBinder
        // supplies one through findHolder, or a plain BinderViewHolder wraps the view.
        BinderViewHolder viewHolder = (BinderViewHolder) view.getTag(R.id.tag_binder_viewholder);
        if (viewHolder == null) {
            if (binder instanceof HolderItemBinder) {
                viewHolder = ((HolderItemBinder) binder).findHolder(view);
            } else {
                viewHolder = new BinderViewHolder(view);
            }
        }

        binder.bind(context, position, data, viewHolder);

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return binders.getTypeCount();
    }

    public static class BinderRegistry {
        private ArrayList<ItemBinder> binderList;
        private DefaultItemBinder defaultBinder;

        public BinderRegistry() {
            binderList = new ArrayList<>(5);
            defaultBinder = new DefaultItemBinder();
        }

        public BinderRegistry register(ItemBinder binder) {
            binderList.add(binder);
            return this;
        }

        /**
         * The first match wins, so a binder that matches broadly must be registered after narrower
         * ones.
         */
        public int indexOfMatch(Object data) {
            if (binderList != null) {
                int L = binderList.size();
                for (int i = 0; i < L; i++) {
                    if (binderList.get(i).matches(data)) {
                        return i;
                    }
                }
            }

            return -1;
        }

        /**
         * Returns null for an out-of-range index, including the -1 from indexOfMatch.
         */
        public ItemBinder getBinder(int idx) {
            if (idx >= 0 && idx < binderList.size()) {
                return binderList.get(idx);
            }
            return null;
        }

        public ItemBinder findBinder(Object data) {
            int i = indexOfMatch(data);
            if (i < 0) {
                return defaultBinder;
            }

            return binderList.get(i);
        }

        // registered binders plus the default binder
        public int getTypeCount() {
            return binderList.size() + 1;
        }
    }

    /**
     * Never placed in binderList; it is used only when nothing matches. Its bind does nothing, so
     * those rows show an empty simple_list_item_1.
     */
    private static class DefaultItemBinder implements ItemBinder {

        @Override
        public boolean matches(Object data) {
            return true;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void bind(Context context, int position, Object data, BinderViewHolder binderViewHolder) {
        }
    }

    public <T> void addItems(List<T> items) {
        // A null list is ignored and does not trigger a refresh.
        if (items == null) return;

        ensureItems();
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    public <T> void setItems(List<T> items) {
        ensureItems();
        this.items.clear();

        // A null list leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void removeItem(int pos) {
        ensureItems();

        // An out-of-range index is ignored without a refresh.
        if (pos < 0 || pos >= items.size()) {
            return;
        }

        items.remove(pos);

        notifyDataSetChanged();
    }


}
