package com.ralmenix.smartcommunity.util;

import g.b_2;
import g.d_2;
import g.v;

/**
 * Only logs. A success with a null response is logged and ignored, and a failure logs the
 * throwable's message.
 */
final class ImageUploadCallback implements d_2<ImagesUploadResult> {
    @Override
    public void a(b_2<ImagesUploadResult> call, v<ImagesUploadResult> response) {
        DebugLog.verbose(ApiClient.TAG, "上传成功！");
        if (response == null) {
            DebugLog.verbose(ApiClient.TAG, "response == null");
            return;
        }

        ImagesUploadResult result = response.a();

    }

    @Override
    public void a(b_2<ImagesUploadResult> call, Throwable t) {
        DebugLog.error(ApiClient.TAG, "xx 上传失败 xx\n错误内容：" + t.getMessage());
    }
}
