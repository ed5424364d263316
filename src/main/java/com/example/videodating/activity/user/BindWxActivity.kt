/*
 * Shows the WeChat account handed in by the caller and, on confirm, saves its openid into the
 * profile through retrofitService.upderUser. The openid is read once in onCreate and captured by
 * the click handler. On a success reply, the cached Constans.userInfo gets the same openId.
 * RESULT_OK is then returned before the screen closes.
 */
package com.example.videodating.activity.user

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定微信: shows the WeChat account from the extras wechatOpenid, name and avatar and stores its
 * openid as the profile's openId.
 */
class BindWxActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_wx)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "绑定微信"
        // With no wechatOpenid extra the value is an empty string, and that is what the confirm
        // button sends.
        val openId = intent.getStringExtra("wechatOpenid") ?: ""
        findViewById<TextView>(R.id.tvUserName).text = intent.getStringExtra("name") ?: ""
        // The avatar extra is passed to showGlideImage as it is, possibly null.
        showGlideImage(this, intent.getStringExtra("avatar"), findViewById<ImageView>(R.id.ivUserPic))
        findViewById<TextView>(R.id.tvCommit).clickDelay {
            bindWx(openId)
        }
    }

    private fun bindWx(openId: String) {
        val params = HashMap<String, Any?>()
        params["id"] = Constans.userId
        // The request body is just the id and the openId.
        params["openId"] = openId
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
                            // The cached user is changed and assigned back, as on the Alipay
                            // screen; nothing is written when no user is cached.
                            val userInfo = Constans.userInfo
                            if (userInfo != null) {
                                userInfo.openId = openId
                                Constans.userInfo = userInfo
                            }
                            toastShort("绑定成功")
                            // RESULT_OK goes back to a caller that started this screen for result.
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                })
        )
    }
}
