/*
 * Shows one registered face and lets the user edit or delete it. initData reads faceId from the
 * intent and asks the presenter for details, and showFaceDetail then fills the avatar, name,
 * registration time and mobile fields. The text menu item saves the name and mobile as currently
 * typed. Tapping the avatar picks a new photo, whose path goes to setDetailStatus. The delete
 * button asks for confirmation in a dialog handled by FaceDetailDeleteListener. setEditable closes
 * the screen after a successful delete or when clickEdit is set.
 */
package com.ralmenix.smartcommunity.ui.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.contract.face.FaceDetailContract;
import com.ralmenix.smartcommunity.datasource.model.FaceDetailBean;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.face.FaceEditPresenter;
import com.ralmenix.smartcommunity.presenter.face.FaceDetailPresenter;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.AvatarManager;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.PhotoHelper;

public class FaceDetailActivity extends AbstractHoriActivity implements FaceDetailContract.FaceDetailView, View.OnClickListener {


    private EditText nameInput;
    private EditText mobileInput;
    private TextView timeText;
    private TextView typeText;
    private CircleImageView avatarView;

    /**
     * Built on the first delete tap and reused on later ones.
     */
    private CustomDialog deleteDialog;
    private Button deleteButton;
    FaceEditPresenter presenter;
    private PhotoHelper imagePicker;
    /**
     * Taken from the intent's faceId extra. A missing extra means requestFaceInfo receives null.
     */
    String faceId;

    /**
     * The first call builds the dialog through DialogMaker; later calls only call show() on the
     * stored instance.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = DialogMaker.showDismissableDialog(this, "", "删除后该成员将失去人脸开门权限，确认删除吗？", "删除", new FaceDetailDeleteListener(this));
        } else {
            deleteDialog.show();
        }
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        // Wraps a FaceDetailPresenter in a FaceEditPresenter bound to this view, and keeps the
        // typed reference for later calls.
        presenter = new FaceEditPresenter(this, new FaceDetailPresenter(this));
        return presenter;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_face_detail;
    }

    @Override
    public void showDetailError(String imgUrl) {
        // Loads the given URL into the avatar, using the placeholder drawable until it arrives or
        // if it fails.
        ImageUtils.loadImage(avatarView, imgUrl, R.drawable.avatar_placeholder, activityContext);
    }

    @Override
    public void showDetailTip(String tip) {
        // Writes the presenter's tip text into the type label.
        typeText.setText(tip);
    }

    @Override
    protected void initData() {
        imagePicker = new PhotoHelper();
        Intent intent = getIntent();
        faceId = intent.getStringExtra("faceId");
        // Details arrive later through showFaceDetail; until then the fields keep their layout
        // defaults.
        presenter.requestFaceInfo(faceId);
    }

    @Override
    public String getMenuTitle() {
        return getString(R.string.face_preservation);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored. Code 100 takes PhotoHelper's file path, or
        // an empty string when there is none; code 102 resolves the path from the Intent. 1 or 2
        // tells the presenter which route was used.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String path = imagePicker.getPhotoFile() != null ? imagePicker.getPhotoFile().getAbsolutePath() : "";
                    presenter.setDetailStatus(path, 1);
                    break;
                case 102:
                    String filePathFromIntent = AvatarManager.getInstance(this).getFilePathFromIntent(data);
                    presenter.setDetailStatus(filePathFromIntent, 2);
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        avatarView = (CircleImageView) findViewById(R.id.avatar);
        nameInput = (EditText) findViewById(R.id.tv_face_detail_name);
        mobileInput = (EditText) findViewById(R.id.tv_face_detail_mobile);
        timeText = (TextView) findViewById(R.id.tv_face_detail_time);
        typeText = (TextView) findViewById(R.id.tv_face_detail_type);
        deleteButton = (Button) findViewById(R.id.btn_delete_face);
        avatarView.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A null item maps to id 0, which matches no menu id, so nothing is saved. The method
        // returns true on every path, marking each menu event as handled.
        int id = item == null ? 0 : item.getItemId();
        if (id == R.id.hori_menu_just_text) {
            // Appending "" turns the Editable into a String. Unlike the add screen, the values are
            // not trimmed.
            String name = nameInput.getText() + "";
            String mobile = mobileInput.getText() + "";
            presenter.saveFaceRemark(name, mobile);
        }
        return true;
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        // Hides the soft keyboard, which is attached to the name field, when the screen pauses.
        DeviceUtils.hideKeyboard(this, nameInput);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                imagePicker.showPhotoChoiceDialog(FaceDetailActivity.this);
                break;
            case R.id.btn_delete_face:
                showDeleteDialog();
                break;
            default:
                break;
        }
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

    /**
     * Only the face id is passed; everything else is reloaded from the presenter.
     */
    public static void start(Context context, FaceInfoListBean.FaceInfo faceInfo) {
        Intent intent = new Intent(context, FaceDetailActivity.class);
        intent.putExtra("faceId", faceInfo.getFaceId());
        context.startActivity(intent);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Lets the keyboard pan the window rather than resize the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void showFaceDetail(FaceDetailBean faceDetailBean) {
        //头像
        ImageUtils.loadImage(avatarView, faceDetailBean.getThumUrl(), R.drawable.avatar_placeholder, activityContext);
        //姓名 备注
        nameInput.setText(faceDetailBean != null ? faceDetailBean.getFaceName() : "");
        // Moves the cursor to the length of the trimmed name. For "Anna" that is 4, the end of the
        // text; for an empty name it is 0.
        String name = nameInput.getText().toString().trim();
        nameInput.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());
        //登记时间
        timeText.setText(faceDetailBean != null ? faceDetailBean.getTime() : "");
        //手机号
        mobileInput.setText(faceDetailBean != null ? faceDetailBean.getMobile() : "");
        // Same cursor rule for the mobile number: a value of 11 digits puts the cursor at index
        // 11.
        String mobile = mobileInput.getText().toString().trim();
        mobileInput.setSelection(TextUtils.isEmpty(mobile) ? 0 : mobile.length());

    }

    @Override
    public void setEditable(boolean success, boolean clickEdit) {
        //删除成功
        if (success) {
            // A successful delete shows the message, then closes the screen.
            showMessage("人脸信息删除成功");
            finish();
        }
        // Checked separately from success, so this flag alone also closes the screen.
        if (clickEdit) {
            finish();
        }
    }
}
