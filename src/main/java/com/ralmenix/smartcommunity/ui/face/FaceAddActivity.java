/*
 * Screen for registering a new face entry for a household. The caller supplies type, household
 * serial and organization sequence through start(). Tapping the avatar opens a photo choice, and
 * the chosen file path goes to the presenter for validation. When validation succeeds,
 * showValidateResult shows the thumbnail and enables the commit button only if both the remark and
 * the mobile number are filled in. Commit sends the trimmed inputs plus the intent values to the
 * presenter, whose add result greys the button out again. hideLoading closes the screen.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.contract.face.FaceContract;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.face.FaceAddPresenter;
import com.ralmenix.smartcommunity.presenter.face.FacePresenter;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.AvatarManager;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.PhotoHelper;

public class FaceAddActivity extends AbstractHoriActivity implements FaceContract.FaceAddView, View.OnClickListener {

    private CircleImageView avatarView;
    private EditText remarkInput;
    private EditText mobileInput;
    private TextView typeText;
    Button commitButton;

    /**
     * Set in createPresenter. It is kept with its FaceContract type because the base class only
     * receives a BaseContract.Presenter.
     */
    private FaceContract.FaceAddPresenter presenter;

    private int type;
    private String householdSerial;
    private String organizationSeq;
    private PhotoHelper imagePicker;
    /**
     * Becomes true when a photo passes validation and goes back to false after either add result.
     */
    boolean avatarUploaded;

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Builds a FaceAddPresenter around a FacePresenter, both bound to this view, and returns
        // the same object to the base class.
        presenter = new FaceAddPresenter(this, new FacePresenter(this));
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled pick leaves the current state as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // For code 100 the path is the file held by PhotoHelper, or an empty string when
                // it has none. For code 102 it comes from the returned Intent through
                // AvatarManager. The second argument, 1 or 2, tells the presenter which route
                // produced the path.
                case 100:
                    String path = imagePicker.getPhotoFile() != null ? imagePicker.getPhotoFile().getAbsolutePath() : "";
                    presenter.setFaceType(path, 1);
                    break;
                case 102:
                    String filePathFromIntent = AvatarManager.getInstance(this).getFilePathFromIntent(data);
                    presenter.setFaceType(filePathFromIntent, 2);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                imagePicker.showPhotoChoiceDialog(this);
                break;
            case R.id.btn_commit:
                // Both inputs are trimmed before submitting, so input made only of spaces is sent
                // as empty.
                String name = remarkInput.getText().toString().trim();
                String mobile = mobileInput.getText().toString().trim();
                presenter.submitFaceInfo(name, type, householdSerial, organizationSeq, mobile);
                break;
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_face_add;
    }

    @Override
    protected void initData() {
        imagePicker = new PhotoHelper();
        Intent intent = getIntent();
        // Falls back to 1 when the extra is missing. The label below is blank for any value other
        // than 1, 2 or 3.
        type = intent.getIntExtra("type", 1);

        typeText.setText(type == 1 ? "主号" : type == 2 ? "分号" : type == 3 ? "家属/租客" : "");

        householdSerial = intent.getStringExtra("householdSerial");

        organizationSeq = intent.getStringExtra("organizationSeq");

        // Prefills the mobile field with the logged-in account, so LoginSession.currentUser must
        // already be set.
        mobileInput.setText(LoginSession.currentUser.getAccount());

    }

    @Override
    protected void initView() {
        avatarView = (CircleImageView) findViewById(R.id.avatar);
        remarkInput = (EditText) findViewById(R.id.et_face_remark);
        mobileInput = (EditText) findViewById(R.id.et_face_mobile);
        typeText = (TextView) findViewById(R.id.tv_face_type);
        commitButton = (Button) findViewById(R.id.btn_commit);
        avatarView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // Commit starts disabled and grey; showValidateResult is what enables it.
        commitButton.setEnabled(false);
        commitButton.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
        remarkInput.addTextChangedListener(new FaceAddInputWatcher(this));
        // The remark and mobile fields each get their own watcher, built with this activity.
        mobileInput.addTextChangedListener(new FaceAddTextWatcher(this));
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        // Hides the soft keyboard, which is attached to the remark field, when the screen pauses.
        DeviceUtils.hideKeyboard(this, remarkInput);
    }


    /**
     * Any presenter call that ends loading therefore closes this screen.
     */
    @Override
    public void hideLoading() {
        // 关闭页面
        finish();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showReady() {

    }

    @Override
    public String getTitleText() {
        return "人脸信息";
    }

    @Override
    public void showRetry() {

    }

    @Override //验证人像照片没问题了。
    public void showValidateResult(FaceValidateBean faceValidateBean) {
        ImageUtils.loadImage(avatarView, faceValidateBean.getThumUrl(), R.drawable.ic_default_avatar, this);
        avatarUploaded = true;
        String name = remarkInput.getText().toString().trim();
        String mobile = mobileInput.getText().toString().trim();
        //添加按钮文本修改为 “完成” 字样，样式也相应修改;
        commitButton.setText("完成");
        // For example, remark "Li" with an empty mobile keeps the button grey and disabled even
        // though it now reads 完成.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)) {
            commitButton.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
            commitButton.setEnabled(false);
        } else {
            commitButton.setBackgroundColor(getResources().getColor(R.color.bg_A1));
            commitButton.setEnabled(true);
        }
    }

    @Override
    public void showAddSuccess() {
        // After an add, the button stays disabled and avatarUploaded is false, so a new photo must
        // pass validation before committing again.
        commitButton.setText("完成");
        commitButton.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
        avatarUploaded = false;
        commitButton.setEnabled(false);
    }

    @Override
    public void showAddFailure() {
        // Failure uses the same grey, disabled state, but with different button text.
        commitButton.setText("传输中...");
        commitButton.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
        avatarUploaded = false;
        commitButton.setEnabled(false);
    }

    /**
     * The extra keys must match the ones initData reads: type, householdSerial and
     * organizationSeq.
     */
    public static void start(Context context, int type, String householdSerial, String organizationSeq) {
        Intent intent = new Intent(context, FaceAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("householdSerial", householdSerial);
        intent.putExtra("organizationSeq", organizationSeq);
        context.startActivity(intent);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
}
