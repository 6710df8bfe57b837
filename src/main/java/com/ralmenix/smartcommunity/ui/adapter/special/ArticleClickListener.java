/*
 * Click handler for an article row: it opens the article through SpecialJumpHelper, then asks the
 * owning ZakerArticleNoPicBinder to recolour the given title view from the read history.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.model.bean.MZakerArticle;

class ArticleClickListener implements View.OnClickListener {
    final ZakerArticleNoPicBinder binder;
    final Context context;
    final MZakerArticle article;
    final TextView view;

    ArticleClickListener(ZakerArticleNoPicBinder binder, Context context, MZakerArticle article, TextView view) {
        this.binder = binder;
        this.context = context;
        this.article = article;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        SpecialJumpHelper.openZakerArticle(context, article);
        // Runs after opening, so the title is recoloured if the read history now lists this
        // article id.
        binder.setReadStatus(article.getId(), view);
    }
}
