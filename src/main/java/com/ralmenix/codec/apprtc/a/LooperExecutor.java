/*
 * Single worker thread running an Android Looper. requestStart starts it and blocks until its
 * Handler exists, execute posts tasks in order (or runs them inline when called from the worker),
 * and requestStop posts a QuitLooperTask. Tasks given while running is false are dropped with a
 * warning.
 */
package com.ralmenix.codec.apprtc.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

/**
 * 带 Looper 的执行线程: requestStart 启动线程, execute 把任务投递到该线程
 * (已在该线程上时直接执行), requestStop 结束 Looper。
 */
public class LooperExecutor extends Thread implements Executor {
    private static final String TAG = "LooperExecutor";
    private final Object looperStartedEvent = new Object();
    Handler handler = null;
    boolean running = false;
    private long threadId;

    @Override
    public void run() {
        Looper.prepare();
        // Handler and thread id are published under the same lock requestStart waits on, so it
        // sees both before returning.
        synchronized (looperStartedEvent) {
            Log.d(TAG, "Looper thread started.");
            handler = new Handler();
            threadId = Thread.currentThread().getId();
            looperStartedEvent.notify();
        }
        Looper.loop();
    }

    public synchronized void requestStart() {
        if (running) {
            return;
        }
        running = true;
        handler = null;
        start();
        // 等待 Looper 准备好
        synchronized (looperStartedEvent) {
            // Checking handler in a loop covers a notify that came before wait, as well as
            // spurious wakeups.
            while (handler == null) {
                try {
                    looperStartedEvent.wait();
                } catch (InterruptedException e) {
                    Log.e(TAG, "Can not start looper thread");
                    running = false;
                }
            }
        }
    }

    public synchronized void requestStop() {
        if (!running) {
            return;
        }
        running = false;
        handler.post(new QuitLooperTask(this));
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        if (!running) {
            Log.w(TAG, "Running looper executor without calling requestStart()");
            return;
        }
        // Running inline keeps a task submitted from the worker thread from queuing behind tasks
        // already posted.
        if (Thread.currentThread().getId() == threadId) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
