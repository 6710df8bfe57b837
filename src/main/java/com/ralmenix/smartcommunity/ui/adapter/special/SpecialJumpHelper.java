/*
 * Static routing helpers that turn a tap on the home page, a circle page or a navigation entry
 * into navigation. Several methods first log a statistics event, in some cases choosing it by
 * whether the context is an MCircleDetailActivity, and then open a relative H5 path through
 * WebActivity2.skipToWebActivity2. Activity and special-detail URLs carry a channelType that
 * resolveChannelType computes from the context's runtime class, so the same call yields different
 * query values on different screens. openSourceWithStats and openEnjoyLifeChild dispatch on a
 * numeric link type to web views, mini programs, a game page, a native activity or an EventBus
 * event. No state is kept between calls.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.AppAdvsController;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeAndroidModel;
import com.ralmenix.smartcommunity.model.bean.EnjoyLifeNavigationChildModel;
import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.model.bean.MZakerArticle;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.cash.GameActivity;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity;
import com.ralmenix.smartcommunity.ui.mall.NfX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.UrlBuilder;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;
import com.ralmenix.smartcommunity.util.jdunion.JdUnionNavigator;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.ralmenix.smartcommunity.util.cache.impl.ZakerReadHistoryHelper;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;
import com.ralmenix.smartcommunity.uums.response.ShareSubjectResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralmenix.smartcommunity.util.LocationRequest;

/**
 * 专题跳转助手：集中处理首页、圈子首页、导航等统一跳转逻辑
 */
public class SpecialJumpHelper {

    /**
     * Log tag for the DebugLog.verbose calls in openEnjoyLifeChild.
     */
    private static final String TAG = "specialJump";

    /**
     * 打开专题详情
     * @param context 上下文
     * @param specialId 专题ID
     * @param communityId 圈子ID（首页为null，使用空串）
     * @param communityName 圈子名（首页为null，使用空串）
     */
    public static void openSpecialDetail(Context context, String specialId, String communityId, String communityName) {
        // Only an MCircleDetailActivity context counts as the circle page; every other context,
        // MainActivity included, logs the home-page event.
        if (context instanceof MCircleDetailActivity) {
            //【圈子首页】专题点击数
            BaiduStatManager.getInstance().onEventTriggered("2.0-click13", "【圈子首页】专题点击数");
        } else {
            //【首页】专题点击次数
            BaiduStatManager.getInstance().onEventTriggered("2.0-click7", "【首页】专题点击次数");
        }

        // Example: specialId "12" from MainActivity with null community fields gives
        // special/specialDetail.html?id=12&channelType=1&communityId=&communityName=. The null
        // checks turn nulls into empty strings, since %s would otherwise write the text "null".
        WebActivity2.skipToWebActivity2(context, "",
                String.format("special/specialDetail.html?id=%s&channelType=%s&communityId=%s&communityName=%s",
                        specialId, resolveChannelType(2, context),
                        communityId != null ? communityId : "",
                        communityName != null ? communityName : ""),
                0, null, 1);
    }

    public static void openSpecialDetailById(Context context, String specialId) {
        // Passing null for both community fields makes openSpecialDetail fill them with empty
        // strings.
        openSpecialDetail(context, specialId, null, null);
    }

    /**
     * 打开"全部圈子"页面
     */
    public static void openAllCommunities(Context context) {
        //【首页】更多圈子点击次数
        BaiduStatManager.getInstance().onEventTriggered("2.0-click4", "【首页】更多圈子点击次数");
        // LoginSession.currentAddress is read once here; with no bound address, the areaSerial
        // query value is empty.
        QueryBindAddress.QueryBindAddressInfoListUnit bindAddress = LoginSession.currentAddress;
        WebActivity2.skipToWebActivity2(context, "全部圈子",
                String.format("/homePage/all_community.html?areaSerial=%s",
                        bindAddress == null ? "" : bindAddress.getAreaSerial()),
                0, null, 1);
    }

    /**
     * 打开"全部专栏"页面
     */
    public static void openSpecialColumnList(Context context) {
        //【首页】更多专栏点击次数
        BaiduStatManager.getInstance().onEventTriggered("2.0-click80", "【首页】更多专栏点击次数");
        // String.format with no arguments returns the path unchanged.
        WebActivity2.skipToWebActivity2(context, "专栏列表",
                String.format("special/specialColumn.html"),
                0, null, 1);
    }

    /**
     * 打开评论列表
     * @param commentType 评论类型
     */
    public static void openCommentList(Context context, String id, String commentType) {
        // id and commentType are formatted into the query as given, so a null shows up as the text
        // "null".
        WebActivity2.skipToWebActivity2(context, "评论详情",
                String.format("/special/commentList.html?id=%s&type=%s", id, commentType),
                0, null, 1);
    }

    /**
     * 打开专栏主页
     */
    public static void openSpecialMain(Context context, String specialColumnId, String columnTitle) {
        //【首页】专栏点击次数
        BaiduStatManager.getInstance().onEventTriggered("2.0-click79", "【首页】专栏点击次数");
        // 注意： 这里URL写死
        WebActivity2.skipToWebActivity2(context, "专栏主页",
                String.format("special/specialMain.html?specialColumnId=%s", specialColumnId),
                3, null, 1);
    }

    /**
     * 打开活动详情（自动判断打开H5活动详情或按广告跳转）
     */
    public static void openActivity(Context context, MActivity act) {
        // Null community fields become empty strings later, in buildActivityUrl.
        openActivityWithParams(context, act, null, null);
    }

    /**
     * 打开活动详情（带圈子信息参数，用于圈子首页）
     * @param communityId 圈子ID（首页为null，使用空串）
     * @param communityName 圈子名（首页为null，使用空串）
     */
    public static void openActivityWithParams(Context context, MActivity act, String communityId, String communityName) {
        if (context instanceof MCircleDetailActivity) {
            //【圈子首页】活动点击数
            BaiduStatManager.getInstance().onEventTriggered("2.0-click11", "【圈子首页】活动点击数");
        } else {
            //【首页】活动点击次数
            BaiduStatManager.getInstance().onEventTriggered("2.0-click5", "【首页】活动点击次数");
        }
        // Activities flagged by isLikeAds are routed as an advert through RepairComplaintHelper
        // instead of opening the activity detail page.
        if (act.isLikeAds()) {
            String actId = act.activityId;
            String title = act.activityTitle;
            String jumpUrl = act.activityUrl;
            // urlType 2 maps to link type 1 and any other value maps to 2; for example, urlType 0
            // gives 2.
            int linkType = (act.urlType == 2) ? 1 : 2;
            SearchAdvertisesUnit.SearchAdvertisesBean advsBean = new SearchAdvertisesUnit.SearchAdvertisesBean();
            advsBean.setId(actId);
            advsBean.setTitle("");
            advsBean.setJumpUrl(jumpUrl);
            advsBean.setLinkType(linkType);
            // The synthetic advert bean carries only an id, an empty title, a jump URL and a link
            // type, and it is handed over with the INDEX-ADS tag and fixed extra query parameters.
            RepairComplaintHelper.handleAdvBean("INDEX-ADS", context, advsBean, "&channelType=1&appBannerType=2");
        } else {
            // buildActivityUrl passes content type 1 to resolveChannelType, so on a circle page or
            // any non-main screen the channelType differs from the one a special detail would get.
            WebActivity2.skipToWebActivity2(context, "活动详情",
                    buildActivityUrl(context, act.category, act.activityId, communityId, communityName),
                    3, null, 1);
        }
    }

    /**
     * 打开"全部活动"页面
     * @param communityId 圈子ID
     * @param areaSerial 区域码
     */
    public static void openAllActivities(Context context, String communityId, String areaSerial) {
        if (context instanceof MCircleDetailActivity) {
            //【圈子首页】更多活动点击数
            BaiduStatManager.getInstance().onEventTriggered("2.0-click12", "【圈子首页】更多活动点击数");
        } else {
            //【首页】更多活动点击次数
            BaiduStatManager.getInstance().onEventTriggered("2.0-click6", "【首页】更多活动点击次数");
        }
        // communityId and areaSerial are formatted verbatim, and areaSerial fills the queryType
        // parameter.
        WebActivity2.skipToWebActivity2(context, "全部活动",
                String.format("offlineActivity/activitylist.htm?communityId=%s&queryType=%s", communityId, areaSerial),
                0, null, 1);
    }

    /**
     * Maps category "1", "2" and "3" to three page paths. Any other value, null included, leaves
     * the path empty, so the result starts with "?". Example: category "2", id "7", from an
     * MCircleDetailActivity with community "c1"/"Park" gives
     * offlineActivity/voteActivity.htm?activityId=7&channelType=4&communityId=c1&communityName=Park.
     */
    private static String buildActivityUrl(Context context, String activityType, String activityId,
                                           String communityId, String communityName) {
        String url = "1".equals(activityType) ? "offlineActivity/offered.htm" :
                "2".equals(activityType) ? "offlineActivity/voteActivity.htm" :
                "3".equals(activityType) ? "offlineActivity/offlineList.htm" : "";
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        sb.append(String.format("?activityId=%s&channelType=%s&communityId=%s&communityName=%s",
                        activityId, resolveChannelType(1, context),
                        communityId != null ? communityId : "",
                        communityName != null ? communityName : ""));
        return sb.toString();
    }

    /**
     * Picks channelType from the context's runtime class and contentType (callers pass 1 for
     * activities and 2 for specials). MainActivity is tested first and always gives "1".
     * MCircleDetailActivity gives "4" for 1 and "3" otherwise. Any other context gives "8" for 1
     * and "7" otherwise.
     */
    private static String resolveChannelType(int contentType, Context context) {
        String res;
        if (context instanceof MainActivity) {
            res = "1";
        } else if (context instanceof MCircleDetailActivity) {
            res = (contentType == 1) ? "4" : "3";
        } else {
            res = (contentType == 1) ? "8" : "7";
        }
        return res;
    }

    /**
     * 打开帖子详情
     */
    public static void openInvitationDetail(Context context, String invitationId) {
        WebActivity2.skipToWebActivity2(context, "帖子详情",
                String.format("/invitation/invitationDetail.html?id=%s", invitationId),
                0, null, 1);
    }

    /**
     * 打开"全部作者"页面
     */
    public static void openAllAuthors(Context context) {
        WebActivity2.skipToWebActivity2(context, "", "/special/allAuthor.html", 0, null, 1);
    }

    /**
     * 分享专题
     */
    public static void shareSpecial(Context context, String specialId,
                                    ShareSubjectResponse response) {
        // A missing or unsuccessful share response opens nothing, so the share sheet only appears
        // with the server-provided title, subtitle and picture.
        if (response == null || !response.isSuccess()) {
            return ;
        }
        // The shared link is the special share page, turned into a full H5 address by
        // LocationRequest.getCtmsH5Url, rather than the detail page.
        String shareUrl = LocationRequest.getCtmsH5Url(context, String.format("special/specialShare.html?id=%s", specialId));
        // The bottom dialog offers exactly three share targets. SubjectShareListener receives the
        // response, the special id and the context for its callbacks.
        ShareHelper.shareWithBottomDialog(
                context,
                response.title,
                response.secondTitle,
                response.picture1Path,
                shareUrl,
                new SubjectShareListener(response, specialId, context),
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }

    /**
     * 打开资源位
     */
    public static void openSource(Context context, SourceList.SourceBean source) {
        // Every source opened through this entry point has its click recorded.
        openSourceWithStats(context, source, true);
    }

    public static void openSourceWithStats(Context context, SourceList.SourceBean source, boolean reportClick) {
        // A null source yields urlType 0, which fails the guard below.
        int urlType = source != null ? source.getUrlType() : 0;
        // Type 7 posts source.getUrlTab() and needs no URL, so it passes. Any other type needs a
        // non-null source with hasUrl 1 and a non-empty URL; otherwise the method returns without
        // recording a click. Example: urlType 2 with hasUrl 0 returns here.
        if (urlType != 7
                && (source == null || source.getHasUrl() != 1 || TextUtils.isEmpty(source.getUrl()))) {
            return;
        }

        if (reportClick) {
            // The click is recorded with event code 1 before any navigation, so it counts even
            // when the type matches no case below.
            AppAdvsController.getInstance(context).recordAdEvent(source.adId, source.getSourceId(), 1);
        }

        String url = source.getUrl();
        Intent intent = null;
        // Cases 1, 5, 8, 9 and 7 open pages or post events directly. Only cases 2 and 6 build an
        // Intent, which the end of the method starts. Types without a case do nothing after the
        // click record.
        switch (urlType) {
            case 1:
                // URLs flagged by this first LinkChecker test are left alone; the switch exits
                // without opening anything.
                if (LinkChecker.isYouzanUrl(url)) {
                    // 此类链接不在这里处理
                    break;
                } else if (MiniProgramLauncher.isNfysUrl(url)) {
                    // URLs accepted by MiniProgramLauncher.isNfysUrl go to the mini program
                    // launcher. Everything else opens in AdvertContentInfoActivity, titled with
                    // appAdTitle.
                    MiniProgramLauncher.openMiniProgram(context, url);
                    break;
                } else {
                    AdvertContentInfoActivity.start(context, null, source.appAdTitle, url);
                    break;
                }
            case 2:
                // Example: ".../specialDetail.html?id=3" becomes
                // ".../specialDetail.html?id=3&channelType=4&appBannerType=6". Without a "?", the
                // parameters start with "?" instead. Activity pages get channelType 5, and other
                // URLs pass unchanged.
                if (url.contains("specialDetail.html")) {
                    if (url.contains("?")) {
                        url = url + "&channelType=4&appBannerType=6";
                    } else {
                        url = url + "?channelType=4&appBannerType=6";
                    }
                } else if (url.contains("offlineActivity")) {
                    if (url.contains("?")) {
                        url = url + "&channelType=5&appBannerType=6";
                    } else {
                        url = url + "?channelType=5&appBannerType=6";
                    }
                }
                // This Intent is started after the switch, which adds FLAG_ACTIVITY_NEW_TASK when
                // the context is not an Activity.
                intent = new Intent(context, WebActivity2_.class);
                intent.putExtra("url", url);
                break;
            case 5:
                NfX5WebviewActivity.start(context, LinkChecker.convertUrl(url, true), 1, null);
                break;
            case 8:
                // Opening this page requires an Activity context; with any other context nothing
                // opens, though the click was already recorded.
                if (context instanceof Activity) {
                    AlibcPageOpener.getInstance().openUrlPage((Activity) context, "taobao", "", "", "", source.getUrl());
                }
                break;
            case 9:
                JdUnionNavigator.getInstance().openPage(context, source.getUrl());
                break;
            case 7:
                // Posts the source's tab name as a ModelHolders.NameHolder on the default
                // EventBus. openEnjoyLifeChild link type 3 posts the same event type.
                de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.NameHolder(source.getUrlTab()));
                break;
            case 6:
                // UrlBuilder appends a signature and the app version name to the URL before
                // GameActivity receives it.
                String gameUrl = new UrlBuilder().append(url)
                        .addSignature()
                        .appendVersionName()
                        .getUrl();
                intent = new Intent(context, GameActivity.class);
                intent.putExtra("url", gameUrl);
                break;
        }

        if (intent == null) {
            return;
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
        // context. setFlags replaces any flags already on the intent.
        if (!(context instanceof Activity))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * 打开扎客文章
     */
    public static void openZakerArticle(Context context, MZakerArticle article) {
        // The article is marked read in ZakerReadHistoryHelper first, then opened as a special
        // detail under the article id with empty community fields.
        ZakerReadHistoryHelper.readZaker(article.getId());
        openSpecialDetailById(context, article.getId());
    }

    /**
     * 导航首页模式一的子项进入
     * 内联,外联以及native打开Activity
     */
    public static void openEnjoyLifeChild(Context context, EnjoyLifeNavigationChildModel navigationChildModel) {
        // The navigation click goes to StatisticsUploader only while LoginSession.isFirstLaunch is
        // set.
        if (LoginSession.isFirstLaunch) {
            StatisticsUploader.getInstance().existsNavigationClick(navigationChildModel.id);
        }
        EnjoyLifeAndroidModel androidAllData = navigationChildModel.getAndroidParams();

        // The link type picks the route: 0 for an in-app web page, 1 for an external link, 2 for a
        // native activity by package and class, 3 for an EventBus channel event, 4 for a mini
        // program or X5 web view, and 5 for an X5 web view. Any other value only logs.
        switch (androidAllData.getAndroidLinkType()) {
            case 0: {//内联
                // A null or empty URL ends type 0 with only a log line.
                if (TextUtils.isEmpty(androidAllData.getAndroidJumpUrl())) {//url为空，返回
                    DebugLog.verbose(TAG, "内链 Jump URL 缺省无法跳转");
                    return;
                } else {
                    DebugLog.verbose(TAG, "内联 - 跳转到 WebActivity2_.class");
                    DebugLog.verbose(TAG, "  name:" + navigationChildModel.getName());
                    DebugLog.verbose(TAG, "  targetPageTitle:" + navigationChildModel.getTargetPageTitle());
                    DebugLog.verbose(TAG, "  jumpUrl:" + androidAllData.getAndroidJumpUrl());
                }

                // The URL checks run in order, so a URL containing findico=1 takes web type 4 even
                // if it also matches the next test. The second branch injects a script that hides
                // .saveto, its next sibling and .footer-docs.
                if (androidAllData.getAndroidJumpUrl().contains("findico=1")) {//找回图标的传入信息
                    RepairComplaintHelper.jumpToWebActivityWithType(context, navigationChildModel.getTargetPageTitle(), androidAllData.getAndroidJumpUrl(), 4);
                } else if (androidAllData.getAndroidJumpUrl().contains("kuaidi100")) {//快递100的直接打开
                    String jsStr = "$('.saveto').hide();$('.saveto').next().hide();$('.footer-docs').hide();";
                    RepairComplaintHelper.jumpToWebActivityWithJs(context, navigationChildModel.getTargetPageTitle(), androidAllData.getAndroidJumpUrl(), jsStr);
                } else {
                    RepairComplaintHelper.jumpToWebActivity(context, navigationChildModel.getTargetPageTitle(), androidAllData.getAndroidJumpUrl());
                }
                break;
            }
            case 1: {//外联
                DebugLog.verbose(TAG, "type为：1");
                // One exact fixed URL goes to jumpToJiLianWebActivity2. The equals call on the
                // literal is null-safe, so the null check below only has to cover the remaining
                // links.
                if ("https://www.geeklink.com.cn".equals(androidAllData.getAndroidJumpUrl())) {//机链
                    RepairComplaintHelper.jumpToJiLianWebActivity2(context, navigationChildModel.getTargetPageTitle(), androidAllData.getAndroidJumpUrl());
                } else {
                    if (androidAllData.getAndroidJumpUrl() == null) {//url为空，返回
                        return;
                    }

                    // External links are tried in order: the first LinkChecker test (left
                    // unhandled), mini program, X5 URL, game URL, and finally
                    // AdvertContentInfoActivity with an empty title. The first match wins.
                    if (LinkChecker.isYouzanUrl(androidAllData.getAndroidJumpUrl())) {
                        // 此类链接不在这里处理
                    } else if (MiniProgramLauncher.isNfysUrl(androidAllData.getAndroidJumpUrl())) {
                        MiniProgramLauncher.openMiniProgram(context, androidAllData.getAndroidJumpUrl());
                    } else if (LinkChecker.isX5Url(androidAllData.getAndroidJumpUrl())) {
                        NfX5WebviewActivity.start(context, LinkChecker.convertUrl(androidAllData.getAndroidJumpUrl(), true), 1, null);
                    } else if (LinkChecker.isGameUrl(androidAllData.getAndroidJumpUrl())) {
                        // Here the game URL goes through the one-argument LinkChecker.convertUrl
                        // rather than UrlBuilder, as used in openSourceWithStats.
                        Intent intent = new Intent(context, GameActivity.class);
                        intent.putExtra("url",
                                LinkChecker.convertUrl(androidAllData.getAndroidJumpUrl()));
                        context.startActivity(intent);
                    } else {
                        AdvertContentInfoActivity.start(context, null, "", androidAllData.getAndroidJumpUrl());
                    }
                }
                break;
            }
            case 2: {//Native
                DebugLog.verbose(TAG, "跳转Activity");
                DebugLog.verbose(TAG, "  targetPageTitle:" + navigationChildModel.getTargetPageTitle());
                DebugLog.verbose(TAG, "  class:" + androidAllData.getAndroidClass());
                DebugLog.verbose(TAG, "  package:" + androidAllData.getAndroidPackage());
                DebugLog.verbose(TAG, "  download:" + androidAllData.getAndroidDownLoad());

                // Package and class names are trimmed of surrounding whitespace before
                // RepairComplaintHelper.launchPackageActivity, which also receives the page title
                // and the download value.
                RepairComplaintHelper.launchPackageActivity(context, androidAllData.getAndroidPackage().trim(),
                        androidAllData.getAndroidClass().trim(), navigationChildModel.getTargetPageTitle(),
                        androidAllData.getAndroidDownLoad());
                break;
            }
            case 3: {//资源位点击：按频道发送切换事件
                // Posts the configured channel name as a NameHolder on the default EventBus, the
                // same event openSourceWithStats posts for urlType 7.
                de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.NameHolder(androidAllData.getAndroidNewsChannel()));
                break;
            }
            case 4: {//原生跳转进行直接打开,但是小程序的可以跳到小程序去
                // Mini program URLs are tested first; any other URL is converted and opened in the
                // X5 web view, as type 5 does unconditionally.
                if (MiniProgramLauncher.isNfysUrl(androidAllData.getAndroidJumpUrl())) {//小程序
                    MiniProgramLauncher.openMiniProgram(context, androidAllData.getAndroidJumpUrl());
                } else {
                    DebugLog.verbose(TAG, "外联 - 跳转到webview  " + androidAllData.getAndroidJumpUrl());
                    NfX5WebviewActivity.start(context, LinkChecker.convertUrl(androidAllData.getAndroidJumpUrl(), true), 1, null);
                }
                break;
            }
            case 5: {//原生跳转进行直接打开
                NfX5WebviewActivity.start(context, LinkChecker.convertUrl(androidAllData.getAndroidJumpUrl(), true), 1, null);
                break;
            }
            default: {
                // Logs every routing field, including the unmatched link type, so an entry that
                // cannot be opened can be diagnosed from the log.
                DebugLog.verbose(TAG, "什么都跳不了" +
                        " \n  name:" + navigationChildModel.getName() +
                        "\n  targetPageTitle:" + navigationChildModel.getTargetPageTitle() +
                        "\n  jumpUrl:" + androidAllData.getAndroidJumpUrl() +
                        "\n  class:" + androidAllData.getAndroidClass() +
                        "\n  package:" + androidAllData.getAndroidPackage() +
                        "\n  AndroidLinkType:" + androidAllData.getAndroidLinkType()
                );
                break;
            }
        }
    }

    /**
     * 上报广告事件
     */
    public static void reportAdClick(SourceList.SourceBean source) {
        // Null sources and sources with thirdAd 1 are not reported, and reporting also needs a
        // non-empty adId. This path uses the application context from MerchantApp and event code
        // 0, while openSourceWithStats records code 1.
        if (source == null || source.getThirdAd() == 1) {
            return;
        }

        if (!TextUtils.isEmpty(source.adId)) {
            AppAdvsController.getInstance(MerchantApp.getInstance()).recordAdEvent(
                    source.adId, source.getSourceId(), 0);
        }
    }

}
