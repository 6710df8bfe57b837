/*
 * Base for the data-source classes. It keeps the activity lifecycle provider for binding requests
 * and a list of disposables, which onComplete disposes and then empties.
 */
package com.ralmenix.smartcommunity.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据源实现类的基类
 * 管理生命周期绑定，onComplete()释放资源
 */

public abstract class BasePresenter {
    private LifecycleProvider<ActivityEvent> lifecycleProvider;

    private List<Disposable> disposables;

    public BasePresenter(LifecycleProvider<ActivityEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        disposables = new ArrayList<>();
    }

    /**
     * 绑定生命周期并指定采用异步线程
     */
    protected <T> ObservableTransformer<T, T> applySchedulers() {
        // Thread switching is composed first, then the binding that ends the stream on the
        // activity's DESTROY event.
        return upstream -> upstream.compose(RxSchedulerHelper.io_main())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
    }

    protected ObservableTransformer bindUntilDestroy() {
        return lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY);
    }

    protected void addDisposable(Disposable disposable) {
        // The contains check keeps a disposable from being added twice, so onComplete disposes
        // each one once.
        if (!disposables.contains(disposable)) {
            disposables.add(disposable);
        }
    }

    /**
     * 释放所有已添加的资源
     */
    public void onComplete() {
        // 释放所有资源
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }

        // Clearing after disposal lets the instance collect new disposables afterwards.
        disposables.clear();
    }
}
