/*
 * Wraps a Retrofit service as a dynamic proxy. Observable-returning calls are deferred so that
 * each resubscription invokes the service method again. On a token error the handler gets a token
 * once, writes it into each HoriRequest argument and resubscribes. Refreshes are serialized on the
 * shared TokenOperator, whose last-update time lets failures within ten seconds reuse the current
 * token.
 */
package com.ralmenix.smartcommunity.network;

import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.belrelor.retrofitlibrary.errorhandlecomponent.TokenInvalidException;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.network.request.base.HoriRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.uums.response.LoginResponseJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * 代理 Retrofit service: 应答为 token 无效时换新 token, 把新 token 写进请求参数后重发一次.
 * 短时间内已换过 token 的, 不再换, 直接用当前 token 重发.
 */
public class TokenProxyHandler implements InvocationHandler {
    private static final String TAG = "TokenProxyHandler";
    /**
     * 两次换 token 的最短间隔
     */
    private static final long REFRESH_INTERVAL = 10 * 1000L;

    private final Object target;
    private final TokenOperator tokenOperator;

    public TokenProxyHandler(Object target, TokenOperator tokenOperator) {
        this.target = target;
        this.tokenOperator = tokenOperator;
    }

    @Override
    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // The return type must be exactly Observable; subclasses and other reactive types are
        // passed through unwrapped.
        if (method.getDeclaringClass() == Object.class || method.getReturnType() != Observable.class || !autoRefresh(args)) {
            return call(method, args);
        }
        // retryWhen resubscribes to this deferred source, so the service method runs again with
        // the same args after their token was replaced.
        return Observable.defer(new Callable<ObservableSource<?>>() {
            @Override
            public ObservableSource<?> call() throws Exception {
                return (Observable<?>) TokenProxyHandler.this.call(method, args);
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            // Lives on this function object, created once per proxied call, so at most one token
            // retry happens; a second token error is passed on.
            private boolean retried;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> errors) {
                return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable error) throws Exception {
                        if (retried || !isTokenError(error)) {
                            return Observable.error(error);
                        }
                        retried = true;
                        String token = refreshToken();
                        if (token == null) {
                            return Observable.error(error);
                        }
                        // Only HoriRequest arguments get the new token; an argument of any other
                        // type keeps its old token on the retry.
                        if (args != null) {
                            for (Object arg : args) {
                                if (arg instanceof HoriRequest) {
                                    ((HoriRequest<?>) arg).updateToken(token);
                                }
                            }
                        }
                        // Any emitted item makes retryWhen resubscribe; the token value itself is
                        // not used.
                        return Observable.just(token);
                    }
                });
            }
        });
    }

    private Object call(Method method, Object[] args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the service's own exception reaches the caller; an
            // Error cause stays wrapped.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static boolean autoRefresh(Object[] args) {
        if (args != null) {
            for (Object arg : args) {
                // One RequestModel with the flag off disables refresh for the whole call; no
                // arguments, or no RequestModel among them, leaves it on.
                if (arg instanceof RequestModel && !((RequestModel) arg).isNeedAutoRefreshToken()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isTokenError(Throwable error) {
        // Walks the cause chain, so a token error wrapped in other exceptions still counts.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof TokenInvalidException) {
                return true;
            }
            if (t instanceof RetrofitException && ((RetrofitException) t).getKind() == RetrofitException.Kind.TOKEN) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回可用的 token, 换不到时返回 null
     */
    private String refreshToken() {
        synchronized (tokenOperator) {
            long now = System.currentTimeMillis();
            // Refreshed at t=100000 ms and checked at t=105000 ms gives 5000 < 10000, so the token
            // already held is reused without a network call.
            if (now - tokenOperator.getLastUpdateTokenTime() < REFRESH_INTERVAL) {
                return MerchantApp.getInstance().getUums().getToken();
            }
            try {
                LoginResponseJson rsp = MerchantApp.getInstance().getUums().refreshTokenSync();
                // A failed refresh leaves the last-update time unchanged, so the next token error
                // tries again at once.
                if (rsp == null || !rsp.ok()) {
                    return null;
                }
                tokenOperator.updateToken(rsp.getToken());
                // Recorded inside the lock, so threads waiting on it take the reuse branch above.
                tokenOperator.updateUpdateTokenLastTime(now);
                return rsp.getToken();
            } catch (Exception e) {
                DebugLog.error(TAG, "refresh token failed", e);
                return null;
            }
        }
    }

    /**
     * Its instance doubles as the refresh lock, so handlers sharing one operator refresh one at a
     * time.
     */
    public interface TokenOperator {
        long getLastUpdateTokenTime();

        void updateToken(String token);

        void updateUpdateTokenLastTime(long updateTokenLastTime);
    }
}
