/*
 * Lets the user edit a display name, which is saved as both the user name and the nickname. init
 * loads the NickName preference, falls back to UserName when it is empty, and wires the title-bar
 * done button and the save button to listener classes. saveUsername checks that the text is
 * non-empty and at most 13 characters. An unchanged value only shows a success toast and closes
 * the screen, while a changed one is sent with UUMS.updateUserInfo. On success the callback stores
 * the returned profile through the static accessor.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_nickname)
public class ChangeUsernameActivity extends BaseInjectActivity implements FailContinuation.PlatformExceptionListener {

    private static final String TAG = "ChangeUsernameActivity";
    @ViewById
    NoEmojiEditText nameEdit;
    @ViewById
    TextView nicknameLabel;

    Button doneButton;

    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Holds the value shown when the screen opened, either NickName or the UserName fallback;
     * saveUsername compares the edited text against it.
     */
    String nickname;

    final void saveUsername() {
        String username = nameEdit.getText().toString();

        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast(mContext, "昵称不能为空");
            return;
        }

        int size = username.length();
        if (size > 13) {
            ToastUtil.showToast(mContext, "昵称长度不能超过13个字符");
            return;
        }


        if (!username.equals(nickname)) {
            String email = PreferenceUtil.getString(mContext, "Email", "");
            String brith = PreferenceUtil.getString(mContext, "Birthday", "");
            String sex = PreferenceUtil.getString(mContext, "Sex", "");
            String imagePath = PreferenceUtil.getString(mContext, "USER_AVATAR_URL", "");
            String Signture = PreferenceUtil.getString(mContext, "Signture", "");

            // The edited name fills both the user-name and the nickname arguments. The remaining
            // fields come from stored profile preferences and are empty when absent.
            UserInfo userInfo = new UserInfo(username, username, brith, sex, imagePath, email, Signture);
            // ChangeUsernameUpdateCallback runs on the UI thread only when the update succeeds.
            // continueWith passes every outcome to a FailContinuation built with code 0 and this
            // activity as its PlatformExceptionListener.
            MerchantApp.getInstance().getUums().updateUserInfo(userInfo).onSuccess(new ChangeUsernameUpdateCallback(this, username, userInfo), Task.UI_THREAD_EXECUTOR)
                    .continueWith(new FailContinuation(0, this));

        } else {
            // Nothing is sent when the name is unchanged, yet the screen reports success and
            // finishes.
            ToastUtil.showToastMessage(mContext, "更新信息成功");
            ChangeUsernameActivity.this.finish();
        }

    }


    @AfterViews
    public void init() {
        setCustomTitle("昵称");
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        doneButton = (Button) findViewById(R.id.btn_one);
        doneButton.setVisibility(View.GONE);
        doneButton.setText("完成");
        doneButton.setOnClickListener(new ChangeUsernameFirstClickListener(this));
        nicknameLabel.setText("昵称");

        View btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new ChangeUsernameSecondClickListener(this));

        nickname = PreferenceUtil.getString(mContext, "NickName", "");
        if (TextUtils.isEmpty(nickname)) {
            nickname = PreferenceUtil.getString(mContext, "UserName", "");
        }

        nameEdit.setHint("请输入昵称");
        nameEdit.setText(nickname);
        // Example: for "abc" the cursor goes to index 2, before the last character. Names of
        // length 0 or 1 keep the default cursor.
        int size = nickname.length();
        if (size > 1) {
            int selectIndex = size - 1;
            nameEdit.setSelection(selectIndex);
        }
        nameEdit.setOnFocusChangeListener((v, isFocus) -> {
            if (isFocus) {
                doneButton.setVisibility(View.VISIBLE);
            } else {
                doneButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPlatformException(int errCode, String errMessage) {
        ToastUtil.showToast(this, errMessage);
    }

    // Accessor for the update callback to store the returned user info
    static void callUpdateLocalUserInfo(ChangeUsernameActivity activity, UserInfo userInfo) {
        activity.updateLocalUserInfo(userInfo);
    }

    /**
     * Reads each value from userInfo.getObj() and writes six preference keys; Signture is left
     * untouched.
     */
    private void updateLocalUserInfo(UserInfo userInfo) {

        PreferenceUtil.putString(mContext, "Sex", userInfo.getObj().getSex());
        PreferenceUtil.putString(mContext, "NickName", userInfo.getObj().getNickName());
        PreferenceUtil.putString(mContext, "UserName", userInfo.getObj().getUserName());
        PreferenceUtil.putString(mContext, "Birthday", userInfo.getObj().getBirthday());
        PreferenceUtil.putString(mContext, "USER_AVATAR_URL", userInfo.getObj().getImagePath());
        PreferenceUtil.putString(mContext, "Email", userInfo.getObj().getEmail());
    }


}
