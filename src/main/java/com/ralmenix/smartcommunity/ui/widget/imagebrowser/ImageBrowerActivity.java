/*
 * Lets the user pick up to a requested number of photos from the device's media store and returns
 * their file paths to the calling activity. start launches it for a result with the limit.
 * onCreate reads the limit, loads every existing image path newest first into images, and shows
 * them in a grid. Item clicks toggle a path in selected, which the adapter reads to tick check
 * boxes and updateDoneButton reads for the count label. The done button returns selected under
 * KEY_RESULT with RESULT_OK and closes the screen.
 */
package com.ralmenix.smartcommunity.ui.widget.imagebrowser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册中选择图片：最多选 ImageBrower_intent_key_num 张，
 * 点“完成”后以 ImageBrower_intent_key_result 返回所选图片的路径。
 */
public class ImageBrowerActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String KEY_NUM = "ImageBrower_intent_key_num";
    public static final String KEY_RESULT = "ImageBrower_intent_key_result";
    /**
     * Request code passed to startActivityForResult, which the caller matches in onActivityResult.
     */
    public static final int REQUEST_CODE = 99;

    private final List<String> images = new ArrayList<String>();
    /**
     * Chosen paths in click order. It is an ArrayList because putStringArrayListExtra requires
     * one.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private int maxCount;
    private TextView doneButton;
    private ImageAdapter adapter;

    public static void start(Activity activity, int maxCount) {
        Intent intent = new Intent(activity, ImageBrowerActivity.class);
        intent.putExtra(KEY_NUM, maxCount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_brower);
        setCustomTitle("选择图片");
        // A launch without the extra falls back to a limit of nine.
        maxCount = getIntent().getIntExtra(KEY_NUM, 9);
        GridView gridView = (GridView) findViewById(R.id.gv_images);
        doneButton = (TextView) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        // Images must be loaded before the adapter is set, because getCount reads the list
        // directly.
        loadImages();
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        updateDoneButton();
    }

    /**
     * 按时间倒序读出相册中的图片
     */
    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the file path column is requested, so column 0 of each row is that path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists are skipped, so the grid shows only images that
                // can be loaded.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void updateDoneButton() {
        doneButton.setText("完成(" + selected.size() + "/" + maxCount + ")");
        // The button is disabled while nothing is chosen, so no result is returned with an empty
        // selection.
        doneButton.setEnabled(!selected.isEmpty());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions index images directly because the adapter has no other rows.
        String path = images.get(position);
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() < maxCount) {
            selected.add(path);
        } else {
            Toast.makeText(this, "最多只能选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
        }
        // Redraws every cell so the check boxes match the new selection.
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_RESULT, selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ImageBrowerActivity.this, R.layout.item_image_brower, null);
            }
            String path = images.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            Glide.with(ImageBrowerActivity.this).load(new File(path)).into(imageView);
            ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(selected.contains(path));
            return convertView;
        }
    }
}
