/*
 * Binds an article whose picture description is OneSmall. The parent fills title, source, counts,
 * read colour and click handling, then the first cover URL is loaded into the single small photo
 * view. The layout must therefore also hold every view id the parent looks up.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRspListBean;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;

//一张小图
public class OneSmallPicBinder extends ZakerArticleNoPicBinder {

    @Override
    public boolean matches(Object model) {
        Class clazz = model.getClass();
        return clazz == MZakerArticle.class && ((MZakerArticle) model).getArticlePicDesc() == MZakerArticle.PicDesciption.OneSmall;
    }

    @Override
    public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
        super.bind(context, position, model, viewHolder);
        ImageView photoView = viewHolder.findView(R.id.item_zaker_article_photo);
        SearchSpecialSubjectRspListBean article = (MZakerArticle) model;
        // No image is loaded when the cover list is empty.
        if (InputValidator.isNotEmpty(article.getCoverList())) {
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(photoView, article.getCoverList().get(0).imgUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_article_small;
    }
}
