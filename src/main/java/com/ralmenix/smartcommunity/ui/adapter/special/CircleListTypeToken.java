/*
 * Gson TypeToken for List<MCircle> used to deserialize a circle list, holding a reference to an
 * OnceCirclePanel.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import com.google.gson.reflect.TypeToken;
import com.ralmenix.smartcommunity.model.bean.MCircle;

import java.util.List;

class CircleListTypeToken extends TypeToken<List<MCircle>> {
    final OnceCirclePanel panel;

    CircleListTypeToken(OnceCirclePanel panel) {
        this.panel = panel;
    }
}
