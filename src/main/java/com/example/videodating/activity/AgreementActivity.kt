/*
 * Shows an agreement text in a WebView. openMain starts the screen with a "type" extra and a
 * "title" extra. onCreate puts the title in the header, configures the WebView and then requests
 * the text. The "type" extra is sent as the request's "id", and the returned content is wrapped by
 * getHtmlData and loaded as an HTML string. The WebView's pause, resume and destroy calls follow
 * the activity's lifecycle.
 */
package com.example.videodating.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.webkit.WebSettings
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.AgreementM
import com.example.videodating.util.getHtmlData
import com.example.videodating.util.parsingReturnData
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_agreement.*
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AgreementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        iv_back_title.clickDelay {
            finish()
        }
        // A missing extra shows an empty title rather than failing.
        tv_title_title.text = intent.getStringExtra("title")?:""
        initWebView()
        getAgreementInfo()
    }


    private fun initWebView() {
        // The settings are applied before getAgreementInfo runs, so the loaded HTML already has
        // JavaScript and DOM storage available.
        val ws = webView.settings
        ws.javaScriptEnabled = true;                            // 设置支持javascript脚本
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.allowFileAccess = false;                             // 禁止访问文件
        ws.saveFormData = false;                                // 不保存表单数据
        ws.domStorageEnabled = true;                            //启用支持Storage API
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        ws.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun getAgreementInfo() {
        val map = HashMap<String, Any>()
        // Without a "type" extra the request still goes out, with an empty id.
        map["id"] =intent.getStringExtra("type")?:""
        mCompositeSubscription!!.add(
                retrofitService!!.selectPmProtocolById(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<ResponseBody> {
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }

                            override fun onNext(responseBody: ResponseBody) {
                                // A response body can be read only once, so the text is kept in
                                // json and reused for the Gson parse below.
                                var json = responseBody.string()
                                parsingReturnData(json) {
                                    val bean = Gson().fromJson(json, AgreementM::class.java)
                                    bean.data?.let {
                                        webView.clearCache(true)
                                        // A null content field is passed on as an empty string,
                                        // giving an empty page body.
                                        val html = getHtmlData(it.content?:"")
                                        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                    }
                                }
                            }

                            override fun onCompleted() {
                            }
                        }))
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; resumeTimers in onResume undoes it.
        webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        webView.resumeTimers()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after the activity's own teardown and must not be used after
        // this call.
        webView.destroy()
    }


    companion object {
        /**
         * Both arguments go into the intent unchanged: type becomes the request id, title the
         * header text.
         */
        fun openMain(
                context: Context,
                type: String,
                title: String
        ) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
