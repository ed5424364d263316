package com.example.videodating.fragment

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.DynamicActivity
import com.example.videodating.activity.MatchingRecordActivity
import com.example.videodating.activity.NearbyPeopleActivity
import com.example.videodating.activity.VipMainActivity
import com.example.videodating.base.BaseFragment
import com.example.videodating.bean.FriendApplyListM
import com.example.videodating.bean.MessageListM
import com.example.videodating.dialog.NotVipDialog
import com.example.videodating.util.parsingReturnData
import com.example.videodating.view.NoScrollViewPager
import com.example.videodating.view.TabViewPagerAdapter
import com.example.videodating.view.clickDelay
import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import com.tencent.imsdk.v2.V2TIMUserInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class XiaoXiFragment : BaseFragment() {
    private val fragments: ArrayList<Fragment> = arrayListOf()

    override fun initView(): Int {
        return R.layout.fragment_xiaoxi
    }

    override fun initData() {
        requireView().findViewById<TextView>(R.id.tvFuJin).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    NearbyPeopleActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvDongTai).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    DynamicActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvPiPei).clickDelay {
            if (Constans.userInfo?.isMembers == 0) {
                NotVipDialog(requireContext()) {
                    startActivity(Intent(requireContext(), VipMainActivity::class.java))
                }.show()
                return@clickDelay
            }
            startActivity(
                Intent(
                    requireContext(),
                    MatchingRecordActivity::class.java
                )
            )
        }
        initViewPager()

        V2TIMManager.getInstance().addSimpleMsgListener(msgListener)
    }

    // Added with each view in initData and removed with it in onDestroyView.
    private val msgListener = object : V2TIMSimpleMsgListener() {
        override fun onRecvC2CTextMessage(msgID: String?, sender: V2TIMUserInfo?, text: String) {
            requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).showDot(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        V2TIMManager.getInstance().removeSimpleMsgListener(msgListener)
    }

    private fun initViewPager() {
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).setNoScroll(true)
        fragments.clear()
        fragments.add(ConversationFragment())
        fragments.add(FriendApplyFragment())
        fragments.add(FriendListFragment())
        val titles: ArrayList<String> = arrayListOf("对话", "好友申请", "好友列表")
        requireView().findViewById<NoScrollViewPager>(R.id.viewPager).adapter =
            TabViewPagerAdapter(childFragmentManager, fragments, titles)
        requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
            .setViewPager(requireView().findViewById<NoScrollViewPager>(R.id.viewPager))
    }

    override fun onResume() {
        super.onResume()
        jyXitonglist()
        friendShenqing()
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object :
            V2TIMValueCallback<Long?> {
            override fun onSuccess(count: Long?) {
                if (count!! > 0) {
                    requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).showDot(0)
                } else {
                    requireView().findViewById<SlidingTabLayout>(R.id.tabLayout).hideMsg(0)
                }
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    private fun jyXitonglist() {
        val hmap: MutableMap<String, Any> = HashMap()
        hmap["type"] = "系统通知"
        hmap["pageNum"] = pageNo
        hmap["pageSize"] = 10
        mCompositeSubscription!!.add(
            retrofitService!!.jyXitonglist(hmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        val json = data.string()
                        parsingReturnData(json) {
                            val realInfo = Gson().fromJson(json, MessageListM::class.java)
                            val rows = realInfo.rows
                            if (rows.size > 0) {
                                val conversationFragment = fragments.get(0) as ConversationFragment
                                conversationFragment.updataTongZhi(rows.get(0))
                            }
                        }
                    }

                })
        )
    }

    private fun friendShenqing() {
        val hmap: MutableMap<String, Any> = HashMap()
        hmap["targetUserId"] = Constans.userId
        hmap["pageSize"] = 10
        hmap["pageNum"] = pageNo
        mCompositeSubscription!!.add(
            retrofitService!!.friendShenqing(hmap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        val json = data.string()
                        parsingReturnData(json) {
                            val realInfo = Gson().fromJson(json, FriendApplyListM::class.java)
                            realInfo?.let {
                                // dot on the friend-application tab while any application has status 0
                                var ishow = false
                                realInfo.rows.forEach {
                                    if (it.status == 0) {
                                        ishow = true
                                    }
                                }
                                if (ishow) {
                                    requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
                                        .showDot(1)
                                } else {
                                    requireView().findViewById<SlidingTabLayout>(R.id.tabLayout)
                                        .hideMsg(1)
                                }
                            }
                        }
                    }

                })
        )
    }
}
