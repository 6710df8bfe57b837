/*
 * Binds an article whose picture description is OneBig. ZakerArticleNoPicBinder.bind fills the
 * text fields first. Then the wide photo is sized to the screen and the first cover image is
 * loaded. The layout must contain the parent's view ids as well as the photo view.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRspListBean;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.UiUtils;

//一张大图
public class OneBigPicBinder extends ZakerArticleNoPicBinder {
    //图片的高宽比
    private static final float PHOTO_RATIO = 0.49222797F;

    @Override
    public boolean matches(Object model) {
        Class clazz = model.getClass();
        return clazz == MZakerArticle.class && ((MZakerArticle) model).getArticlePicDesc() == MZakerArticle.PicDesciption.OneBig;
    }

    @Override
    public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
        super.bind(context, position, model, viewHolder);
        ImageView photoView = viewHolder.findView(R.id.item_zaker_article_photo);
        // Sized only before first layout. For a 1080-pixel display where 10dp is 30 px, this gives
        // (1080 - 60) * 0.49222797 ≈ 502 pixels high.
        if (photoView.getHeight() == 0) {
            ViewGroup.LayoutParams params = photoView.getLayoutParams();
            params.height = (int) ((UiUtils.getDisplayWidth() - 2 * UiUtils.dpToPx(context, 10)) * PHOTO_RATIO);
            photoView.setLayoutParams(params);
        }
        SearchSpecialSubjectRspListBean article = (MZakerArticle) model;
        // With no covers, no new image is loaded into the photo view.
        if (InputValidator.isNotEmpty(article.getCoverList())) {
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(photoView, article.getCoverList().get(0).imgUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_article_big;
    }
}
