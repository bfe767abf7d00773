/*
 * Hosts a WebView that loads the URL passed in the launching intent, with header buttons to go
 * back, open the page in an external app or reload it. initView reads the extras, configures
 * settings and clients, then starts loading. MyWebViewClient stores every followed link in webUrl,
 * so the open and reload buttons act on the latest page, while MyWebChromeClient drives the title
 * and progress bar. JavaScriptInterface exposes callbacks to page scripts under the name
 * "android". onDestroy wipes cookies, cache and history before destroying the WebView.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.databinding.ActivityWebBinding
import me.welrenor.spcharedittool.util.AppUtils
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.TrendListViewUtils

open class WebActivity : BaseViewBindingActivity<ActivityWebBinding>() {
    /**
     * Set to false when a main-frame request reports an error.
     */
    private var mIsLoadSuccess: Boolean = false

    private var webUrl: String? = null
    /**
     * Site number handed to page scripts by getSite; it stays 2 when the intent carries no
     * WEB_SITE extra.
     */
    private var site = 2
    /**
     * Audio manager and listener are kept only between onPause and the next onResume, so the focus
     * requested on pause can be abandoned.
     */
    var audioManager: AudioManager? = null
    var listener: AudioManager.OnAudioFocusChangeListener? = null

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, Color.WHITE,null)
        webUrl = intent.getStringExtra(WEB_URL)
        site = intent.getIntExtra(WEB_SITE, 2)
        initWebView()
        onViewClicked()
        // Back navigation steps through the WebView history first and finishes the activity only
        // when no earlier page exists.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) { //设置true才生效
                override fun handleOnBackPressed() {
                    if (binding!!.webView.canGoBack()) {
                        binding!!.webView.goBack()
                    } else {
                        finish()
                    }
                }
            })
        binding?.ivOpen?.setOnClickListener {
            openURi()
        }
        binding?.ivTopRight?.setOnClickListener {
            refreshUrl()
        }

    }

    private fun initWebView() {
        val webSettings = binding!!.webView.settings
        webSettings.savePassword = false
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.saveFormData = false
        webSettings.javaScriptEnabled = true //支持js
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.setSupportZoom(false)
        webSettings.blockNetworkImage = false
        webSettings.domStorageEnabled = true
        // With this mode an HTTPS page does not load HTTP subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.loadWithOverviewMode = true
        webSettings
            .useWideViewPort = true //将图片调整到适合webview的大小
        binding!!.webView.setWebChromeClient(MyWebChromeClient())
        // The interface is registered before loadUrl, so scripts on the first page can already
        // call it.
        binding!!.webView.addJavascriptInterface(JavaScriptInterface(), "android")
        binding!!.webView.setWebViewClient(MyWebViewClient())
        // The URL extra must be present, because the not-null assertion throws when launch
        // received null.
        binding!!.webView.loadUrl(webUrl!!)
        // 隐藏页面中出现的“QQ浏览器”视图
        window.decorView.addOnLayoutChangeListener(View.OnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            val views = ArrayList<View>()
            window.decorView.findViewsWithText(views, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT)
            if (views.size > 0) {
                views.get(0).visibility = View.GONE
            }
        })
    }


    override fun initData() {
    }

    override fun showToastMsg(msg: String) {
        ToastUtils.showLongToast(this, msg)
    }

    override fun onDestroy() {
        val cookieManager = CookieManager.getInstance()
        // Passing null skips the completion callback, and flush then writes the cleared cookie
        // store to disk.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
        binding!!.webView.clearCache(true)
        binding!!.webView.clearHistory()
        binding!!.webView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A repeat count of 0 means holding the key handles back only once, not for every
        // auto-repeat event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            if (binding!!.webView.canGoBack()) {
                binding!!.webView.goBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun backClick() {
        finish()
    }

    private fun onViewClicked() {
        binding!!.rlTopLeft.setOnClickListener { backClick() }
    }

    override fun onPause() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The listener ignores focus changes, and the transient request may make other apps pause
        // their playback while this screen is paused.
        listener = AudioManager.OnAudioFocusChangeListener { }
        audioManager!!.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        binding!!.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        // The focus is abandoned only if onPause requested it, and clearing the manager keeps a
        // second onResume from abandoning it again.
        if (audioManager != null) {
            audioManager!!.abandonAudioFocus(listener)
            audioManager = null
        }
        super.onResume()
        binding!!.webView.onResume()
    }

    /**
     * 打开浏览器
     */
    private fun openURi() {
        var url: String? = webUrl
        // The prefix check accepts both http and https, and any other value is ignored without
        // feedback.
        if (url != null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            val uri = Uri.parse(url)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun refreshUrl() {
        val url: String? = webUrl
        if (url != null && !TextUtils.isEmpty(url) && url.startsWith("http")) {
            // reload repeats the page currently in the WebView, and webUrl only decides whether
            // the button does anything.
            binding?.webView?.reload()
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // webUrl is updated before the scheme is checked. mailto links go to a send-to intent,
            // tel links go to callPhone, and http/https links load here with the progress bar
            // shown. Every path returns true, so the WebView never loads a link on its own and
            // other schemes open nothing.
            webUrl = url
            if (url.startsWith("mailto:")) {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            } else if (url.startsWith("tel:")) {
                CommonUtils.callPhone(this@WebActivity, url)
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                binding!!.progressbar.visibility = View.VISIBLE
                view.loadUrl(url)
                return true //webview已加载该链接
            }
            return true
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The bar is hidden only at full progress, because this callback can fire on
            // intermediate loads such as redirects. Automatic image loading is also turned back on
            // if it was off.
            if (binding!!.webView.progress == 100) {
                if (!binding!!.webView.settings.loadsImagesAutomatically) {
                    binding!!.webView.settings.loadsImagesAutomatically = true
                }
                binding!!.progressbar.visibility = View.GONE
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Failures of subresources such as images or scripts do not change the load flag.
            if (request.isForMainFrame) {
                mIsLoadSuccess = false
            }
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // An empty title keeps the previous header text.
            if (!TextUtils.isEmpty(title)) {
                binding!!.tvTitle.text = title
            }
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            // The alert is confirmed at once without showing a dialog, so the page's alert call
            // returns immediately.
            result.confirm() //返回给页面
            return true
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // Progress runs from 0 to 100 and is mirrored into the bar.
            binding!!.progressbar.progress = newProgress
        }
    }

    inner class JavaScriptInterface {
        @JavascriptInterface
        fun toBack() = runOnUiThread {
            if (binding!!.webView.canGoBack()) {
                binding!!.webView.goBack()
            } else {
                finish()
            }
        }

        @JavascriptInterface
        fun getZodiacList(): String {
            // The active year is passed as a string, and the JSON built from it goes back to the
            // page as a string.
            return TrendListViewUtils.getZodiacJson(mContext, SpApplication.getInstance().activeYear.toString())
        }

        @JavascriptInterface
        fun getSite(): String {
            return site.toString()
        }

        @JavascriptInterface
        fun getAppName(): String {
            // The CHANNEL value is upper-cased before the page sees it.
            return AppUtils.getAppKey(applicationContext, "CHANNEL").uppercase()
        }
    }

    companion object {
        const val WEB_URL = "WEB_URL"
        const val WEB_SITE = "WEB_SITE"
        @JvmStatic
        fun launch(context: Context, webUrl: String?) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WEB_URL, webUrl)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, webUrl: String?, site: Int) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(WEB_URL, webUrl)
            intent.putExtra(WEB_SITE, site)
            context.startActivity(intent)
        }
    }
}
