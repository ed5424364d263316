/*
 * Hosts a one-to-one or group chat screen built from launch-intent extras, and runs per-minute
 * diamond billing for video calls. onCreate turns the intent into a ChatInfo and installs a chat
 * fragment wired to a presenter. EventBus string events drive the rest. A call event fetches the
 * per-minute rate, stores it in mindiamonds and offers to start a video call to userId. Each timer
 * event deducts that rate from the shared Constans.userInfo balance and reports the minute to the
 * server, or hangs up and shows a top-up dialog when the balance is not above the rate.
 */
package com.example.videodating.activity

import android.content.Intent
import android.os.Bundle

import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.dialog.NoDiamondDialog
import com.example.videodating.dialog.StartCallDialog
import com.example.videodating.fragment.ChatC2CFragment
import com.example.videodating.bean.ShouFeiM
import com.example.videodating.util.parsingReturnData
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.EventBusForString
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser

import java.math.BigDecimal

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChatC2CActivity : BaseActivity() {


    /**
     * Created in initChat; both are non-null only after onCreate has run.
     */
    private var chatFragment: ChatC2CFragment? = null
    private var presenter: C2CChatPresenter? = null


    /**
     * Filled from the "chatId" extra inside getChatInfo; used as the video call target and as
     * targetUserId when settling a minute.
     */
    public var userId:String?=null

    /**
     * Per-minute rate in diamonds, set only by the shoufeiInfo response; until then it stays 0, so
     * a timer event subtracts nothing.
     */
    var mindiamonds:Int=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_c2_c)

        val chatInfo: ChatInfo = getChatInfo(intent)
        initChat(chatInfo)

    }


    
    /**
     * Passes chatInfo to the fragment as the serialized "chatInfo" argument and shows it in
     * R.id.empty_view; commitAllowingStateLoss lets the commit go through even after the activity
     * state has been saved.
     */
    fun initChat(chatInfo: ChatInfo){
        chatFragment = ChatC2CFragment();
        val bundle = Bundle()
        bundle?.putSerializable("chatInfo", chatInfo)


        chatFragment!!.setArguments(bundle)
        presenter = C2CChatPresenter()
        // The presenter's listener is initialised before the presenter is handed to the fragment.
        presenter!!.initListener()
        chatFragment!!.setPresenter(presenter)
        supportFragmentManager.beginTransaction().replace(R.id.empty_view, chatFragment!!)
                .commitAllowingStateLoss()
    }

    
    /**
     * Only chatType 1 yields a plain ChatInfo; any other value, including the default 0, yields a
     * GroupInfo, but group fields are filled only when the type is exactly 2. As a side effect
     * this also sets userId.
     */
    private fun getChatInfo(intent: Intent): ChatInfo{
        val type: Int = intent.getIntExtra("chatType", 0)
        var info: ChatInfo? = null
        // 1 = C2C chat, 2 = group chat
        info = if (type == 1) {
            ChatInfo()
        } else {
            GroupInfo()
        }
        info!!.type = type
        info!!.id = intent.getStringExtra("chatId")
        userId = intent.getStringExtra("chatId")
        info!!.chatName = intent.getStringExtra("chatName")
        val draftInfo = DraftInfo()
        draftInfo.draftText = intent.getStringExtra("draftText")
        draftInfo.draftTime = intent.getLongExtra("draftTime", 0L)
        info!!.draft = draftInfo
        info!!.setTopChat(intent.getBooleanExtra("isTopChat", false))
        // The "locateMessage" extra is cast to a nullable V2TIMMessage, so a missing extra reaches
        // the parser as null.
        info!!.locateMessage = ChatMessageParser.parseMessage(intent.getSerializableExtra("locateMessage") as V2TIMMessage?)
        info!!.atInfoList = intent.getSerializableExtra("atInfoList") as List<Nothing>?
        if (type == 2) {
            (info as GroupInfo?)!!.faceUrl = intent.getStringExtra("faceUrl")
            (info as GroupInfo?)!!.groupName = intent.getStringExtra("groupName")
            (info as GroupInfo?)!!.groupType = intent.getStringExtra("groupType")
            (info as GroupInfo?)!!.joinType = intent.getIntExtra("joinType", 0)
            (info as GroupInfo?)!!.memberCount = intent.getIntExtra("memberCount", 0)
            (info as GroupInfo?)!!.messageReceiveOption = intent.getBooleanExtra("receiveOption", false)
            (info as GroupInfo?)!!.notice = intent.getStringExtra("notice")
            (info as GroupInfo?)!!.owner = intent.getStringExtra("owner")
            (info as GroupInfo?)!!.memberDetails = intent.getSerializableExtra("memberDetails") as List<Nothing>?
        }

        return info!!
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun  onStringMessage(message: EventBusForString){
        if (message.event == EventBusForString.CALLING_TIMER){
            val userInfo = Constans.userInfo
            if(userInfo != null ){
                // Billing continues only while the balance is strictly greater than the per-minute
                // rate.
                if (BigDecimal(userInfo.diamonds).compareTo(BigDecimal(mindiamonds)) > 0) {
                    // Worked case: balance "50" and rate 10 give 40, which is stored back as the
                    // string "40" on the shared user info before the server is told.
                    val diamonds:BigDecimal = BigDecimal(userInfo.diamonds).subtract(BigDecimal(mindiamonds))

                 userInfo.diamonds= diamonds.toString()
                    Constans.userInfo = userInfo
                    shipinminutesPay()
                } else {
                    // Both callbacks reset the call status to None, so the calling UI leaves the
                    // call whether or not the hangup succeeds.
                    TUICallEngine.createInstance(this).hangup(object : TUICommonDefine.Callback {
                        override fun onSuccess() {

                            TUICallingStatusManager.sharedInstance(this@ChatC2CActivity).updateCallStatus(TUICallDefine.Status.None)
                        }

                        override fun onError(errCode: Int, errMsg: String) {
                            TUICallingStatusManager.sharedInstance(this@ChatC2CActivity).updateCallStatus(TUICallDefine.Status.None)
                        }
                    })
                    // The first action opens DiamondActivity to buy diamonds; the second closes
                    // this chat screen.
                    val noDiamondDialog = NoDiamondDialog(this, {

                        startActivity(Intent(this,DiamondActivity::class.java))


                    }) {
                        finish()
                    }
                    noDiamondDialog.show()
                }
            }
        }




        // Checked separately from the timer branch, so a call event always triggers a fresh rate
        // fetch.
        if (message.event == EventBusForString.CALLING_CALL){
            shoufeiInfo()

        }
    }

    /**
     * 视频通话分钟结算扣费
     */
    private fun shipinminutesPay() {
        // Reports one billed minute for this user and the chat partner; the local balance was
        // already lowered before this request, and the response body is ignored.
        var params = hashMapOf<String, Any?>()

     params.put("myId",Constans.userId)
      params.put("targetUserId",userId.toString())

        mCompositeSubscription!!.add(
            retrofitService!!.shipinminutesPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onCompleted() {

                    }
                    // Failures are only printed; the local deduction is not restored.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                    }

                    override fun onNext(data: ResponseBody) {

                    }

                }))

    }


    /**
     * 视频拨打收费标准
     */
    private fun shoufeiInfo() {
        // The rate request is sent with no parameters.
        var params = hashMapOf<String, Any?>()

        mCompositeSubscription!!.add(
            retrofitService!!.shoufei(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<ResponseBody> {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()

                    }

                    override fun onNext(data: ResponseBody) {
                        // The body is read once into str, and that same string is reused for
                        // parsing.
                        var str = data.string()
                        parsingReturnData(str) {
                            // The block parses the same raw string into ShouFeiM.
                            val shouFeiM = Gson().fromJson(str, ShouFeiM::class.java)

                            // If the response has no data, mindiamonds keeps its old value and no
                            // dialog appears.
                            shouFeiM.data?.let {
                                mindiamonds = it.mindiamonds

                                val startCallDialog = StartCallDialog(this@ChatC2CActivity, "视频收费标准：钻石：" + it.mindiamonds + "个/分钟",
                                    {
                                        // Confirming starts a video call to userId; nothing
                                        // happens if userId is null.
                                        userId?.let { it1 -> TUICallKit.createInstance(this@ChatC2CActivity).call(it1, TUICallDefine.MediaType.Video) }
                                    })
                                startCallDialog.show()
                            }


                        }

                    }

                }))

    }

}
