/*
 * Binds an advertisement row: one image whose height is derived from the screen width, loaded with
 * a GIF-specific loader when the source is a GIF ad. A tap hands the source bean to
 * SpecialJumpHelper.openSource.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.UiUtils;

public class SourceBeanBinder implements ItemBinder {

    /**
     * 定义图片的长宽比
     */
    private final static float heightRatio = 0.22544283F;

    @Override
    public boolean matches(Object obj) {
        // Exact class match on SourceList.SourceBean, so subclasses are not handled and a null
        // item throws NullPointerException.
        return obj.getClass() == SourceList.SourceBean.class;
    }

    @Override
    public void bind(final Context context, int pos, Object obj, BinderViewHolder holder) {
        final SourceList.SourceBean item = (SourceList.SourceBean) obj;
        SpecialJumpHelper.reportAdClick(item);
        ImageView adsPhoto = holder.findView(R.id.item_index_circle_photo);
        // getHeight() is 0 until the view has been laid out, so the height is set only on first
        // binding. A 1080 px screen gives (int)(1080 * 0.22544283) = 243 px.
        if (adsPhoto.getHeight() <= 0) {
            ViewGroup.LayoutParams params = adsPhoto.getLayoutParams();
            params.height = (int) (UiUtils.getDisplayWidth() * heightRatio);
            adsPhoto.setLayoutParams(params);
        }
        // GIF ads go through loadAdvDefaultPhoto, and all other sources use loadPhoto.
        if (item.isTypeOfAdsGif()) {
            ImageLoaderUtil.getInstance(context).loadAdvDefaultPhoto(adsPhoto, item.getSourceURL());
        } else {
            ImageLoaderUtil.getInstance(context).loadPhoto(adsPhoto, item.getSourceURL());
        }
        // The lambda captures this bind's item and context, and rebinding the row replaces it, so
        // a recycled row never opens the previous ad.
        holder.itemView.setOnClickListener(view -> {
            SpecialJumpHelper.openSource(context, item);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_life_ads;
    }
}
