/*
 * Shows one message's detail. It reads the MessageListM.RowBean passed in the intent under "bean",
 * puts its title in the header, and renders its content as HTML in a WebView. initWebView runs
 * before the load so that its settings apply to the page, and the cache is cleared on each open.
 */
package com.example.videodating.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.MessageListM
import com.example.videodating.util.getHtmlData
import com.example.videodating.view.clickDelay

class MessageDetailActivity : BaseActivity() {

    private lateinit var messageInfo: MessageListM.RowBean

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_detail)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        // The cast throws if the extra is missing or is not a RowBean, so callers must put one
        // under "bean".
        messageInfo = intent.getSerializableExtra("bean") as MessageListM.RowBean
        findViewById<TextView>(R.id.tv_title_title).text = messageInfo.title

        initWebView()
        // Clearing with true also drops disk-cached files, so each open renders without cached
        // resources.
        findViewById<WebView>(R.id.webView).clearCache(true)
        val htmlData: String = getHtmlData(messageInfo.content)
        // The content is wrapped by getHtmlData and loaded as inline HTML in utf-8, with no base
        // URL.
        findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null)
    }

    // 初始化webView
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        //WebView 添加js脚本支持
        val settings: WebSettings = findViewById<WebView>(R.id.webView).settings
        settings.javaScriptEnabled = true
        //WebView 加载网页自适应手机屏幕
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // File access and saved form data are turned off, while JavaScript and DOM storage are on
        // for the rendered content.
        settings.allowFileAccess = false
        settings.saveFormData = false
        settings.domStorageEnabled = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // This second assignment overrides NARROW_COLUMNS on the line above, so SINGLE_COLUMN is
        // the layout that takes effect.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //WebView 设置透明背景
        findViewById<WebView>(R.id.webView).setBackgroundColor(0)
    }
}
