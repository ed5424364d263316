/*
 * Signs a user in with a phone number and an SMS code. The commit button checks the number and
 * shows a confirmation dialog, which then opens MessageCodeActivity; that screen returns the
 * entered code to yzlogin. yzlogin posts the phone from etPhone, the code and pid, which comes
 * from the ShareTrace install parameters fetched in onCreate. When the reply parses, it stores the
 * returned user in Constans and finishes with RESULT_OK. The password-login screen is another
 * route: its result callback also finishes this screen with RESULT_OK.
 */
package com.example.videodating.activity.user.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.blankj.utilcode.util.RegexUtils
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LoginResultM
import com.example.videodating.Constans
import com.example.videodating.dialog.IdentifyCodeDialog
import com.example.videodating.util.toastShort
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.startActivityForResult
import com.example.videodating.view.clickDelay
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_login_by_phone.*

import okhttp3.ResponseBody

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginByPhoneActivity : BaseActivity() {
    /**
     * Empty until the install-trace callback sets it; yzlogin sends whatever value it holds at
     * request time, so a login before that callback arrives sends an empty pId.
     */
    private var pid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_phone)
        iv_back_title.clickDelay { finish() }
        tv_right_title.text = "密码登录"
        tv_right_title.clickDelay {
            // The callback closes this screen with RESULT_OK as well, so the caller gets the same
            // result from a password login as from a code login.
            startActivityForResult(Intent(this@LoginByPhoneActivity, LoginByPassActivity::class.java), true) {
                setResult(RESULT_OK, Intent())
                finish()
            }
        }
        tvCommit.clickDelay {
            val phone = etPhone.text.toString()
            if (phone.isEmpty()) {
                toastShort("请输入手机号")
                return@clickDelay
            }
            // Empty input is checked first so the two cases get different messages; isMobileExact
            // then rejects any string that is not an exact mobile-number match.
            if (!RegexUtils.isMobileExact(phone)) {
                toastShort("请输入正确的手机号")
                return@clickDelay
            }
            // The dialog's callback, not the button, opens the code screen; phone is captured here
            // for the extra, while yzlogin reads etPhone again when it builds the request.
            IdentifyCodeDialog(this@LoginByPhoneActivity) {
                startActivityForResult(
                    Intent(this@LoginByPhoneActivity, MessageCodeActivity::class.java)
                        .putExtra("phone", phone)
                ) {
                    // MessageCodeActivity sets a result intent only on a valid commit, so a null
                    // intent skips the login; a missing code extra becomes an empty string.
                    if (it != null) {
                        yzlogin(it.getStringExtra("code") ?: "")
                    }
                }
            }.show()


        }

        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(data: AppData) {
                // pid is the part after the first '=' of the install parameters
                val list = (data.paramsData ?: "").split("=")
                // With paramsData "pid=42" the split gives ["pid","42"] and pid becomes "42"; with
                // no '=' there is one element and pid is left unchanged; with "a=b=c" pid becomes
                // "b".
                if (list.size > 1) {
                    pid = list[1]
                }
            }

            // Errors are ignored, so pid stays empty.
            override fun onError(code: Int, msg: String) {}
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("CheckResult")
    fun yzlogin(code: String) {
        val param = mutableMapOf<String, Any>()
        param["phone"] = etPhone.text.toString()
        param["code"] = code
        param["pId"] = pid
        // Work runs on the io scheduler and results arrive on the main thread, so onNext can set
        // the result and finish the activity.
        mCompositeSubscription!!.add(retrofitService!!.yzlogin(param)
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
                    // The body is read once into string because both parsingReturnData and Gson
                    // need the same text, and an OkHttp body can be consumed only once.
                    val string = t.string()
                    parsingReturnData(string) {
                        val data = Gson().fromJson(
                            string,
                            LoginResultM::class.java
                        ).data
                        // A reply without data leaves the screen open and shows nothing.
                        if (data != null) {
                            Constans.userInfo = data
                            // A null id is stored as an empty string.
                            Constans.userId = data.id ?: ""
                            setResult(RESULT_OK, Intent())
                            finish()
                        }

                    }
                }
            }))
    }
}
