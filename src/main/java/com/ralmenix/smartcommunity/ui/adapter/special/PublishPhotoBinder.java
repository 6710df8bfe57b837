/*
 * Shows a local File as a photo tile on the publish screen through PhotoBinder, converting the
 * file to a URI, and adds a delete button. That button's PositionClickListener carries the row's
 * position.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.io.File;

public class PublishPhotoBinder extends PhotoBinder {

    @Override
    public boolean matches(Object data) {
        // Exact File class only, so File subclasses are not claimed.
        return File.class == data.getClass();
    }

    @Override
    protected String getPhotoUrl(Object data) {
        return ImageUtils.fileToUri((File) data);
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder holder) {
        super.bind(context, position, data, holder);

        final View rmView = holder.findView(R.id.mblog_publish_del_photo);
        // The position is captured at bind time, so it is the row's index as of its last bind.
        rmView.setOnClickListener(new PositionClickListener(this, context, position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_publish_photo;
    }

    public interface OnPhotoRemoveListener {
        public void onPhotoRemove(int index);
    }

}
