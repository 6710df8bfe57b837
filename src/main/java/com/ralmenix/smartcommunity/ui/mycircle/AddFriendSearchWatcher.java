/*
 * Shows or hides the add-friend search button as the user types. On each text change it reads the
 * activity's number input and hides the button while the field is empty.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddFriendSearchWatcher implements TextWatcher {
    final AddFriendActivity activity;

    AddFriendSearchWatcher(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This checks the field's full current text, not the changed slice passed in. INVISIBLE
        // hides the button but keeps its layout space.
        if (activity.numberInput.getText().toString().length() == 0) {
            activity.searchButton.setVisibility(View.INVISIBLE);
        } else {
            activity.searchButton.setVisibility(View.VISIBLE);
        }
    }
}
