/*
 * Click handler for a reply's attached file image: it opens ImageViewerActivity with the file URL
 * as the "url" extra, using the owning ReplyListAdapter's context to start it.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;

class FileImageClickListener implements View.OnClickListener {

    final ReplyListAdapter owner;
    final FileListUnit file;

    FileImageClickListener(ReplyListAdapter owner, FileListUnit file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // Only an empty URL is skipped; a null URL still passes this check.
        if (!"".equals(file.getFileUrl())) {
            Intent intent = new Intent(owner.context,
                    ImageViewerActivity.class);
            intent.putExtra("url", file.getFileUrl());
            owner.context.startActivity(intent);
        }
    }

}
