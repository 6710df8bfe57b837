/*
 * Flow layout of clickable text tags. setTags clears the current tags and inflates one view per
 * string. Each view gets a 4 dp margin on every side and a click listener that reports its index
 * and text to the action listener.
 */
package com.ralmenix.smartcommunity.widget.TagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.FlowLayout;

import java.util.List;

/**
 * 一组可点击的标签，按行排列，放不下时换行
 */
public class TagContainerLayout extends FlowLayout {

    private TagListeners.TagActionListener tagActionListener;

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagActionListener(TagListeners.TagActionListener tagActionListener) {
        this.tagActionListener = tagActionListener;
    }

    public void setTags(List<String> tags) {
        removeAllTags();
        // tags must not be null: size() would throw after the old tags were already removed. An
        // empty list just leaves the container empty.
        for (int i = 0; i < tags.size(); i++) {
            addTag(i, tags.get(i));
        }
    }

    private void addTag(final int position, final String text) {
        // Inflated without a parent, so the view's layout comes from the params passed to addView
        // below.
        TextView tagView = (TextView) View.inflate(getContext(), R.layout.item_tag, null);
        tagView.setText(text);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after setTags still gets
                // clicks, and with none set clicks are ignored.
                if (tagActionListener != null) {
                    tagActionListener.onTagClick(position, text);
                }
            }
        });
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 4 dp to pixels, e.g. density 3 gives 12 px; the cast drops any fraction.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        addView(tagView, params);
    }

    public void removeAllTags() {
        removeAllViews();
    }
}
