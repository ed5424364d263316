/*
 * Lets a user link a phone number to the current account. Both buttons check the phone field
 * first. A code request goes through IdentifyCodeDialog and then sendMessage, and the commit
 * button posts the phone, the SMS code and Constans.userId through bangding. Both requests run on
 * the IO scheduler and report back on the main thread. There a successful code send starts a
 * RegisterMessageCodeTimeUtil on tvGetCode, and a successful bind writes the phone into the cached
 * Constans.userInfo. Each exit path from the screen goes through closeActivity, which uses
 * comeFrom to decide whether MainActivity is opened before finishing.
 */
package com.example.videodating.activity.user.login

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.RegexUtils
import com.example.videodating.Constans
import com.example.videodating.MainActivity
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.dialog.IdentifyCodeDialog
import com.example.videodating.util.RegisterMessageCodeTimeUtil
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import kotlinx.android.synthetic.main.activity_bind_phone.*
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPhoneActivity : BaseActivity() {
    /**
     * Kept as a field so onDestroy can cancel the timer started after a code send; it stays null
     * until a send reaches the parsingReturnData block.
     */
    var timeUtil: RegisterMessageCodeTimeUtil? = null
    /**
     * Set to "login" when the launching intent has no comeFrom extra; any other value makes
     * closeActivity open MainActivity.
     */
    private var comeFrom = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        iv_back_title.clickDelay {
            closeActivity()
        }
        comeFrom = intent.getStringExtra("comeFrom") ?: "login"
        tvCommit.clickDelay {
            closeActivity()
        }
        tvCommit.clickDelay {
            val phone = etPhone.text.toString()
            if (phone.isEmpty()) {
                toastShort("请输入手机号")
                return@clickDelay
            }
            if (!RegexUtils.isMobileExact(phone)) {
                toastShort("请输入正确的手机号")
                return@clickDelay
            }
            val code = etCode.text.toString()
            if (code.isEmpty()) {
                toastShort("请输入短信验证码！")
                return@clickDelay
            }
            // Only a lower bound is checked, so "123" is rejected while "12345" still reaches
            // bangding.
            if (code.length < 4) {
                toastShort("请输入4位短信验证码！")
                return@clickDelay
            }
            bangding(phone, code)

        }
        tvGetCode.clickDelay {
            val phone = etPhone.text.toString()
            if (phone.isEmpty()) {
                toastShort("请输入手机号")
                return@clickDelay
            }
            if (!RegexUtils.isMobileExact(phone)) {
                toastShort("请输入正确的手机号")
                return@clickDelay
            }
            // The SMS request is not sent directly; sendMessage runs only through the callback
            // handed to IdentifyCodeDialog.
            IdentifyCodeDialog(this, {
                sendMessage(phone)
            }).show()

        }
    }

    private fun bangding(phone: String, code: String) {
        // The !! throws if the base class has not set mCompositeSubscription or retrofitService by
        // this point.
        mCompositeSubscription!!.add(
            retrofitService!!.bangding(HashMap<String, Any?>().apply {
                this["phone"] = phone
                this["code"] = code
                this["id"] = Constans.userId
            })
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(object : Observer<ResponseBody> {
                    // In RxJava 1 an Observer ends with either onCompleted or onError, so the
                    // progress dialog is dismissed on both terminal paths.
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(t: ResponseBody) {
                        // ResponseBody.string() consumes the body, so it is read once here and
                        // handed to parsingReturnData together with the block to run.
                        parsingReturnData(t.string()) {
                            val userInfo = Constans.userInfo
                            userInfo?.phone = phone
                            // When no user is cached, the phone is stored nowhere and the screen
                            // stays open.
                            if (userInfo != null) {
                                Constans.userInfo = userInfo
                                closeActivity()
                            }
                        }
                    }
                })
        )

    }


    fun sendMessage(phone: String) {

        mCompositeSubscription!!.add(
            retrofitService!!.sendMessage(HashMap<String, Any?>().apply {
                this["phone"] = phone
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
                        parsingReturnData(t.string()) {
                            // The same colour resource is passed for both colour arguments, and
                            // the new timer replaces whatever timeUtil held before.
                            timeUtil = RegisterMessageCodeTimeUtil(
                                60000, 1000,
                                tvGetCode, resources.getColor(R.color.color_777777, null),
                                resources.getColor(R.color.color_777777, null)
                            )
                            timeUtil!!.start()
                        }
                    }
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer from acting on tvGetCode after the activity is destroyed; the ?. skips
        // this when no code was ever sent.
        timeUtil?.cancel()
    }

    override fun onBackPressed() {
        // super already finishes the activity, and closeActivity then still starts MainActivity
        // for callers that did not come from login.
        super.onBackPressed()
        closeActivity()
    }

    fun closeActivity() {
        // Example: comeFrom "settings" starts MainActivity and then finishes, while a missing
        // extra (read as "login") only finishes.
        if (comeFrom != "login") {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
