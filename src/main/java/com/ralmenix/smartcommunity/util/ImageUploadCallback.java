/*
 * Retrofit callback for uploadImage that only logs. onResponse runs for any HTTP reply, including
 * error codes, and logs success; onFailure logs network and conversion errors.
 */
package com.ralmenix.smartcommunity.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ImageUploadCallback implements Callback<ImagesUploadResult> {
    @Override
    public void onResponse(Call<ImagesUploadResult> call, Response<ImagesUploadResult> response) {
        DebugLog.verbose(ApiClient.TAG, "上传成功！");
        if (response == null) {
            DebugLog.verbose(ApiClient.TAG, "response == null");
            return;
        }

        ImagesUploadResult result = response.body();

    }

    @Override
    public void onFailure(Call<ImagesUploadResult> call, Throwable t) {
        DebugLog.error(ApiClient.TAG, "xx 上传失败 xx\n错误内容：" + t.getMessage());
    }
}
