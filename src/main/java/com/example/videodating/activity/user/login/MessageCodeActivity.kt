package com.example.videodating.activity.user.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.util.RegisterMessageCodeTimeUtil
import com.example.videodating.util.toastShort
import com.example.videodating.util.parsingReturnData
import com.example.videodating.view.clickDelay

import kotlinx.android.synthetic.main.activity_message_code.*

import okhttp3.ResponseBody

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MessageCodeActivity : BaseActivity() {
    var timeUtil: RegisterMessageCodeTimeUtil? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_code)
        iv_back_title.clickDelay { finish() }
        tvChangePhone.clickDelay { finish() }
        val phone = intent.getStringExtra("phone") ?: ""
        tvPhone.text =
            "已发送验证码至${phone}"
        sendMessage(phone)
        tvGetCode.clickDelay {
            sendMessage(phone)
        }
        tvCommit.clickDelay {
            val code = passwordView.text.toString()
            if (code.isEmpty()) {
                toastShort("请输入短信验证码！")
                return@clickDelay
            }
            if (code.length<4) {
                toastShort("请输入4位短信验证码！")
                return@clickDelay
            }

            setResult(RESULT_OK, Intent().putExtra("code", code))
            finish()
        }
    }

    @SuppressLint("CheckResult")
    private fun sendMessage(phone: String) {
        val param = mutableMapOf<String, Any>()
        param["phone"] = phone
        mCompositeSubscription!!.add(retrofitService!!.sendMessage(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onCompleted() {
                    cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    cancelProgressDialog()
                }

                override fun onNext(t: ResponseBody) {
                    val string = t.string()
                    parsingReturnData(string) {
                        timeUtil = RegisterMessageCodeTimeUtil(
                            60000, 1000, tvGetCode,
                            resources.getColor(R.color.color_777777, null),
                            resources.getColor(R.color.color_777777, null)
                        ).apply { start() }
                    }
                }
            }))
    }

    override fun onDestroy() {
        super.onDestroy()
        timeUtil?.cancel()
    }
}
