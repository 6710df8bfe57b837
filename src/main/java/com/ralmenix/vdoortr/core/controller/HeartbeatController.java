/*
 * Sends a request repeatedly until it succeeds or its retry delay runs out. Each distinct
 * url+params string gets an id, which is its position in queue, and that id keys the caller's
 * callback and the current retry delay in the two SparseArrays. Network results come back through
 * HeartbeatCallback or HeartbeatRetryCallback and are posted as messages to a main-looper
 * HeartbeatHandler, which calls handleSuccess, handleFailure, retry or handleGiveUp. Success
 * removes the entry; each failure adds 30 seconds to the delay and schedules a retry, until the
 * delay reaches 300 and the caller's onFailure is called instead.
 */
package com.ralmenix.vdoortr.core.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.ralmenix.vdoortr.api.ResultCallback;
import com.ralmenix.vdoortr.util.ToastUtil;
import com.ralmenix.vdoortr.util.TrLog;
import com.ralmenix.vdoortr.util.XmlUtil;
import com.ralmenix.vdoortr.core.network.RequestSender;
import com.ralmenix.vdoortr.models.request.BaseRequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时任务的控制器，持有一个Handler,外部调用者将需要执行的任务放入控制器之中，同时放出一个结果回调，用于返回执行结果
 * 每次请求失败后延迟重新进行请求,延迟每次增加30秒
 * 累计延迟达到300秒后不再重试
 */
@SuppressWarnings("unchecked")
public class HeartbeatController {

    private static final String TAG = "HeartbeatController";
    /**
     * 每次重试都会增加一定的延迟时间
     */
    private static final int RETRY_STEP = 30;
    /**
     * 重试停止之前累加的最大延迟时间
     */
    private static final int MAX_RETRY_DELAY = 300;
    static final int MSG_SUCCESS = 1;
    static final int MSG_FAILURE = 0;
    /**
     * 重新进行请求
     */
    static final int MSG_RETRY = 17;
    /**
     * 不再进行请求
     */
    static final int MSG_GIVE_UP = 16;

    private Context context;

    private Handler handler = null;

    /**
     * 存放每个请求的url与请求内容
     */
    private List<String> queue = new ArrayList<>();

    /**
     * 保存请求对应的回调
     */
    private SparseArray callbacks = new SparseArray();

    /**
     * 每次重新请求对应的请求延迟
     */
    private SparseArray retryDelays = new SparseArray();

    public HeartbeatController() {
        initHandler();
    }

    /**
     * 进行重新请求
     *
     * @param bundle 传递的bundle
     */
    final void retry(Bundle bundle) {
        String url = bundle.getString("url");
        String json = bundle.getString("params");
        int id = indexOf(url, json);
        TrLog.debug(TAG, "进行重新请求 id 为: " + id + " json -> " + json);

        ResultCallback cb = (ResultCallback) callbacks.get(id);

        RequestSender sender = new RequestSender();
        // Retries use HeartbeatRetryCallback, whose failure reaches handleFailure again; this is
        // what chains the growing delays.
        sender.sendRaw(json, new HeartbeatRetryCallback(HeartbeatController.this, cb, url, json));
    }

    /**
     * Success is posted to the handler rather than handled inline, so the cancel in handleSuccess
     * runs on the handler's looper whichever thread delivered the result.
     */
    final void postSuccess(String url, String json) {
        Message msg = new Message();
        msg.what = MSG_SUCCESS;
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putString("params", json);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    public interface HeartbeatListener extends ResultCallback {

    }

    /**
     * 根据请求的url查找并移除
     *
     * @param url    定期请求的
     * @param params 定期请求的参数
     */
    public void cancel(String url, String params) {
        // Only the matching slot is cleared. The queue never shrinks and null slots never match a
        // key, so ids are never reused.
        int i = queue.indexOf(url + params);
        if (i >= 0) {
            queue.set(i, null);
            retryDelays.remove(i);
            callbacks.remove(i);
        }
    }


    /**
     * 注册一个定期请求的任务
     *
     * @param url    请求的url
     * @param params 请求的参数
     */
    public int register(String url, String params) {
        // Returns the new entry's id with a starting delay of 0, or -1 when the same url+params is
        // already queued; no callback is stored here, because send does that.
        if (!queue.contains(url + params)) {
            queue.add(url + params);
            int index = queue.indexOf(url + params);
            retryDelays.put(index, 0);
            return index;
        } else {
            TrLog.debug(TAG, "请求队列已经存在，不需要再添加");
            return -1;
        }
    }

    private boolean send(String url, String params, ResultCallback callback) {
        //判断请求队列是否包含该请求
        int id = queue.indexOf(url + params);
        //判断请求是否已经取消，已取消的则重新注册一个请求
        if (id < 0) {
            id = register(url, params);
            TrLog.info(TAG, "准备开始进行心跳请求...");
        }
        //注册失败直接返回
        if (id < 0) {
            return false;
        }
        //判断延迟时间是否超出边界值，超出则取消该定期任务
        if ((int) retryDelays.get(id) >= MAX_RETRY_DELAY) {
            TrLog.info(TAG, "该定期请求已经结束,现在进行注销...");
            cancel(url, params);
            return false;
        }
        //允许发送，重新保存请求的回调到合适的位置
        callbacks.put(id, callback);
        RequestSender sender = new RequestSender();
        sender.sendRaw(params, new HeartbeatCallback(HeartbeatController.this, callback, url, params));
        return true;
    }

    /**
     * 获取某个请求的ID
     *
     * @param url  请求的url
     * @param json 请求的内容
     * @return 请求对应的id ,负数表示不存在该队列中
     */
    private int indexOf(String url, String json) {
        return queue.indexOf(url + json);
    }

    final void handleSuccess(Bundle bundle) {
        String url = bundle.getString("url");
        String json = bundle.getString("params");
        TrLog.debug(TAG, "请求成功！id为: " + indexOf(url, json));
        // Removing the entry resets its delay; the caller's onSuccess already ran in the result
        // callback before this message was posted.
        cancel(url, json);
    }

    public boolean sendRequest(String url, BaseRequestModel model, ResultCallback callback) {
        String json = XmlUtil.toXml(model);
        return send(url, json, callback);
    }

    public boolean sendRequest(String url, String json, ResultCallback callback) {
        return send(url, json, callback);
    }

    final void postFailure(String url, String params, String fail) {
        Message msg = new Message();
        msg.what = MSG_FAILURE;
        Bundle data = new Bundle();
        data.putString("url", url);
        data.putString("params", params);
        data.putString("reason", fail);
        msg.setData(data);

        handler.sendMessage(msg);
    }

    /**
     * 延迟超出最大时间，将请求进行回调
     *
     * @param bundle data
     */
    final void handleGiveUp(Bundle bundle) {
        String url = bundle.getString("url");
        String params = bundle.getString("params");
        String fail = bundle.getString("reason");
        int id = indexOf(url, params);
        ResultCallback cb = (ResultCallback) callbacks.get(id);
        // The caller's onFailure gets the last failure reason and a null exception; the entry
        // stays queued with its maxed delay until the next send clears it.
        cb.onFailure(fail, null);
    }

    private void initHandler() {
        handler = new HeartbeatHandler(this, Looper.getMainLooper());
    }

    /**
     * 定期任务失败的处理
     *
     * @param bundle 进行任务时传进来的参数
     */
    final void handleFailure(Bundle bundle) {
        String url = bundle.getString("url");
        String params = bundle.getString("params");
        String reason = bundle.getString("reason");
        Message msg = new Message();
        // The message reuses the incoming bundle, so retry and handleGiveUp get the same url,
        // params and reason.
        msg.setData(bundle);

        // A failure for an entry cancelled in the meantime is dropped, with no retry and no
        // callback.
        if (indexOf(url, params) < 0) {
            return;
        }
        int delay = (int) retryDelays.get(indexOf(url, params));
        delay += RETRY_STEP;
        retryDelays.put(indexOf(url, params), delay);
        // Example: the delays go 30, 60, ... 270 seconds, nine retries in all; the tenth failure
        // raises the delay to 300 and gives up instead of retrying.
        if (delay >= MAX_RETRY_DELAY) {
            //不再进行请求
            msg.what = MSG_GIVE_UP;
            handler.sendMessage(msg);
            return;
        }
        TrLog.debug(TAG, "请求失败，原因: " + reason + " " + delay + "秒后重新进行请求,id为: " + indexOf(url, params));
        ToastUtil.showShort("请求失败:" + reason + "," + delay + "秒后重新进行请求");
        //进行重新请求
        msg.what = MSG_RETRY;
        // delay is in seconds, while Handler delays are in milliseconds.
        handler.sendMessageDelayed(msg, delay * 1000);
    }

}
