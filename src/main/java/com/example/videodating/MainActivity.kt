/*
 * Hosts three tab fragments in one container and switches them from a bottom bar. It also asks for
 * location permission, takes one AMap fix into Constans, and then loads the user's profile. The
 * profile call reads userId and coordinates from Constans, caches the returned data there, posts
 * UserInfoChangedEvent, and either logs into Tencent IM or updates the IM profile if already
 * logged in. onResume repeats the profile call and may send the user to complete their info or
 * bind a phone. Because onResume can run before the location callback, early calls may use the
 * default coordinates.
 */
package com.example.videodating

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.ToastUtils
import com.example.videodating.activity.PerfectInfoActivity
import com.example.videodating.activity.user.login.BindPhoneActivity
import com.example.videodating.activity.user.login.SelectLoginTypeActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LoginResultM
import com.example.videodating.dialog.MyBaseDialog
import com.example.videodating.event.UserInfoChangedEvent
import com.example.videodating.fragment.ShouYeFragment
import com.example.videodating.fragment.WoDeFragment
import com.example.videodating.fragment.XiaoXiFragment
import com.example.videodating.util.ActivityContainer
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import kotlinx.android.synthetic.main.activity_main.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap

class MainActivity : BaseActivity(), View.OnClickListener{

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always falls outside the window.
     */
    private var exitTime: Long = 0

    /**
     * Each fragment is created on its first tab selection and then kept, so switching tabs hides
     * and shows instances instead of recreating them.
     */
    private var shouYeFragment: ShouYeFragment? = null
    private var woDeFragment: WoDeFragment? = null
    private var xiaoXiFragment: XiaoXiFragment?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        //关闭除当前界面外的所有界面
        ActivityContainer.instance.finishAllButNoMeActivity(this)

        llShouYe.setOnClickListener(this)
        llXiaoXi.setOnClickListener(this)
        llWoDe.setOnClickListener(this)
        // Routes the first selection through onClick, so the home tab is built by the same
        // transaction code as later taps.
        llShouYe.performClick()
        initLocationPermission()
    }
    override fun onClick(v: View?) {
        // When fastClick() returns true the tap is dropped and no transaction is started.
        if (!fastClick()){
            val ft = supportFragmentManager.beginTransaction()
            when(v!!.id){
                R.id.llShouYe->{
                    // Every tab branch hides all existing fragments first, so only the chosen one
                    // is visible after commit.
                    hideAllFragment(ft)
                    setSelected(llShouYe)
                    //设置顶部状态栏颜色
                    setStatusBar(0, false,false)
                    // The first visit adds the new fragment to frameLayout; later visits only show
                    // the one already added.
                    if (shouYeFragment==null){
                        shouYeFragment=ShouYeFragment()
                        ft.add(R.id.frameLayout,shouYeFragment!!)
                    }else{
                        ft.show(shouYeFragment!!)
                    }
                }
                R.id.llXiaoXi->{
                    hideAllFragment(ft)
                    setSelected(llXiaoXi)
                    //设置顶部状态栏颜色
                    setStatusBar(0, false,true)
                    if (xiaoXiFragment==null){
                        xiaoXiFragment= XiaoXiFragment()
                        ft.add(R.id.frameLayout,xiaoXiFragment!!)
                    }else{
                        ft.show(xiaoXiFragment!!)
                    }
                }
                R.id.llWoDe->{
                    hideAllFragment(ft)
                    setSelected(llWoDe)
                    //设置顶部状态栏颜色
                    setStatusBar(0, false,true)
                    if (woDeFragment==null){
                        woDeFragment= WoDeFragment()
                        ft.add(R.id.frameLayout,woDeFragment!!)
                    }else{
                        ft.show(woDeFragment!!)
                    }
                }
            }
            // One commit applies the hides and the add or show together.
            ft.commit()
        }
    }
    /**
     * Fragments not yet created are null and skipped, since they were never added to the
     * transaction's manager.
     */
    private fun hideAllFragment(fragmentTransaction: FragmentTransaction) {
        shouYeFragment?.let { fragmentTransaction.hide(it) }
        xiaoXiFragment?.let { fragmentTransaction.hide(it) }
        woDeFragment?.let { fragmentTransaction.hide(it) }
    }
    /**
     * Clears the selected state on all three tabs before marking one, so exactly one tab is
     * selected.
     */
    private fun setSelected(view: LinearLayout){
        llShouYe.isSelected=false
        llXiaoXi.isSelected=false
        llWoDe.isSelected=false
        view.isSelected=true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two-second window: a press at time t shows the toast and stores t; a press at t+1500
            // finishes the activity, while one at t+2500 shows the toast again and resets the
            // window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            // Consuming the back key stops the default handling from closing the activity on the
            // first press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 申请定位权限
     */
    private fun initLocationPermission() {
        // 动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The two permissions are combined into one result that is granted only when both are
            // granted. Otherwise nothing is requested from AMap and Constans keeps its stored or
            // default coordinates.
            RxPermissions(this).requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
                .subscribe { permission ->
                    if (permission.granted) {
                        //用户已经同意该权限
                        getLocation()
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    } else {

                    }
                }
        } else {
            // Below Android M permissions are granted at install, so location starts directly.
            getLocation()
        }

    }

    /**
 *获取定位地点信息
 */
    private fun getLocation() {
        // 初始化client
        val locationClient = AMapLocationClient(this)
        // 设置定位回调监听
        locationClient.setLocationListener { aMapLocation ->
            if (aMapLocation != null) {
                // Only an error code of 0 writes city and coordinates. Other results leave
                // Constans unchanged and the client is not stopped here.
                if (aMapLocation.errorCode == 0) {
                    Constans.city = aMapLocation.city
                    Constans.longitude = aMapLocation.longitude.toString()
                    Constans.latitude = aMapLocation.latitude.toString()
                    // Uses the default isLocation = true, so this call refreshes data but skips
                    // the profile-completion redirects.
                    selectPmUserById()
                    // 停止定位
                    locationClient.stopLocation()
                    // Stopping and destroying the client after the first good fix makes this a
                    // one-shot lookup.
                    locationClient.onDestroy()
                }
            }
        }

        // 启动定位
        locationClient.startLocation()
    }

    override fun onResume() {
        super.onResume()
        // Passes false so the redirect checks run, and runs on every return to the foreground.
        selectPmUserById(false)
    }

    /**
     * isLocation is true for the call made after a location fix, and false for the call from
     * onResume, which is the only one that may redirect.
     */
    private fun selectPmUserById(isLocation: Boolean=true){
        val map = HashMap<String, Any>()
        map["userId"] = Constans.userId
        map["longitude"] = Constans.longitude
        map["latitude"] = Constans.latitude

        // The request runs on the IO scheduler and its callbacks on the main thread, so Constans,
        // EventBus and view work below happen on the UI thread.
        mCompositeSubscription!!.add(
            retrofitService!!.userInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody>{
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(t: ResponseBody) {
                        // The body text is read once here and reused, both for parsingReturnData
                        // and for the Gson parse inside the lambda.
                        val responseBody = t.string()
                        parsingReturnData(responseBody,{
                            val bean=Gson().fromJson(responseBody,LoginResultM::class.java)
                            val dataBean=bean.data
                            if (dataBean!=null){
                                // The cache is written before the event is posted, so subscribers
                                // that read Constans.userInfo see the new data.
                                Constans.userInfo=dataBean
                                EventBus.getDefault().post(UserInfoChangedEvent())
                                //登录腾讯IM
                                if (!TUILogin.isUserLogined()){
                                    // Logs in with the same userId as the profile call, signed by
                                    // GenerateTestUserSig for that id.
                                    TUILogin.login(this@MainActivity, Constans.IM_APP_ID,Constans.userId, GenerateTestUserSig.genTestUserSig(Constans.userId), object : TUICallback() {
                                        override fun onSuccess() {
                                            // The kick-out listener is registered only after a
                                            // successful login. When it fires, it clears userId
                                            // and userInfo, so Constans.isLogin() becomes false.
                                            V2TIMManager.getInstance().addIMSDKListener(object : V2TIMSDKListener() {
                                                override fun onKickedOffline() {
                                                    super.onKickedOffline()
                                                    Constans.userId=""
                                                    Constans.userInfo=null
                                                    val dialog=
                                                        MyBaseDialog(this@MainActivity)
                                                            .setMessageText("您的账号已在其他地方登录！")
                                                            .setLeftAndRightVisibility(false)
                                                            .setMeddleVisibility(true)
                                                    // The dialog shows only its middle button, and
                                                    // tapping it opens login selection and closes this
                                                    // screen.
                                                    dialog.setOnDialogClickListener(object : MyBaseDialog.OnDialogClickListener{
                                                        override fun onClick() {
                                                            startActivity(Intent(this@MainActivity,SelectLoginTypeActivity::class.java))
                                                            finish()
                                                        }
                                                    })
                                                    dialog.show()
                                                }
                                            })
                                        }

                                        override fun onError(errorCode: Int, errorMessage: String?) {
                                            toastShort("登录失败,$errorMessage --- $errorMessage")
                                        }

                                    })

                                } else{
                                    val userInfo = V2TIMUserFullInfo()
                                    userInfo.nickname=dataBean.nickName
                                    userInfo.faceUrl=dataBean.avatar
                                    V2TIMManager.getInstance().setSelfInfo(userInfo,object :V2TIMCallback{
                                        override fun onSuccess() {}
                                        override fun onError(errorCode: Int, errorMessage: String?) {
                                            ToastUtils.showShort("设置信息失败：$errorMessage")
                                        }

                                    })
                                }
                                // The checks are ordered: an empty avatar opens
                                // PerfectInfoActivity first, and only with an avatar does an empty
                                // phone open BindPhoneActivity. Since every onResume repeats this,
                                // the user is sent back until the field is filled.
                                if (!isLocation){
                                    if (dataBean.avatar.isNullOrEmpty()) {
                                        //信息不完善
                                        startActivity(Intent(this@MainActivity,
                                            PerfectInfoActivity::class.java))
                                    }else{
                                        if (dataBean.phone.isNullOrEmpty()){
                                            startActivity(Intent(this@MainActivity,
                                                BindPhoneActivity::class.java).putExtra("comeFrom","main"))
                                        }
                                    }
                                }
                            }
                        })
                    }

                })
        )
    }

}
