/*
 * Toggles one circle in the picker: it flips the given view's selected state and mirrors the
 * result into the panel's shared selectedIds set.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.model.bean.MCircle;

class CircleSelectListener implements View.OnClickListener {
    final OnceCirclePanel.CircleItemBinder owner;
    final TextView view;
    final MCircle circle;

    CircleSelectListener(OnceCirclePanel.CircleItemBinder owner, TextView view, MCircle circle) {
        this.owner = owner;
        this.view = view;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        // The view's new selected state decides whether the id is added or removed; the set
        // ignores a repeated add and a remove of an absent id.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            owner.panel.selectedIds.add(circle.id);
        } else {
            owner.panel.selectedIds.remove(circle.id);
        }
    }
}
