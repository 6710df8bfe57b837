/*
 * Turns ImageUploader callback calls, which FileCheckThread makes from its own thread, into
 * messages on the uploader's handler, so CallbackHandler processes them on that handler's thread.
 * Each call does nothing when the handler is null. The item index travels in arg1 and the progress
 * text in obj.
 */
package com.ralmenix.smartcommunity.util.task;

import android.os.Message;

class UploadCallbackAdapter implements ImageUploader.UploadCallback {

    final ImageUploader uploader;

    UploadCallbackAdapter(ImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onItemDone(int index) {
        if (uploader.handler != null) {
            // obtainMessage takes a Message from the shared pool instead of allocating one per
            // item.
            Message msg = uploader.handler.obtainMessage(ImageUploader.CallbackHandler.msgItemDone);
            msg.arg1 = index;
            uploader.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFail(int index) {
        if (uploader.handler != null) {
            Message msg = uploader.handler.obtainMessage(ImageUploader.CallbackHandler.msgFail);
            msg.arg1 = index;
            uploader.handler.sendMessage(msg);
        }
    }

    @Override
    public void onStart() {
        if (uploader.handler != null) {
            // Start and completion carry no data, so empty messages are enough.
            uploader.handler.sendEmptyMessage(ImageUploader.CallbackHandler.msgStart);
        }
    }

    @Override
    public void onProgress(int index, String value) {
        if (uploader.handler != null) {
            Message msg = uploader.handler.obtainMessage(ImageUploader.CallbackHandler.msgProgress);
            msg.arg1 = index;
            msg.obj = value;
            uploader.handler.sendMessage(msg);
        }
    }

    @Override
    public void onAllDone() {
        if (uploader.handler != null) {
            uploader.handler.sendEmptyMessage(ImageUploader.CallbackHandler.msgComplete);
        }
    }
}
