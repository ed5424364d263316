/*
 * Lets the user type an Alipay account and saves it through retrofitService.upderUser along with
 * the user's id. The typed text is trimmed and checked for emptiness before any request is made.
 * On a success reply, the cached Constans.userInfo takes the new zfbName. RESULT_OK then goes back
 * to the caller and the screen closes.
 */
package com.example.videodating.activity.user

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定支付宝: stores the typed Alipay account as the profile's zfbName.
 */
class BindALiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_ali)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "绑定支付宝"
        val etName = findViewById<EditText>(R.id.etName)
        findViewById<TextView>(R.id.tvCommit).clickDelay {
            // Trimming first makes input of only spaces, e.g. "   ", count as empty, so the prompt
            // shows instead of a request.
            val zfbName = etName.text.toString().trim()
            if (zfbName.isEmpty()) {
                toastShort("请输入支付宝账号")
                // return@clickDelay leaves only this click lambda, not onCreate.
                return@clickDelay
            }
            bindALi(zfbName)
        }
    }

    private fun bindALi(zfbName: String) {
        val params = HashMap<String, Any?>()
        params["id"] = Constans.userId
        // The request body holds just the id and the new zfbName.
        params["zfbName"] = zfbName
        mCompositeSubscription!!.add(
            retrofitService!!.upderUser(params)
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

                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            // The cached user is changed and then assigned back through the
                            // Constans.userInfo setter, so any work that setter does runs for this
                            // change. With no cached user, nothing is written.
                            val userInfo = Constans.userInfo
                            if (userInfo != null) {
                                userInfo.zfbName = zfbName
                                Constans.userInfo = userInfo
                            }
                            toastShort("绑定成功")
                            // RESULT_OK tells an activity that started this screen for result that
                            // the binding succeeded. Leaving by back keeps the default
                            // RESULT_CANCELED.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                })
        )
    }
}
