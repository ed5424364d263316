/*
 * A launch screen that decides whether the user must accept the protocol before entering the app.
 * onCreate closes duplicate launches, goes fullscreen and branches on Constans.xieYiShow. With "0"
 * it fetches protocol 1 and shows it in AgreementDialog; with any other value it goes straight on.
 * Accepting sets the flag to "1" and calls goToMainActivity. That method records map privacy
 * consent, starts crash reporting and opens MainActivity or the login type screen.
 */
package com.example.videodating

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.amap.api.location.AMapLocationClient
import com.example.videodating.activity.user.login.SelectLoginTypeActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.AgreementM
import com.example.videodating.dialog.AgreementDialog
import com.example.videodating.util.getHtmlData
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport

import okhttp3.ResponseBody

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WelcomeActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //intent的flag中已经存在 FLAG_ACTIVITY_BROUGHT_TO_FRONT 这个标志
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // 关闭当前页面
            finish()
            return
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        if(Constans.xieYiShow == "0") {
            getAgreementInfo()
        }else {
            goToMainActivity()
        }
    }

    private fun getAgreementInfo() {
        val map = HashMap<String, Any>()
        map["id"] = 1
        // Runs on the IO scheduler and is observed on the main thread, because the handlers show
        // toasts and dialogs.
        mCompositeSubscription!!.add(
            retrofitService!!.selectPmProtocolById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {}
                    // Without the protocol text the user cannot accept it, so the screen closes.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        toastShort("网络连接错误")
                        finish()
                    }
                    override fun onNext(responseBody: ResponseBody) {
                        // The body is read once into a string, and that string is reused for both
                        // parsingReturnData and Gson.
                        val json = responseBody.string()
                        parsingReturnData(json) {
                            val agreementM = Gson().fromJson(json, AgreementM::class.java)
                            val data = agreementM.data
                            // If data is null, no dialog appears and the screen stays open with
                            // nothing further happening.
                            if (data != null) {
                                val strContent = getHtmlData(data.content ?: "")
                                // The first callback closes the screen when the user refuses. The
                                // second records acceptance and continues.
                                AgreementDialog(this@WelcomeActivity, strContent,
                                    {
                                        finish()
                                    },{
                                        Constans.xieYiShow = "1"
                                        goToMainActivity()
                                    }
                                ).show()
                            }
                        }
                    }
                })
        )
    }

    fun goToMainActivity() {
        // Reached only after acceptance or with the flag already set, so the map SDK is told that
        // privacy was shown and agreed.
        AMapLocationClient.updatePrivacyShow(MyApp.getContext(),true,true)
        AMapLocationClient.updatePrivacyAgree(MyApp.getContext(),true)
        CrashReport.initCrashReport(MyApp.getContext(), "YOUR_BUGLY_APP_ID", false)
        if (Constans.isLogin()) {
            startActivity(Intent(this,MainActivity::class.java))
        } else {
            startActivity(Intent(this, SelectLoginTypeActivity::class.java))
        }
    }
}
