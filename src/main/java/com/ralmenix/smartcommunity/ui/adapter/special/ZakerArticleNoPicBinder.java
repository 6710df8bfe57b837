/*
 * Binds a text-only article row and is the base for the picture binders, which call bind and then
 * add images. bind fills title, author, comment, like and read counts, and distance. It attaches
 * an ArticleClickListener and colours the title from the read history. setReadStatus is shared
 * with that listener so the colour can change after a tap.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.util.cache.impl.ZakerReadHistoryHelper;

//纯文字,无配图,点赞信息
public class ZakerArticleNoPicBinder implements ItemBinder {

    @Override
    public boolean matches(Object model) {
        Class clazz = model.getClass();
        // Only the NONE picture description matches here; each subclass overrides this with its
        // own description.
        return clazz == MZakerArticle.class && ((MZakerArticle) model).getArticlePicDesc() == MZakerArticle.PicDesciption.NONE;
    }

    @Override
    public void bind(Context context, int position, Object model, BinderViewHolder viewHolder) {
        MZakerArticle article = (MZakerArticle) model;
        TextView titleView = viewHolder.findView(R.id.item_zaker_article_content);
        TextView srcnameView = viewHolder.findView(R.id.item_zaker_article_srcname);
        TextView commentView = viewHolder.findView(R.id.item_zaker_article_comment);
        TextView zanView = viewHolder.findView(R.id.item_zaker_article_zan);
        TextView readView = viewHolder.findView(R.id.item_zaker_article_readcount);
        TextView distanceView = viewHolder.findView(R.id.item_zaker_article_distance);

        titleView.setText(article.getTitle());
        srcnameView.setText(article.getAuthorName());
        commentView.setText(formatCount(article.getPlNum(), "评论"));
        zanView.setText(formatCount(article.getThumbsUpNum(), "点赞"));
        readView.setText(formatCount(article.getWatchNum(), "阅读"));
        viewHolder.itemView.setOnClickListener(new ArticleClickListener(this, context, article, titleView));
        // An empty distance hides the view but keeps its space in the row.
        if (TextUtils.isEmpty(article.distance)) {
            distanceView.setVisibility(View.INVISIBLE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(article.distance);
        }

        setReadStatus(article.getId(), titleView);
    }

    void setReadStatus(String articleId, TextView titleView) {
        // Read articles get the lighter grey #aaaaaa, and unread ones the darker #333333.
        if (ZakerReadHistoryHelper.isZakerReaded(articleId)) {
            titleView.setTextColor(Color.parseColor("#aaaaaa"));
        } else {
            titleView.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Negative counts show as 0, and the label is appended after the number. Up to 9999 the number
     * is printed whole, e.g. 9999 gives "9999" plus the label. From 10000 it is divided by 10000
     * and printed with one decimal and the 万 unit, e.g. 12345 gives "1.2万" plus the label.
     */
    private String formatCount(int count, String prefix) {
        if (count < 0) {
            count = 0;
        }
        if (count <= 9999) {
            return String.format("%d%s", count, prefix);
        }
        float displayCount = count / 10000f;
        return String.format("%.01f万%s", displayCount, prefix);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_zaker_article_nopic;
    }
}
