/*
 * Runs a video-matching screen. It loads the diamond prices and the free-time settings from the
 * server, asks the server to begin a search, then repeats pipei requests until a peer comes back,
 * showing either the searching panel llMatching or the matched panel llMatchSuccess. When pipei
 * answers "3", this side places a video call through MyUICallKitImpl. Call progress then arrives
 * as EventBus events, whose handlers show the peer's video, count down the free seconds, offer a
 * paid continuation and charge each minute through minutesPay. matchBean, timeBean and shouFeiM
 * are filled by separate network replies and read by most later steps, so those steps rely on
 * pipeiParam, shoufeiInfo and pipei having answered first.
 */
package com.example.videodating.chat

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.DiamondActivity
import com.example.videodating.activity.JuBaoActivity
import com.example.videodating.activity.VipMainActivity
import com.example.videodating.activity.user.InviteActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.BaseM
import com.example.videodating.bean.MatchSuccessM
import com.example.videodating.bean.MatchTimeM
import com.example.videodating.bean.ShouFeiM
import com.example.videodating.dialog.FinishCallDialog
import com.example.videodating.dialog.FreeTimeFinishDialog
import com.example.videodating.dialog.NoDiamondDialog
import com.example.videodating.dialog.NoFreeDialog
import com.example.videodating.dialog.ShouFeiDialog
import com.example.videodating.event.CallBeginEvent
import com.example.videodating.event.CallEndEvent
import com.example.videodating.event.CallUserLiveEvent
import com.example.videodating.event.CallingTimerEvent
import com.example.videodating.event.FriendChangedEvent
import com.example.videodating.event.StartRemoteViewEvent
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.SquareProgress
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.TUIVideoView
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuicallkit.utils.DeviceUtils
import com.tencent.qcloud.tuikit.tuicallkit.utils.PermissionRequest
import com.tencent.trtc.TRTCCloud
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MatchingActivity : BaseActivity() {
    /**
     * Holds the latest matched pair from pipei codes "3" or "4". The record may name this user as
     * either userId or targetUserId, so every peer lookup here picks whichever id is not
     * Constans.userId.
     */
    private lateinit var matchBean: MatchSuccessM.DataBean

    /**
     * Both dialogs are kept so that a new pipei result can dismiss one that is still open from the
     * previous match.
     */
    private var noDiamondDialog: NoDiamondDialog? = null
    private var freeTimeFinishDialog: FreeTimeFinishDialog? = null

    /**
     * True while the call runs on free time. Each new match resets it to true, and it goes false
     * only when the user accepts a paid continuation with enough diamonds. While false, the
     * zero-second hang-up is skipped and per-minute charging applies.
     */
    private var isUseFreeTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matching)
        setStatusBar(isBlackColor = false)
        // The flag stays true in shared preferences for the life of this screen, until onDestroy
        // writes false.
        SPUtils.getInstance().put("isCalling", true)
        // The label is sent with every pipei request; a missing extra becomes an empty string.
        label = intent.getStringExtra("label") ?: ""

        // Created before any match exists, so that pipei code "3" can place the call through it.
        mUICallKitImpl = MyUICallKitImpl.createInstance(this)
        DeviceUtils.setScreenLockParams(window)

        // Closing needs confirmation. Confirming cancels the search on the server and then closes
        // the screen through finishCall, which also happens when the server cannot be reached.
        findViewById<ImageView>(R.id.ivClose).clickDelay {
            val finishCallDialog = FinishCallDialog(this) {
                quxiaopipei(true)
            }
            finishCallDialog.show()
        }
        findViewById<ImageView>(R.id.ivAddFriend).clickDelay {
            confirmAddFriend()
        }
        findViewById<TextView>(R.id.tvAddFriend).clickDelay {
            confirmAddFriend()
        }
        findViewById<ImageView>(R.id.ivJvBao).clickDelay {
            // Passes the peer's id and a fixed type string. For example, with Constans.userId 7,
            // userId 3 and targetUserId 7, the extra tId is "3".
            startActivity(Intent(this@MatchingActivity, JuBaoActivity::class.java).putExtra("tId",if (Constans.userId==matchBean.targetUserId){
                matchBean.userId.toString()
            }else{
                matchBean.targetUserId.toString()
            }).putExtra("type", "用户举报"))
        }
        findViewById<ImageView>(R.id.ivMeiYan).clickDelay {
            changeMeiYan()
        }
        // Both requests start at once. shouFeiM comes from the first, and the second chains into
        // startpipei once timeBean arrives.
        shoufeiInfo()
        pipeiParam()
    }

    private fun changeMeiYan() {
        // Toggles the TRTC beauty settings and records the new state in Constans.isOpenMeiYan.
        // While the flag is "0", this branch applies style 0 with levels 8, 8 and 6 and stores
        // "1"; otherwise every level goes to 0 and "0" is stored.
        if (Constans.isOpenMeiYan == "0") {  //美颜
            val beautyManager = TRTCCloud.sharedInstance(this).getBeautyManager();
            beautyManager.setBeautyStyle(0);
            beautyManager.setBeautyLevel(8F);
            beautyManager.setWhitenessLevel(8F);
            beautyManager.setRuddyLevel(6f);
            Constans.isOpenMeiYan = "1"
        } else {
            val beautyManager = TRTCCloud.sharedInstance(this).getBeautyManager();
            beautyManager.setBeautyStyle(1);
            beautyManager.setBeautyLevel(0F);
            beautyManager.setWhitenessLevel(0F);
            beautyManager.setRuddyLevel(0f);
            Constans.isOpenMeiYan = "0"
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears this app's shown notifications each time the screen returns, then reopens the
        // local preview that onPause closed.
        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager.cancelAll()
        openCamera()
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the screen leaves the foreground.
        closeCamera()
    }

    private fun openCamera() {
        // The camera opens only from the granted callback; no denial handling is written here, so
        // denial just leaves the preview off.
        PermissionRequest.requestPermission(
            this, 1, 2,
            object : PermissionRequest.PermissionCallback() {
                override fun onGranted() {
                    super.onGranted()
                    // Opens the camera side stored in TUICallingStatusManager into myVideoView. On
                    // success the manager records the camera as open with the same side; an error
                    // leaves that status unchanged.
                    TUICallEngine.createInstance(this@MatchingActivity)
                        .openCamera(
                            TUICallingStatusManager.sharedInstance(this@MatchingActivity).frontCamera,
                            findViewById<TUIVideoView>(R.id.myVideoView),
                            object :
                                TUICommonDefine.Callback {
                                override fun onSuccess() {
                                    val frontCamera =
                                        TUICallingStatusManager.sharedInstance(this@MatchingActivity).frontCamera
                                    TUICallingStatusManager.sharedInstance(this@MatchingActivity)
                                        .updateCameraOpenStatus(true, frontCamera)
                                    TUICallingStatusManager.sharedInstance(this@MatchingActivity)
                                        .updateFrontCameraStatus(frontCamera)
                                }

                                override fun onError(errCode: Int, errMsg: String?) {
                                }
                            })
                }
            })
    }

    private fun closeCamera() {
        // Closes the camera and marks it closed, keeping the stored front or back choice so the
        // next openCamera reuses it.
        TUICallEngine.createInstance(this)
            .closeCamera()
        val frontCamera =
            TUICallingStatusManager.sharedInstance(this).frontCamera
        TUICallingStatusManager.sharedInstance(this)
            .updateCameraOpenStatus(false, frontCamera)
    }

    override fun onDestroy() {
        super.onDestroy()
        SPUtils.getInstance().put("isCalling", false)
        // If a call is still active, its remote view is stopped and the call is hung up. The
        // status is reset to None whether hangup succeeds or fails.
        val callStatus = TUICallingStatusManager.sharedInstance(this).callStatus
        if (callStatus != TUICallDefine.Status.None) {
            TUICallEngine.createInstance(this).stopRemoteView(
                if (Constans.userId == matchBean.targetUserId) matchBean.userId
                else matchBean.targetUserId
            )
            TUICallEngine.createInstance(this).hangup(object : TUICommonDefine.Callback {
                override fun onSuccess() {
                    TUICallingStatusManager.sharedInstance(this@MatchingActivity)
                        .updateCallStatus(TUICallDefine.Status.None)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    TUICallingStatusManager.sharedInstance(this@MatchingActivity)
                        .updateCallStatus(TUICallDefine.Status.None)
                }
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallBeginMessage(event: CallBeginEvent) {
        // Only while on free time, the progress bar's maximum and current value are both set to
        // timeBean.freetime, for example 60 and 60.
        if (isUseFreeTime) {
            findViewById<SquareProgress>(R.id.squareProgress).setMaxProgress(timeBean.freetime)
            findViewById<SquareProgress>(R.id.squareProgress).setCurProgress(timeBean.freetime)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallEndMessage(event: CallEndEvent) {
        // The conversation removed is the one with the matched peer.
        deleteMessage()
        findViewById<SquareProgress>(R.id.squareProgress).setCurProgress(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallUserLiveMessage(event: CallUserLiveEvent) {
        // The peer left: go back to the matching panel and search again after 3 seconds off the
        // main thread, unless the screen is closing by then.
        toastShort("对方已退出，将为您自动匹配下一位用户")
        findViewById<SquareProgress>(R.id.squareProgress).setCurProgress(0)
        showLayout(findViewById(R.id.llMatching))
        findViewById<TextView>(R.id.tvTime).visibility = View.GONE
        // Reopens the local preview so it runs during the next search.
        openCamera()
        Thread {
            Thread.sleep(3000)
            if (!isFinishing) pipei()
        }.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartRemoteViewMessage(event: StartRemoteViewEvent) {
        // Shows the peer's video in otherVideoView, choosing the peer id the same way as the other
        // call handlers.
        TUICallEngine.createInstance(this)
            .startRemoteView(
                if (Constans.userId == matchBean.targetUserId) matchBean.userId
                else matchBean.targetUserId,
                findViewById<TUIVideoView>(R.id.otherVideoView),
                null
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCallingTimerMessage(event: CallingTimerEvent) {
        // Remaining free seconds are timeBean.freetime - event.time; with freetime 60, this dialog
        // appears when event.time reaches 55. Confirming switches to paid mode only if the cached
        // balance is strictly above mindiamonds, so balance "10" against price "10" shows
        // NoDiamondDialog instead. Declining ends the call, and a null userInfo makes confirm do
        // nothing.
        if (timeBean.freetime - event.time == 5) {
            freeTimeFinishDialog = FreeTimeFinishDialog(
                this,
                "视频收费标准：钻石：${shouFeiM.mindiamonds}个/分钟",
                {
                    Constans.userInfo?.let {
                        if (it.diamonds.toBigDecimal() > shouFeiM.mindiamonds.toBigDecimal()) {
                            isUseFreeTime = false
                        } else {
                            noDiamondDialog = NoDiamondDialog(
                                this,
                                {
                                    startActivity(Intent(this, DiamondActivity::class.java))
                                    quxiaopipei(true)
                                },
                                {
                                    quxiaopipei(true)
                                }
                            )
                            noDiamondDialog?.show()
                        }
                    }
                },
                {
                    finishCall()
                }
            )
            freeTimeFinishDialog?.show()
        }
        // The add-friend prompt shows once remaining time is at or below friendtime; with freetime
        // 60 and friendtime 20, that is from event.time 40 on. In paid mode the remaining time
        // turns negative, so the prompt stays visible.
        if (timeBean.freetime - event.time <= timeBean.friendtime) {
            findViewById<TextView>(R.id.tvAddFriend).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvAddFriend).visibility = View.GONE
        }
        // The countdown text is refreshed on every tick but hidden once the remaining time is zero
        // or negative.
        findViewById<TextView>(R.id.tvTime).text = "${timeBean.freetime - event.time}s"
        if (timeBean.freetime - event.time > 0) {
            findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvTime).visibility = View.GONE
        }

        // At exactly zero remaining, a call still on free time is hung up and the screen closed.
        // After a paid switch, this check no longer applies.
        if (timeBean.freetime - event.time == 0 && isUseFreeTime) {
           finishCall()
        }
        // After the free time, charge once per minute (first charge 5s past the free time)
        if (!isUseFreeTime && event.time > timeBean.freetime && (event.time - timeBean.freetime - 5) % 60 == 0) {
            // With freetime 60, charges fall at event.time 65, 125, 185 and so on, since (65 - 60
            // - 5) % 60 is 0. A balance strictly above mindiamonds sends minutesPay; otherwise
            // NoDiamondDialog appears, and both of its buttons cancel the search and close the
            // screen.
            Constans.userInfo?.let {
                if (it.diamonds.toBigDecimal() > shouFeiM.mindiamonds.toBigDecimal()) {
                    minutesPay()
                } else {
                    noDiamondDialog = NoDiamondDialog(
                        this,
                        {
                            startActivity(Intent(this, DiamondActivity::class.java))
                            quxiaopipei(true)
                        },
                        {
                            quxiaopipei(true)
                        }
                    )
                    noDiamondDialog?.show()
                }
            }
        }
    }

    private lateinit var mUICallKitImpl: MyUICallKitImpl
    private var label = ""
    /**
     * Set by shoufeiInfo. mindiamonds is the per-minute price used by the timer and minutesPay,
     * and diamonds is the add-friend price used by confirmAddFriend and addFriend.
     */
    lateinit var shouFeiM: ShouFeiM.DataBean
    /**
     * Set by pipeiParam before startpipei runs. freetime and friendtime are second counts compared
     * against CallingTimerEvent.time.
     */
    lateinit var timeBean: MatchTimeM.DataBean

    private fun pipeiParam() {
        val param: MutableMap<String, Any?> = HashMap()
        param["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!
                .pipeiParam(param)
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
                        val str = t.string()
                        parsingReturnData(str) {
                            val bean = Gson().fromJson(str, MatchTimeM::class.java)
                            // Only a reply with non-null data stores timeBean and starts the
                            // search; otherwise the flow stops here and the screen stays as it is.
                            bean.data?.let {
                                timeBean = it
                                startpipei()
                            }
                        }
                    }
                })
        )
    }

    fun startpipei() {
        // Opens the preview before asking the server to begin. Only a successful reply shows the
        // searching panel and sends the first pipei request.
        openCamera()
        val param: MutableMap<String, Any?> = HashMap()
        param["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!
                .startpipei(param)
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
                        val str = t.string()
                        parsingReturnData(str) {
                            showLayout(findViewById(R.id.llMatching))
                            pipei()
                        }
                    }
                })
        )
    }

    /**
     * true ends any call and closes the screen once the server confirms, or when the server cannot
     * be reached; false starts matching again.
     */
    fun quxiaopipei(isFinishActivity: Boolean) {
        val param: MutableMap<String, Any?> = HashMap()
        param["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!
                .quxiaopipei(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                        // Without a server reply, only the closing variant still goes ahead; a
                        // failed call with false leaves the search stopped.
                        if (isFinishActivity) {
                            finishCall()
                        }
                    }

                    override fun onNext(t: ResponseBody) {
                        val str = t.string()
                        // The reply must pass parsingReturnData before either closing or
                        // restarting the search through startpipei.
                        parsingReturnData(str) {
                            if (isFinishActivity) {
                                finishCall()
                            } else {
                                startpipei()
                            }
                        }
                    }
                })
        )
    }

    private fun minutesPay() {
        val param: MutableMap<String, Any?> = HashMap()
        param["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!
                .minutesPay(param)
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
                        val str = t.string()
                        parsingReturnData(str) {
                            // Once the server accepts the charge, mindiamonds is taken off the
                            // cached balance with BigDecimal arithmetic; for example, "100" minus
                            // "10" becomes "90".
                            Constans.userInfo?.let {
                                it.diamonds = it.diamonds.toBigDecimal().subtract(
                                    shouFeiM.mindiamonds.toBigDecimal()
                                ).toString()
                                Constans.userInfo = it
                            }
                        }
                    }
                })
        )
    }

    fun pipei() {
        val param: MutableMap<String, Any?> = HashMap()
        // Each request sends the user id, the cached longitude and latitude, and the label from
        // the intent.
        param["myId"] = Constans.userId
        param["longitude"] = Constans.longitude
        param["latitude"] = Constans.latitude
        param["label"] = label
        mCompositeSubscription!!.add(
            retrofitService!!
                .pipei(param)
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
                        val str = t.string()
                        // Unlike the other requests, the reply code is read directly and handled
                        // case by case; any code not listed leaves the screen unchanged.
                        val bean = Gson().fromJson(str, BaseM::class.java)
                        when (bean.code) {
                            "1", "500" -> {
                                // Codes "1" and "500" return to the searching panel and offer
                                // invite or VIP options. Each button opens its screen, then
                                // cancels the search and closes this one.
                                showLayout(findViewById(R.id.llMatching))
                                findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                                NoFreeDialog(
                                    this@MatchingActivity,
                                    {
                                        startActivity(Intent(this@MatchingActivity, InviteActivity::class.java))
                                        quxiaopipei(true)
                                    },
                                    {
                                        startActivity(Intent(this@MatchingActivity, VipMainActivity::class.java))
                                        quxiaopipei(true)
                                    }
                                ).show()
                            }
                            "2" -> {
                                // Code "2" means no match yet. Open dialogs from the last match
                                // are closed, and the request repeats after 2 seconds on a
                                // background thread unless the screen is finishing.
                                showLayout(findViewById(R.id.llMatching))
                                if (noDiamondDialog != null && noDiamondDialog?.isShowing == true) {
                                    noDiamondDialog?.dismiss()
                                }
                                if (freeTimeFinishDialog != null && freeTimeFinishDialog?.isShowing == true) {
                                    freeTimeFinishDialog?.dismiss()
                                }
                                findViewById<TextView>(R.id.tvTime).visibility = View.GONE
                                Thread {
                                    Thread.sleep(2000)
                                    if (!isFinishing) pipei()
                                }.start()
                            }
                            "3" -> {
                                if (noDiamondDialog != null && noDiamondDialog?.isShowing == true) {
                                    noDiamondDialog?.dismiss()
                                }
                                if (freeTimeFinishDialog != null  && freeTimeFinishDialog?.isShowing == true) {
                                    freeTimeFinishDialog?.dismiss()
                                }
                                // Code "3" makes this side the caller: after storing the match and
                                // resetting free-time mode, it dials targetUserId for a video
                                // call.
                                val bean = Gson().fromJson(str, MatchSuccessM::class.java)
                                bean.data?.let {
                                    matchBean = it
                                    isUseFreeTime = true
                                    updateUserUI()
                                    mUICallKitImpl.call(
                                        it.targetUserId,
                                        TUICallDefine.MediaType.Video
                                    )
                                    showLayout(findViewById(R.id.llMatchSuccess))
                                }
                            }
                            "4" -> {
                                if (noDiamondDialog != null && noDiamondDialog?.isShowing == true) {
                                    noDiamondDialog?.dismiss()
                                }
                                if (freeTimeFinishDialog != null && freeTimeFinishDialog?.isShowing == true) {
                                    freeTimeFinishDialog?.dismiss()
                                }
                                // Code "4" stores the match and shows the peer the same way, but
                                // places no call from this side.
                                val bean = Gson().fromJson(str, MatchSuccessM::class.java)
                                bean.data?.let {
                                    isUseFreeTime = true
                                    matchBean = it
                                    updateUserUI()
                                    showLayout(findViewById(R.id.llMatchSuccess))
                                }
                            }
                        }
                    }
                })
        )
    }


    private fun shoufeiInfo() {
        val param: MutableMap<String, Any?> = HashMap()
        // The request carries an empty map; if it fails or returns no data, shouFeiM stays unset.
        mCompositeSubscription!!.add(
            retrofitService!!
                .shoufei(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(t: ResponseBody) {
                        val str = t.string()
                        parsingReturnData(str) {
                            val resultBean = Gson().fromJson(str, ShouFeiM::class.java)
                            resultBean.data?.let {
                                shouFeiM = it
                            }
                        }
                    }
                })
        )
    }

    private fun addFriend() {
        val param: MutableMap<String, Any?> = HashMap()
        // The request names the peer, chosen as in the other peer lookups.
        param["targetUserId"] = if (Constans.userId==matchBean.targetUserId){
            matchBean.userId.toString()
        }else{
            matchBean.targetUserId.toString()
        }
        param["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!
                .addFriend(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(t: ResponseBody) {
                        val str = t.string()
                        parsingReturnData(str) {
                            // On success, the add-friend price shouFeiM.diamonds is taken off the
                            // cached balance, and FriendChangedEvent(1) is posted through
                            // EventBus.
                            toastShort("发起成功，等待对方审核")
                            Constans.userInfo?.let {
                                it.diamonds = it.diamonds.toBigDecimal()
                                    .subtract(shouFeiM.diamonds.toBigDecimal()).toString()
                                Constans.userInfo = it
                            }
                            EventBus.getDefault().post(FriendChangedEvent(1))
                        }
                    }
                })
        )
    }

    /**
     * Every caller here uses the default, so the screen closes after the teardown starts. finish
     * runs without waiting for the hangup callback.
     */
    private fun finishCall(isFinishActivity: Boolean = true) {
        val callStatus = TUICallingStatusManager.sharedInstance(this).callStatus
        if (callStatus != TUICallDefine.Status.None) {
            TUICallEngine.createInstance(this).stopRemoteView(
                if (Constans.userId == matchBean.targetUserId) matchBean.userId
                else matchBean.targetUserId
            )
            TUICallEngine.createInstance(this).hangup(object : TUICommonDefine.Callback {
                override fun onSuccess() {
                    TUICallingStatusManager.sharedInstance(this@MatchingActivity)
                        .updateCallStatus(TUICallDefine.Status.None)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    TUICallingStatusManager.sharedInstance(this@MatchingActivity)
                        .updateCallStatus(TUICallDefine.Status.None)
                }
            })
        }
        if (isFinishActivity) {
            finish()
        }
    }

    private fun deleteMessage() {
        // Removes the one-to-one IM conversation whose ID is "c2c_" plus the peer id; the result
        // is not checked.
        V2TIMManager.getConversationManager()
            .deleteConversation("c2c_${if (Constans.userId == matchBean.targetUserId) matchBean.userId else matchBean.targetUserId}", null)
    }

    private fun deleteConversation() {
        // Deletes the peer conversation only when the lookup returns one with no last message;
        // lookup errors are ignored.
        val peer = "c2c_${if (Constans.userId == matchBean.targetUserId) matchBean.userId else matchBean.targetUserId}"
        V2TIMManager.getConversationManager()
            .getConversation(
                peer,
                object : V2TIMValueCallback<V2TIMConversation?> {
                    override fun onSuccess(v2TIMConversation: V2TIMConversation?) {
                        if (v2TIMConversation != null && v2TIMConversation.getLastMessage() == null) {
                            V2TIMManager.getConversationManager()
                                .deleteConversation(peer, null)
                        }
                    }

                    override fun onError(i: Int, s: String?) {}
                })
    }

    private fun confirmAddFriend() {
        // Shows the add-friend price first. On confirm, a balance below the price opens
        // NoDiamondDialog, whose buttons both end matching and close the screen; an equal or
        // larger balance sends addFriend. A null userInfo does nothing.
        ShouFeiDialog(
            this,
            "添加好友需要花费${shouFeiM.diamonds}个钻石",
            {
                Constans.userInfo?.apply {
                    if (diamonds.toBigDecimal() < shouFeiM.diamonds.toBigDecimal()) {
                        NoDiamondDialog(this@MatchingActivity, {
                            this@MatchingActivity.startActivity(
                                Intent(
                                    this@MatchingActivity,
                                    DiamondActivity::class.java
                                )
                            )
                            quxiaopipei(true)
                        }, {
                            quxiaopipei(true)
                        }).show()
                    } else {
                        addFriend()
                    }
                }
            }
        ).show()
    }

    fun showLayout(view: ConstraintLayout) {
        // Hides both panels before showing the given one, so only that panel stays visible when it
        // is llMatching or llMatchSuccess.
        findViewById<ConstraintLayout>(R.id.llMatching).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.llMatchSuccess).visibility = View.GONE
        view.visibility = View.VISIBLE
    }

    private fun updateUserUI() {
        // Fills the match panel from targetUser; when targetUser is null, the previous peer's
        // details stay on screen.
        matchBean.targetUser?.let {
            showGlideRoundedImage(this, it.avatar, findViewById<RoundedImageView>(R.id.ivUserPic))
            findViewById<TextView>(R.id.tvUserName).text = it.nickName
            // The age keeps only the part before the first dot, so "25.0" shows as 25.
            findViewById<TextView>(R.id.tvUserRemark).text =
                "${it.age?.split(".")?.get(0)}岁      ${it.distance}"
            val list = ArrayList<String>()
            // The first label is shown in the remark line, the rest in the label list
            (it.userLabel ?: "").split(",").forEachIndexed { index, s ->
                if (index == 0) {
                    // With userLabel "music,travel,,film", index 0 puts music into the remark
                    // line, and the list gets travel and film because empty pieces are skipped. A
                    // null label is treated as an empty string.
                    findViewById<TextView>(R.id.tvUserRemark).text =
                        "${it.age?.split(".")?.get(0)}岁   ${s}   ${it.distance}km"
                } else {
                    if (s.isNotEmpty()) {
                        list.add(s)
                    }
                }
            }
            // A new adapter is set on every match, replacing the previous peer's labels.
            findViewById<RecyclerView>(R.id.recyclerViewLabel).adapter = LabelAdapter(list)
        }
    }

    inner class LabelAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_label2, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each label string fills the tvLabel text of one item_user_label2 row.
            helper.setText(R.id.tvLabel, item)
        }
    }

    // Back press is ignored while matching
    override fun onBackPressed() {
    }
}
