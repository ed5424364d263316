/*
 * Runs a home screen where the user picks preference labels, starts a match request, toggles TRTC
 * beauty filters, opens a sign-in reward dialog, and moves to the VIP, diamond and matching-record
 * screens. initData wires the click handlers, loads the label catalog into mLabelAllListM and
 * switches the beauty settings on when Constans.isOpenMeiYan is "0". Each server call goes through
 * retrofitService on the io scheduler, is delivered on the main thread and is added to
 * mCompositeSubscription, so both must be non-null before these methods run. onResume cancels any
 * pending match on the server and opens the camera preview into videoView, and onPause closes it
 * again. The sign-in flow chains qiandaolist, qiandao and selectPmUserById; the last of these
 * refreshes Constans.userInfo and posts UserInfoChangedEvent.
 */
package com.example.videodating.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build

import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.DiamondActivity
import com.example.videodating.activity.MatchingRecordActivity
import com.example.videodating.activity.VipMainActivity
import com.example.videodating.activity.user.InviteActivity
import com.example.videodating.base.BaseFragment
import com.example.videodating.bean.BaseM
import com.example.videodating.bean.LabelListM
import com.example.videodating.bean.LoginResultM
import com.example.videodating.bean.QianDaoListM
import com.example.videodating.chat.MatchingActivity
import com.example.videodating.dialog.NoFreeDialog
import com.example.videodating.dialog.NotVipDialog
import com.example.videodating.dialog.QianDaoDialog
import com.example.videodating.dialog.SelectLabelDialog
import com.example.videodating.dialog.ShareDialog
import com.example.videodating.event.UserInfoChangedEvent
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.qcloud.tuikit.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager
import com.tencent.qcloud.tuikit.tuicallkit.utils.PermissionRequest
import com.tencent.trtc.TRTCCloud

import kotlinx.android.synthetic.main.fragment_shouye.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 首页
 */
class ShouYeFragment : BaseFragment() {
    override fun initView(): Int {
        return R.layout.fragment_shouye
    }
    /**
     * Full label catalog filled by labelList. It is handed to SelectLabelDialog, and the dialog
     * callback reads each entry's isCheck flag back from this same list.
     */
    private val mLabelAllListM = ArrayList<LabelListM.DataBean>()
    /**
     * Labels the user last confirmed in the filter dialog. They are used to restore the check
     * flags each time the dialog reopens.
     */
    private val mLabelListM = ArrayList<LabelListM.DataBean>()
    /**
     * Sex choice passed into SelectLabelDialog and replaced by the value its callback returns.
     */
    private var labelSex = "女"
    /**
     * Sent as the "label" extra to MatchingActivity. It holds only the sex until the dialog is
     * confirmed; after that it is the sex followed by each selected label with a leading comma,
     * for example "女" with labels A and B gives "女,A,B".
     */
    private var userLabel = "女"
    override fun initData() {

        // Clears every catalog flag, then re-checks each entry whose label string equals a
        // confirmed one, so the dialog opens showing only the last confirmed selection.
        ivSaiXuan.clickDelay {
            for (all in mLabelAllListM) {
                all.isCheck = false
            }
            for (one in mLabelListM) {
                for (all in mLabelAllListM) {
                    if (all.label == one.label) {
                        all.isCheck = true
                    }
                }
            }
            // On confirm, mLabelListM is rebuilt from the flagged catalog entries in catalog
            // order, and userLabel is rebuilt from it.
            SelectLabelDialog(requireContext(), labelSex,mLabelAllListM) {
                labelSex = it
                mLabelListM.clear()
                for (bean in mLabelAllListM) {
                    if (bean.isCheck) {
                        mLabelListM.add(bean)
                    }
                }
                // Each label is appended as ",label" starting from an empty string, and the sex is
                // prefixed last. With no labels selected the result is just the sex.
                userLabel = ""
                for (dataBean in mLabelListM) {
                    userLabel = "$userLabel,${dataBean.label}"
                }
                userLabel = "$labelSex$userLabel"
            }.show()
        }
        ivJiJu.clickDelay {
            //先判断是否为vip
            if (Constans.userInfo != null) {
                // Only a known user with isMembers equal to 0 is stopped here. When userInfo is
                // null the check is skipped and the record screen opens.
                if (Constans.userInfo!!.isMembers == 0) {
                    NotVipDialog(requireContext()) {
                        startActivity(Intent(requireContext(), VipMainActivity::class.java))
                    }.show()
                    return@clickDelay
                }
            }
            startActivity(Intent(requireContext(), MatchingRecordActivity::class.java))
        }
        ivZuanShi.clickDelay {
            startActivity(Intent(requireContext(), DiamondActivity::class.java))
        }
        ivQianDao.clickDelay {
            qiandaolist()
        }

        ivMeiYan.clickDelay {
            changeMeiYan()
        }

        tvStartCall.clickDelay {
            pipeinum()
        }

        // The catalog arrives asynchronously and is appended to mLabelAllListM. If the filter
        // button is tapped before the reply, the dialog receives an empty list.
        labelList()
        // Uses the same values as the "on" branch of changeMeiYan, then sets the shared flag to
        // "1" so the next tap of ivMeiYan turns beauty off.
        if (Constans.isOpenMeiYan == "0") {
            val beautyManager = TRTCCloud.sharedInstance(requireContext()).beautyManager
            beautyManager.setBeautyStyle(0)
            beautyManager.setBeautyLevel(8f)
            //美白
            beautyManager.setWhitenessLevel(8f)
            //红润
            beautyManager.setRuddyLevel(6f)
            Constans.isOpenMeiYan = "1"
        }
    }

    /**
     * Asks the server whether the user may start a match, sending the user id and location.
     */
    private fun pipeinum() {
        val params = HashMap<String, Any?>()
        params["myId"] = Constans.userId
        params["longitude"] = Constans.longitude
        params["latitude"] = Constans.latitude
        mCompositeSubscription!!.add(
            retrofitService!!.pipeinum(params)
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
                        val s = data.string()
                        val baseM = Gson().fromJson(s, BaseM::class.java)
                        // Codes are compared as strings. "1" or "500" shows NoFreeDialog, whose
                        // first action opens InviteActivity and whose second opens
                        // VipMainActivity; any other code goes on to matching.
                        if (baseM.code == "1"||baseM.code=="500") {
                            NoFreeDialog(requireContext(),{
                                startActivity(Intent(requireContext(),InviteActivity::class.java))
                            },{
                                startActivity(Intent(requireContext(), VipMainActivity::class.java))
                            }).show()
                        }else{
                            // requestEachCombined emits one combined result for both permissions,
                            // and it is granted only if audio and camera are both granted. In
                            // either denial branch nothing happens, so the match does not start.
                            if (Build.VERSION.SDK_INT >= 23) {
                                val rxPermissions = RxPermissions(requireActivity())
                                rxPermissions.requestEachCombined(
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA
                                ).subscribe { permission ->
                                    if (permission.granted) {
                                        // `permission.name` is granted !
                                        startActivity(
                                            Intent(
                                                requireContext(),
                                                MatchingActivity::class.java
                                            ).putExtra("label", userLabel)
                                        )
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                    } else {
                                    }
                                }
                            } else {
                                // 小于23无需申请，畅通无阻
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        MatchingActivity::class.java
                                    ).putExtra("label", userLabel)
                                )
                            }
                        }
                    }
                })
        )
    }

    /**
     * Toggles beauty based on the shared flag. "0" applies style 0 with beauty 8, whiteness 8 and
     * ruddy 6, then sets "1". Any other value applies style 1 with every level at 0, then sets
     * "0".
     */
    private fun changeMeiYan() {
        if (Constans.isOpenMeiYan=="0"){
            val beautyManager = TRTCCloud.sharedInstance(requireContext()).beautyManager
            beautyManager.setBeautyStyle(0)
            beautyManager.setBeautyLevel(8f)
            //美白
            beautyManager.setWhitenessLevel(8f)
            //红润
            beautyManager.setRuddyLevel(6f)
            Constans.isOpenMeiYan="1"
        }else{
            val beautyManager = TRTCCloud.sharedInstance(requireContext()).beautyManager
            beautyManager.setBeautyStyle(1)
            beautyManager.setBeautyLevel(0f)
            //美白
            beautyManager.setWhitenessLevel(0f)
            //红润
            beautyManager.setRuddyLevel(0f)
            Constans.isOpenMeiYan="0"

        }
    }

    /**
     * Tells the server to cancel matching for the current user. The success block passed to
     * parsingReturnData is empty, so this method does nothing further with the result.
     */
    private fun quxiaopipei(){
        val params = HashMap<String, Any?>()
        params["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!.quxiaopipei(params)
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
                        val s = data.string()
                        parsingReturnData(s) {

                        }
                    }
                })
        )
    }

    /**
     * Requests the labels of the type given in the "type" parameter. On success the rows are added
     * to the catalog without clearing it first.
     */
    private fun labelList() {
        val map = HashMap<String, Any?>()
        map["type"] = "喜好标签"
        mCompositeSubscription!!.add(
            retrofitService!!.labelList(map)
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
                        val s = data.string()
                        parsingReturnData(s) {
                            val all = Gson().fromJson(s, LabelListM::class.java).rows
                            mLabelAllListM.addAll(all)
                        }
                    }
                })
        )
    }

    /**
     * Runs on every resume, so returning from MatchingActivity or any other screen sends a
     * cancel-match request first.
     */
    override fun onResume() {
        super.onResume()
        quxiaopipei()
        //打开摄像头
        PermissionRequest.requestPermission(
            requireContext(),
            1, 2,
            object : PermissionRequest.PermissionCallback() {
                @SuppressLint("WrongConstant")
                override fun onGranted() {
                    // After permission is granted, the camera opens facing whichever way
                    // TUICallingStatusManager's stored front flag says, and renders into
                    // videoView.
                    super.onGranted()
                    TUICallEngine.createInstance(requireContext()).openCamera(
                        TUICallingStatusManager.sharedInstance(requireContext()).getFrontCamera(),
                        videoView,
                        object : TUICommonDefine.Callback {
                            override fun onSuccess() {
                                // The facing flag is read again and saved back together with the
                                // open status. If the camera fails to open, onError does nothing
                                // and the stored status is left as it was.
                                val isFront = TUICallingStatusManager.sharedInstance(requireContext()).getFrontCamera()
                                TUICallingStatusManager.sharedInstance(requireContext())
                                    .updateCameraOpenStatus(true, isFront)
                                TUICallingStatusManager.sharedInstance(requireContext()).updateFrontCameraStatus(isFront)
                            }

                            override fun onError(errCode: Int, errMsg: String) {
                            }
                        })

                }
            })
    }


    /**
     * Pairs with onResume. It closes the camera and records it as closed while keeping the stored
     * facing flag.
     */
    override fun onPause() {
        super.onPause()
        TUICallEngine.createInstance(requireContext()).closeCamera()
        val isFront = TUICallingStatusManager.sharedInstance(requireContext()).getFrontCamera()
        TUICallingStatusManager.sharedInstance(requireContext())
            .updateCameraOpenStatus(false, isFront)
    }

    /**
     * Fetches the sign-in list with no parameters. The dialog is shown only when the response
     * carries non-null data.
     */
    private fun qiandaolist(){
        val map = HashMap<String, Any?>()
        mCompositeSubscription!!.add(
            retrofitService!!.qiandaolist(map)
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
                        val s = data.string()
                        parsingReturnData(s) {
                            val resultData = Gson().fromJson(s, QianDaoListM::class.java).data
                            if (resultData!=null){
                                // The first callback passes the diamond amount chosen in the
                                // dialog to qiandao. The second callback opens ShareDialog.
                                QianDaoDialog(requireContext(),resultData,{
                                    qiandao(it)
                                },{
                                    ShareDialog(requireContext()).show()
                                }).show()
                            }
                        }
                    }
                })
        )
    }

    /**
     * Claims the sign-in reward of the given amount for the current user. Unlike the other calls
     * here, its handlers do not call cancelProgressDialog.
     */
    fun qiandao(diamonds:String) {

        val params = HashMap<String, Any?>()
        params["myId"] = Constans.userId
        params["diamonds"] = diamonds
        mCompositeSubscription!!.add(
            retrofitService!!.qiandao(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            // On success the amount is shown in a toast, and the user profile is
                            // reloaded so the new diamond balance reaches other screens.
                            toastShort("恭喜获得${diamonds}个钻石")
                            selectPmUserById()
                        }
                    }
                })
        )
    }

    /**
     * Reloads the current user's profile using the stored id and location.
     */
    fun selectPmUserById() {
        val map = HashMap<String, Any?>()
        map["userId"] = Constans.userId
        map["longitude"] = Constans.longitude
        map["latitude"] = Constans.latitude
        mCompositeSubscription!!.add(
            retrofitService!!.userInfo(map)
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
                        val s = data.string()
                        parsingReturnData(s) {
                            val userData = Gson().fromJson(s, LoginResultM::class.java).data
                            // Constans.userInfo is replaced and UserInfoChangedEvent is posted
                            // only when the reply carries user data. A null data field leaves the
                            // old profile in place.
                            if (null != userData) {
                                Constans.userInfo = userData
                                EventBus.getDefault().post(UserInfoChangedEvent())
                            }
                        }
                    }
                })
        )
    }

}
