/*
 * Initializes the SDK once per process and registers ad adapters for whichever third-party ad
 * libraries are on the classpath. A caller gets the lazily created singleton through getInstance
 * and calls one of the init overloads. Each overload funnels into the three-argument init, which
 * first tries an optional reflective initializer and then runs initInternal. initInternal sets up
 * device-identifier, channel and config state, sets debug logging, calls registerAdapters to probe
 * each ad library by class name and load its adapters into the shared AdViewAdRegistry, and
 * finally hands off to YdConfigImpl. A static flag records a successful setup so that later init
 * calls return at once.
 */
package com.yd.ydsdk.manager;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.yd.base.adapter.AdViewAdRegistry;
import com.yd.common.h5.YdH5Activity;
import com.yd.common.util.CommonUtil;
import com.yd.config.ConfigLib;
import com.yd.config.utils.LogcatUtil;
import com.yd.config.utils.OaidUtils;
import com.yd.gdt.GdtBannerAdapter;
import com.yd.gdt.GdtDrawVideoAdapter;
import com.yd.gdt.GdtInterstitialAdapter;
import com.yd.gdt.GdtNativeAdapter;
import com.yd.gdt.GdtScreenAdapter;
import com.yd.gdt.GdtSpreadAdapter;
import com.yd.gdt.GdtTemplateAdapter;
import com.yd.gdt.GdtVideoAdapter;
import com.yd.gro.TTGroSpreadAdapter;
import com.yd.gro.TTGroVideoAdapter;
import com.yd.jd.JDInterstitialAdapter;
import com.yd.jd.JDNativeAdapter;
import com.yd.jd.JDSpreadAdapter;
import com.yd.ks.KSDrawVideoAdapter;
import com.yd.ks.KSInterstitialAdapter;
import com.yd.ks.KSNativeAdapter;
import com.yd.ks.KSSpreadAdapter;
import com.yd.ks.KSVideoAdapter;
import com.yd.ks.KSVideoContentAdpter;
import com.yd.s2s.S2SBannerAdapter;
import com.yd.s2s.S2SDrawVideoAdpter;
import com.yd.s2s.S2SIconAdapter;
import com.yd.s2s.S2SInterstitialAdapter;
import com.yd.s2s.S2SNativeAdapter;
import com.yd.s2s.S2SRewardVideoAdapter;
import com.yd.s2s.S2SScreenAdapter;
import com.yd.s2s.S2SSplashAdapter;
import com.yd.s2s.S2STemplateAdapter;
import com.yd.sb.SBSpreadAdapter;
import com.yd.sb.SBVideoAdapter;
import com.yd.to.TOInterstitialAdapter;
import com.yd.to.TONativeAdapter;
import com.yd.to.TOSpreadAdapter;
import com.yd.to.TOTemplateAdapter;
import com.yd.to.TOVideoAdapter;
import com.yd.tt.TtBannerAdapter;
import com.yd.tt.TtDrawVideoAdapter;
import com.yd.tt.TtFullVideoAdapter;
import com.yd.tt.TtInterstitialAdapter;
import com.yd.tt.TtNativeAdapter;
import com.yd.tt.TtSpreadAdapter;
import com.yd.tt.TtTemplateAdapter;
import com.yd.tt.TtVideoAdapter;
import com.yd.tt.config.TTAdManagerHolder;
import com.yd.txsh.ShBannerAdapter;
import com.yd.txsh.ShInterstitialAdapter;
import com.yd.txsh.ShNativeAdapter;
import com.yd.txsh.js.SHJSTemplateAdapter;

import java.lang.reflect.Method;

/**
 * The instance carries no fields of its own; the singleton reference and the initialized flag are
 * both static, so all setup state lives at class level.
 */
public class YdConfig {
    /**
     * Declared volatile so that a thread which sees a non-null reference in getInstance's unlocked
     * first check also sees a fully constructed object.
     */
    private static volatile YdConfig instance;
    /**
     * Becomes true only after initInternal returns without throwing. While it is false, every init
     * call repeats both the reflective initializer and the whole internal setup.
     */
    private static boolean initialized;


    /**
     * Walks a fixed sequence of library groups. For most groups a marker class of the third-party
     * library is probed with Class.forName, which either returns the Class or throws
     * ClassNotFoundException. When it throws, that group's outer catch logs or swallows the
     * exception and control moves on to the next group. Inside a present group, each adapter has
     * its own try block, so one failed load leaves its siblings and all later groups unaffected.
     */
    private void registerAdapters(AdViewAdRegistry adViewAdRegistry, Context context) {
        // The ks group is gated on the library's SDK entry class. Its six adapters load in the
        // order written, each isolated from the others.
        try {
            //ks
            if (Class.forName("com.kwad.sdk.api.KsAdSDK") != null) {
                try {
                    // Probing the adapter's own class first means that, when the library is
                    // present but this adapter class cannot be resolved, Class.forName throws into
                    // the inner catch. The failure is logged, and the remaining ks adapters are
                    // still tried.
                    if (Class.forName("com.yd.ks.KSVideoAdapter") != null) {
                        KSVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.yd.ks.KSVideoAdapter: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.ks.KSNativeAdapter") != null) {
                        KSNativeAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.yd.ks.KSNativeAdapter: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.ks.KSSpreadAdapter") != null) {
                        KSSpreadAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.yd.ks.KSNativeAdapter: " + e.getMessage());
                }

                try {
                    if (Class.forName("com.yd.ks.KSDrawVideoAdapter") != null) {
                        KSDrawVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.yd.ks.KSDrawVideoAdapter: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.ks.KSVideoContentAdpter") != null) {
                        KSVideoContentAdpter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.yd.ks.KSVideoContentAdpter: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.ks.KSInterstitialAdapter") != null) {
                        KSInterstitialAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.yd.ks.KSVideoContentAdpter: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-YdConfig", "KS Not Found com.kwad.sdk.api.KsAdSDK: " + e.getMessage());
        }

        // The gdt group probes a splash-ad class of its library. Its outer catch and all eight
        // inner catches are empty, so a missing library or a failed adapter load here leaves no
        // log line.
        try {
            //gdt
            if (Class.forName("com.qq.e.ads.splash.SplashAD") != null) {
                try {
                    if (Class.forName("com.yd.gdt.GdtSpreadAdapter") != null) {
                        GdtSpreadAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtScreenAdapter") != null) {
                        GdtScreenAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtBannerAdapter") != null) {
                        GdtBannerAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtNativeAdapter") != null) {
                        GdtNativeAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtInterstitialAdapter") != null) {
                        GdtInterstitialAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtTemplateAdapter") != null) {
                        GdtTemplateAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtVideoAdapter") != null) {
                        GdtVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
                try {
                    if (Class.forName("com.yd.gdt.GdtDrawVideoAdapter") != null) {
                        GdtDrawVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }

        // The tt group is gated on the library's native-ad entry class. Unlike the other groups,
        // every step here also has an else branch with its own log message.
        try {
            //tt
            if (Class.forName("com.bytedance.sdk.openadsdk.TTAdNative") != null) {
                try {
                    // The shared tt ad manager is initialized with the context and an empty second
                    // argument before any tt adapter loads. A failure is only logged, so the
                    // adapters below are still attempted.
                    if (Class.forName("com.yd.tt.config.TTAdManagerHolder") != null) {
                        TTAdManagerHolder.newInstance().init(context, "");
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TTAdManagerHolder is null");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TTAdManager init fail");
                }
                try {
                    // Spread, banner, native and template adapters in this group receive the
                    // context in load. The interstitial, video, draw-video and full-video adapters
                    // receive only the registry.
                    if (Class.forName("com.yd.tt.TtSpreadAdapter") != null) {
                        TtSpreadAdapter.load(adViewAdRegistry, context);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtSpreadAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtSpreadAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtBannerAdapter") != null) {
                        TtBannerAdapter.load(adViewAdRegistry, context);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtBannerAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtBannerAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtNativeAdapter") != null) {
                        TtNativeAdapter.load(adViewAdRegistry, context);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtNativeAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtNativeAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtTemplateAdapter") != null) {
                        TtTemplateAdapter.load(adViewAdRegistry, context);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtTemplateAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtTemplateAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtInterstitialAdapter") != null) {
                        TtInterstitialAdapter.load(adViewAdRegistry);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtInterstitialAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtInterstitialAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtVideoAdapter") != null) {
                        TtVideoAdapter.load(adViewAdRegistry);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtVideoAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtVideoAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtDrawVideoAdapter") != null) {
                        TtDrawVideoAdapter.load(adViewAdRegistry);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtDrawVideoAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtDrawVideoAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.tt.TtFullVideoAdapter") != null) {
                        TtFullVideoAdapter.load(adViewAdRegistry);
                    } else {
                        LogcatUtil.e("YdSDK-YdConfig", "TtFullVideoAdapter is null ");
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TtFullVideoAdapter is Exception: " + e.getMessage());
                }
            } else {
                LogcatUtil.e("YdSDK-YdConfig", "TTAdNative is null ");
            }
        } catch (Exception e) {
            // Reached when the tt marker class is absent, because Class.forName throws
            // ClassNotFoundException rather than returning null. The message is logged and
            // registration continues with the jd group.
            LogcatUtil.e("YdSDK-YdConfig", "TTAdNative is Exception: " + e.getMessage());
        }

        // The jd group loads spread, native and interstitial adapters when the library's SDK class
        // resolves. Each failure is logged with the adapter's name.
        try {
            //jd
            if (Class.forName("com.jd.ad.sdk.JadYunSdk") != null) {
                try {
                    if (Class.forName("com.yd.jd.JDSpreadAdapter") != null) {
                        JDSpreadAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "JDSpreadAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.jd.JDNativeAdapter") != null) {
                        JDNativeAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "JDNativeAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.jd.JDInterstitialAdapter") != null) {
                        JDInterstitialAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "JDInterstitialAdapter is Exception: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-YdConfig", "JadYunSdk is Exception: " + e.getMessage());
        }

        // The sb group registers video and spread adapters only when the library's ads entry class
        // is on the classpath.
        try {
            //sb
            if (Class.forName("com.sigmob.windad.WindAds") != null) {
                try {
                    if (Class.forName("com.yd.sb.SBVideoAdapter") != null) {
                        SBVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "SB Not Found com.yd.sb.SBVideoAdapter: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.sb.SBSpreadAdapter") != null) {
                        SBSpreadAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "SB Not Found com.yd.sb.SBSpreadAdapter: " + e.getMessage());
                }
            }
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-YdConfig", "SB Not Found com.sigmob.windad.WindAds: " + e.getMessage());
        }

        // The shjs template adapter is gated only on its own adapter class, not on an external
        // library marker. It is therefore registered whenever that adapter class is packaged.
        try {
            //shjs
            if (Class.forName("com.yd.txsh.js.SHJSTemplateAdapter") != null) {
                SHJSTemplateAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
            // The log call sits in its own try, so an exception thrown while logging cannot escape
            // registerAdapters. This keeps the s2s group and the groups after it running.
            try {
                LogcatUtil.e("YdSDK-YdConfig", "SHJS Not Found com.yd.txsh.js.SHJSBannerAdapter: " + e.getMessage());
            } catch (Exception ex) {
                LogcatUtil.e("YdSDK-YdConfig", "SHJS not init: " + ex.getMessage());
            }
        }

        // The s2s adapters share no library gate. Each is probed by its own class name inside a
        // separate try with an empty catch, so any subset of them may register, with no log
        // output.
        try {
            //s2s

            if (Class.forName("com.yd.s2s.S2SSplashAdapter") != null) {
                S2SSplashAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2SScreenAdapter") != null) {
                S2SScreenAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2SBannerAdapter") != null) {
                S2SBannerAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2SIconAdapter") != null) {
                S2SIconAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2SNativeAdapter") != null) {
                S2SNativeAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2SInterstitialAdapter") != null) {
                S2SInterstitialAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2SRewardVideoAdapter") != null) {
                S2SRewardVideoAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            if (Class.forName("com.yd.s2s.S2STemplateAdapter") != null) {
                S2STemplateAdapter.load(adViewAdRegistry);
            }
        } catch (Exception e) {
        }
        try {
            // The draw-video s2s adapter is loaded directly, without a Class.forName probe. Any
            // Exception from load is swallowed like its neighbours'.
            S2SDrawVideoAdpter.load(adViewAdRegistry);
        } catch (Exception e) {
        }

        // The SH group is gated on the library's public ad class and loads native, interstitial
        // and banner adapters, logging each failure.
        try {
            //SH
            if (Class.forName("com.tencent.ep.shanhuad.adpublic.ShanHuAD") != null) {
                try {
                    if (Class.forName("com.yd.txsh.ShNativeAdapter") != null) {
                        ShNativeAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "ShInterstitialAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.txsh.ShInterstitialAdapter") != null) {
                        ShInterstitialAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "ShInterstitialAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.txsh.ShBannerAdapter") != null) {
                        ShBannerAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "ShBannerAdapter is Exception: " + e.getMessage());
                }

            }
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-YdConfig", "SHAD is Exception: " + e.getMessage());
        }

        // The to group is gated on the library's core SDK class and registers five adapters:
        // video, spread, native, template and interstitial.
        try {
            //to
            if (Class.forName("com.anythink.core.api.ATSDK") != null) {
                try {
                    if (Class.forName("com.yd.to.TOVideoAdapter") != null) {
                        TOVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TOVideoAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.to.TOSpreadAdapter") != null) {
                        TOSpreadAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TOVideoAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.to.TONativeAdapter") != null) {
                        TONativeAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TONativeAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.to.TOTemplateAdapter") != null) {
                        TOTemplateAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TOTemplateAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.to.TOInterstitialAdapter") != null) {
                        TOInterstitialAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "TOInterstitialAdapter is Exception: " + e.getMessage());
                }

            }
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-YdConfig", "TOAD is Exception: " + e.getMessage());
        }

        // The gro group is probed last. Its outer catch is the only one in registerAdapters that
        // prints a stack trace in addition to the log line.
        try {
            //gro
            if (Class.forName("com.bytedance.msdk.api.TTMediationAdSdk") != null) {
                try {
                    if (Class.forName("com.yd.gro.TTGroSpreadAdapter") != null) {
                        TTGroSpreadAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "GroVideoAdapter is Exception: " + e.getMessage());
                }
                try {
                    if (Class.forName("com.yd.gro.TTGroVideoAdapter") != null) {
                        TTGroVideoAdapter.load(adViewAdRegistry);
                    }
                } catch (Exception e) {
                    LogcatUtil.e("YdSDK-YdConfig", "GroVideoAdapter is Exception: " + e.getMessage());
                }


            }
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-YdConfig", "GroAD is Exception: " + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Double-checked locking. The unlocked check avoids taking the class monitor once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from each
     * creating one. Example: threads A and B both read null; A locks first and creates the
     * instance; B then locks, sees it is non-null and returns A's object.
     */
    public static YdConfig getInstance() {
        if (instance == null) {
            synchronized (YdConfig.class) {
                if (instance == null) {
                    instance = new YdConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the in-app H5 page in spread mode, passing the given mid in the extras Bundle under
     * the key "mid". The page is started with the supplied context, and this method stores nothing
     * itself.
     */
    public void addBlackList(Context context, String mid) {
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        YdH5Activity.launch(context, "http://creative.example/html/skiptip/android.html", YdH5Activity.FLAG_SPREAD, bundle);
    }

    /**
     * Equivalent to calling init with an empty channel id and debug logging off.
     */
    public void init(Context context) {
        init(context, "", false);
    }

    /**
     * Keeps debug logging off. A null or empty channelId is turned into "" later, inside
     * initInternal.
     */
    public void init(Context context, String channelId) {
        init(context, channelId, false);
    }

    /**
     * Returns immediately once an earlier call has completed setup. Otherwise it first tries the
     * optional reflective initializer, then the internal setup, and only a normal return from the
     * latter sets the flag. Example: if ConfigLib throws on the first call, initialized stays
     * false and the exception is discarded, so a second call repeats both steps from the start.
     */
    public void init(Context context, String channelId, boolean isDebug) {
        if (initialized) {
            return;
        }
        try { // 包裹在try catch 中不是强依赖
            // Looks up the optional class by name and then its init(Context, String, boolean)
            // method. invoke passes null as the receiver, which reflection accepts for a static
            // method. A missing class, a missing method or an exception raised inside the call is
            // caught and printed, and setup continues.
            Class<?> YDNewSDKClass = Class.forName("com.yd.newsdk.api.YDNewSDK");
            Method init = YDNewSDKClass.getMethod("init", new Class[]{Context.class, String.class, boolean.class});
            init.invoke(null, context, channelId, isDebug);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The flag is assigned after initInternal, so a setup that throws part-way is not
            // recorded as done. The empty catch discards that failure without logging.
            initInternal(context, channelId, isDebug);
            initialized = true;
        } catch (Exception e) {
        }
    }

    /**
     * Steps run in a fixed order: device identifier setup, channel id, configuration, debug flag,
     * adapter registration, then YdConfigImpl's third-party SDK initialization. LogcatUtil.isDebug
     * is assigned after ConfigLib.initConfig, so logging during config setup sees the flag's
     * earlier value, while registration logs see the new one.
     */
    private void initInternal(Context context, String channelId, boolean isDebug) {
        // OaidUtils.init runs only on API level 21 (Lollipop) and above. On older devices it is
        // skipped and the rest of setup proceeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            OaidUtils.init(context);
        }
        // TextUtils.isEmpty treats null and "" alike, so CommonUtil.channelId is never set to
        // null: null becomes "", and "abc" stays "abc".
        CommonUtil.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;

        ConfigLib.getInstance().initConfig(context);

        LogcatUtil.isDebug = isDebug;
        // Registration runs synchronously against the registry singleton, so every adapter load
        // for the present libraries has finished or failed before init3Sdk is called.
        registerAdapters(AdViewAdRegistry.getInstance(), context);
        YdConfigImpl.getInstance().init3Sdk(context);

    }
}
