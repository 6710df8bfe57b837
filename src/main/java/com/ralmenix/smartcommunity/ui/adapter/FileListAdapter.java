/*
 * Shows the image and voice attachments of a repair record, one cell per FileListUnit. getView
 * inflates the caller's layout once per recycled cell and keeps the image and text views in a
 * holder. It sets the image by file type and shows the recording length when it is non-zero.
 * getCount and getItem treat a null list like an empty one.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.util.ImageUtils;

import java.util.List;

/**
 * 显示报修，报修历史的图片和语音
 */
public class FileListAdapter extends BaseAdapter {
    private final String TAG = "PepairDetailFileAdapter";

    List<FileListUnit> fileList = null;
    int layoutResId;
    Context context;

    public FileListAdapter(Context context, List<FileListUnit> fileList,
                           int layoutResId) {
        this.context = context;
        this.fileList = fileList;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        if (null == fileList || fileList.isEmpty()) {
            return 0;
        }
        return fileList.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == fileList || fileList.isEmpty()) {
            return null;
        }
        return fileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileItemHolder fileItemHolder = null;

        if (convertView == null) {
            fileItemHolder = new FileItemHolder();
            convertView = View.inflate(context, layoutResId, null);
            fileItemHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.im);
            fileItemHolder.textView = (TextView) convertView
                    .findViewById(R.id.tv);
            convertView.setTag(fileItemHolder);
        } else {
            fileItemHolder = (FileItemHolder) convertView.getTag();
        }

        // 1 为图片，2 为语音
        if (1 == fileList.get(position).getType()) {
            // Type 1 loads the image from its URL with ic_launcher as the placeholder, and an
            // empty URL shows ic_launcher directly. The check compares against "" only, so a null
            // URL is passed on to ImageUtils.
            if (!"".equals(fileList.get(position).getFileUrl())) {
                ImageUtils.loadImage(
                        fileItemHolder.imageView,
                        fileList.get(position).getFileUrl(),
                        R.drawable.ic_launcher,
                        context);
            } else {
                fileItemHolder.imageView.setImageResource(R.drawable.ic_launcher);
            }
        } else if (2 == fileList.get(position).getType()) {
            // Type 2 shows the voice-record selector drawable unless the URL is empty. Types other
            // than 1 and 2 leave the image untouched, so a recycled cell keeps its earlier
            // picture.
            if (!"".equals(fileList.get(position).getFileUrl())) {
                fileItemHolder.imageView
                        .setImageResource(R.drawable.bg_voice_record_selector);
            } else {
                fileItemHolder.imageView.setImageResource(R.drawable.ic_launcher);
            }
        }

        // A length of 0 hides the label; otherwise the label shows the length with two apostrophes
        // appended, so 15 becomes 15''. Visibility is set in both branches because cells are
        // recycled.
        if (0 == fileList.get(position).getLengthOfTime()) {
            fileItemHolder.textView.setVisibility(View.GONE);
        } else {
            fileItemHolder.textView.setText(fileList.get(position).getLengthOfTime() + "''");
            fileItemHolder.textView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class FileItemHolder {
        ImageView imageView = null;
        TextView textView = null;
    }
}
