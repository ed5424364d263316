/*
 * Signs a user in with a phone number and password and hands the result back to the screen that
 * opened it. onCreate wires the password visibility toggle, the forgotten-password link and the
 * commit button. It also asks ShareTrace for install parameters and keeps the value after '=' in
 * pid. passwordLogin posts the phone, the password and that pid on the IO scheduler. On the main
 * thread it parses the body into LoginResultM, caches the user in Constans and finishes with
 * RESULT_OK. Because the install callback arrives on its own, a login sent before it fires carries
 * an empty pid.
 */
package com.example.videodating.activity.user.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LoginResultM
import com.example.videodating.util.AsteriskPasswordTransformationMethod
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_login_by_pass.*
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginByPassActivity : BaseActivity() {

    /**
     * True means the password is masked; each tap on ivPass flips it and swaps both the eye icon
     * and the transformation method.
     */
    private var isCloseYanPass = true
    private var pid=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_by_pass)
        iv_back_title.clickDelay {
            finish()
        }
        tv_right_title.text="验证码登录"
        // Leaves this screen without setting a result, returning to whichever screen launched it.
        tv_right_title.clickDelay {
            finish()
        }
        ivPass.clickDelay {
            isCloseYanPass = !isCloseYanPass
            if (isCloseYanPass) {
                ivPass.setImageResource(R.mipmap.icon_biyan)
                etPass.transformationMethod = AsteriskPasswordTransformationMethod()
            } else {
                ivPass.setImageResource(R.mipmap.icon_zhengyan)
                etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
        tvForgetPass.clickDelay {
          startActivity(Intent(this,ResetPassActivity::class.java))
        }
        tvCommit.clickDelay {
            val phone = etPhone.text.toString()
            // Only emptiness is checked here; the phone format is not validated on this screen.
            if(phone.isEmpty()){
                toastShort("请输入手机号！")
                return@clickDelay
            }
            val pass = etPass.text.toString()
            // Any password shorter than 6 characters, including an empty one, is rejected before a
            // request is made.
            if(pass.isEmpty()||pass.length<6){
                toastShort("请输入6-20位登录密码！")
                return@clickDelay
            }
            passwordLogin(phone,pass )
        }

        ShareTrace.getInstallTrace(object : ShareTraceInstallListener{
            override fun onInstall(appData: AppData) {

                // install params come as "key=value"; the value is the referrer id
                var data = appData.paramsData?:"";

                // Example: "pid=42" splits to ["pid", "42"] and stores "42"; "a=b=c" keeps only
                // "b"; text without '=' leaves pid unchanged.
                var list = data.split("=");
                if(list.size>1){
                    pid=list[1];
                }
            }

            override fun onError(statusCode: Int, errorMsg: String) {
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun passwordLogin(phone: String, pass: String) {
        mCompositeSubscription!!.add(
            retrofitService!!.passwordLogin(HashMap<String, Any?>().apply {
                this["phone"] = phone
                this["passWord"] = pass
                // Sent as it stands, which is still the empty string if the install listener has
                // not set it yet.
                this["pId"]=pid
            })
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(t: ResponseBody) {
                        // The body can be read only once, so the text is kept for both
                        // parsingReturnData and the Gson parse below.
                        val content = t.string()
                        parsingReturnData(content) {
                            val userInfo =
                                Gson().fromJson(content, LoginResultM::class.java).data
                            if (userInfo != null) {
                                Constans.userInfo = userInfo
                                // A missing id is stored as an empty string rather than null.
                                Constans.userId = userInfo.id ?: ""
                                // Lets a caller that started this activity for a result see that
                                // the login succeeded.
                                setResult(Activity.RESULT_OK, Intent())
                                finish()
                            }
                        }
                    }
                })
        )
    }
}
