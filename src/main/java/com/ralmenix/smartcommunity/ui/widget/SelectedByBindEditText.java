/*
 * Shows an account EditText with an arrow ImageView, inflated from the same layout as
 * SelectedEditText. Saved login users are read from LoginUserStore in the constructor, and the
 * arrow is hidden when there are none. Tapping the arrow opens a PopupWindow of those users under
 * this view, or dismisses it if already open; the adapter, item-click and dismiss helpers each get
 * this view. popupShowing tracks the open state, and the arrow switches to the up icon while open.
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
 * 绑定手机号的输入框：右侧箭头展开本机保存过的账号
 */
public class SelectedByBindEditText extends LinearLayout implements View.OnClickListener {

    final String TAG = "SelectedByBindEditText";

    EditText accountEdit;
    ImageView arrowImage;
    PopupWindow popupWindow;
    boolean popupShowing = false;
    List<LoginUser> loginUsers;
    SelectedEditText.UserSelectListener onUserSelectedListener;

    public SelectedByBindEditText(Context context) {
        this(context, null);
    }

    public SelectedByBindEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_selected_edit_text, this);
        accountEdit = (EditText) findViewById(R.id.et_account);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        arrowImage.setOnClickListener(this);
        // Loaded once here; this class does not read the store again.
        loginUsers = LoginUserStore.getLoginUserList(context);
        // A null or empty list hides the arrow with GONE, freeing its space.
        arrowImage.setVisibility(loginUsers == null || loginUsers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A second tap while open only dismisses; no new popup is built.
        if (popupShowing) {
            popupWindow.dismiss();
            return;
        }
        // A new list, adapter and popup are built on every open.
        ListView listView = new ListView(getContext());
        listView.setAdapter(new SelectedByBindAdapter(this, getContext(), loginUsers, R.layout.item_login_user));
        listView.setOnItemClickListener(new SelectedByBindItemClickListener(this));
        // As wide as this view and as tall as the list needs. Focusable, so it takes key input and
        // the back key closes it.
        popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Opaque white background for the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOnDismissListener(new SelectedByBindDismissListener(this));
        // Anchors the popup just below this view's bottom-left corner.
        popupWindow.showAsDropDown(this);
        // Set only after showing; popupShowing then makes the next tap dismiss.
        arrowImage.setImageResource(R.drawable.choise_ic_up);
        popupShowing = true;
    }

    public void setPhoneNumber(String phone) {
        accountEdit.setText(phone);
    }

    /**
     * Returns an empty string when nothing has been typed.
     */
    public String getPhoneNumber() {
        return accountEdit.getText().toString();
    }

    /**
     * Gives callers the inner field so they can add their own listeners or input settings.
     */
    public EditText getEditText() {
        return accountEdit;
    }
}
