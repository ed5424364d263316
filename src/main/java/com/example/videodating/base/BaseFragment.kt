/*
 * Provides fragments with the same services as the activity base, but sets them up later.
 * onCreateView inflates the layout id from initView. onActivityCreated registers EventBus, builds
 * RetrofitService and CompositeSubscription, then calls initData. Those fields are therefore
 * usable in initData but not in initView. isFront follows onResume, onPause, setUserVisibleHint
 * and onHiddenChanged, so a hidden or off-page fragment never shows the progress dialog.
 */
package com.example.videodating.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.example.videodating.api.RetrofitHelper
import com.example.videodating.api.RetrofitService
import com.example.videodating.dialog.WaitDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.subscriptions.CompositeSubscription

abstract class BaseFragment : Fragment() {

    var retrofitService: RetrofitService? = null

    var mCompositeSubscription:CompositeSubscription?= null

    // 是否在前台
    private var isFront: Boolean = false

    protected fun setFront(isFront: Boolean) {
        this.isFront = isFront
    }

    protected fun isFront(): Boolean {
        return isFront
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isFront = isVisibleToUser;
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden);
        isFront = !hidden;
    }

    override fun onResume() {
        super.onResume()
        isFront = true
    }

    override fun onPause() {
        super.onPause()
        isFront = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(initView(), container, false)
    }

    @Subscribe
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // requireContext throws if the fragment is detached. At this point it is attached.
        retrofitService = RetrofitHelper.getInstance(requireContext()).getServer()
        mCompositeSubscription = CompositeSubscription()
        initData()
    }

    fun goToActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * 防止重复点击,间隔不能小于500
     */
    private var lastClickTime: Long = 0
    /**
     * lastClickTime starts at 0, so the first tap is always accepted. For example, with taps at
     * 1000, 1400 and 1600 ms, the first tap sets lastClickTime to 1000. The second is 400 ms later
     * and returns true. The third is 600 ms after 1000, so it is accepted.
     */
    protected fun fastClick(): Boolean {
        return if (System.currentTimeMillis() - lastClickTime <= 500) {
            true
        } else {
            lastClickTime = System.currentTimeMillis()
            false
        }
    }

    private var waitDialog:WaitDialog?=null
    // 加载弹框
    fun showProgressDialog(){
        if(waitDialog ==null){
            // This needs an attached fragment, or requireContext throws.
            waitDialog = WaitDialog(requireContext())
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
     * pageNo can be read by anyone but set only by subclasses.
     */
    var pageNo : Int = 1
        protected set
    protected  var pageTotal : Int = 1
    abstract fun initView(): Int
    abstract fun initData()

    /**
     * This unregisters from EventBus and drops pending Rx subscriptions. Both are only present
     * once onActivityCreated has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        if(mCompositeSubscription!= null){
            if(mCompositeSubscription!!.hasSubscriptions())
                mCompositeSubscription!!.unsubscribe()
        }
    }

}
