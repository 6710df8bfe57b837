/*
 * Handles a debounced click on one enjoy-life navigation item by dispatching on the item's Android
 * link type. It first reports the click by navigation id. It then opens an in-app web page, a mini
 * program, a native activity or the X5 web view, or only logs when the type is not handled. The
 * owning EnjoyLifeNavItemAdapter supplies the context used to start screens, the log tag and an
 * optional listener for the call-security action.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeAndroidModel;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.ui.mall.NfX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

class EnjoyLifeClickListener extends DebouncedClickListener {
    /**
     * This is the adapter that created the listener; its context, tag and listener fields are read
     * at click time, not copied here.
     */
    final EnjoyLifeNavItemAdapter adapter;
    final EnjoyLifeNavigationChildModel navChildModel;
    final EnjoyLifeAndroidModel androidModel;

    EnjoyLifeClickListener(EnjoyLifeNavItemAdapter adapter, EnjoyLifeNavigationChildModel navChildModel, EnjoyLifeAndroidModel androidModel) {
        this.adapter = adapter;
        this.navChildModel = navChildModel;
        this.androidModel = androidModel;
    }

    /**
     * Runs only after DebouncedClickListener lets the click through. The statistics call comes
     * before the switch, so clicks on items whose link type is not handled are still counted.
     */
    @Override
    protected void onDebouncedClick(View v) {
        // 记录导航项的点击
        StatisticsUploader.getInstance().existsNavigationClick(navChildModel.id);
        switch (androidModel.getAndroidLinkType()) {
            case 0://内链，跳转到 WebActivity2_.class
                // Type 0 stops early on a null or empty URL, since the checks below call contains
                // on it.
                if (TextUtils.isEmpty(androidModel.getAndroidJumpUrl())) {
                    DebugLog.verbose(adapter.tag, "内链 Jump URL 缺省无法跳转");
                    return;
                }
                DebugLog.verbose(adapter.tag, "内联 - 跳转到 WebActivity2_.class");
                DebugLog.verbose(adapter.tag, "  name:" + navChildModel.getName());
                DebugLog.verbose(adapter.tag, "  targetPageTitle:" + navChildModel.getTargetPageTitle());
                DebugLog.verbose(adapter.tag, "  jumpUrl:" + androidModel.getAndroidJumpUrl());
                // Substrings of the URL choose the web screen variant. A URL containing findico=1
                // opens with type 4. One containing kuaidi100 opens with a script that hides
                // .saveto, its next sibling and .footer-docs. Anything else opens plainly.
                // findico=1 is tested first, so a URL holding both substrings takes the type 4
                // path.
                if (androidModel.getAndroidJumpUrl().contains("findico=1")) {
                    RepairComplaintHelper.jumpToWebActivityWithType(adapter.context, navChildModel.getTargetPageTitle(), androidModel.getAndroidJumpUrl(), 4);
                } else if (androidModel.getAndroidJumpUrl().contains("kuaidi100")) {
                    RepairComplaintHelper.jumpToWebActivityWithJs(adapter.context, navChildModel.getTargetPageTitle(), androidModel.getAndroidJumpUrl(), "$('.saveto').hide();$('.saveto').next().hide();$('.footer-docs').hide();");
                } else {
                    RepairComplaintHelper.jumpToWebActivity(adapter.context, navChildModel.getTargetPageTitle(), androidModel.getAndroidJumpUrl());
                }
                break;
            case 1:
                // Mini-program links open the mini program; web URLs and every other address open
                // in WebActivity2.
                if (MiniProgramLauncher.isNfysUrl(androidModel.getAndroidJumpUrl())) {
                    MiniProgramLauncher.openMiniProgram(adapter.context, androidModel.getAndroidJumpUrl());
                } else {
                    DebugLog.verbose(adapter.tag, "外联 - 跳转到webview");
                    WebActivity2.skipToWebActivity2(adapter.context, navChildModel.getTargetPageTitle(), androidModel.getAndroidJumpUrl(), 6, null, 2);
                }
                break;
            case 2://呼叫安保或跳转到原生页面
                // The literal class name CallSecurity.class routes the click to the adapter's
                // listener instead of launching anything; with no listener set, nothing further
                // happens.
                if (androidModel.getAndroidClass().equals("CallSecurity.class")) {
                    if (adapter.listener != null) {
                        adapter.listener.onAction();
                    }
                } else {//不是呼叫安保
                    DebugLog.verbose(adapter.tag, "跳转Activity");
                    DebugLog.verbose(adapter.tag, "  targetPageTitle:" + navChildModel.getTargetPageTitle());
                    DebugLog.verbose(adapter.tag, "  class:" + androidModel.getAndroidClass());
                    DebugLog.verbose(adapter.tag, "  package:" + androidModel.getAndroidPackage());
                    DebugLog.verbose(adapter.tag, "  download:" + androidModel.getAndroidDownLoad());
                    // Package and class names are trimmed, so surrounding whitespace in the
                    // configured names is dropped before the launch.
                    RepairComplaintHelper.launchPackageActivity(adapter.context, androidModel.getAndroidPackage().trim(), androidModel.getAndroidClass().trim(), navChildModel.getTargetPageTitle(), androidModel.getAndroidDownLoad());
                }
                break;
            // Type 4 differs from type 1 only in its fallback: URLs that are not mini-program
            // links go through LinkChecker.convertUrl and open in NfX5WebviewActivity instead of
            // WebActivity2.
            case 4:
                if (MiniProgramLauncher.isNfysUrl(androidModel.getAndroidJumpUrl())) {
                    MiniProgramLauncher.openMiniProgram(adapter.context, androidModel.getAndroidJumpUrl());
                } else {
                    DebugLog.verbose(adapter.tag, "外联 - 跳转到webview  " + androidModel.getAndroidJumpUrl());
                    NfX5WebviewActivity.start(adapter.context, LinkChecker.convertUrl(androidModel.getAndroidJumpUrl(), true), 1, null);
                }
                break;
            // Type 5 skips the mini-program check and always opens the converted URL in
            // NfX5WebviewActivity.
            case 5:
                NfX5WebviewActivity.start(adapter.context, LinkChecker.convertUrl(androidModel.getAndroidJumpUrl(), true), 1, null);
                break;
            // Type 3 and any other value land here and only log the item's fields; nothing is
            // opened.
            default:
                DebugLog.verbose(adapter.tag, "什么都跳不了 \n" +
                        "  name:" + navChildModel.getName() + "\n" +
                        "  targetPageTitle:" + navChildModel.getTargetPageTitle() + "\n" +
                        "  jumpUrl:" + androidModel.getAndroidJumpUrl() + "\n" +
                        "  class:" + androidModel.getAndroidClass() + "\n" +
                        "  package:" + androidModel.getAndroidPackage() + "\n" +
                        "  AndroidLinkType:" + androidModel.getAndroidLinkType());
        }
    }
}
