/*
 * Returns a transformer that subscribes on the io scheduler and delivers emissions on the Android
 * main thread; apply it with compose.
 */
package com.belrelor.retrofitlibrary;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxSchedulerHelper {

    /**
     * 在io线程执行，结果回到主线程
     */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
