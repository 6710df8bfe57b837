/*
 * Shows one web page, passed as the "yy_url" intent extra, in a WebView with a back button, a
 * title bar and a progress bar. onCreate inflates the layout and calls initView, which binds the
 * views and, only when the extra is present, runs initSetting to configure the WebView, start
 * loading and attach the page, progress and download callbacks. When a page finishes loading, its
 * title replaces the title text. Links with a non-http scheme and downloads are both handed to
 * other apps through ACTION_VIEW intents, and the isDownload flag connects the two. JavaScript is
 * turned off in onStop and back on in onResume, and onDestroy detaches and destroys the WebView.
 */
package com.brabevel.yesdk.comm.core.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import android.support.annotation.RequiresApi

import com.brabevel.yesdk.R
import com.brabevel.yesdk.utils.StatusUtils
import com.brabevel.yesdk.utils.UELogger

class YYWebViewActivity : Activity() {
    private var url: String = ""
    private lateinit var mWebView: WebView
    private lateinit var vBack: ImageView
    private lateinit var vTittle: TextView
    // Cleared after a non-http link was handed to another app, so the next download callback is skipped once
    private var isDownload = true
    private lateinit var vPb: ProgressBar

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        val setting = mWebView.settings
        setting.blockNetworkImage = false
        setting.javaScriptEnabled = true
        setting.allowContentAccess = true
        setting.setSupportZoom(false)
        setting.builtInZoomControls = false
        setting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // The mixed content setting only exists from Lollipop on, so older devices keep the
        // WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        setting.useWideViewPort = true
        setting.domStorageEnabled = true
        setting.loadWithOverviewMode = true
        // Images are held back during the first load; onPageFinished turns automatic image loading
        // back on, so pictures appear only after the page layout is done.
        setting.loadsImagesAutomatically = false
        mWebView.loadUrl(url)
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the bar even if the progress callback never reported 100.
                vPb.visibility = View.GONE
                // Falls back to an empty title when the callback gives no view.
                vTittle.text = view?.title ?: ""
                // Only the first finished page changes the setting, because the flag stays true
                // after that.
                if (!setting.loadsImagesAutomatically) {
                    setting.loadsImagesAutomatically = true
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only the title text changes; the bar and the page content are left as they are.
                vTittle.text = "网页无法打开"
            }

            // This overload receives a WebResourceRequest, which exists only from Lollipop on, so
            // older devices fall back to the base WebViewClient behaviour.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                if (request?.url == null) return super.shouldOverrideUrlLoading(view, request)
                val url = request.url.toString()
                // The prefix check lets both http and https stay in the WebView. A URL such as
                // "tel:123" or a custom app scheme does not start with "http" and is sent to
                // another app instead.
                if (!url.startsWith("http")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, request.url)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and the selector means the intent is resolved
                        // only by its action, category and data.
                        intent.component = null
                        intent.selector = null
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        // This line runs only after startActivity returns normally. If no app can
                        // handle the intent, the exception skips it and the flag stays true.
                        isDownload = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Returns true even when launching failed, so the WebView never tries to load
                    // the non-http URL itself.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Any value below 100 shows the bar and sets it to that value. For example, 40
                // gives a bar at 40, and 100 hides it.
                if (newProgress == 100) {
                    vPb.visibility = View.GONE
                } else {
                    vPb.visibility = View.VISIBLE
                    vPb.progress = newProgress
                }
            }
        }
        mWebView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                // After a non-http link was opened, the first download callback is skipped. The
                // reset below then re-arms the flag, so the following downloads open in another
                // app again.
                if (isDownload) {
                    UELogger.i("DownloadListener-->url=$url")
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri: Uri = Uri.parse(url)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.data = uri
                    this@YYWebViewActivity.startActivity(intent)
                }

                isDownload = true
            }
        })
    }

    private fun initView() {
        mWebView = findViewById(R.id.yy_web_view)
        vBack = findViewById(R.id.yy_iv_back)
        vTittle = findViewById(R.id.yy_tv_tittle)
        vPb = findViewById(R.id.yy_pb)
        StatusUtils.setSystemStatus(this, showStatusBg = false, darkMode = true)
        if (intent.hasExtra("yy_url")) {
            val stringExtra = intent.getStringExtra("yy_url")
            // The string template turns a null extra into the text "null".
            url = "$stringExtra"
            initSetting()
        }

        // Back closes the activity directly instead of stepping back through the WebView history.
        vBack.setOnClickListener {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.yy_act_web_view)
        initView()
    }


    override fun onDestroy() {
        try {
            // The WebView is removed from its parent before it is destroyed. Any exception here,
            // including one from an uninitialised mWebView, is printed, and super.onDestroy still
            // runs.
            val parent = mWebView.parent as ViewGroup
            parent.removeAllViews()
            mWebView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        val settings = mWebView.settings
        // Turns JavaScript back on because onStop disabled it while the activity was not visible.
        settings.javaScriptEnabled = true
    }

    override fun onStop() {
        super.onStop()
        val settings = mWebView.settings
        settings.javaScriptEnabled = false
    }


}
