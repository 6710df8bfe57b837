/*
 * Edits the user's signature and sends it to the server together with the other profile fields
 * kept in preferences. init fills the edit box from the cached "Signture" preference, adds a
 * hidden title-bar button and attaches the listeners ChangeAutographFirstClickListener and
 * ChangeAutographSecondClickListener. saveSignature checks the text and skips the request when
 * nothing changed. Otherwise it calls updateUserInfo; on an ok reply it rewrites the cached
 * profile, posts the user session on EventBus and closes. The activity is passed to
 * FailContinuation as its PlatformExceptionListener, and onPlatformException shows the message it
 * is given.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.post.UserInfo;
import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_autograph)
public class ChangeAutographActivity extends BaseInjectActivity implements FailContinuation.PlatformExceptionListener {

    private final static String TAG = ChangeAutographActivity.class.getSimpleName();

    @ViewById
    NoEmojiEditText signatureEdit;
    @ViewById
    TextView titleText;
    Button confirmButton;
    /**
     * The signature last loaded from or saved to preferences; saveSignature compares the edit text
     * with it to decide whether a request is needed.
     */
    String savedSignature;

    /**
     * Taken from MerchantApp in the constructor, before any lifecycle call.
     */
    UUMS uums;

    public ChangeAutographActivity() {
        uums = MerchantApp.getInstance().getUums();
    }

    @AfterViews
    public void init() {
        setCustomTitle("签名");
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        confirmButton = (Button) findViewById(R.id.btn_one);
        confirmButton.setVisibility(View.GONE);
        confirmButton.setText("完成");
        confirmButton.setOnClickListener(new ChangeAutographFirstClickListener(this));
        titleText.setText("签名");
        findViewById(R.id.btn_save).setOnClickListener(new ChangeAutographSecondClickListener(this));

        // The empty default keeps the setSelection call below valid when nothing is cached.
        savedSignature = PreferenceUtil.getString(mContext, "Signture", "");
        signatureEdit.setHint("个性签名（最多显示20个字）");
        signatureEdit.setText(savedSignature);
        signatureEdit.setSelection(savedSignature.length());
        signatureEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Keeps the soft keyboard showing whenever the field gains focus.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                }
            }
        });
    }

    final void saveSignature() {
        final String signature = signatureEdit.getText().toString();
        if (TextUtils.isEmpty(signature)) {
            ToastUtil.show(mContext, "签名不能为空");
            return;
        }else if(signature.length() > 20){
            ToastUtil.show(mContext, "签名长度不能超过20个字符");
            return;
        }
        // Unchanged text sends no request and is reported as a successful save.
        if (!signature.equals(savedSignature)) {
            // The update sends the whole profile, so every other field is read from the same
            // preference keys that cacheUserInfo writes.
            final String email = PreferenceUtil.getString(mContext, "Email", "");
            final String nickName = PreferenceUtil.getString(mContext, "NickName", "");
            final String birthday = PreferenceUtil.getString(mContext, "Birthday", "");
            final String sex = PreferenceUtil.getString(mContext, "Sex", "");
            final String imagePath = PreferenceUtil.getString(mContext, "USER_AVATAR_URL", "");
            final String username = PreferenceUtil.getString(mContext, "UserName", "");

            final UserInfo userInfo = new UserInfo(username, nickName, birthday, sex, imagePath, email, signature);
            // The continuation runs on the UI thread because it changes views and shows toasts;
            // FailContinuation is chained after it.
            MerchantApp.getInstance().getUums().updateUserInfo(userInfo).onSuccess(new Continuation<ResponseJson, Void>() {
                @Override
                public Void then(Task<ResponseJson> task) throws Exception {
                    if (!task.isFaulted()) {
                        ResponseJson responseJson = task.getResult();
                        String message;
                        if (responseJson.ok()) {
                            message = "更新信息成功";
                            ToastUtil.showResult(mContext, message);

                            savedSignature = signature;
                            signatureEdit.setText(savedSignature);
                            // Preferences are rewritten before the event is posted, so they
                            // already hold the new values when the event is delivered.
                            cacheUserInfo(userInfo);
                            EventBus.getDefault().post(ModelHolders.UserSession.instance);
                            finish();
                        } else {
                            message = "更新信息失败";
                            ToastUtil.showResult(mContext, message);
                        }

                    } else {
                        ToastUtil.showResult(mContext, "更新信息失败");
                        task.getError().printStackTrace();
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR).continueWith(new FailContinuation(0, this));
        }else{
            ToastUtil.showResult(mContext, "更新信息成功");
            finish();
        }

    }

    @Override
    public void onPlatformException(int errorCode, String errorMessage) {
        ToastUtil.show(this, errorMessage);
    }

    /**
     * Copies the sent fields from userInfo.getObj() back under the keys that saveSignature and
     * init read; a key written under another name would not be read back.
     */
    private void cacheUserInfo(UserInfo userInfo) {

        PreferenceUtil.putString(mContext, "Sex", userInfo.getObj().getSex());
        PreferenceUtil.putString(mContext, "NickName", userInfo.getObj().getNickName());
        PreferenceUtil.putString(mContext, "UserName", userInfo.getObj().getUserName());
        PreferenceUtil.putString(mContext, "Birthday", userInfo.getObj().getBirthday());
        PreferenceUtil.putString(mContext, "USER_AVATAR_URL", userInfo.getObj().getImagePath());
        PreferenceUtil.putString(mContext, "Email", userInfo.getObj().getEmail());
        PreferenceUtil.putString(mContext, "Signture", userInfo.getObj().getSignture());
    }
}
