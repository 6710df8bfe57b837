/*
 * Shows an account EditText with an arrow ImageView, inflated from the same layout as
 * SelectedByBindEditText. Saved login users come from LoginUserStore in the constructor, and the
 * arrow is hidden when there are none. Tapping the arrow opens a PopupWindow listing those users
 * under this view, or dismisses it if open; the adapter, item-click and dismiss helpers are each
 * given this view. expanded records whether the popup is open, and callback holds the listener set
 * through setOnAccountSelectListener.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.util.LoginUserStore;

import java.util.List;

/**
 * 账号输入框：右侧箭头展开本机保存过的账号，选中后填入输入框并回调
 */
public class SelectedEditText extends LinearLayout implements View.OnClickListener {

    final String TAG = "SelectedEditText";

    EditText accountField;
    ImageView arrowImage;
    PopupWindow popup;
    boolean expanded = false;
    List<LoginUser> loginUsers;
    /**
     * Null until setOnAccountSelectListener is called.
     */
    UserSelectListener callback;

    public SelectedEditText(Context context) {
        this(context, null);
    }

    public SelectedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_selected_edit_text, this);
        accountField = (EditText) findViewById(R.id.et_account);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        arrowImage.setOnClickListener(this);
        // Loaded once at construction; later saved accounts are not picked up by this class.
        loginUsers = LoginUserStore.getLoginUserList(context);
        // A null or empty list hides the arrow with GONE, so it takes no space.
        arrowImage.setVisibility(loginUsers == null || loginUsers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // While expanded, a tap only dismisses the current popup.
        if (expanded) {
            popup.dismiss();
            return;
        }
        // A fresh list, adapter and popup on every open; the earlier popup object is replaced.
        ListView listView = new ListView(getContext());
        listView.setAdapter(new SelectedEditAdapter(this, getContext(), loginUsers, R.layout.item_login_user));
        listView.setOnItemClickListener(new SelectedEditTextItemListener(this));
        // Same width as this view, height wrapping the list, focusable so it takes key input and
        // the back key closes it.
        popup = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOnDismissListener(new SelectedEditTextDismissListener(this));
        // Drops down from this view's bottom-left corner.
        popup.showAsDropDown(this);
        arrowImage.setImageResource(R.drawable.choise_ic_up);
        // Set after showing, so the next tap takes the dismiss path.
        expanded = true;
    }

    public void setAccount(String account) {
        accountField.setText(account);
    }

    /**
     * Empty string when the field is blank.
     */
    public String getAccount() {
        return accountField.getText().toString();
    }

    /**
     * Exposes the inner field so callers can add watchers or change input settings.
     */
    public EditText getEditText() {
        return accountField;
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    public void setOnAccountSelectListener(UserSelectListener listener) {
        this.callback = listener;
    }

    /**
     * 选中下拉列表中的账号时回调
     */
    public interface UserSelectListener {
        /**
         * Receives the LoginUser the tapped row stands for.
         */
        void onUserSelected(LoginUser user);
    }
}
