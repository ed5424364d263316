/*
 * Gives each screen a shared lifecycle. onCreate sets the base layout, resets Constans.isCalling,
 * styles the status bar, records the activity in ActivityContainer, gets a RetrofitService,
 * creates a CompositeSubscription and registers with the default EventBus. onDestroy releases
 * these, dismisses the progress dialog and hides the soft keyboard. The isFront flag follows
 * onResume and onPause and decides whether showProgressDialog may display. getResources is
 * overridden so every resource lookup uses a density adapted to a 360-unit screen width.
 */
package com.example.videodating.base

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.api.RetrofitHelper
import com.example.videodating.api.RetrofitService
import com.example.videodating.dialog.WaitDialog
import com.example.videodating.util.ActivityContainer

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.subscriptions.CompositeSubscription

abstract class BaseActivity : AppCompatActivity() {

    var retrofitService: RetrofitService? = null

    var mCompositeSubscription:CompositeSubscription ?= null

    // 是否在前台
    private var isFront: Boolean = false

    protected fun setFront(isFront: Boolean) {
        this.isFront = isFront
    }

    protected fun isFront(): Boolean {
        return isFront
    }

    /**
     * 定义一个 CoroutineScope
     */
    protected val mainScope = MainScope()

    /**
     * Subclasses must call super first, because retrofitService and mCompositeSubscription stay
     * null until this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        Constans.isCalling = false
        setStatusBar()
        // The haveThisActivity check means the container holds this activity at most once.
        if (!ActivityContainer.instance.haveThisActivity(this)) ActivityContainer.instance.addActivity(this)
        retrofitService = RetrofitHelper.getInstance(this).getServer()
        mCompositeSubscription = CompositeSubscription()

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

    }

    /**
     * By default this uses the color_touming resource, draws content under the status bar and asks
     * for dark icons.
     */
    protected fun setStatusBar(color: Int = resources.getColor(R.color.color_touming), isXuanFu: Boolean = true, isBlackColor: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            window.statusBarColor = color
            // When isXuanFu is true, content is laid out behind the status bar. When it is false,
            // only a stable layout is requested.
            var option = if (isXuanFu) View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            option = if (isBlackColor) {
                // Dark status-bar icons need API 23, so on API 21 and 22 isBlackColor has no
                // effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else option
            } else option
            decorView.systemUiVisibility = option
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val localLayoutParams = window.attributes
            localLayoutParams.flags = localLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
    }

    /**
     * 防止重复点击,间隔不能小于500
     */
    private var lastClickTime: Long = 0
    /**
     * Returns true for a tap within 500 ms of the last accepted tap. Only accepted taps reset the
     * time.
     */
    protected fun fastClick(): Boolean {
        return if (System.currentTimeMillis() - lastClickTime <= 500) {
            true
        } else {
            lastClickTime = System.currentTimeMillis()
            false
        }
    }

    /**
     * A visible dialog is dismissed before the window goes away. Any coroutine launched in
     * mainScope is cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelProgressDialog()
        mainScope.cancel()//协程cancel
        if (ActivityContainer.instance.haveThisActivity(this)) ActivityContainer.instance.removeActivity(this)
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // The composite is unsubscribed only when it holds subscriptions. An empty one is left as
        // it is.
        if(mCompositeSubscription != null){
            if (mCompositeSubscription!!.hasSubscriptions())
                mCompositeSubscription!!.unsubscribe()
        }
        if(KeyboardUtils.isSoftInputVisible(this)){
            KeyboardUtils.hideSoftInput(this)
        }
    }

    /**
     * 前往某个页面
     */
    protected fun goToActivity(intent: Intent, isFinsh: Boolean) {
        // With isFinsh true, this activity finishes right after starting the next one, so Back
        // skips it.
        startActivity(intent)
        if (isFinsh)
            finish()
    }

    /**
     * 订阅通道的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnLoginMessage(msg: String) {
    }

    override fun onResume() {
        super.onResume()
        isFront = true
    }

    override fun onPause() {
        super.onPause()
        isFront = false
    }

    private var waitDialog:WaitDialog?=null
    // 加载弹框
    fun showProgressDialog(){
        // One dialog is created lazily and reused, and it is made non-cancelable so Back cannot
        // dismiss it. If the activity is not in front, nothing is shown and nothing is retried
        // later.
        if(waitDialog ==null){
            waitDialog = WaitDialog(this)
            waitDialog?.setCancelable(false)
        }
        if(waitDialog!=null){
            if(!waitDialog!!.isShowing){
                if(isFront) waitDialog!!.show()
            }
        }
    }
    fun cancelProgressDialog(){
        if(waitDialog !=null){
            if(waitDialog!!.isShowing){
                waitDialog!!.dismiss()
            }
        }
    }

    /**
     * Each call resets the configuration to defaults, dropping values such as font scale. It then
     * scales the metrics so the screen width equals 360 units.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val newConfig = Configuration()
        newConfig.setToDefaults()
        resources.updateConfiguration(newConfig, resources?.displayMetrics)
        return AdaptScreenUtils.adaptWidth(resources, 360)
    }

    /**
     * pageNo and pageTotal are paging counters for subclasses. Both start at 1 and are never
     * changed here.
     */
    var pageNo : Int = 1
    protected  var pageTotal : Int = 1

}
