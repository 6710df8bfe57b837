/*
 * Hosts web pages in a WebView and bridges them to native screens, dialogs, payments and title-bar
 * controls. The static skipToWebActivity2 helpers build the launch Intent. onCreate reads its
 * extras (url, title, type, data) and may hand external links to other screens, and init then
 * wires PageWebViewClient and the "contact" JavaScript object and loads currentUrl. Page scripts
 * call Contact methods on the WebView's script thread, so UI work goes through @UiThread methods
 * or runOnUiThread, and webJsMethod funnels string actions into processCmd. historyStack and
 * currentUrl are shared by loadWeb, loadFailtUrl, popUrlAndShow and pop2Page, and native results
 * go back to the page as javascript: URLs.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.PayController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.controller.UpdateManager;
import com.ralmenix.smartcommunity.controller.WebUploadHelper;
import com.ralmenix.smartcommunity.datasource.model.mall.ShowPageBean;
import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.model.bean.CoordinatesBean;
import com.ralmenix.smartcommunity.model.bean.H5PhoneLog;
import com.ralmenix.smartcommunity.model.bean.JsCircle;
import com.ralmenix.smartcommunity.model.bean.MoreMenuBean;
import com.ralmenix.smartcommunity.model.bean.PicPreviewBean;
import com.ralmenix.smartcommunity.model.bean.WebJsData;
import com.ralmenix.smartcommunity.pay.PayConfig;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.cash.CashWebViewActivity;
import com.ralmenix.smartcommunity.ui.cash.GameActivity;
import com.ralmenix.smartcommunity.ui.common.MallMapActivity_;
import com.ralmenix.smartcommunity.ui.homepage.MainActivity_;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.login.SynopsisActivity;
import com.ralmenix.smartcommunity.ui.memberpoints.TaskPointsActivity;
import com.ralmenix.smartcommunity.ui.message.FriendPerInfoActivity;
import com.ralmenix.smartcommunity.ui.message.MCircleDetailActivity;
import com.ralmenix.smartcommunity.ui.message.MZakerAuthorDetailActivity;
import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.housemanage.CloudIntercomActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.myorders.MyOrdersActivity;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindRoomGuideActivity;
import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.ui.widget.PullableWebView;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.SelectionDialog;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;
import com.ralmenix.smartcommunity.util.jdunion.JdUnionNavigator;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.ralmenix.smartcommunity.util.photo.DisplayPhotosActivity;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.LocationRequest;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * AndroidAnnotations generates the subclass WebActivity2_ from this annotation, which is why every
 * Intent in this class targets WebActivity2_ rather than WebActivity2.
 */
@EActivity(R.layout.activity_web)
public class WebActivity2 extends SlideBaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * When the type extra is 7, onCreate passes a non-empty data extra to
     * MessageSupportHelper.applyShareAndX before the page loads.
     */
    public static final int TYPE_DEFINE_SHARE_AND_X = 7;

    /**
     * Type value for an external link: onCreate routes the URL through the LinkChecker and
     * MiniProgramLauncher checks, and onResume returns early for this type.
     */
    public static final int EXTERNAL_CHAIN = 6;
    /**
     * skipType values read by the launch helpers: 0 rewrites the URL with getMmsUrl, 1 rewrites it
     * with getCtmsH5Url, and any other value such as -1 leaves it as given.
     */
    public static final int SKIP_NULL = -1;
    public static final int SKIP_MALL_URL = 0;
    public static final int SKIP_H5_URL = 1;

    /**
     * Intent extra keys; the two baidu_click keys carry a stats event that the button added by
     * showRightbuttom records when tapped.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";
    public static final String KEY_INJECT = "injectJs";
    public static final String KEY_CLICK_KEY = "baidu_click_key";
    public static final String KEY_CLICK_DETAIL = "baidu_click_detail";
    static final String TAG = WebActivity2.class.getSimpleName();
    // 专题详情页头编辑类型
    public static final int EDIT_FINISH = 1;
    public static final int SHOW_MSG = 2;
    public static final int SHOW_SHAREDBTN = 3;
    public static final int SHOW_SEARCHBTN = 4;
    /**
     * Type 5 makes onCreate read the injectJs extra, and onPageFinished then runs that script
     * once.
     */
    public static final int INJDECT_JS = 5;

    public static final String FLAG_ACTIVITY = "offlineActivity";//线下活动
    public static final String FLAG_SPECIAL = "specialDetail.html";//专题详情
    @ViewById
    PullableWebView webView;
    @ViewById(R.id.webView_error)
    WebView mErrorWebView;
    public String title;
    /**
     * Visited URLs with the latest on top. loadWeb pushes entries, loadFailtUrl drops a failed
     * one, popUrlAndShow and pop2Page unwind the stack, and clearHistory empties it.
     */
    Stack<String> historyStack = new Stack<String>();
    /**
     * URL most recently passed to loadWeb, first set in onCreate through buildTokenUrl.
     * addUrlHistory compares against it to skip duplicates, and both error callbacks compare the
     * failing URL against it.
     */
    String currentUrl;
    StatisticsUploader mHoriStatisticsController;
    private int type;
    private String data;
    /**
     * Set in onCreate when an external link matches LinkChecker.isYouzanUrl; it keeps the activity
     * from finishing there.
     */
    private boolean mIsYouZanUrlLoad;
    /**
     * Once true, onPageFinished no longer switches back from the error view; only onBackPressed
     * sets it to false again.
     */
    private boolean mLoadError;
    /**
     * Held so that a new phone prompt replaces one still on screen and so that onStop can dismiss
     * it.
     */
    private Dialog mPhoneDialog;
    /**
     * Script for type INJDECT_JS; isInject limits it to the first finished page, so later
     * navigations inside the WebView do not run it again.
     */
    private String injectJs = "";
    private boolean isInject = false;
    /**
     * While true, each resume after the first calls the page's refreshData(); when false, a resume
     * only sends setToken if the token has changed.
     */
    private boolean refreshOnResume = true;
    /**
     * Makes the first onResume a no-op, because init has just loaded the page.
     */
    private boolean firstResume = true;
    /**
     * 最近一次传给网页的token，onResume时与当前token比较，不一致时回调js的setToken
     */
    private String currentToken;
    /**
     * Set by the page through backToHomePage and cleared by every loadWeb; while it is true,
     * system back opens MainActivity instead of walking the WebView history.
     */
    private boolean isBack2Home = false;
    /**
     * Dialog returned by PermissionHelper.checkPermission2 when a permission is missing; onPause
     * dismisses it.
     */
    private CustomDialog mCustomDialog = null;
    /**
     * Kept so that showSelectPicture never opens a second picker over a visible one and so that
     * onDestroy can dismiss it.
     */
    private SelectionDialog selectPicDlg;

    /**
     * Stats key and detail taken from the intent; both must be non-empty for the right button's
     * click to be recorded.
     */
    private String mBaiduClickTotalKey;
    private String mBaiduClickTotalDetail;

    final String[] URLS = new String[]{
            "special/" + FLAG_SPECIAL + "?id=",
            FLAG_ACTIVITY + "/offered.htm?activityId=",//线下活动
            FLAG_ACTIVITY + "/voteActivity.htm?activityId=",
            FLAG_ACTIVITY + "/offlineList.htm?activityId=",//可参加活动列表

    };

    /**
     * Pushes url only when the stack is empty or url differs from currentUrl, so reloading the
     * current page adds no entry; currentUrl is updated either way. Example: with stack [A] and
     * currentUrl A, loadWeb(A) leaves [A] and loadWeb(B) gives [A, B]. The size check comes first,
     * so an empty stack never reaches the comparison.
     */
    private void addUrlHistory(String url) {
        if (historyStack.size() == 0 || !currentUrl.equals(url)) {
            DebugLog.debug(TAG, "添加到访问记录:" + url);
            historyStack.push(url);
        }
        currentUrl = url;
    }

    /**
     * Opens a page with no type extra, so the type is read as 0, and the URL is not rewritten.
     */
    public static void skipToWebActivity2(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity2_.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        saveJumpActivity(context, intent);
    }

    /**
     * Rewrites url by skipType. SKIP_MALL_URL goes through getMmsUrl and SKIP_H5_URL through
     * getCtmsH5Url, and in both cases empty input becomes "". Any other skipType, for example
     * SKIP_NULL, passes url through exactly as given. The type extra later chooses title-bar
     * widgets in initSpecialView and special routing in onCreate.
     */
    public static Intent skipToWebActivity2IntentBuild(Context context, String title, String url, int type, String data, int skipType) {
        Intent intent = new Intent(context, WebActivity2_.class);
        intent.putExtra(KEY_TITLE, title);
        if (skipType == SKIP_MALL_URL) {
            if (!TextUtils.isEmpty(url)) {
                url = LocationRequest.getMmsUrl(context, url);
            } else {
                url = "";
            }
        } else if (skipType == SKIP_H5_URL) {
            if (!TextUtils.isEmpty(url)) {
                url = LocationRequest.getCtmsH5Url(context, url);
            } else {
                url = "";
            }
        }
        DebugLog.verbose(TAG, "newURL = " + url);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DATA, data);
        return intent;
    }

    public static void skipToWebActivity2(Context context, String title, String url, int type, String data, int skipType) {
        // Builds the intent with the same rewriting rules and starts it, adding a new-task flag
        // when context is not an Activity.
        saveJumpActivity(context, skipToWebActivity2IntentBuild(context, title, url, type, data, skipType));
    }

    /**
     * Rewrites the URL like skipToWebActivity2IntentBuild but builds its own intent. It also
     * stores clickKey and clickDetail, which this activity reads in onCreate and records when the
     * showRightbuttom button is tapped.
     */
    public static void skipToWebActivity2(Context context, String title, String url, int type, String data, int skipType,
                                          String clickKey, String clickDetail) {
        Intent intent = new Intent(context, WebActivity2_.class);
        intent.putExtra(KEY_TITLE, title);
        String newUrl = "";
        if (skipType == SKIP_MALL_URL) {
            if (!TextUtils.isEmpty(url)) {
                newUrl = LocationRequest.getMmsUrl(context, url);
            }
            url = newUrl;
        } else if (skipType == SKIP_H5_URL) {
            if (!TextUtils.isEmpty(url)) {
                newUrl = LocationRequest.getCtmsH5Url(context, url);
            }
            url = newUrl;
        }
        DebugLog.verbose(TAG, "newURL = " + url);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_CLICK_KEY, clickKey);
        intent.putExtra(KEY_CLICK_DETAIL, clickDetail);
        saveJumpActivity(context, intent);
    }

    /**
     * A missing "id" makes getString throw JSONException, which is only printed; an empty id opens
     * nothing.
     */
    private void goAuthorPage(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String authorId = object.getString("id");
                if (!TextUtils.isEmpty(authorId)) {
                    MZakerAuthorDetailActivity.start(mContext,authorId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * CALL_PHONE is checked first, and READ_PHONE_STATE only when the first check returns no
     * dialog. A non-null dialog means a permission is missing, so a usage tip is shown instead of
     * calling.
     */
    private void handleTelUri(String url) {
        mCustomDialog = PermissionHelper.checkPermission2(this, Manifest.permission.CALL_PHONE);
        if (mCustomDialog == null) {
            mCustomDialog = PermissionHelper.checkPermission2(this, Manifest.permission.READ_PHONE_STATE);
            if (mCustomDialog == null) {
                // The extracted tel text is only logged; the call intent below is built from the
                // whole url.
                final String tel = url.substring(url.indexOf("tel:"));
                String phoneNumber = tel.substring(tel.indexOf("tel:") + 4);
                DebugLog.debug(TAG, "拨打电话uri:" + tel);
                // ACTION_CALL places the call without showing the dialer, which is why the call
                // permission is required first.
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                startActivity(call);
            } else {
                MerchantApp.session.showPermissionTip(this, "使用电话权限说明", "用于拨打电话");
            }
        } else {
            MerchantApp.session.showPermissionTip(this, "使用电话权限说明", "用于拨打电话");
        }
    }

    /**
     * Adds a title-bar control by type: 1 an edit/done toggle, 2 a message text taken from data, 3
     * a share icon and 4 a search icon, each calling a page function. Types 5 to 7 add nothing
     * here. Because SKIP_H5_URL and EDIT_FINISH are both 1, a page opened through
     * SkipToWebRunnable's H5 branch also gets the toggle.
     */
    private void initSpecialView() {
        if (type == EDIT_FINISH) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.title_bar_btns, null);
            titleCustom.addView(view);
            final Button btnOne = (Button) findViewById(R.id.btn_one);
            btnOne.setText("编辑");
            // The tag holds the toggle state. True means the next tap enters edit mode through
            // bianji(), and false means it ends through wancheng(); every tap flips both the text
            // and the tag.
            btnOne.setTag(true);
            btnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isEdit = (boolean) v.getTag();
                    if (isEdit) {
                        btnOne.setText("完成");
                        v.setTag(false);
                        webView.loadUrl("javascript:bianji()");
                    } else {
                        btnOne.setText("编辑");
                        v.setTag(true);
                        webView.loadUrl("javascript:wancheng()");
                    }
                }
            });
        } else if (type == SHOW_MSG) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.title_bar_text, null);
            titleCustom.addView(view);
            TextView text = (TextView) findViewById(R.id.text_one);
            // data is the JSON from the data extra; a null parse result or a null message leaves
            // the inflated text as it is.
            WebJsData webJsData = GsonUtil.fromJson(data, WebJsData.class);
            if (webJsData != null && webJsData.getMessage() != null) {
                text.setText(webJsData.getMessage());
            }
        } else if (type == SHOW_SHAREDBTN) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.nav_btn_ic_share);
            LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.rightMargin = 30;
            titleCustom.addView(imageView, params);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:fenxiang()");
                }
            });
        } else if (type == SHOW_SEARCHBTN) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(R.drawable.nav_btn_ic_search);
            LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.rightMargin = 30;
            titleCustom.addView(imageView, params);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:startSearch()");
                }
            });
        }
    }

    @UiThread
    public void alert(String title, String message) {
        showAlertDialog(title, message);
    }

    @UiThread
    public void changeTitle(String title) {
        setCustomTitle(title);
    }

    /**
     * 跳转到首页
     */
    @UiThread
    public void handleBackToHomePage() {
        // CLEAR_TOP removes the activities above an existing MainActivity in the task, this one
        // included, rather than stacking a new home screen on top.
        Intent intent = new Intent(mContext, MainActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @UiThread
    public void handleSwitchFullScreen(boolean fullScreen) {
        // Entering full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and hides the title
        // bar; leaving clears both flags, shows the title again and hides its divider line.
        if (fullScreen) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            hideTitle();
        } else {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            unhideTitle();
            hideTitleLine();
        }
    }

    final void onMoreMenu(int itemId) {
        DebugLog.error(TAG, "--- onMoreMenu ---");
        // Sends the chosen item id back to the page; for example, id 3 loads
        // javascript:actionSheetDidSelected(3).
        webView.loadUrl("javascript:actionSheetDidSelected(" + itemId + ")");
    }

    /**
     * Called on the UI thread with the trimmed action from webJsMethod. Names are matched exactly
     * and case-sensitively; "showNormalWebView" and any unknown name do nothing.
     */
    private void processCmd(String action, String jsonData) {
            if ("share".equals(action)) {
                showShare(jsonData);
            } else if ("showNormalWebView".equals(action)) {
                // 不做处理
            } else if ("baiduStatistics".equals(action)) {
                DebugLog.error(TAG, "--- 执行到百度统计接口 ---");
                // Stats events are forwarded only while LoginSession.isFirstLaunch is true, the
                // same condition under which init binds StatService to the WebView.
                if (LoginSession.isFirstLaunch) {
                    BaiduStatManager.getInstance().onBeanEvent(jsonData);
                }
            } else if ("goCommunityDetail".equals(action)) {
                JsCircle jsCircle = GsonUtil.fromJson(jsonData, JsCircle.class);
                // "2" is passed exactly as given, along with the circle id parsed from jsonData.
                MCircleDetailActivity.start(mContext, "2", jsCircle.id);
            } else if ("viewUserInfo".equals(action)) {
                FriendPerInfoActivity.startFromJson(mContext, jsonData);

            } else if ("refresh".equals(action)) {
                // The shared RefreshEvent instance is posted so that EventBus subscribers
                // elsewhere can reload.
                EventBus.getDefault().post(ModelHolders.RefreshEvent.instance);
            } else if ("showMoreMenu".equals(action)) {
                showMoreMenu(jsonData);
            } else if ("bindingHouse".equals(action)) {//跳转到绑定房屋功能页面
                showBindGuid();
            } else if ("showPicPreview".equals(action)) {//图片预览功能
                showPicPreview(jsonData);
            } else if ("syncDataState".equals(action)) {//状态发生改变，跟着发生改变
                syncDataState(jsonData);
            } else if ("showRightbuttom".equals(action)) {
                try {
                    // A missing bottomText field throws JSONException, which is logged here and
                    // leaves the title bar unchanged.
                    showRightbuttom(jsonData);
                } catch (JSONException e) {
                    DebugLog.error(TAG, e.getMessage());
                }
            } else if ("goIntegralcentre".equals(action)) {
                TaskPointsActivity.start(this);
            } else if ("checkAppUpdate".equals(action)) {
                UpdateManager.getInstance().checkVersion(null, mContext, true, false, false);

            } else if ("showAttentionBtn".equals(action)) {
                showAttentionBtn(jsonData);
            } else if ("goAuthorPage".equals(action)) {
                goAuthorPage(jsonData);
            } else if ("showCompPageCloseBtn".equals(action)) {
                showCompPageCloseBtn(jsonData);
            } else if ("phoneLog".equals(action)) {
                showPhoneLog(jsonData);
            } else if ("showClosebutton".equals(action)) {
                showRightCloseButton();
            } else if ("goAppHomePage".equals(action)) {
                // Opens MainActivity on tab 3 and closes this page; popToOpenDoorPage uses tab 2.
                Intent i = new Intent(this, MainActivity_.class);
                i.putExtra("selected_tab", 3);
                startActivity(i);
                finish();
            } else if ("showPage".equals(action)) {
                ShowPageBean showPageBean = GsonUtil.fromJson(jsonData, ShowPageBean.class);
                // A payload that does not parse is ignored.
                if (showPageBean != null) {
                    CashWebViewActivity.start4(this, showPageBean.getUrl(), showPageBean.getType(), showPageBean.getTitle());
                }
            }

    }


    /**
     * Closes any prompt still on screen before building a new one, so only one is ever shown. The
     * positive button records the number and type, then uses ACTION_DIAL, which only fills in the
     * dialer and needs no call permission.
     */
    private void showPhoneLog(String jsonData) {
        final H5PhoneLog phoneLog = GsonUtil.fromJson(jsonData, H5PhoneLog.class);
        if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
            mPhoneDialog.dismiss();
            mPhoneDialog = null;
        }
        mPhoneDialog = new AlertDialog.Builder(this).
                setTitle("提示").
                setMessage("拨打电话： " + phoneLog.phoneNum).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).

                setPositiveButton("呼叫", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsUploader.getInstance().recordPhoneClick(phoneLog.phoneNum, phoneLog.phoneType);
                        Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
                        callPhoneIntent.setData(Uri.parse("tel:" + phoneLog.phoneNum));
                        startActivity(callPhoneIntent);
                    }
                }).create();
        mPhoneDialog.show();
    }

    /**
     * When parsing fails, text and id stay "" and the button still appears in the unfollowed
     * style. Only a buttonText equal to the literal label selects the grey style; anything else
     * gets the orange one.
     */
    private void showAttentionBtn(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            String buttonText = "";
            String buttonId = "";
            boolean isAttention = false;
            try {
                JSONObject object = new JSONObject(jsonData);
                buttonText = object.getString("buttonText");
                buttonId = object.getString("buttonId");
                isAttention = "已关注".equals(buttonText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.right_top_single_btn, null);
            TextView textView = (TextView) view.findViewById(R.id.text_right_top);
            textView.setText(buttonText);
            if (!isAttention) {
                textView.setTextColor(mContext.getResources().getColor(R.color.textColor_fc9153));
                textView.setBackgroundResource(R.drawable.bg_oval_fc9153);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.textColor_888888));
                textView.setBackgroundResource(R.drawable.bg_oval_aaaaaa);
            }
            LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.rightMargin = UiUtils.dpToPx(mContext, 20);
            // The lambda can only capture effectively final locals, hence these copies of the
            // values set inside the try block.
            String finalButtonText = buttonText;
            String finalButtonId = buttonId;
            textView.setOnClickListener(v -> webView.loadUrl("javascript:attentionBtnClick('" + finalButtonText + "', '" + finalButtonId + "')"));
            // Clearing the title bar first means repeated calls replace the button rather than
            // stacking copies.
            titleCustom.removeAllViews();
            titleCustom.addView(view, params);
        }
    }

    /**
     * For a logged-in user, startBindRoomGuideActivity returning false means no guide was opened.
     * In that case activities above WebActivity2_ are finished and CloudIntercomActivity is
     * launched. A guest gets the login screen, and other logged-out users get nothing.
     */
    private void showBindGuid() {
        if (LoginSession.isLoggedIn()) {
            if (!BindRoomGuideActivity.startBindRoomGuideActivity((BaseActivity) mContext, false)) {//未绑定房屋则跳转到绑定页面
                //已绑定房屋则跳转到开门页面
                ActivityStackManager activityStackController = ActivityStackManager.getInstance();
                activityStackController.finishActivitiesUntil("WebActivity2_");
                CloudIntercomActivity.launch(mContext);
            }
        } else {
            if (LoginSession.isGuestUser()) {
                startActivity(new Intent(mContext, LoginActivity_.class));
            }
        }
    }

    /**
     * The payload is only checked for emptiness, not read. The added text button asks
     * ActivityStackManager to pop 2 activities.
     */
    private void showCompPageCloseBtn(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            TextView textView = new TextView(mContext);
            textView.setText("关闭");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
            LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.rightMargin = UiUtils.dpToPx(mContext, 14);
            textView.setOnClickListener(v -> ActivityStackManager.getInstance().popActivities(2));
            titleCustom.addView(textView, params);
        }
    }

    /**
     * The icon is added only when at least one menu item parses. The title bar is not cleared
     * first, so each call adds another icon, and a tap opens the selection list unless it counts
     * as a fast double click.
     */
    private void showMoreMenu(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            MoreMenuBean menuBean = GsonUtil.fromJson(jsonData, MoreMenuBean.class);
            if (menuBean != null) {
                List<MoreMenuBean.MenuItem> list = menuBean.getItemList();
                if (list != null && list.size() > 0) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.drawable.nav_btn_ic_screen);
                    LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    int padding = UiUtils.dpToPx(mContext, 13);
                    imageView.setPadding(padding, padding, padding, padding);
                    imageView.setOnClickListener(v -> {
                        if (!isFastDoubleClick())
                            showPopupWindow(list);
                    });
                    titleCustom.addView(imageView, params);
                }
            }
        }
    }

    /**
     * Items with empty URLs are dropped, and the viewer opens only if at least one URL remains;
     * selectedIndex is passed on unchanged.
     */
    private void showPicPreview(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            PicPreviewBean previewBean = GsonUtil.fromJson(jsonData, PicPreviewBean.class);
            if (previewBean != null) {
                List<PicPreviewBean.PicUrl> infos = previewBean.getPicList();
                if (infos != null && infos.size() > 0) {
                    List<String> urls = new ArrayList<>();
                    for (PicPreviewBean.PicUrl item : infos) {
                        String url = item.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                        }
                    }
                    if (urls.size() > 0) {
                        DisplayPhotosActivity.startWithUrls(mContext, urls, previewBean.getSelectedIndex());
                    }
                }
            }
        }
    }

    /**
     * Events of type 5 also update the logistics message before being posted; every non-null event
     * reaches EventBus subscribers.
     */
    private void syncDataState(String jsonData) {
        final ModelHolders.SyncEntry syncStateEvent = GsonUtil.fromJson(jsonData, ModelHolders.SyncEntry.class);
        //如果是空，则不做处理；
        if (syncStateEvent == null) {
            DebugLog.error(TAG, "syncStateEvent == null");
            return;
        }

        if (5 == syncStateEvent.type) {
            MessageSupportHelper.updateLogisticsMessage(mContext, syncStateEvent);
        }
        EventBus.getDefault().post(syncStateEvent);
    }

    /**
     * Appends a text button named by bottomText. On tap it records the stats event when both
     * intent keys are non-empty and isFirstLaunch is true, then calls the page's
     * actionRightButtomClick with the button text.
     */
    private void showRightbuttom(String jsonData) throws JSONException {
        if (!TextUtils.isEmpty(jsonData)) {
            JSONObject object = new JSONObject(jsonData);
            String bottomButton = object.getString("bottomText");
            TextView textView = new TextView(mContext);
            textView.setText(bottomButton);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(mContext.getResources().getColor(R.color.textColor_A6));
            LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            params.rightMargin = UiUtils.dpToPx(mContext, 14);
            titleCustom.addView(textView, params);
            textView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(mBaiduClickTotalKey) && !TextUtils.isEmpty(mBaiduClickTotalDetail) && LoginSession.isFirstLaunch) {
                    BaiduStatManager.getInstance().onEvent(mBaiduClickTotalKey, mBaiduClickTotalDetail);
                }
                webView.loadUrl("javascript:actionRightButtomClick('" + bottomButton + "')");
            });
        }
    }

    /**
     * Replaces everything in the title bar with a single close icon that finishes the page,
     * ignoring fast double taps.
     */
    private void showRightCloseButton() {
        titleCustom.removeAllViews();
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.btn_ic_colonel_center_close);
        LayoutParams params = new LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.rightMargin = 30;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastDoubleClick())
                    return;
                finish();
            }
        });
        titleCustom.addView(imageView, params);
    }

    /**
     * Exactly one of the page WebView and the error WebView is visible at a time.
     */
    private void showSuccessView(boolean success) {
        webView.setVisibility(success ? View.VISIBLE : View.GONE);
        mErrorWebView.setVisibility(success ? View.GONE : View.VISIBLE);
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; setFlags
     * replaces any flags already on the intent.
     */
    private static void saveJumpActivity(Context context, Intent intent) {
        if (context instanceof Activity)
            context.startActivity(intent);
        else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Builds two parallel lists and skips items with a null title, so the dialog index which maps
     * to the same position in itemIdList. Example: items (null,1), ("A",2), ("B",3) give titles
     * [A, B] and ids [2, 3], so picking index 1 sends id 3.
     */
    private void showPopupWindow(List<MoreMenuBean.MenuItem> list) {
        DebugLog.error(TAG, "showPopupWindow");
        final List<Integer> itemIdList = new ArrayList<>();
        List<String> itemList = new ArrayList<>();
        for (MoreMenuBean.MenuItem item : list) {
            if (item.getTitle() != null) {
                itemList.add(item.getTitle());
                itemIdList.add(item.getId());
            }
        }
        DialogMaker.showSelectionAlert(this, "",
                itemList.toArray(new String[itemList.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int itemId = itemIdList.get(which);
                        DebugLog.error(TAG, "您点击的是第" + which + "个。item_id是" + itemId);
                        onMoreMenu(itemId);
                    }
                });
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @AfterViews
    public void init() {
        if (!TextUtils.isEmpty(title))
            setCustomTitle(title);
        // Positive types include 5, 6 and 7, for which initSpecialView adds nothing.
        if (type > 0) {
            initSpecialView();
        }
        if (LoginSession.isFirstLaunch) {
            StatService.bindJSInterface(this, webView);
        }
        PageWebViewClient webViewClient = new PageWebViewClient();
        webView.setWebViewClient(webViewClient);
        WebViewUtil.configureWebView(webView);
        // 网页js交互接口
        webView.addJavascriptInterface(new Contact(), "contact");
        loadWeb(currentUrl);

        // The title-bar back button finishes the page directly, unlike system back, which first
        // walks the WebView history.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.error(TAG, "点击返回");
                if (isFastDoubleClick())
                    return;
                finish();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                if (TextUtils.isEmpty(title)) {
                    setCustomTitle(receivedTitle);
                }
            }

        });
    }// init()

    /**
     * 加载失败处理
     */
    void loadFailtUrl(int statusCode) {
        // Shows the bundled not-found page in the error WebView and sets mLoadError so a later
        // onPageFinished does not switch back. It then pops the failed URL's history entry; an
        // empty stack is left alone.
        mLoadError = true;
        mErrorWebView.loadUrl("file:///android_asset/html5/loading/notFount.htm");
        showSuccessView(false);
        if (!historyStack.isEmpty())
            historyStack.pop();
    }

    /**
     * 加载网页并记入访问记录
     *
     * @param url
     */
    public void loadWeb(String url) {
        // An empty URL is ignored. isBack2Home is cleared so a flag set by the previous page does
        // not apply to the new one, and the URL is recorded only after loadUrl has been issued.
        if (TextUtils.isEmpty(url)) {
            DebugLog.debug(TAG, "无网页地址");
            return;
        }
        isBack2Home = false;
        DebugLog.debug(TAG, "loadingUrl:" + url);
        webView.loadUrl(url);
        addUrlHistory(url);
    }

    @SuppressLint("ShowToast")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SocialShareKit first, whatever its request code.
        SocialShareKit.handleActivityResult(requestCode, resultCode, data);
        // Request 1 reports a pick result without a Uri, while request 2 needs a Uri in data and
        // shows a toast when it is missing; a null data is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            WebUploadHelper.handlePickResult(mContext, true, null);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (null != data) {
                Uri uri = data.getData();
                Log.d(TAG, "uri=" + uri);
                if (null != uri) {
                    WebUploadHelper.handlePickResult(mContext, false, uri);
                } else {
                    Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
                }
            }
        } else if (shouldDealPictureResult(requestCode, resultCode)) {
            RepairComplaintHelper.onActivityResultPic(this, requestCode, data);
        } else if (requestCode == 105 && resultCode == RESULT_OK) {// 解绑房屋
            if (LoginSession.isLoggedIn()) {
                ActivityStackManager activityStackController = ActivityStackManager.getInstance();
                activityStackController.finishActivitiesUntil("WebActivity2_");
                CloudIntercomActivity.launch(mContext);

            } else {
                if (LoginSession.isGuestUser()) {
                    startActivity(new Intent(mContext, LoginActivity_.class));
                }
            }
        }

    }

    private boolean shouldDealPictureResult(int requestCode, int resultCode) {
        // True only for RESULT_OK together with one of the three picture request codes.
        return (requestCode == RepairComplaintHelper.REQ_CAMERA_RESULT ||
                requestCode == RepairComplaintHelper.REQ_GALLERY_RESULT ||
                requestCode == ImageBrowerActivity.REQUEST_CODE) && resultCode == Activity.RESULT_OK;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
    }

    @Override
    public void onBackPressed() {
        DebugLog.debug(TAG, "onBackPressed()");
        // The flag set by the page's backToHomePage overrides normal back handling.
        if (isBack2Home) {
            handleBackToHomePage();
            return;
        }
        hideSoftKeyboard();
        // Uses the WebView's own back list, not historyStack, which is left untouched here;
        // mLoadError is cleared so the earlier page can show again.
        if (webView != null && webView.canGoBack()) {
            mLoadError = false;
            webView.goBack();
        } else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHoriStatisticsController = StatisticsUploader.getInstance();
        String url = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        // An external link is routed by the first matching check. All matches except isYouzanUrl
        // call finish(), which only marks the activity to close, so the rest of onCreate still
        // runs and the close view becomes visible.
        if (type == EXTERNAL_CHAIN) {
            if (LinkChecker.isYouzanUrl(url)) {
                mIsYouZanUrlLoad = true;
            } else if (MiniProgramLauncher.isNfysUrl(url)) {
                MiniProgramLauncher.openMiniProgram(mContext, url);
            } else if (LinkChecker.isX5Url(url)) {
                NfX5WebviewActivity.start(mContext, LinkChecker.convertUrl(url, true), 1, null);
            } else if (LinkChecker.isGameUrl(url)) {
                Intent intent = new Intent(mContext, GameActivity.class);
                intent.putExtra("url", LinkChecker.convertUrl(url));
                startActivity(intent);
            } else {
                AdvertContentInfoActivity.start(mContext, "", "", url);
            }
            if (!mIsYouZanUrlLoad)
                finish();
            closeView.setVisibility(View.VISIBLE);
        }
        // The token is added through buildTokenUrl before init loads the page, and the error
        // callbacks compare against this tokenized value.
        currentUrl = LocationRequest.buildTokenUrl(url);
        data = getIntent().getStringExtra(KEY_DATA);
        if (type == INJDECT_JS) {
            injectJs = getIntent().getStringExtra(KEY_INJECT);
        }
        if (type == TYPE_DEFINE_SHARE_AND_X) {
            if (!TextUtils.isEmpty(data)) {
                MessageSupportHelper.applyShareAndX(this, data);
            }
        }
        // The click key and detail are read for every type but used only by showRightbuttom.
        mBaiduClickTotalKey = getIntent().getStringExtra(KEY_CLICK_KEY);
        mBaiduClickTotalDetail = getIntent().getStringExtra(KEY_CLICK_DETAIL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears history, closes the picture dialog, tears down the page WebView through
        // WebViewUtil and hides any progress dialog.
        historyStack.clear();
        if (selectPicDlg != null && selectPicDlg.isShowing()) {
            selectPicDlg.dismiss();
            selectPicDlg = null;
        }
        WebViewUtil.destroyWebView(webView);
        hidProgress();
    }

    public void onPayResult(int payType, int resultCode, String message) {
        // Values are placed inside single quotes; for example, payType 2, resultCode 0 and "ok"
        // give javascript:onPayResult('2','0','ok').
        webView.loadUrl("javascript:onPayResult('" + payType + "','" + resultCode + "','" + message + "')");
    }

    public void onPictureSelected(String pictures) {
        // The pictures string is passed to the page as one single-quoted argument.
        webView.loadUrl("javascript:onPictureSelected('" + pictures + "')");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 is the one WebUploadHelper is notified about; other codes only reach the
        // superclass.
        if (requestCode == 3) {
            WebUploadHelper.handlePermissionResult(mContext);
        }
    }

    @UiThread
    public void popUrlAndShow() {
        // Drops the current page and reloads the previous one. Example: with [A, B, C] it pops C
        // and then B, and loadWeb(B) pushes B again, leaving [A, B]; with one entry or fewer,
        // nothing happens.
        if (historyStack.size() > 1) {
            historyStack.pop();
            loadWeb(historyStack.pop());
        }
    }

    @UiThread
    protected void showAliPayUrl(String url) {
        // Hands the URL to AliPayActivity_ in a "url" extra.
        Intent i = new Intent(mContext, AliPayActivity_.class);
        i.putExtra("url", url);
        startActivity(i);
    }

    @UiThread
    public void showSelectPicture(int maxPicture) {
        // A picker already on screen is kept, so repeated requests from the page do not stack
        // dialogs.
        if (selectPicDlg == null || !selectPicDlg.isShowing()) {
            selectPicDlg = RepairComplaintHelper.showPhotoPickerDialog(WebActivity2.this, maxPicture);
        }
    }

    @UiThread
    protected void showUrl(String url, String title) {
        // No type extra is set, so the new page reads type 0 and adds no special title-bar
        // controls.
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        startActivity(intent);
    }

    /**
     * Tracks page loads to show progress and the error view, and keeps every link click inside
     * app-defined routing.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            DebugLog.error(TAG, "onPageFinished , url : " + url);
            hidProgress();
            webView.setEnabled(true);

            // 注入js，只注入一次
            if (type == INJDECT_JS && !isInject && !TextUtils.isEmpty(injectJs)) {
                DebugLog.error(TAG, "inject js : " + injectJs);
                webView.loadUrl("javascript:" + injectJs);
                isInject = true;
            }
            SynopsisActivity.sharedParams = null;
            if (!mLoadError)
                showSuccessView(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Does nothing while the activity is finishing. Otherwise the WebView stays disabled
            // until onPageFinished.
            if (isFinishing()) {
                return;
            }
            DebugLog.error(TAG, "--onPageStarted()--, url : " + url);
            showProgress("加载中");
            webView.setEnabled(false);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DebugLog.error(TAG, "onReceivedError, errorCode : " + errorCode + ", failingUrl : " + failingUrl + ", description : " + description);
            if (failingUrl.equals(currentUrl)) {
                loadFailtUrl(errorCode);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            String reqUrl = request.getUrl().toString();
            DebugLog.error(TAG, "onReceivedHttpError, reqUrl : " + reqUrl + ", currentUrl : " + currentUrl);
            if (reqUrl.equals(currentUrl)) {
                loadFailtUrl(errorResponse.getStatusCode());
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.debug(TAG, "页面加载href:" + url);
            // 处理拨打电话等事件
            if (url.startsWith("tel:")) {// 拨打电话
                handleTelUri(url);
            } else {
                DebugLog.error(TAG, "shouldOverrideUrlLoading url : " + url);
                if (url.contains("?horiurl=1")) {
                    url = LocationRequest.buildTokenUrl(url.replace("?horiurl=1", ""));
                    WebActivity2.skipToWebActivity2(mContext, "", url, WebActivity2.SKIP_MALL_URL, "", -1);
                } else if (url.contains("&horiurl=1")) {
                    url = LocationRequest.buildTokenUrl(url.replace("&horiurl=1", ""));
                    WebActivity2.skipToWebActivity2(mContext, "", url, WebActivity2.SKIP_MALL_URL, "", -1);
                } else if (url.contains("?lxjH5url=1")) {
                    // Only this branch loads the link in the current WebView and records it in
                    // historyStack.
                    loadWeb(url);
                    return true;
                } else if (LinkChecker.isYouzanUrl(url)) {
                    // A link matching isYouzanUrl is neither loaded nor routed, whether or not the
                    // flag is set.
                    if (mIsYouZanUrlLoad) {
                        // 有赞链接在此不做跳转
                    }
                } else if (MiniProgramLauncher.isNfysUrl(url)) {
                    MiniProgramLauncher.openMiniProgram(mContext, url);
                } else if (LinkChecker.isX5Url(url)) {
                    NfX5WebviewActivity.start(mContext, LinkChecker.convertUrl(url, true), 1, null);
                } else if (LinkChecker.isGameUrl(url)) {
                    Intent intent = new Intent(mContext, GameActivity.class);
                    intent.putExtra("url", LinkChecker.convertUrl(url));
                    startActivity(intent);
                } else if (LinkChecker.isTaobaoUrl(url)) {
                    AlibcPageOpener.getInstance().openUrlPage(WebActivity2.this, "taobao", "", "", "", url);
                    return true;
                } else if (LinkChecker.isJdUrl(url)) {
                    JdUnionNavigator.getInstance().openPage(WebActivity2.this, url);
                    finish();
                    return true;
                } else {
                    // Links matching no check open in AdvertContentInfoActivity, and this page
                    // closes.
                    AdvertContentInfoActivity.start(mContext, "", "", url);
                    finish();
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DebugLog.error(TAG, "onReceivedError");
            super.onReceivedError(view, request, error);
        }
    }// WebViewClient

    final class Contact {
        final WebActivity2 activity = WebActivity2.this;

        @JavascriptInterface
        public boolean isAliPayInstall() {
            return isAlipayInstalled();
        }

        /**
         * 启动微信支付和支付宝支付
         *
         * @param paytype 1 微信  2 支付宝
         * @return -1 微信未安装或不支持支付，否则 0
         */
        @JavascriptInterface
        public int pay(int paytype, String data, String queryOrderUrl,
                       String successCallbackUrl,
                       String failureCallBackUrl,
                       String cancelSuccessCallBackUrl
        ) {
            DebugLog.error(TAG, "data = " + data);
            DebugLog.error(TAG, "queryOrderUrl = " + queryOrderUrl);
            DebugLog.error(TAG, "successCallbackUrl = " + successCallbackUrl);
            DebugLog.error(TAG, "failureCallBackUrl = " + failureCallBackUrl);
            DebugLog.error(TAG, "cancelCallBackUrl = " + cancelSuccessCallBackUrl);

            PayConfig.pendingOrderId = queryOrderUrl;
            PayConfig.pendingAllPrice = successCallbackUrl;
            PayConfig.pendingServiceName = failureCallBackUrl;
            PayConfig.pendingOrderType = cancelSuccessCallBackUrl;
            PayConfig.payPending = false;

            if (paytype == 1) {
                boolean support = PayController.getInstance((Context) WebActivity2.this).checkWeChatReady(WebActivity2.this);
                DebugLog.debug(TAG, "微信是否安装并且支持支付 ：" + support);
                if (!support) return -1;
                showMsg("微信启动中，如无反应，请手动打开微信！");
                wxPay(data);
            } else if (paytype == 2) {
                showMsg("支付宝启动中，如无反应，请手动打开支付宝！");
                aliPay(data, WebActivity2.this);
            }

            return 0;
        }

        @JavascriptInterface
        public void setTitle(String arg) {
            DebugLog.debug(TAG, "setTitle:" + arg);
            changeTitle(arg);
        }

        @JavascriptInterface
        public void alert(String title, String message) {
            DebugLog.debug(TAG, "alert:" + title + message);
            WebActivity2.this.alert(title, message);
        }

        @JavascriptInterface
        public void switchFullScreen(boolean value) {
            DebugLog.debug(TAG, "switchFullScreen " + value);
            handleSwitchFullScreen(value);
        }

        @JavascriptInterface
        public void backToHomePage() {
            DebugLog.verbose(TAG, "backToHomePage()");
            // Only sets the flag; it takes effect on the next system back press unless loadWeb
            // clears it first.
            isBack2Home = true;
        }

        @JavascriptInterface
        public void chatWith(String jid) {
            DebugLog.debug(TAG, "contactByJid:" + jid);
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("jid", jid);
            intent.putExtra("sneak", true);
            // CLEAR_TOP together with NEW_TASK brings an existing ChatActivity to the top instead
            // of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void goBack() {
            // Closes the page without going through WebView history.
            finish();
        }

        @JavascriptInterface
        public boolean needLogin(String jid) {
            DebugLog.debug(TAG, "needLogin:" + jid);
            // Returns false without prompting when jid is non-empty and differs from the device
            // id. Otherwise it opens the login screen with mustAuth and returns true, so an empty
            // jid always prompts.
            if (!TextUtils.isEmpty(jid) && !DeviceUtils.getSafeDeviceId(mContext).equals(jid)) {
                return false;
            }
            Intent intent = new Intent(mContext, LoginActivity_.class);
            intent.putExtra("mustAuth", true);
            startActivity(intent);
            return true;
        }

        @JavascriptInterface
        public void popToHomePage() {
            DebugLog.verbose(TAG, "--- 跳转到首页 ---");
            // Posts a NameHolder with an empty name for EventBus subscribers, then closes this
            // page.
            ModelHolders.NameHolder nameHolder = new ModelHolders.NameHolder("");
            EventBus.getDefault().post(nameHolder);
            finish();
        }

        @JavascriptInterface
        public void popToOpenDoorPage() {
            Intent i = new Intent(WebActivity2.this, MainActivity_.class);
            i.putExtra("selected_tab", 2);
            startActivity(i);
            finish();
        }

        @JavascriptInterface
        public void clearHistory() {
            DebugLog.debug(TAG, "clearHistory:");
            // Empties only historyStack; the WebView's own back list is not touched.
            historyStack.removeAllElements();
        }

        @JavascriptInterface
        public void showProgressDialog() {
            runOnUiThread(new ShowProgressRunnable());
        }

        @JavascriptInterface
        public void closeProgressDialog() {
            runOnUiThread(new HideProgressRunnable());
        }

        /**
         * pop direct page with the keyword
         *
         * @param keyword
         */
        @JavascriptInterface
        public void pop2Page(String keyword) {
            DebugLog.verbose(TAG, "pop2Page:" + keyword);
            String url = "";
            // Pops until an entry contains keyword and loads that entry on the UI thread. Example:
            // [A, B?x, C] with "x" pops C and B?x, leaving [A], then loads B?x. Without a match
            // the stack empties and the bottom entry is loaded; an empty stack loads nothing.
            while (!historyStack.isEmpty()) {
                url = historyStack.pop();
                if (url.indexOf(keyword) > -1)
                    break;
            }
            if (!TextUtils.isEmpty(url)) {
                final String target = url;
                runOnUiThread(() -> loadWeb(target));
            }
        }

        @JavascriptInterface
        public void showActivity(String url, String title) {
            DebugLog.debug(TAG, "showActivity:" + url);
            // Fast double taps are ignored so one tap opens one new page.
            if (!isFastDoubleClick()) {
                showUrl(url, title);
            }
        }

        /**
         * 专题详情
         *
         * @param url
         * @param title
         * @param type
         * @param data
         */
        @JavascriptInterface
        public void showActivitySpecial(String url, String title, int type,
                                        String data) {
            DebugLog.debug(TAG, "showActivitySpecial(), url = " + url + ", title = " + title
                    + ", type = " + type + ", data = " + data);
            // The page navigation runs on the UI thread through SkipToWebRunnable, which picks the
            // target screen by type.
            runOnUiThread(new SkipToWebRunnable(title, url, type, data));
        }

        @JavascriptInterface
        public void showAliPayActivity(String url) {
            DebugLog.debug(TAG, "showAliPayActivity:" + url);
            showAliPayUrl(url);
        }

        /**
         * 选择照片
         *
         * @param maxPicture 可选择的最大图片数量
         */
        @JavascriptInterface
        public void selectPicture(int maxPicture) {
            DebugLog.verbose(TAG, "--selectPicture()-- maxPicture:" + maxPicture);
            showSelectPicture(maxPicture);
        }

        @JavascriptInterface
        public void showMap(String name, String address, String longitude, String latitude) {
            DebugLog.verbose(TAG, "--showMap()-- name:" + name + " address:" + address + " lon:" + longitude + " lat=" + latitude);
            // All four values must be non-empty. Latitude and longitude are parsed with
            // Double.parseDouble, and the three location permissions are checked in turn, stopping
            // at the first that returns a dialog. The map opens only when all three checks return
            // null.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(address)) {
                CoordinatesBean coordinates = new CoordinatesBean(name, address, Double.parseDouble(latitude), Double.parseDouble(longitude));
                //导航地图
                mCustomDialog = PermissionHelper.checkPermission2(WebActivity2.this, Manifest.permission.ACCESS_FINE_LOCATION);
                if (mCustomDialog == null) {
                    mCustomDialog = PermissionHelper.checkPermission2(WebActivity2.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    if (mCustomDialog == null) {
                        mCustomDialog = PermissionHelper.checkPermission2(WebActivity2.this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
                    }
                }
                if (mCustomDialog == null) {
                    Intent mapIntent = new Intent(mContext, MallMapActivity_.class);
                    mapIntent.putExtra("intent_coordinates", coordinates);
                    startActivity(mapIntent);
                }
            } else {
                DebugLog.verbose(TAG, "have empty parameters");
                Toast.makeText(mContext, "无法获取商家信息", Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public void popUrl() {
            DebugLog.verbose(TAG, "popUrl()");
            popUrlAndShow();
        }

        @JavascriptInterface
        public void showMyOrdersActivity() {
            // Opens the orders screen with a fixed pair of titles and page path.
            MyOrdersActivity.startActivity(WebActivity2.this, "商家订单,物业订单", "html5/personal/my_order.htm?orderStatus=-1");
        }

        @JavascriptInterface
        public int webJsMethod(final String action, final String jsonData) {
            DebugLog.error(TAG, "command : " + action + "; jsonData : " + jsonData);
            // Returns 1 in every case, a null action included, and the action is trimmed and
            // dispatched later on the UI thread.
            if (action == null) {
                return 1;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String mAction = action.trim();
                    processCmd(mAction, jsonData);
                }
            });
            return 1;
        }
    }

    @Override
    public void onPause() {
        // Dismisses any permission dialog before the activity leaves the foreground.
        BaseActivity.dismissCustomDialog(mCustomDialog);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftKeyboard();
        // External-link pages skip any page refresh or token push.
        if (type == EXTERNAL_CHAIN) {
            return;
        }
        if (firstResume) {//首次onResume不刷新页面
            firstResume = false;
            return;
        }
        if (refreshOnResume) {
            if (webView != null) {
                webView.loadUrl("javascript:refreshData()");
            }
        } else {
            String token = MerchantApp.getInstance().getUums().getToken();
            // currentToken starts null, so the first check here sends any non-null token.
            // Afterwards setToken is called only when the token differs from the last one sent.
            if (!token.equals(currentToken)) {
                currentToken = token;
                if (webView != null)
                    webView.loadUrl("javascript:setToken('" + currentToken + "')");
            }

        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The phone prompt does not outlive the visible activity; showPhoneLog builds a new one on
        // the next request.
        if (mPhoneDialog != null) {
            mPhoneDialog.dismiss();
            mPhoneDialog = null;
        }
    }

    /**
     * Opens the page requested by showActivitySpecial, ignoring fast double taps, and slides the
     * new screen in from the right.
     */
    private class SkipToWebRunnable implements Runnable {
        private String title;
        private String url;
        private int type;
        private String data;
        private int step;

        SkipToWebRunnable(String title, String url, int type, String data) {
            this.title = title;
            this.url = url;
            this.type = type;
            this.data = data;
        }

        @Override
        public void run() {
            DebugLog.debug(TAG, "run()");
            if (!isFastDoubleClick()) {
                showBasedOnType();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.keep);
            }
        }

        private void showBasedOnType() {
            // The H5 type opens another WebActivity2 with stepNum raised by one and no cap. Other
            // types open CashWebViewActivity only while this page's stepNum is at most 8. Example:
            // stepNum 8 opens a page with 9, and a page at 9 opens nothing through this branch.
            if (type == SKIP_H5_URL) {
                Intent intent = new Intent(mContext, WebActivity2_.class);
                intent.putExtra(KEY_URL, url);
                intent.putExtra(KEY_DATA, data);
                step = getIntent().getIntExtra("stepNum", 0);
                intent.putExtra("stepNum", step + 1);
                intent.putExtra(KEY_TYPE, type);
                intent.putExtra(KEY_TITLE, title);
                startActivity(intent);
            } else {
                if ((getIntent().getIntExtra("stepNum", 0)) <= 8) {
                    Intent intent = new Intent(mContext, CashWebViewActivity.class);
                    intent.putExtra(KEY_URL, url);
                    step = getIntent().getIntExtra("stepNum", 0);
                    intent.putExtra("stepNum", step + 1);
                    intent.putExtra(KEY_TYPE, type);
                    intent.putExtra(KEY_TITLE, title);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Wraps showProgress so the page script thread can show progress via runOnUiThread.
     */
    private class ShowProgressRunnable implements Runnable {

        @Override
        public void run() {
            showProgress("加载中");
        }

    }

    /**
     * Wraps hidProgress for the same reason, for closeProgressDialog.
     */
    private class HideProgressRunnable implements Runnable {
        @Override
        public void run() {
            hidProgress();
        }
    }

    private void showShare(String jsonData) {
        DebugLog.verbose(TAG, "showShare:" + jsonData);
        // An unparseable payload is ignored. Otherwise the share is recorded with
        // SHARE_MEDIA.MORE, and then the bottom dialog offers the three listed targets.
        ActivityShareModel activityShareModel = GsonUtil.fromJson(jsonData, ActivityShareModel.class);
        if (activityShareModel == null) {
            return;
        }
        mHoriStatisticsController.recordShare(mContext, activityShareModel, SHARE_MEDIA.MORE);
        ShareHelper.shareWithBottomDialog(mContext, activityShareModel.getTitle(), activityShareModel.getSubTitle(), activityShareModel.getIndexPic(), activityShareModel.getUrl(), new ActivityShareListener(this, activityShareModel), SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
    }


}
