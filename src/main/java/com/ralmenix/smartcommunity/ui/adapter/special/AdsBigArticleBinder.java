/*
 * Binds a SourceList.SourceBean into a large advertisement row. It sizes the photo to a fixed
 * height-to-width ratio of the screen, loads the ad image and sends row clicks to
 * SpecialJumpHelper.openSource. It then fills the title. matches accepts only that exact class, so
 * subclasses are not picked up. Each run of bind also passes the bean to
 * SpecialJumpHelper.reportAdClick.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.UiUtils;

//大图广告
public class AdsBigArticleBinder implements ItemBinder {
    //图片的高宽比
    private static final float PHOTO_RATIO = 0.49222797F;

    @Override
    public boolean matches(Object model) {
        Class clazz = model.getClass();
        return clazz == SourceList.SourceBean.class;
    }

    @Override
    public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
        final SourceList.SourceBean sourceBean = (SourceList.SourceBean) model;
        SpecialJumpHelper.reportAdClick(sourceBean);
        ImageView photoView = viewHolder.findView(R.id.item_zaker_article_ads_photo);
        // Height is set only while the view has not been measured yet. For a 1080-pixel display
        // where 10dp is 30 px, the height becomes (1080 - 60) * 0.49222797 ≈ 502 pixels.
        if (photoView.getHeight() == 0) {
            ViewGroup.LayoutParams params = photoView.getLayoutParams();
            params.height = (int) ((UiUtils.getDisplayWidth() - 2 * UiUtils.dpToPx(context, 10)) * PHOTO_RATIO);
            photoView.setLayoutParams(params);
        }
        // GIF-type ads go through loadAdvDefaultPhoto and all other ads through loadPhoto, both
        // with the same source URL.
        if (sourceBean.isTypeOfAdsGif()) {
            ImageLoaderUtil.getInstance(context).loadAdvDefaultPhoto(photoView, sourceBean.getSourceURL());
        } else {
            ImageLoaderUtil.getInstance(context).loadPhoto(photoView, sourceBean.getSourceURL());
        }
        viewHolder.itemView.setOnClickListener(v->{
            SpecialJumpHelper.openSource(context, sourceBean);
        });
        TextView titleView = viewHolder.findView(R.id.item_zaker_article_ads_content);
        String appAdTitle = sourceBean.appAdTitle;
        // A null appAdTitle falls back to a fixed default title, and the source line below is
        // always blanked.
        titleView.setText(appAdTitle == null ? "热门话题" : appAdTitle);
        TextView srcnameView = viewHolder.findView(R.id.item_zaker_article_ads_src);
        srcnameView.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_article_ads_big;
    }
}
