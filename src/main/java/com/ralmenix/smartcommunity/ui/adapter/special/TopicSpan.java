/*
 * Clickable span over the #tag# text that MBlogBinder builds. It draws the tag in an accent colour
 * without underline. On tap it opens MTopicDetailActivity with the community id, community name
 * and theme subject id given at construction.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.ui.message.MTopicDetailActivity;

class TopicSpan extends ClickableSpan {
    final MBlogBinder binder;
    final Context context;
    final String communityId;
    final String communityName;
    final String themeSubjectId;

    TopicSpan(MBlogBinder binder, Context context, String communityId, String communityName, String themeSubjectId) {
        this.binder = binder;
        this.context = context;
        this.communityId = communityId;
        this.communityName = communityName;
        this.themeSubjectId = themeSubjectId;
    }

    /**
     * 清除点击时高亮
     */
    private void clearHighlight(View view) {
        // Only a TextView has a highlight colour. The fully transparent value keeps the tapped tag
        // from showing a highlight background.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setHighlightColor(Color.parseColor("#00000000"));
        }
    }

    @Override
    public void onClick(@NonNull View widget) {
        clearHighlight(widget);
        MTopicDetailActivity.start(context, communityId, communityName, themeSubjectId);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Applied whenever the span is drawn, so it overrides the default link colour and
        // underline.
        ds.setColor(Color.parseColor("#FC9153"));
        ds.setUnderlineText(false);
    }
}
