/*
 * Provides one shared manager whose init starts the Kepler SDK initialization in the background,
 * with the application, an app key and a secret. The outcome goes to an InitListener, and init
 * returns before initialization finishes, so SDK calls made right after it may run before setup is
 * done.
 */
package com.ralmenix.smartcommunity.util.jdunion;

import android.app.Application;

import com.kepler.jd.login.KeplerApiManager;

/**
 * Description : sdk 初始化管理
 */

public class JdUnionManager {
    private static JdUnionManager instance;

    /**
     * Created lazily on the first call; the lock is taken only while instance is still null.
     */
    public static JdUnionManager getInstance() {
        if (instance == null) {
            synchronized (JdUnionManager.class) {
                if (instance == null) {//做两次非空判断，是为了保证instance只被创建一次，否则多个线程同时创建的话，有几个线程就会创建多少个instance
                    instance = new JdUnionManager();
                }
            }
        }
        return instance;
    }

    private JdUnionManager() {
    }

    private static final String TAG = "JDUnion";

    //初始化key
    public void init(Application app) {

        //Application 对象
        Application application = app;
        //appKey
        String appKey = "YOUR_JD_APP_KEY";
        //appSecret密钥
        String appSecret = "YOUR_JD_APP_SECRET";
        //异步初始化
        KeplerApiManager.asyncInitSdk(application, appKey, appSecret, new InitListener(this));

    }

}
