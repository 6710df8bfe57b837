package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.File;

class ImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;

    ImageClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Views without this tag do nothing when tapped.
        if (view.getTag(R.id.app_name) == null) {
            return;
        }

        String tag = (String) view.getTag(R.id.app_name);
        DebugLog.verbose("ChatAdapter", "查看图片路径：" + tag);

        Intent viewImage = new Intent(adapter.context, ImageViewerActivity.class);

        if (!tag.startsWith("http") && !tag.startsWith("file://")
                && !tag.startsWith("drawable://")
                && !tag.startsWith("assert://")) {
            viewImage.putExtra("url",
                    Uri.fromFile(new File(tag)).toString());
        } else {
            viewImage.putExtra("url", tag);
        }

        adapter.context.startActivity(viewImage);
    }
}
