/*
 * Handles the result of a graphics verification code request in a Bolts task chain. On success it
 * hands the picture URL to the image loader, which draws into the shared static image view of
 * GetGraphicsRandomCodeDialog and reports back through GraphicsCodeImageListener. On failure it
 * shows the error picture and faults the chain.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.uums.response.PicRandomServletUnit;
import com.ralmenix.smartcommunity.uums.response.ResponseException;

final class GraphicsCodeFetchContinuation implements Continuation<PicRandomServletUnit, Void> {
    GraphicsCodeFetchContinuation() {
    }

    public Void then(Task<PicRandomServletUnit> task) throws Exception {
        PicRandomServletUnit unit = task.getResult();
        if (unit.ok()) {
            DebugLog.verbose("GetGraphicsRandomCodeDialog", "获取图形验证码成功！！");
            ImageLoaderUtil.getInstance(GetGraphicsRandomCodeDialog.context).displayPhotoWithListener(GetGraphicsRandomCodeDialog.imageView, unit.getPicRandomUrl(), new GraphicsCodeImageListener(this));

        } else {
            DebugLog.verbose("GetGraphicsRandomCodeDialog", "获取图形验证码失败……");
            GetGraphicsRandomCodeDialog.imageView.setImageDrawable(GetGraphicsRandomCodeDialog.context.getResources().getDrawable(R.drawable.graphics_random_code_error));
            GetGraphicsRandomCodeDialog.showImage();
            // Throwing here makes the Task returned by this continuation fault with the
            // ResponseException, so later continuations see the server's reason. The error picture
            // is already on screen by then.
            throw new ResponseException(unit.getReason());
        }
        return null;
    }
}
