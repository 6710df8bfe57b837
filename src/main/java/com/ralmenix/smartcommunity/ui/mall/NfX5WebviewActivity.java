/*
 * Hosts a full-screen WebView page opened with a URL, an optional title, an opType and an item id
 * taken from the intent. A Referer header is added when loading the start URL and each followed
 * http or https link. Link clicks flow through PageLoadWebViewClient, page script calls flow
 * through the Contact bridge, and token updates arrive as EventBus events that are pushed into the
 * page; both the bridge and the token push are gated by isStartPageOrigin against the start URL.
 * File upload callbacks are parked on the FileChooserHelper singleton and completed from
 * onActivityResult, while permission results either open the camera or reload the page.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.datasource.model.mall.ShopPageTitleBean;
import com.ralmenix.smartcommunity.model.bean.ActivityShareModel;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.WebViewUtil;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

import org.json.JSONObject;

public class NfX5WebviewActivity extends AbstractHoriActivity implements View.OnClickListener{

    private static final String TAG = "NfX5WebviewActivity";

    @Override
    public String getTitleText() {
        return null;
    }

    private WebView webView;

    private ImageView leftNavButton;
    private ImageView refreshButton;
    /**
     * The start URL from the intent. isStartPageOrigin compares the current page with it, so it
     * also decides which pages may use the bridge and receive tokens.
     */
    private String url;

    private String title;
    /**
     * Only the value 1 shows the mall layout; any other value hides it, including the default 0
     * when the extra is absent.
     */
    private int opType;
    private ImageView closeButton;
    private LinearLayout mallLayout;
    TextView titleView3;
    /**
     * When non-empty, the matching logistics message is marked read as the screen opens; start()
     * does not set this extra.
     */
    private String itemId;
    /**
     * Parses the page's share JSON into an ActivityShareModel and opens the bottom share dialog
     * with its title, subtitle, picture and link, offering WEIXIN, WEIXIN_CIRCLE and QQ. A null
     * parse result shows nothing.
     */
    private void showShare(final String json) {
        Log.v(TAG, "showShare:" + json);
        final ActivityShareModel model = (ActivityShareModel) GsonUtil.fromJson(json, ActivityShareModel.class);
        if (model == null) {
            return;
        }

        NfX5ShareListener shareListener = new NfX5ShareListener(this, model);
        ShareHelper.shareWithBottomDialog(
                activityContext,
                model.getTitle(),
                model.getSubTitle(),
                model.getIndexPic(),
                model.getUrl(),
                shareListener,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ);
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();

    }

    @Override
    protected void initView() {
        // This registration is paired with the unregister in onActivityDestroy; without it,
        // onEventMainThread never receives token events.
        EventBus.getDefault().register(this);
         hideToolbar();
         webView = (WebView) findViewById(R.id.x5_webview);
        leftNavButton = (ImageView) findViewById(R.id.iv_left_nav_);
        titleView3 = (TextView)findViewById(R.id.tv_webview_title);
        leftNavButton.setOnClickListener(this);

        refreshButton = (ImageView) findViewById(R.id.iv_refresh_webview);

        mallLayout = (LinearLayout) findViewById(R.id.ll_shopping_mall);

        closeButton = (ImageView) findViewById(R.id.iv_close_current_webview);

        refreshButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // The JavaScript and geolocation settings below are applied after configureWebView, so for
        // those two settings they take precedence over it.
        WebViewUtil.configureWebView(webView);
       // The bridge object is exposed to page script as window.contact, and its single entry point
       // checks the page's site before acting.
       webView.addJavascriptInterface(new Contact(),"contact");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Geolocation has to be enabled for the page's location requests to reach
        // onGeolocationPermissionsShowPrompt in the chrome client.
        webSettings.setGeolocationEnabled(true);

        final FileChooserChromeClient chromeClient = new FileChooserChromeClient();
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new PageLoadWebViewClient());
        webView.setDownloadListener(new NfDownloadListener(this));

         // Without a url extra, nothing is loaded and the WebView stays blank.
         url = getIntent().getStringExtra("url");

        opType = getIntent().getIntExtra("opType", 0);
        title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the title view with its layout text.
        if (!TextUtils.isEmpty(title)) {
            titleView3.setText(title);
        }
        itemId = getIntent().getStringExtra("_id");
        if (!TextUtils.isEmpty(itemId)) {
            MessageSupportHelper.markLogisticsRead(this, itemId);
        }


        if (!TextUtils.isEmpty(url)) {
            Log.i("nfUrl==",url);
            loadUrlWithReferer(webView, url);
        }

        mallLayout.setVisibility(opType == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return BaseContract.Presenter.NO_OP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so FileChooserHelper can answer the upload callback that the
        // chrome client parked on it.
        FileChooserHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Hardware back steps back through the page history first and only closes the screen once
        // no history is left.
        goBackOrFinish();
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Launches this screen with the url, opType and title extras that initView reads; no _id extra
     * is set, so no logistics message gets marked read.
     */
    public static void start(Context context, String url, int opType, String title) {
        Intent intent = new Intent(context, NfX5WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("opType", opType);
        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

    }

    /**
     * Loads the URL with a single fixed Referer entry in the extra-headers map. It is used for the
     * start URL and for every http or https link the page follows.
     */
    private void loadUrlWithReferer(final WebView webView, final String boundedUrl) {
        Log.i("nfUrl=", boundedUrl);
        Map<String, String> map = new HashMap<>();
        map.put("Referer", "https://referer.example");

        webView.loadUrl(boundedUrl, map);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_nanfeng_x5_webview;
    }

    @Override
    public void onClick(View v) {
        // The left arrow acts like back, the refresh icon reloads the current page, and the close
        // icon finishes the screen even when the page has history.
        switch (v.getId()) {
            case R.id.iv_left_nav_:

                goBackOrFinish();

                break;
            case R.id.iv_refresh_webview:
                webView.reload();
                break;
            case R.id.iv_close_current_webview:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The null check covers calls made before initView has set webView.
     */
    public void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Keeps each web link inside this WebView, hands other schemes to outside apps, and shows
     * loading state while a page loads.
     */
    class  PageLoadWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                return false;
            }
            String absoluteUrl = url.toLowerCase();
            if (absoluteUrl.startsWith("http://") || absoluteUrl.startsWith("https://")) {
                loadUrlWithReferer(view, url);
            } else {
                //打开第三方应用
                Log.d(TAG, "打开第三方url:" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Log.e(TAG, "无法打开第三方url:" + url);
                }
            }
            // Returning true in every branch, including when no app can handle the URL, stops the
            // WebView from loading it itself; web links were already loaded above with the header.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Loading state is shown at each page start and ended through onFinish once the page
            // finishes.
            showLoading();

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onFinish();
        }
    }

    /**
     * EventBus calls this on the main thread for each TokenSyncEvent. The new token goes into the
     * page only when the current page passes isStartPageOrigin, so pages from other sites never
     * receive it.
     */
    public void onEventMainThread(ModelHolders.TokenSyncEvent event) {
        if (!isStartPageOrigin(webView.getUrl())) {
            return;
        }
        Log.i("nfUrl=", "new webview token  =" + MerchantApp.getInstance().getUums().getToken());
        // JSONObject.quote wraps the token in double quotes and escapes quotes, backslashes and
        // control characters, so it enters the script as one string literal argument to
        // setTokenSync.
        String token = JSONObject.quote(MerchantApp.getInstance().getUums().getToken());
        webView.loadUrl("javascript:setTokenSync(" + token + ")");
}

    /** The page the screen was opened with was given the token; only its site gets it again and the bridge. */
    private boolean isStartPageOrigin(String pageUrl) {
        return LinkChecker.isSameSite(pageUrl, url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Under request code 1003, the loop opens the camera once, at the first CAMERA entry that
        // was granted, and stops there.
        if (requestCode == 1003) {
            for (int i = 0; i < permissions.length; i++) {
                Log.i(TAG, "权限申请" + permissions[i] + "=>" + grantResults[i]);
                if (Manifest.permission.CAMERA.equals(permissions[i]) &&
                        grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    FileChooserHelper.getInstance().openCamera(this);
                    break;
                }
            }
        }
        // Request code 100 matches the location request made in onReceivedIcon. Only the first
        // result, coarse location, is checked, and a grant reloads the page.
        if (requestCode == 100) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                webView.reload();
            }
        }
    }
    /**
     * The bridge object for page script; webJsMethod is its only method that JavaScript can call,
     * because of its annotation.
     */
    private final class Contact {

        @JavascriptInterface
        public void webJsMethod(String callMethod, String params) {
            Log.d(TAG, "##JS方法:" + callMethod + "/" + params);
            // Bridge calls arrive on a background thread, so the work is posted to the WebView's
            // thread, where getUrl may be called and the UI changed.
            webView.post(() -> {
                // Calls from a page on a different site than the start URL are dropped before any
                // command runs.
                if (!isStartPageOrigin(webView.getUrl())) {
                    return;
                }
                // Commands are matched by exact name, so an unknown name or a null callMethod does
                // nothing.
                if ("showPage".equals(callMethod)) {
                    //另开页面
                    LinkChecker.openPage(NfX5WebviewActivity.this, params, false);
                } else if ("showNativeLogin".equals(callMethod)) {
                    //拉起登录页面
                    Intent intent = new Intent(NfX5WebviewActivity.this, LoginActivity_.class);
                    startActivity(intent);
                } else if ("closePage".equals(callMethod)) {
                    //关闭页面
                    finish();
                } else if ("setTitle".equals(callMethod)) {
                    if (!TextUtils.isEmpty(params)) {
                        // If the params do not parse into a ShopPageTitleBean, the result is null
                        // and the title stays as it was.
                        ShopPageTitleBean shopPageTitleBean = (ShopPageTitleBean) GsonUtil.fromJson(params, ShopPageTitleBean.class);
                        if (shopPageTitleBean != null) {
                            setTitleSafely(shopPageTitleBean.getTitle());
                        }
                    }
                } else if ("share".equals(callMethod)) {
                    showShare(params);
                }
            });
        }
    }
    /**
     * Empty titles are ignored. runOnUiThread runs the update immediately when already on the UI
     * thread, as it is when called from the bridge's posted block.
     */
    private void setTitleSafely(final String title) {
        if (!TextUtils.isEmpty(title)) {
           runOnUiThread(new SetTitleTextRunnable(this, title));
        }
    }

     /**
      * A chrome client that routes the page's file inputs to FileChooserHelper and answers
      * location prompts through a confirm dialog.
      */
     class FileChooserChromeClient extends WebChromeClient {

        /**
         * The openFileChooser overloads are not overrides; older WebView versions look them up by
         * name. They store a single-Uri callback in uploadMessage.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d(TAG, "onShowFileChooser2");
            FileChooserHelper.getInstance().uploadMessage = uploadMsg;
            FileChooserHelper.getInstance().showChooserDialog(NfX5WebviewActivity.this);
        }

        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(TAG, "onShowFileChooser2");
            FileChooserHelper.getInstance().uploadMessage = uploadMsg;
            FileChooserHelper.getInstance().showChooserDialog(NfX5WebviewActivity.this);

        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            Log.d(TAG, "onShowFileChooser3");
            // Newer WebViews pass a Uri-array callback, which is kept in uploadMessageAboveL;
            // returning true tells the WebView that this callback will be answered later.
            FileChooserHelper.getInstance().uploadMessageAboveL = filePathCallback;
            FileChooserHelper.getInstance().showChooserDialog(NfX5WebviewActivity.this);
            return true;
        }

        /**
         *  处理定位权限请求
         * @param origin 来源
         * @param callback 回调
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The dialog's confirm and cancel buttons grant or deny location for this origin. The
            // false last argument means the choice is not retained.
            UiUtils.showConfirmDialog(NfX5WebviewActivity.this, "提示",
                    "是否允许 " + origin + " 获取您的位置",
                    (dialog, which) -> callback.invoke(origin, true, false),
                    (dialog, which) -> callback.invoke(origin, false, false));
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);

            // From API 23, location permission is requested at run time. Receiving a page icon
            // triggers the request, with code 100, whenever coarse location is not yet granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (ContextCompat.checkSelfPermission(NfX5WebviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NfX5WebviewActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    Log.d(TAG, "弹出提示");

                }
            }

        }

    }

    final void openInBrowser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setData(Uri.parse(url));
        startActivity(browserIntent);
    }
}
