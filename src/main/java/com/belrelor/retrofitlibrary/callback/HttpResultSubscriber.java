/*
 * Base Observer for requests: each emitted value goes to onSuccess, and any error is turned into a
 * RetrofitException before the subclass's onError(RetrofitException) overload sees it.
 */
package com.belrelor.retrofitlibrary.callback;

import android.util.Log;

import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.belrelor.retrofitlibrary.errorhandlecomponent.TokenInvalidException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果回调：成功走onSuccess，失败走onError(RetrofitException)，结束后（成功或失败）都走onFinal
 */
public abstract class HttpResultSubscriber<T> implements Observer<T> {
    private static final String TAG = "HttpResultSubscriber";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        RetrofitException retrofitException;
        // An existing RetrofitException passes through as is; a TokenInvalidException becomes kind
        // TOKEN via tokenError, and any other throwable is wrapped as unexpected.
        if (e instanceof RetrofitException) {
            retrofitException = (RetrofitException) e;
        } else if (e instanceof TokenInvalidException) {
            retrofitException = RetrofitException.tokenError((TokenInvalidException) e);
        } else {
            retrofitException = RetrofitException.unexpectedError(e);
        }
        onError(retrofitException);
        // onFinal follows onError here and onComplete on success, so it runs once whichever way
        // the stream ends.
        onFinal();
    }

    @Override
    public void onComplete() {
        onFinal();
    }

    public abstract void onSuccess(T t);

    /**
     * 默认只记录日志
     */
    protected void onError(RetrofitException e) {
        Log.e(TAG, e.getKind() + " " + e.getMessage());
    }

    /**
     * 请求结束
     */
    public void onFinal() {
    }
}
