/*
 * Share callbacks for WebFragment: a success shows a short toast in the fragment's context, an
 * error goes to ShareHelper.showShareError with an empty text argument, and media selection and
 * cancel do nothing.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.widget.Toast;

import com.ralmenix.smartcommunity.util.share.BaseShareListener;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WebFragmentShareListener extends BaseShareListener {
    final WebFragment fragment;

    WebFragmentShareListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The toast uses the fragment's mContext, which is read when the share result arrives.
        Toast.makeText(this.fragment.mContext, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ShareHelper.showShareError(platform, this.fragment.mContext, "", t);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
