package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

import com.ralmenix.smartcommunity.model.bean.MergeBean;

/**
 * Hands a tapped cell's content view and its bill to the layout's listener, if one is set.
 */
class MergeCellClickListener implements View.OnClickListener {

    final YearMergeLayout layout;
    final View contentView;
    final MergeBean mergeBean;

    MergeCellClickListener(YearMergeLayout layout, View contentView, MergeBean mergeBean) {
        this.layout = layout;
        this.contentView = contentView;
        this.mergeBean = mergeBean;
    }

    @Override
    public void onClick(View v) {
        if (layout.cellClickListener != null) {
            layout.cellClickListener.onCellClick(contentView, mergeBean);
        }
    }
}
