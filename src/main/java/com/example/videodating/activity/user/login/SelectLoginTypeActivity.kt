package com.example.videodating.activity.user.login

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.example.videodating.Constans
import com.example.videodating.MainActivity
import com.example.videodating.R
import com.example.videodating.activity.AgreementActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.BaseM
import com.example.videodating.bean.LoginResultM
import com.example.videodating.event.GetWXInfoEvent
import com.example.videodating.event.LoginByPhoneEvent
import com.example.videodating.util.ActivityContainer
import com.example.videodating.util.MyLoginAdapter
import com.example.videodating.util.WeChatApiUtil
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.startActivityForResult
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.mob.MobSDK
import com.mob.secverify.SecVerify

import kotlinx.android.synthetic.main.activity_select_login_type.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelectLoginTypeActivity : BaseActivity() {
    private var  exitTime :Long= 0;//退出时间
    private var pid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_login_type)
        Constans.userInfo = null
        Constans.userId = ""

        ActivityContainer.instance.finishAllButNoMeActivity(this)
        tvTongYi.clickDelay {
            tvTongYi.isSelected = !tvTongYi.isSelected
        }
        tvXieYiOfYinSi.clickDelay {
            AgreementActivity.openMain(this, "1", "隐私协议")
        }

        tvXieYiOfUser.clickDelay {
            AgreementActivity.openMain(this, "2", "用户协议")
        }

        tvLoginByPhone.clickDelay {
            if(!tvTongYi.isSelected){
                toastShort("请阅读并同意相关协议")
                return@clickDelay
            }
            loginMob()
        }

        tvLoginByWx.clickDelay {
            if(!tvTongYi.isSelected){
                toastShort("请阅读并同意相关协议")
                return@clickDelay
            }
            WeChatApiUtil.requestWeChatLogin()
        }

        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(appData: AppData) {
                var paramsData = appData.paramsData
                if(paramsData==null){
                    paramsData = ""
                }
                val split = paramsData.split("=")
                if(split.size>1){
                    pid = split[1]
                }
            }

            override fun onError(code: Int, msg: String) {
            }
        })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginByPhoneMessage(message: LoginByPhoneEvent) {
        startActivityForResult(Intent(this, LoginByPhoneActivity::class.java), true){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWXInfoMessage(message: GetWXInfoEvent) {
        appleLogin(message.wechatOpenid)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }


    private fun appleLogin(openId: String) {
        val hashMap = HashMap<String, Any>()
        hashMap.put("openId", openId)
        hashMap.put("pId", pid)
        mCompositeSubscription!!.add(retrofitService!!.appleLogin(hashMap)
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
                            val loginResultM = Gson().fromJson(string, LoginResultM::class.java)
                            val data = loginResultM.data
                            if (data != null) {
                                Constans.userInfo = data
                                Constans.userId = data.id ?: ""
                                startActivity(Intent(this@SelectLoginTypeActivity, MainActivity::class.java))
                                finish()
                            }
                        }
                    }
                }))
    }

    private fun loginMob() {
        //提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true, null)
        //一键登录loading界面自定义
        SecVerify.setAdapterClass(MyLoginAdapter::class.java)
        //回调方式进行登录回调
        SecVerify.verify { // 事件回调，处理一键登录界面各种事件
            callback ->
            callback.onOtherLogin {
                // 其他登录方式
                startActivityForResult(Intent(this, LoginByPhoneActivity::class.java), true){
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }

            callback.onCancel {
                // 取消事件
            }

            callback.onComplete {
                // 回调方式进行登录回调
                val token = it.token
                val opToken = it.opToken
                val operator = it.operator
                getPhone(token, opToken, operator)
                // 关闭登录页面
                SecVerify.finishOAuthPage();
            }

            callback.onFailure {
                // 错误事件
                startActivityForResult(Intent(this, LoginByPhoneActivity::class.java), true){
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun getPhone(token: String, opToken: String, operator: String) {
        val hashMap = HashMap<String, Any>()
        hashMap.put("token", token)
        hashMap.put("opToken", opToken)
        hashMap.put("operator", operator)

        mCompositeSubscription!!.add(retrofitService!!.getPhone(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: ResponseBody) {
                    val string = t.string()
                    parsingReturnData(string) {
                        val m = Gson().fromJson(string, BaseM::class.java)
                        if (m != null) {
                            yzlogin("${m.msg}", token)
                        }
                    }

                }
            }))
    }

    internal fun yzlogin(phone: String, token: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap.put("phone", phone)
        hashMap.put("token", token)
        hashMap.put("pId", pid)
        mCompositeSubscription!!.add(retrofitService!!.yzlogin(hashMap)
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
                            val loginResultM = Gson().fromJson(string, LoginResultM::class.java)
                            val data = loginResultM.data

                            if (data != null) {
                                Constans.userId = data.id ?: ""
                                Constans.userInfo = data
                                startActivity(Intent(this@SelectLoginTypeActivity, MainActivity::class.java))
                                finish()
                            }
                        }
                    }
                }))
    }

    //通过重写这个方式，实现点击两次退出提示
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {//计算现在时间和上次的时间差
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
