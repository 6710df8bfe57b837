/*
 * Generic view holder for list adapters. get inflates a row the first time and attaches the holder
 * as the view's tag, then returns that same holder when the row is recycled. findView caches child
 * views it has looked up, by id, and the setter methods return the holder so calls can be chained.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

public class CommonViewHolder {
    private SparseArray<View> views;
    private View itemView;
    private int position;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it to the parent; the adapter returns it through getConvertView
        // instead.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    /**
     * 封装convertView应用实现代码，使convertView复用更简单<br>
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        // A reused view must have been created by this class. The returned holder takes the
        // position passed now.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 通过ViewId获取控件<br>
     */
    public <T extends View> T findView(int viewId) {
        // Each id is searched in the row only once and later calls return the cached view. The
        // cast to T is unchecked, so asking for the wrong type fails at the caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取ConvertView<br>
     */
    public View getConvertView() {
        return itemView;
    }

    /**************
     * 相关辅助方法视图设置API,可根据项目业务自行适量添加<br>
     *****************/
    public CommonViewHolder setText2(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public CommonViewHolder setImageResId(int viewId, int resId) {
        ImageView imageView = findView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setImageBitmap2(int viewId, Bitmap bm) {
        ImageView imageView = findView(viewId);
        imageView.setImageBitmap(bm);
        return this;
    }

    public CommonViewHolder loadImage(Context context, int viewId, String url) {
        ImageView img = findView(viewId);
        ImageLoaderUtil.getInstance(context).loadAdvPhoto(img, url);
        return this;
    }
}
