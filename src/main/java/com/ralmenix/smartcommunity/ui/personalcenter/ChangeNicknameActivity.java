/*
 * Lets the user edit a nickname. init fills the field from the stored NickName preference and
 * wires both the title-bar done button and the save button to saveNickname. saveNickname checks
 * that the text is non-empty and at most 15 characters. Only when the text differs from the loaded
 * value does it build a UserInfo from the other stored profile preferences and send it through
 * UUMS.updateUserInfo. On success ChangeNicknameSaveContinuation runs on the UI thread, and the
 * static accessor lets it reach updateLocalUserInfo to write the returned profile back.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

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
public class ChangeNicknameActivity extends BaseInjectActivity implements FailContinuation.PlatformExceptionListener {

    private static final String TAG = "ChangeNicknameActivity";
    @ViewById
    NoEmojiEditText nicknameEdit;
    UUMS uums = MerchantApp.getInstance().getUums();
    /**
     * Set in init. When the edited text equals it, saveNickname sends no request and shows no
     * toast.
     */
    String originalNickname;
    Button doneButton;

    final void saveNickname() {
        String nickname = nicknameEdit.getText().toString();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(mContext, "昵称不能为空");
            return;
        }

        int size = nickname.length();
        if (size > 15) {
            ToastUtil.showToast(mContext, "昵称长度不能超过15个字符");
            return;
        }


        if (!nickname.equals(originalNickname)) {
            String email = PreferenceUtil.getString(mContext, "Email", "");
            String userName = PreferenceUtil.getString(mContext, "UserName", "");
            String brith = PreferenceUtil.getString(mContext, "Birthday", "");
            String sex = PreferenceUtil.getString(mContext, "Sex", "");
            String imagePath = PreferenceUtil.getString(mContext, "USER_AVATAR_URL", "");
            String Signture = PreferenceUtil.getString(mContext, "Signture", "");

            // Every field except the nickname comes from preferences, with an empty string for any
            // key not yet stored.
            UserInfo userInfo = new UserInfo(userName, nickname, brith, sex, imagePath, email, Signture);
            // onSuccess runs the save continuation only if the update succeeded. continueWith then
            // receives the task whether it succeeded or faulted, so errors from the request or
            // from the continuation both reach REQUEST_FAILED_CONTINUATION.
            MerchantApp.getInstance().getUums().updateUserInfo(userInfo).onSuccess(new ChangeNicknameSaveContinuation(this, nickname, userInfo), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);

        }

    }


    @AfterViews
    public void init() {
        setCustomTitle("用户名");
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        doneButton = (Button) findViewById(R.id.btn_one);
        // The done button starts hidden and is shown only while the nickname field has focus,
        // through the listener set below.
        doneButton.setVisibility(View.GONE);
        doneButton.setText("完成");
        doneButton.setOnClickListener(v -> saveNickname());

        View btnSave = findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> saveNickname());

        originalNickname = PreferenceUtil.getString(mContext, "NickName", "");
        nicknameEdit.setHint("请输入昵称");
        nicknameEdit.setText(originalNickname);
        // A stored nickname of 15 characters or fewer gets the cursor at its end. A longer one,
        // say 18 characters, shows a long toast and puts the cursor at index 15.
        int size = originalNickname.length();
        if (size <= 15) {
            nicknameEdit.setSelection(size);
        } else {
            int selectIndex = 15;
            Toast.makeText(mContext, "昵称超过15个字\n超出部分已清除", Toast.LENGTH_LONG).show();
            nicknameEdit.setSelection(selectIndex);
        }
        nicknameEdit.setOnFocusChangeListener((v, isFocus) -> {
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
    static void callUpdateLocalUserInfo(ChangeNicknameActivity activity, UserInfo userInfo) {
        activity.updateLocalUserInfo(userInfo);
    }

    /**
     * Reads each value from userInfo.getObj() and writes six keys; Signture is not written here,
     * so its stored value stays as it was.
     */
    void updateLocalUserInfo(UserInfo userInfo) {

        PreferenceUtil.putString(mContext, "Sex", userInfo.getObj().getSex());
        PreferenceUtil.putString(mContext, "NickName", userInfo.getObj().getNickName());
        PreferenceUtil.putString(mContext, "UserName", userInfo.getObj().getUserName());
        PreferenceUtil.putString(mContext, "Birthday", userInfo.getObj().getBirthday());
        PreferenceUtil.putString(mContext, "USER_AVATAR_URL", userInfo.getObj().getImagePath());
        PreferenceUtil.putString(mContext, "Email", userInfo.getObj().getEmail());
    }


}
