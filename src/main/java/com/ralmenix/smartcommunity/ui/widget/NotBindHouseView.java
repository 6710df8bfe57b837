/*
 * Banner inflated from layout_not_bindhouse that offers two ways to bind a house, by scan or by
 * phone. On creation it reads the login state. A logged-in user with a room list gets the view
 * hidden, while a logged-in user without rooms, and a guest user, get it shown with both click
 * handlers attached. In any other state the visibility and listeners are left as they are.
 * showIdentityDialog is a separate static entry that asks the user to choose owner or
 * family/tenant.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

public class NotBindHouseView extends RelativeLayout {
    public NotBindHouseView(Context context) {
        this(context, null);
    }

    private void setupClickListeners(Context context) {
        this.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_bindby_scan).setOnClickListener(new BindHouseClickListener(this, context));
        findViewById(R.id.ll_bindby_phone).setOnClickListener(new BindHouseLoginClickListener(this, context));
    }

    void initView(Context context) {
        // The layout must be inflated into this view before the branches run, because
        // setupClickListeners finds both rows with findViewById.
        View.inflate(context, R.layout.layout_not_bindhouse, this);
        if (LoginSession.isLoggedIn()) {
            if (VdoorManager.hasRoomList()) {
                this.setVisibility(View.GONE);
            } else {
                setupClickListeners(context);
            }
        } else if (LoginSession.isGuestUser()) {
            setupClickListeners(context);
        }
    }

    public NotBindHouseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotBindHouseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public static void showIdentityDialog(BaseActivity activity) {
        DialogMaker.showSelectionAlert(activity, "请选择身份绑定住房", new String[]{"业主", "家属/租客"}, new ConfirmDialogClickListener(activity));
    }
}
