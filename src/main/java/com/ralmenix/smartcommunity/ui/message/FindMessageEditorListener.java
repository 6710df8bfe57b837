/*
 * Handles the keyboard action of FindMessageActivity's search box. On a search action it hides the
 * soft keyboard, copies the typed text into the activity's keyword, resets the page to 1 and
 * starts the search that fits the activity's type. It writes the activity's keyword, pageIndex and
 * circleResults fields directly.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

class FindMessageEditorListener
    implements TextView.OnEditorActionListener
{

    final FindMessageActivity activity;

    FindMessageEditorListener(FindMessageActivity findmessageactivity)
    {
        activity = findmessageactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action skips the whole block and only
        // returns false.
        if(i == 3)
        {
            activity.hideKeyboard(activity, activity.inputEdit);
            InputMethodManager inputmethodmanager = (InputMethodManager)((BaseActivity) activity).mContext.getSystemService("input_method");
            if(inputmethodmanager.isActive())
                inputmethodmanager.hideSoftInputFromWindow(textview.getApplicationWindowToken(), 0);
            Log.i("tester", "\u8fdb\u884c\u641c\u7d22");
            activity.keyword = activity.inputEdit.getText().toString();
            activity.pageIndex = 1;
            // Type 1 clears the old community results first, then searches only when an address is
            // bound, so with no address the list stays empty. Type 2 searches friends, and other
            // types start nothing.
            if(activity.type == 1)
            {
                activity.circleResults.clear();
                QueryBindAddress.QueryBindAddressInfoListUnit queryBindAddress = LoginSession.currentAddress;
                if(queryBindAddress != null)
                    activity.searchCommunity(queryBindAddress.getAreaSerial(), activity.keyword);
            } else
            if(activity.type == 2)
                activity.searchFriend(activity.keyword);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
