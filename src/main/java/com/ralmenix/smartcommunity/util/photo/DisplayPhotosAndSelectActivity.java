/*
 * Shows a list of image paths in a swipeable pager, lets the user mark photos up to a limit, and
 * returns the chosen paths to the caller. launch packs the paths, the start index, the preselected
 * paths and the limit into an intent. onCreate unpacks them through loadIntentData and
 * initPhotoData into allPhotos (every page) and selectedPhotos (the picked photos), then builds
 * the pager and a horizontal strip that shows only the picked photos. showPage is the shared
 * refresh step: it syncs the title, send button, select flag and strip highlight with
 * currentIndex. Leaving through back, title back or send writes the result through
 * finishWithResult, and saving a photo goes through a storage-permission check first.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.model.bean.PhotoesSelectUnit;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.SelectPhotosAdapter;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialPagerAdapter;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class DisplayPhotosAndSelectActivity extends SlideBaseActivity implements View.OnClickListener, SelectPhotosAdapter.OnItemClickListener {
    /**
     * Views found in onCreate and initRecyclerView; sendButton is created in initTitleBar, so
     * showPage must not run before it.
     */
    ViewPager viewPager;
    ImageView selectFlag;
    LinearLayout selectLayout;
    Button sendButton;
    RecyclerView recyclerView;
    /**
     * 当前显示的内容列表
     */
    private ArrayList<PhotoesSelectUnit> allPhotos;
    /**
     * 从 intent 中传过来的已选择照片列表数据
     */
    private ArrayList<PhotoesSelectUnit> selectedPhotos;
    /**
     * Adapter for the full-screen pages, fed from allPhotos.
     */
    private PhotoPagerAdapter pagerAdapter;
    /**
     * 开始显示的下标
     */
    private int startIndex;
    /**
     * 当前显示的照片下标，相对于整个照片列表
     */
    int currentIndex;
    /**
     * 图片总数量
     */
    private int totalCount;
    /**
     * 最大可选择数量
     */
    int maxCount;

    /**
     * Intent extra keys written by launch and read by loadIntentData; KEY_SELECT_PHOTOS also names
     * the result extra built in finishWithResult, which is why it is public.
     */
    private static final String KEY_FOLDER = "key_folder";
    public static final String KEY_SELECT_PHOTOS = "key_select_photos";
    private static final String KEY_START = "key_start";
    private static final String KEY_COUNT = "key_count";
    /**
     * Request code that launch passes to startActivityForResult, so the calling activity can match
     * the returned result.
     */
    public static final int REQUEST_CODE_SELECT = 106;

    private SelectPhotosAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Static, so one pool is shared across instances; onDestroy only clears it while it is still
     * the pool attached to this activity's RecyclerView, so destroying an older instance leaves a
     * newer instance's pool alone.
     */
    static RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * The no-argument Handler constructor binds to the looper of the creating thread, which is the
     * UI thread for an activity field initializer.
     */
    Handler handler = new DisplayPhotosAndSelectHandler(this);

    /**
     * The strip adapter is given the selectedPhotos list itself, so adding to or removing from
     * that list and then calling notifyDataSetChanged in showPage is what updates the strip; this
     * must run before initRecyclerView, which uses both fields.
     */
    private void initAdapter() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new SelectPhotosAdapter(this, selectedPhotos);
        adapter.setOnItemClickListener(this);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 12));

        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 9 recycled item views of the type the adapter reports for position 0.
        recycledViewPool.setMaxRecycledViews(adapter.getItemViewType(0), 9);
        recyclerView.setRecycledViewPool(recycledViewPool);
    }

    private void logSelectedPhotos () {
        DebugLog.verbose(TAG, "打印选择列表：");
        for (int i = 0; i < selectedPhotos.size(); i ++) {
            DebugLog.verbose(TAG, "  " + i + " " +selectedPhotos.get(i).getPath());
        }
    }

    /**
     * Only unpacks the intent while allPhotos is still null; an absent or empty folder list
     * finishes the activity and leaves allPhotos null for onCreate to check. A missing KEY_COUNT
     * gives maxCount 0, and then every selection attempt in onClick is refused because size + 1 >
     * 0.
     */
    private void loadIntentData() {
        if (allPhotos == null) {
            startIndex = getIntent().getIntExtra(KEY_START, 0);
            maxCount = getIntent().getIntExtra(KEY_COUNT, 0);

            ArrayList<String> folderPath = getIntent().getStringArrayListExtra(KEY_FOLDER);
            ArrayList<String> selectPaths = getIntent().getStringArrayListExtra(KEY_SELECT_PHOTOS);
            if (folderPath == null || folderPath.isEmpty()) {
                Toast.makeText(this, "不支持空图片列表", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                initPhotoData(folderPath, selectPaths);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_photos_select);
        // Any exit that never reaches finishWithResult therefore reports a cancel with no data.
        setResult(Activity.RESULT_CANCELED);
        viewPager = (ViewPager) findViewById(R.id.display_photos_vp);
        loadIntentData();
        if (allPhotos == null) {
            // 图片列表为空时已结束页面
            return;
        }
        pagerAdapter = new PhotoPagerAdapter(this);
        pagerAdapter.setItems(allPhotos);
        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the change listener is added, so this first jump does not
        // reach the listener; showPage(startIndex) below does the first refresh instead.
        viewPager.setCurrentItem(startIndex);
        viewPager.addOnPageChangeListener(new SelectPageChangeListener(this));
        selectLayout = (LinearLayout) findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);
        selectLayout.setTag(false);
        selectFlag = (ImageView) findViewById(R.id.iv_select_flag);

        // Order matters: initTitleBar creates sendButton, which showPage writes. The strip is
        // built afterwards, so on this first call showPage's null checks skip the strip refresh
        // and the scroll.
        initTitleBar();
        showPage(startIndex);
        initAdapter();
        initRecyclerView();
    }

    /**
     * Within selectedPhotos the select flag means "is the page now shown", not "is chosen": only
     * the strip entry whose path equals the current page's path is flagged. adapterIndex keeps the
     * last match, or -1 when the page is not picked. For example, 2 picked with maxCount 9 gives
     * the button " 发送(2/9) ", and position 2 of 10 photos gives the title "3/10".
     */
    final void showPage(int position) {
        if (selectedPhotos != null && !selectedPhotos.isEmpty()) {
            sendButton.setText(" 发送(" + selectedPhotos.size() + "/" + maxCount + ") ");
        } else {
            sendButton.setText(" 发送 ");
        }
        currentIndex = position;
        setCustomTitle(String.format("%d/%d", currentIndex + 1, totalCount));
        PhotoesSelectUnit unit = allPhotos.get(currentIndex);
        boolean isSelect = unit.isSelect();
        if (isSelect) {
            selectFlag.setImageResource(R.drawable.ic_image_brower_select_yes);
        } else {
            selectFlag.setImageResource(R.drawable.ic_image_brower_select_no);
        }
        String path = unit.getPath();
        int adapterIndex = -1;
        for (int i = 0; i < selectedPhotos.size(); i++) {
            PhotoesSelectUnit unit1 = selectedPhotos.get(i);
            if (TextUtils.equals(path, unit1.getPath())) {
                unit1.setSelect(true);
                adapterIndex = i;
            } else {
                unit1.setSelect(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (layoutManager != null && recyclerView != null) {
            scrollToItem(layoutManager, recyclerView, adapterIndex);
        }
    }

    @Override
    protected void onDestroy() {
        DebugLog.verbose(TAG, "--onDestroy()--");
        // Both lists are cleared; the strip adapter holds the same selectedPhotos list.
        if (selectedPhotos != null) {
            selectedPhotos.clear();
        }
        if (allPhotos != null) {
            allPhotos.clear();
        }
        if (recycledViewPool != null && recyclerView != null
                && recycledViewPool == recyclerView.getRecycledViewPool()) {
            recycledViewPool.clear();
            recycledViewPool = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is written before onBackPressed finishes the activity, so the caller still
        // receives the path list even though the code is RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(RESULT_CANCELED);
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult(int result) {
        // 未选择任何照片时，返回当前显示的照片
        if (selectedPhotos == null || selectedPhotos.isEmpty()) {
            if (selectedPhotos == null) {
                selectedPhotos = new ArrayList<>();
            }
            PhotoesSelectUnit unit = new PhotoesSelectUnit();
            unit.setPath(allPhotos.get(currentIndex).getPath());
            selectedPhotos.add(unit);
        }
        ArrayList<String> result1 = new ArrayList<>(selectedPhotos.size());
        for (PhotoesSelectUnit unit : selectedPhotos) {
            String path = unit.getPath();
            // 去掉 "file://" 前缀
            if (path.startsWith("file://")) {
                path = path.substring(7, path.length());
            }
            result1.add(path);
        }
        logSelectedPhotos();
        Intent intent = new Intent();
        intent.putStringArrayListExtra(KEY_SELECT_PHOTOS, result1);
        setResult(result, intent);
    }

    /**
     * Path chosen in the save dialog; SelectOptionClickListener sets it just before calling
     * saveImage.
     */
    String savePath;

    /**
     * titleCustom and back come from the base activity; the back view's clicks reach onClick under
     * the title_back id.
     */
    private void initTitleBar() {
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        sendButton = (Button) titleCustom.findViewById(R.id.btn_one);
        sendButton.setOnClickListener(this);
        sendButton.setText(" 发送 ");
        sendButton.setBackgroundResource(R.drawable.bg_title_bar_btn_selector);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                // Both exits write a result first, so the caller receives the path list even on a
                // cancel.
                finishWithResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_one:
                finishWithResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_select:
                // The flag is flipped first and then undone if the limit is hit. For example, with
                // maxCount 3 and 3 already picked, 3 + 1 > 3 shows the toast, resets the flag and
                // returns without calling showPage. A deselect drops the strip entries whose path
                // matches, and showPage then refreshes the button, the flag and the strip.
                PhotoesSelectUnit unit = allPhotos.get(currentIndex);
                boolean select = unit.isSelect();
                String path = unit.getPath();
                unit.setSelect(!select);
                if (unit.isSelect()) {
                    if (selectedPhotos.size() + 1 > maxCount) {
                        DebugLog.error(TAG, "超过额定数目，选择终止");
                        Toast.makeText(this, "最多只能选择" + maxCount + "张照片", Toast.LENGTH_LONG).show();
                        unit.setSelect(false);
                        return;
                    }
                    PhotoesSelectUnit unit1 = new PhotoesSelectUnit();
                    unit1.setPath(path);
                    selectedPhotos.add(unit1);
                } else {
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        if (TextUtils.equals(selectedPhotos.get(i).getPath(), path)) {
                            selectedPhotos.remove(i);
                        }
                    }
                }
                showPage(currentIndex);
                break;
        }
    }

    /**
     * The dialog offers a single option at index 0, which is the only index
     * SelectOptionClickListener acts on.
     */
    final void showSaveDialog(final String path) {
        SelectOptionClickListener listener = new SelectOptionClickListener(this, path);
        DialogMaker.showSelectionAlert(this,
                "选项", new String[]{"保存"}, listener);
    }

    /**
     * When write permission is missing, this requests both storage permissions and returns; the
     * save resumes from onRequestPermissionsResult. With the permission granted, the copy runs on
     * a separate thread.
     */
    final void saveImage() {
        if (!PermissionController.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionController.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
        } else {
            new SelectSaveImageThread(this).start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The write permission is checked, as saveImage does. The dialog is kept in
            // permissionDialog so the settings listener can clear its callbacks.
            if (PermissionController.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveImage();
            } else {
                permissionDialog = showAlertDialogWithBtn("提示", "您已拒绝授权读写文件系统权限！如需开启请到权限中心设置！",
                        "去设置", new SelectPermissionSettingsListener(this));
            }
        }
    }
    Dialog permissionDialog;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * start is an index into path and count becomes maxCount. selectPhotos1 must not be null,
     * because initPhotoData iterates it directly; an empty list means nothing is preselected.
     */
    public static void launch(Activity activity,
                              ArrayList<String> path, int start,
                              ArrayList<String> selectPhotos1, int count) {
        Intent intent = new Intent(activity, DisplayPhotosAndSelectActivity.class);
        intent.putStringArrayListExtra(KEY_FOLDER, path);
        intent.putStringArrayListExtra(KEY_SELECT_PHOTOS, selectPhotos1);
        intent.putExtra(KEY_START, start);
        intent.putExtra(KEY_COUNT, count);
        activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Builds each page as a PhotoView in instantiateItem, so createView is not used to make views.
     * The activity field lets the tap and long-click listeners reach the activity.
     */
    class PhotoPagerAdapter extends SpecialPagerAdapter<PhotoesSelectUnit>
    {
        final DisplayPhotosAndSelectActivity activity = DisplayPhotosAndSelectActivity.this;

        public PhotoPagerAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(Context context, ViewGroup container) {
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView view = new PhotoView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            container.addView(view);
            // The position is wrapped by the item count; for example, position 7 of 5 items maps
            // to item 2, and positions already in range map to themselves.
            PhotoesSelectUnit item = getItem(position % items.size());
            bindView(position, item, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This cast works because instantiateItem returns the page view itself as its key.
            container.removeView((View) object);
        }

        @Override
        protected void bindView(int position, PhotoesSelectUnit item, View view) {
            PhotoView photoView = (PhotoView)view;
            String path = item.getPath();
            // Listeners are rebuilt on each bind, and each captures the path of the photo it is
            // bound to.
            ImageLoaderUtil.getInstance(DisplayPhotosAndSelectActivity.this).loadPhotoClearTag(photoView, path);
            photoView.setOnPhotoTapListener(new SelectPhotoTapListener(this));
            photoView.setOnLongClickListener(new SelectPhotoLongClickListener(this, path));
        }

    }

    private void initPhotoData(ArrayList<String> folderPath, ArrayList<String> selectPaths) {
        selectedPhotos = new ArrayList<>(maxCount);
        for (String path : selectPaths) {
            PhotoesSelectUnit unit = new PhotoesSelectUnit();
            if(!path.startsWith("http") && !path.startsWith("file://")
                    && !path.startsWith("drawable://") && !path.startsWith("assert://")) {
                path = "file://" + path;
            }
            unit.setPath(path);
            selectedPhotos.add(unit);
        }

        int size = folderPath.size();
        allPhotos = new ArrayList<>(size);
        for (int i = 0; i < size; i ++) {
            String path = folderPath.get(i);

            PhotoesSelectUnit unit = new PhotoesSelectUnit();
            if(!path.startsWith("http") && !path.startsWith("file://")
                    && !path.startsWith("drawable://") && !path.startsWith("assert://")) {
                unit.setPath("file://" + path);
            } else {
                unit.setPath(path);
            }

            for (String selectPath : selectPaths) {
                if (TextUtils.equals(selectPath, path)) {
                    unit.setSelect(true);
                }
            }
            allPhotos.add(unit);
        }
        // totalCount is the denominator of the title that showPage sets.
        totalCount = allPhotos.size();
    }

    /**
     * Scrolls only when the target sits at or beyond the first or last visible position, so an
     * entry already well inside the view stays put. -1 means the current page has no strip entry,
     * so nothing scrolls.
     */
    public static void scrollToItem(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        if (position == -1) {
            return;
        }
        int firstPosition = manager.findFirstVisibleItemPosition();
        int lastPosition = manager.findLastVisibleItemPosition();
        if (position <= firstPosition) {
            recyclerView.scrollToPosition(position);
        } else if (position >= lastPosition) {
            recyclerView.scrollToPosition(position);
        }
    }

    void onImageSaved(boolean result, File saveImageFile) {
        if (result) {
            // Tells the media scanner about the new file so it can be indexed for gallery apps;
            // mContext comes from the base activity.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(saveImageFile);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
            TipsToast.showIconLong(mContext, "图片已保存", R.drawable.tips_success);
        } else {
            TipsToast.showIconLong(mContext, "图片保存失败", R.drawable.tips_error);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        String path = selectedPhotos.get(position).getPath();
        DebugLog.verbose(TAG, "点击了 " + path);
        for (int i = 0; i < allPhotos.size(); i ++) {
            PhotoesSelectUnit unit = allPhotos.get(i);
            if (TextUtils.equals(unit.getPath(), path)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }
}
