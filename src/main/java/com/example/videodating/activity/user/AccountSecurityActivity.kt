/*
 * Lists three account actions: change password, change phone and deregister. The password and
 * phone rows each open another screen. The deregister row confirms in a MyBaseDialog, then
 * deleteUser sends the user id to retrofitService.deleteUser. That request runs on the io
 * scheduler and reports on the main thread, and its subscription is added to
 * mCompositeSubscription. On a success reply, the IM session is logged out and the login-type
 * screen opens in place of this one.
 */
package com.example.videodating.activity.user

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.user.login.BindPhoneActivity
import com.example.videodating.activity.user.login.SelectLoginTypeActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.dialog.MyBaseDialog
import com.example.videodating.util.TUIUtils
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 账号安全: change password, change phone, deregister.
 */
class AccountSecurityActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "账号安全"
        findViewById<TextView>(R.id.tvChangePass).clickDelay {
            startActivity(Intent(this, ChangePassActivity::class.java))
        }
        findViewById<TextView>(R.id.tvChangePhone).clickDelay {
            // Without "comeFrom", BindPhoneActivity just closes when done.
            startActivity(Intent(this, BindPhoneActivity::class.java))
        }
        findViewById<TextView>(R.id.tvUnRegister).clickDelay {
            // deleteUser runs only from the dialog's onClick callback, so tapping the row alone
            // sends no request.
            MyBaseDialog(this).setTitleText("注销账号")
                .setMessageText("注销后账号信息将被删除且无法恢复，确认注销吗？")
                .setOnDialogClickListener(object : MyBaseDialog.OnDialogClickListener {
                    override fun onClick() {
                        deleteUser()
                    }
                }).show()
        }
    }

    private fun deleteUser() {
        // The request carries only the id field, read from Constans.userId when the dialog is
        // confirmed.
        val params = HashMap<String, Any?>()
        params["id"] = Constans.userId
        // Both mCompositeSubscription and retrofitService are dereferenced with !!, so both must
        // be set by the time the user confirms, or this throws NullPointerException.
        mCompositeSubscription!!.add(
            retrofitService!!.deleteUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        // cancelProgressDialog runs whichever way the stream ends, on completion
                        // here and on error below.
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(data: ResponseBody) {
                        // data.string() reads the body once; the block handed to parsingReturnData
                        // holds all the success steps.
                        parsingReturnData(data.string()) {
                            toastShort("注销成功")
                            // logout is given null, and the next lines run straight after it
                            // without waiting for any result.
                            TUIUtils.logout(null)
                            // The login screen clears the stored user and closes every other screen.
                            startActivity(Intent(this@AccountSecurityActivity, SelectLoginTypeActivity::class.java))
                            finish()
                        }
                    }
                })
        )
    }
}
