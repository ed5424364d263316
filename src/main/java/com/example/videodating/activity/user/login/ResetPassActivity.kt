/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password
 * entered twice. Clicks on the code button check the phone and open an IdentifyCodeDialog whose
 * callback calls sendMessage, which starts a countdown on that button when parsingReturnData runs
 * its block. Clicks on the commit button validate every field in a fixed order and only then call
 * wangjiPassword. Both requests run on an IO thread and are handled on the main thread. The
 * countdown is held in timeUtil so onDestroy can cancel it.
 */
package com.example.videodating.activity.user.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.dialog.IdentifyCodeDialog
import com.example.videodating.util.AsteriskPasswordTransformationMethod
import com.example.videodating.util.RegisterMessageCodeTimeUtil
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPassActivity : BaseActivity() {
    /**
     * Stays null until a send-code response reaches its success block, so onDestroy must use a
     * safe call on it.
     */
    var timeUtil: RegisterMessageCodeTimeUtil? = null
    /**
     * Each flag tracks one password field: true shows the closed-eye icon with asterisk masking,
     * false shows the open-eye icon with plain text.
     */
    private var isCloseYanPass = true
    private var isCloseYanPass2 = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pass)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }

        findViewById<ImageView>(R.id.ivPass).clickDelay {
            // The flag is flipped before the branch, so the branch applies the new state; starting
            // from true, the first tap reveals the text.
            isCloseYanPass = !isCloseYanPass
            if (isCloseYanPass) {
                findViewById<ImageView>(R.id.ivPass).setImageResource(R.mipmap.icon_biyan)
                findViewById<EditText>(R.id.etPass).transformationMethod = AsteriskPasswordTransformationMethod()
            } else {
                findViewById<ImageView>(R.id.ivPass).setImageResource(R.mipmap.icon_zhengyan)
                findViewById<EditText>(R.id.etPass).transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
        findViewById<ImageView>(R.id.ivPass2).clickDelay {
            isCloseYanPass2 = !isCloseYanPass2
            if (isCloseYanPass2) {
                findViewById<ImageView>(R.id.ivPass2).setImageResource(R.mipmap.icon_biyan)
                findViewById<EditText>(R.id.etPass2).transformationMethod = AsteriskPasswordTransformationMethod()
            } else {
                findViewById<ImageView>(R.id.ivPass2).setImageResource(R.mipmap.icon_zhengyan)
                findViewById<EditText>(R.id.etPass2).transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }
        // Checks stop at the first failure with a toast: phone present, phone format, code
        // present, code length, first password length, second password present, then equality.
        findViewById<TextView>(R.id.tvCommit).clickDelay {
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()
            if (phone.isEmpty()) {
                toastShort("请输入手机号")
                return@clickDelay
            }
            if (!RegexUtils.isMobileExact(phone)) {
                toastShort("请输入正确的手机号")
                return@clickDelay
            }
            val code = findViewById<EditText>(R.id.etCode).text.toString()
            if (code.isEmpty()) {
                toastShort("请输入短信验证码！")
                return@clickDelay
            }
            // Only a minimum is enforced, so a 3-character code is rejected but a 6-character one
            // passes.
            if (code.length < 4) {
                toastShort("请输入4位短信验证码！")

                return@clickDelay
            }
            val pass = findViewById<EditText>(R.id.etPass).text.toString()
            // Any password of 6 or more characters passes; no upper bound is checked here.
            if (pass.isEmpty() || pass.length < 6) {
                toastShort("请设置6-20位登录密码！")
                return@clickDelay
            }
            val pass2 = findViewById<EditText>(R.id.etPass2).text.toString()
            if (pass2.isEmpty()) {
                toastShort("请再次输入新密码")
                return@clickDelay
            }
            // The comparison is exact and case-sensitive, so trailing spaces make the entries
            // differ.
            if (pass != pass2) {
                toastShort("两次输入的新密码不一致")
                return@clickDelay
            }
            wangjiPassword(phone,pass,code)
        }
        // Only the phone is checked here, so a code can be requested before the other fields are
        // filled.
        findViewById<TextView>(R.id.tvGetCode).clickDelay {
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()
            if (phone.isEmpty()) {
                toastShort("请输入手机号")
                return@clickDelay
            }
            if (!RegexUtils.isMobileExact(phone)) {
                toastShort("请输入正确的手机号")
                return@clickDelay
            }
            IdentifyCodeDialog(this, sendMessage = {
                sendMessage(phone)
            }).show()
        }
    }

    /**
     * Sends phone, newPassword and code as a map and finishes the activity from the block passed
     * to parsingReturnData.
     */
    private fun wangjiPassword(phone: String, newPassword: String, code: String) {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["newPassword"] = newPassword
        map["code"] = code
        // The subscription is added to the inherited mCompositeSubscription; the !! on it and on
        // retrofitService throw if either is null.
        mCompositeSubscription!!.add(
            retrofitService!!.wangjiPassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    // The progress dialog is cancelled on both completion and error, so either end
                    // of the request clears it.
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(data: ResponseBody) {
                        // The body is read once with string(); the block passed to
                        // parsingReturnData is the only place the screen closes.
                        parsingReturnData(data.string()) {
                            toastShort("密码重置成功，请登录！")
                            finish()
                        }
                    }
                })
        )
    }

    fun sendMessage(phone: String) {

        val map = HashMap<String, Any>()
        map["phone"] = phone

        mCompositeSubscription!!.add(
            retrofitService!!.sendMessage(map)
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

                    // The countdown is created only from the block passed to parsingReturnData, so
                    // the button stays as it is when that block does not run.
                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            val btnTime = findViewById<TextView>(R.id.tvGetCode)
                            val disableCol = resources.getColor(R.color.color_777777, null)
                            val preCol = resources.getColor(R.color.color_777777, null)
                            // Each successful send replaces timeUtil with a new instance, built
                            // from 60000, 1000, the code button and two colors.
                            timeUtil =
                                RegisterMessageCodeTimeUtil(
                                    60000,
                                    1000,
                                    btnTime,
                                    disableCol,
                                    preCol
                                )
                            timeUtil!!.start()
                        }

                    }
                })
        )
    }

    /**
     * Cancels the countdown so it does not keep running after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timeUtil?.cancel()
    }


}
