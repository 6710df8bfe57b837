/*
 * Loads an order's pay page into a WebView and waits for the page to call back through a
 * JavaScript bridge named returnBut. afterViews sets RESULT_CANCELED as the default outcome and
 * reads the order id. It configures the WebView and then loads a URL built from the stored server
 * address and port. When the page calls clickOnAndroid, the bridge posts to the main thread.
 * PaySuccessRunnable runs only if the WebView's current page has the same host, scheme and port as
 * the pay URL. PaymentChromeClient and PaymentProgressHandler dismiss the progress dialog once
 * loading completes.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 订单支付
 */
@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_payment)
public class PaymentActivity extends BaseInjectActivity {
	
	static String TAG = PaymentActivity.class.getSimpleName();
	
	public final static int REQUEST_CODE_PAY = 103;
	
	@ViewById(R.id.webview)
	WebView webView = null;
	ProgressDialog progressDialog ;
	/**
	 * payUrl starts empty, so isPayServerPage returns false until loadPayPage has built a URL.
	 */
	private String orderId = null, payUrl = "";
	Handler mHandler;
	
	@AfterViews
	public void afterViews() {
		// Leaving the screen any way other than success reports cancellation. Only
		// PaySuccessRunnable sets RESULT_OK.
		setResult(RESULT_CANCELED);
		readOrderId();
		hideTitle();
		
		progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在加载中...");
        // This must be set before loadPayPage, because PaymentChromeClient sends its progress
        // message through activity.mHandler.
        mHandler = new PaymentProgressHandler(this);
		
		WebSettings websettings = webView.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setSaveFormData(false);
		websettings.setSavePassword(false);
		websettings.setSupportZoom(false);
		websettings.setBuiltInZoomControls(false);
		// LOAD_NO_CACHE makes each visit fetch the pay page again.
		websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		loadPayPage(webView, orderId);
		BaiduStatManager.getInstance().onEventTriggered("click35", "订单支付页面浏览次数");
	}
	
	/**
	 * 读取订单ID
	 */
	private void readOrderId() {
		Intent intent = getIntent();
		// 读订单ID
		orderId = intent.getStringExtra("intent_Key_id");
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	/**
	 * 加载支付地址
	 * @param webview
	 * @param orderId
	 */
	private void loadPayPage(WebView webview, String orderId) {
		// With a null or empty id, nothing is loaded and payUrl stays empty, so every bridge
		// callback is then ignored.
		if (orderId == null || "".equals(orderId))
			return;
		
		// The URL is the stored address, a colon, the stored port (80 if unset), then the pay path
		// with order_id set to the id, for example order_id=A1&channel_flag=2. No scheme is added
		// here, so the stored address must carry one for isPayServerPage to get a host and scheme
		// from it.
		this.payUrl = PreferenceUtil.getString(mContext, "pref_server_address", "http://server.example")+":"+
				PreferenceUtil.getInt(mContext, "pref_server_port", 80) + 
				"/tsms/servlet/pay/payRequest?pay_method=1&order_id="+orderId+"&channel_flag=2";
		
		DebugLog.debug(TAG, "HTTP_ADDRESS:" + payUrl);
		
		webview.setWebViewClient(new PaymentWebViewClient());
        webview.setWebChromeClient(new PaymentChromeClient(this));
        // The bridge is created with payMethod 0. The page reaches it under INTERFACE_NAME.
        webview.addJavascriptInterface(new JsBridge(mContext, 0), JsBridge.INTERFACE_NAME);
        webview.loadUrl(payUrl);
        
	}
	
	/**
	 * 判断页面是否来自支付服务器
	 */
	private boolean isPayServerPage(String url) {
		if (url == null || payUrl == null || "".equals(payUrl))
			return false;
		Uri page = Uri.parse(url);
		Uri server = Uri.parse(payUrl);
		// Example: with payUrl on http port 80, a page at the same http host with no explicit port
		// also gives 80 through portOf, so it matches. The same host over https fails on the
		// scheme.
		return server.getHost() != null
				&& server.getHost().equalsIgnoreCase(page.getHost())
				&& server.getScheme() != null
				&& server.getScheme().equalsIgnoreCase(page.getScheme())
				&& portOf(server) == portOf(page);
	}
	
	private static int portOf(Uri uri) {
		int port = uri.getPort();
		if (port != -1)
			return port;
		// Without an explicit port, https counts as 443 and any other scheme as 80.
		return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
	}
	
	class PaymentWebViewClient extends WebViewClient{

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads in this same WebView, and returning true keeps the system from
			// opening another app. Navigation therefore stays where the bridge's URL check can see
			// it.
			view.loadUrl(url);// 该方法改为自行处理跳转，不是自动
			return true;

		}
	};
	
	public class JsBridge {
		public static final String INTERFACE_NAME = "returnBut";
		
		final PaymentActivity activity = PaymentActivity.this;
		
		private Context context;
		private Handler handler;
		private int payMethod;
		
		public JsBridge(Context context, int payMethod) {
			super();
			this.context = context;
			// The Handler binds to the thread that builds the bridge, which is the main thread in
			// loadPayPage. Methods marked JavascriptInterface run on a WebView background thread,
			// so posting here moves webView.getUrl() and the UI work onto the main thread.
			this.handler = new Handler();
			this.payMethod = payMethod;
		}

		@JavascriptInterface
		public void clickOnAndroid() {
			DebugLog.verbose(TAG, "-clickOnAndroid-");
			final PaySuccessRunnable successRunnable = new PaySuccessRunnable(this);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The URL is checked when the posted task runs, against the page shown at that
					// moment.
					if (isPayServerPage(webView.getUrl())) {
						successRunnable.run();
					} else {
						DebugLog.verbose(TAG, "-clickOnAndroid- ignored: " + webView.getUrl());
					}
				}
			});
		}
		
	}
	
}
