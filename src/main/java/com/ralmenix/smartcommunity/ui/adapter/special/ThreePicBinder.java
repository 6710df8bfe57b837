/*
 * Binds an article whose picture description is Three. After the parent fills text, counts and
 * click handling, the first three cover URLs load into three photo views in order. Like its
 * sibling binders, matches accepts only the exact MZakerArticle class and tells the binders apart
 * by picture description.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.SearchSpecialSubjectRspListBean;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;

//三张图
public class ThreePicBinder extends ZakerArticleNoPicBinder {

    @Override
    public boolean matches(Object model) {
        Class clazz = model.getClass();
        return clazz == MZakerArticle.class && ((MZakerArticle) model).getArticlePicDesc() == MZakerArticle.PicDesciption.Three;
    }

    @Override
    public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
        super.bind(context, position, model, viewHolder);
        ImageView photoView1 = viewHolder.findView(R.id.item_zaker_article_photo_1);
        ImageView photoView2 = viewHolder.findView(R.id.item_zaker_article_photo_2);
        ImageView photoView3 = viewHolder.findView(R.id.item_zaker_article_photo_3);
        SearchSpecialSubjectRspListBean article = (MZakerArticle) model;
        // Images load only when at least three covers exist. With one or two covers, none of the
        // three views gets a new image.
        if (InputValidator.isNotEmpty(article.getCoverList())
                && article.getCoverList().size() >= 3) {
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(photoView1, article.getCoverList().get(0).imgUrl);
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(photoView2, article.getCoverList().get(1).imgUrl);
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(photoView3, article.getCoverList().get(2).imgUrl);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_article_three;
    }
}
