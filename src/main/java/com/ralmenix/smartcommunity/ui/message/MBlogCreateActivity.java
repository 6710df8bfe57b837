/*
 * Screen for writing a post, built with AndroidAnnotations: the MBlogCreateActivity_ subclass
 * calls initViews once the layout is set. initViews reads the target id, title and optional topic
 * from the intent, sets up the photo grid and loads the topics offered as chips. Photos come from
 * the camera or gallery after a permission check, are processed on background tasks from
 * onActivityResult and kept in images, with the grid's add tile offered only while there are fewer
 * than nine. A text-only post is sent straight to the server; a post with photos is handed to
 * UploadTaskManager under a key built from the target and user id, and the screen closes.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import bolts.Task;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.model.bean.FillUiData;
import com.ralmenix.smartcommunity.model.bean.MTopic;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.special.PhotoBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.PublishAddDelegate;
import com.ralmenix.smartcommunity.ui.adapter.special.PublishPhotoBinder;
import com.ralmenix.smartcommunity.ui.adapter.special.SuperCoreAdapter;
import com.ralmenix.smartcommunity.ui.widget.FlowLayout;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_mblog_publish)
public class MBlogCreateActivity extends BaseInjectActivity implements PublishPhotoBinder.OnPhotoRemoveListener, PublishAddDelegate.PublishAddCallback {
    private static final int REQUEST_CODE_IMAGE = 1000;

    private TextView titleView;
    private EditText inputView;

    private GridView imageGrid;

    private FlowLayout topicFlow;
    private View topicPanel;
    private View selectedTopicView;

    private SuperCoreAdapter imageAdapter;
    private final int REQUEST_CODE_PERMISSION = 1;
    private final int MAX_IMAGE_COUNT = 9;
    /**
     * Chosen photo files in display order; ImageLoadCallable appends to it, onPhotoRemove removes
     * from it, and refreshImageGrid copies it into the adapter.
     */
    List<File> images = new ArrayList<>(MAX_IMAGE_COUNT);
    /**
     * ImageLoadCallable expects this to be set when the camera result arrives, then deletes the
     * file and resets the field to null.
     */
    File tempImageFile;
    UUMS client = MerchantApp.getInstance().getUums();
    private String blogTitle;
    private String targetId;
    /**
     * Selected topic id, or null for none; seeded from the intent and toggled by the topic chips.
     */
    private String topicId;
    private String content;
    /**
     * Upload session key from UploadTaskManager.joinSessionId(targetId, userId), set in initViews;
     * publishPost and the title tap use it to start the queued upload.
     */
    private String cacheKey;


    private void initTitleBar() {
        titleContainer.setVisibility(View.GONE);
        findViewById(R.id.iv_nearby_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_nearby_more).setOnClickListener(new MBlogCreateClickListener(this));
    }

    /**
     * Offers camera or album; the choice is handled by ImagePickerDialogListener.
     */
    private void showPhotoPickerDialog() {
        DialogMaker.showSelectionAlert(this, "",
                new String[]{"打开照相机", "从手机相册获取"},
                new ImagePickerDialogListener(this));
    }

    /**
     * Queues the text and photos for background upload under cacheKey, starts that queue, posts
     * SingletonH on the EventBus and closes the screen without waiting for the upload.
     */
    private void publishPost() {
        UploadTaskManager.publish(cacheKey, targetId, blogTitle, topicId, content, images);
        UploadTaskManager.startTask(cacheKey);
        EventBus.getDefault().post(ModelHolders.SingletonH.instance);
        finish();
    }


    /**
     * Adds one chip per topic, labelled "#name#" and tagged with its id. Tapping the selected chip
     * clears topicId and unselects it; tapping another chip makes it the only selected one. A chip
     * whose id equals the topicId from the intent starts selected. An empty or null list leaves
     * the panel's visibility unchanged.
     */
    private void renderTopics(List<MTopic> topics) {
        if (InputValidator.isNotEmpty(topics)) {
            topicPanel.setVisibility(View.VISIBLE);
            for (final MTopic topic : topics) {
                TextView tv = (TextView) LayoutInflater.from(this)
                        .inflate(R.layout.item_flower_topic, topicFlow, false);
                tv.setText(String.format("#%s#",topic.name));
                tv.setTag(topic.id);
                tv.setOnClickListener(v -> {
                    if (topic.id.equals(topicId)) {
                        if (selectedTopicView != null) {
                            selectedTopicView.setSelected(false);
                        }
                        topicId = null;
                    } else {
                        topicId = topic.id;
                        if (selectedTopicView != null) {
                            selectedTopicView.setSelected(false);
                        }
                        selectedTopicView = v;
                        selectedTopicView.setSelected(true);
                    }
                });
                if (topic.id.equals(topicId)) {
                    tv.setSelected(true);
                    selectedTopicView = tv;
                }
                topicFlow.addView(tv);
            }
        }
    }

    /**
     * Builds the adapter list from images and adds the FillUiData.ADD tile only while there are
     * fewer than MAX_IMAGE_COUNT photos: 8 photos give 9 items including the add tile, and 9
     * photos give 9 items without it.
     */
    final void refreshImageGrid() {
        List imgs = new ArrayList(MAX_IMAGE_COUNT);
        imgs.addAll(images);
        if (imgs.size() < MAX_IMAGE_COUNT) {
            imgs.add(FillUiData.ADD);
        }
        imageAdapter.setItems(imgs);
    }

    private void loadTopics() {
        showProgress("正在加载...", true);
        client.getTopics(3, targetId, 1)
                .onSuccess(task -> {
                    // checkTask runs before the list is read; the continueWith step after this
                    // runs whether or not this one succeeded.
                    InputValidator.checkTask(task);
                    renderTopics(task.getResult().list);
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .continueWith(new HideProgressTaskCallback(this));
    }

    /**
     * Empty or blank text with no photos is rejected. With at least one photo, blank text is still
     * published, untrimmed, through the upload queue; without photos the post is created directly.
     */
    final void onPublishClick() {
        content = inputView.getText().toString();
        if (TextUtils.isEmpty(content.trim()) && images.isEmpty()) {
            UiUtils.showToast("帖子内容不能为空");
            return;
        }
        if (images.isEmpty()) {
            createMBlog();
        } else {
            publishPost();
        }
    }

    /**
     * This path runs only when images is empty, so the URL list passed to the server has no
     * entries.
     */
    private void createMBlog() {
        showProgress("正在提交...");
        ArrayList<String> urlList = new ArrayList<>(images.size());
        client.createNewMBlog(targetId, content, topicId, urlList)
                .onSuccess(new MBlogCreateCallback(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(new MBlogCreateHideProgressCallback(this));
    }

    @Override
    public void onAddClicked() {
        // Both storage-read and camera permissions are needed before the picker opens; otherwise
        // both are requested and onRequestPermissionsResult continues the flow.
        if (PermissionController.hasPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionController.hasPermission(this,
                        Manifest.permission.CAMERA)) {
            showPhotoPickerDialog();
        } else {
            // 如果权限没有获取，则请求权限
            PermissionController.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    REQUEST_CODE_PERMISSION);
        }
    }

    @AfterViews
    public void initViews() {

        // Extras set by start: "id" and "title" are always present, while "topicId" is optional
        // and null when absent.
        targetId = getIntent().getStringExtra("id");
        blogTitle = getIntent().getStringExtra("title");
        topicId = getIntent().getStringExtra("topicId");

        initTitleBar();
        setCustomTitle("发布");
        titleView = (TextView) findViewById(R.id.mblog_publish_vtitle);
        inputView = (EditText) findViewById(R.id.mblog_publish_vinput);
        imageGrid = (GridView) findViewById(R.id.mblog_publish_vgird);

        topicPanel = findViewById(R.id.mblog_topic_panel);
        topicFlow = (FlowLayout) findViewById(R.id.mblog_topic_flower);

        titleView.setText(String.format("#%s#", blogTitle));
        // Tapping the title starts the upload queued under cacheKey again.
        titleView.setOnClickListener((v) -> {
            UploadTaskManager.startTask(cacheKey);
        });

        imageAdapter = new SuperCoreAdapter(this);
        PhotoBinder binder = new PublishPhotoBinder();
        binder.setListener(new ImagePathCollector(this));
        imageAdapter.getBinders()
                .register(new PublishAddDelegate())
                .register(binder);

        imageGrid.setAdapter(imageAdapter);
        refreshImageGrid();

        // LoginSession.currentUser must be set here because its user id goes into the upload key.
        // loadTopics comes last because renderTopics needs topicFlow and topicId to be in place.
        cacheKey = UploadTaskManager.joinSessionId(targetId, LoginSession.currentUser.getUserId());
        loadTopics();
    }


    @Override
    public void onPhotoRemove(int position) {
        // Positions at or past images.size(), such as the add tile's slot, are ignored.
        if (position >= images.size()) {
            return;
        }
        images.remove(position);
        refreshImageGrid();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or camera leaves images untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request code 99 returns the picked paths under "ImageBrower_intent_key_result", and they
        // are processed on a background task.
        if (requestCode == 99) {
            ArrayList<String> list = data.getStringArrayListExtra("ImageBrower_intent_key_result");
            showProgress("正在处理图片...");
            Task.callInBackground(new MBlogCreateLoadImagesCallable(this, list))
                    .onSuccess(new MBlogCreatePickedImagesContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(new MBlogCreateHideProgress(this));
            // This refresh runs at once, before the background task finishes, so it shows only the
            // photos already in images.
            refreshImageGrid();
        } else if (requestCode == REQUEST_CODE_IMAGE) {
            showProgress("正在处理图片...");
            // Camera result: ImageLoadCallable compresses tempImageFile off the UI thread, and the
            // following steps run on the UI thread.
            Task.callInBackground(new ImageLoadCallable(MBlogCreateActivity.this))
                    .onSuccess(new MBlogCreateRefreshContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(new MBlogCreateHideProgressContinuation(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the order
            // onAddClicked requests them; an empty array counts as denied.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showAlertDialogWithBtn("提示",
                        "您已拒绝授权查看图库功能！如需开启请到权限中心设置！", "去设置", new OpenAppSettingsListener(this));
                // Permission Denied
            } else {
                showPhotoPickerDialog();
            }
        }
    }

    /**
     * Starts MBlogCreateActivity_, which runs initViews. topicId is added only when it is not
     * empty, and a non-Activity context gets FLAG_ACTIVITY_NEW_TASK, which Android requires when
     * starting an activity from outside one.
     */
    public static void start(Context context, String id, String title, String toicId) {
        Intent intent = new Intent(context, MBlogCreateActivity_.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        if (!TextUtils.isEmpty(toicId)) {
            intent.putExtra("topicId", toicId);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
