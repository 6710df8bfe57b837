/*
 * Share listener for the personal center. Success shows a short toast, and failure hands the
 * platform and error to ShareHelper.showShareError.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.widget.Toast;

import com.ralmenix.smartcommunity.util.share.BaseShareListener;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

class FragmentShareCallback extends BaseShareListener {
    final MyPersonalCenterFragment fragment;

    FragmentShareCallback(MyPersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShareMediaSelected(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(this.fragment.getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        ShareHelper.showShareError(platform, this.fragment.getActivity(), "", throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
