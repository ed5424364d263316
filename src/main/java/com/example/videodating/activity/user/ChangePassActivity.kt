/*
 * Lets the signed-in user set a new password. A tap on the commit button checks the two password
 * fields, and only if both checks pass does it send the new password with Constans.userId through
 * retrofitService. The reply is handled on the main thread, and a successful reply closes the
 * screen.
 */
package com.example.videodating.activity.user

import android.os.Bundle
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import kotlinx.android.synthetic.main.activity_change_pass.*
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangePassActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pass)
        iv_back_title.clickDelay {
            finish()
        }
        tv_title_title.text="修改密码"

        tvCommit.clickDelay {
            val newPass=etPassNew.text.toString()
            // Any entry shorter than six characters is rejected, so "abc12" (five characters)
            // shows the prompt and nothing is sent.
            if(newPass.isEmpty()||newPass.length<6){
                toastShort("请设置登录密码！")
                return@clickDelay
            }
            val newPassTwo=etPassNewTwo.text.toString()
            if(newPassTwo.isEmpty()){
                toastShort("请再次输入新密码")
                return@clickDelay
            }
            // This comparison only runs once both fields are known to be non-empty, so "abc123"
            // against "abc124" stops here.
            if(newPass!=newPassTwo){
                toastShort("两次输入的新密码不一致")
                return@clickDelay
            }
            upderPassword(newPass)
        }

    }

    private fun upderPassword(pass:String){
        val params=HashMap<String,Any>()
        params["newPassword"]=pass
        params["myId"]=Constans.userId
        // The request runs on the IO scheduler and its results arrive on the Android main thread,
        // which the toast and finish() need. The subscription is kept in mCompositeSubscription
        // from BaseActivity.
        mCompositeSubscription!!.add(
            retrofitService!!.upderPassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }
                    override fun onNext(data: ResponseBody) {
                        // The toast and finish() sit inside the block given to parsingReturnData,
                        // so they depend on how that helper judges the reply, while onError only
                        // logs and dismisses.
                        parsingReturnData(data.string()){
                            toastShort("修改成功")
                            finish()
                        }
                    }
                })
        )
    }
}
