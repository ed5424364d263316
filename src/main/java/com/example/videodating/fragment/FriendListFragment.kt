/*
 * Shows the current user's friends as groups, where each group row holds a nested swipe-menu list
 * of users. friendList posts the user id through retrofitService on the io scheduler, parses the
 * JSON into FriendListM on the main thread and refills mDataList in place. It runs from initData,
 * onResume, pull-to-refresh, after a delete or block succeeds, and on a FriendChangedEvent of type
 * 1. The side bar scrolls to the group whose first matches the touched letter.
 * mCompositeSubscription and retrofitService from BaseFragment must be set before any request, or
 * the `!!` calls throw NullPointerException.
 */
package com.example.videodating.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseFragment
import com.example.videodating.bean.FriendListM
import com.example.videodating.event.FriendChangedEvent
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.SideBar
import com.example.videodating.view.clickDelay
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import com.example.videodating.activity.UserMainActivity
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 好友列表
 */
class FriendListFragment : BaseFragment() {
    /**
     * MyAdapter is handed this same list instance, so friendList clears and refills it instead of
     * assigning a new list; then notifyDataSetChanged is enough to redraw.
     */
    private val mDataList = ArrayList<FriendListM.DataBean>()
    override fun initData() {
        //下拉刷新回调
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // The refresh animation ends after 400 ms whether or not the request has finished
                // or failed.
                it.finishRefresh(400)
                friendList()
            }
        // The whole list arrives in one request, so there is no paging to load more.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewApply).adapter =
            MyAdapter(mDataList)
        friendList()
        requireView().findViewById<SideBar>(R.id.sideBar)
            .setOnTouchingLetterChangedListener { s ->
                for ((index, datum) in mDataList.withIndex()) {
                    // The loop does not stop at a match, so if several groups share a letter the
                    // last one is where the list ends up; a letter with no group leaves the scroll
                    // position unchanged.
                    if (datum.first == s) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewApply)
                            .scrollToPosition(index)
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up friendship changes made on other screens.
        friendList()
    }

    override fun initView(): Int = R.layout.fragment_friend_list

    /**
     * 删除好友
     */
    private fun deleteFriend(id: String) {
        val map = HashMap<String, Any>()
        map["id"] = id
        // Errors are only printed, so a failed delete shows the user nothing and the list stays as
        // it was.
        mCompositeSubscription!!.add(retrofitService!!.deleteFriend(map).subscribeOn(
            Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: ResponseBody) {
                    // The list is reloaded only inside the parsingReturnData block, so the toast
                    // and refresh follow a response that block accepts.
                    parsingReturnData(data.string()) {
                        toastShort("删除成功")
                        friendList()
                    }
                }

                override fun onCompleted() {
                }
            }))
    }

    /**
     * 拉黑用户
     */
    private fun laheiUser(targetUserId: String, s: String) {
        val map = HashMap<String, Any>()
        // The server gets both the current user's id from Constans and the id of the user to
        // block.
        map["myId"] = Constans.userId
        map["targetUserId"] = targetUserId
        mCompositeSubscription!!.add(retrofitService!!.laheiUser(map).subscribeOn(
            Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: ResponseBody) {
                    parsingReturnData(data.string()) {
                        toastShort("拉黑成功")
                        friendList()
                    }
                }

                override fun onCompleted() {
                }
            }))
    }

    /**
     *好友列表
     */

    internal fun friendList() {
        val map = HashMap<String, Any>()
        map["userId"] = Constans.userId
        mCompositeSubscription!!.add(retrofitService!!.friendList(map).subscribeOn(
            Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: ResponseBody) {
                    // A ResponseBody can be read only once, so the text is kept in a string and
                    // used both for parsingReturnData and for Gson.
                    val dataString = data.string()
                    parsingReturnData(dataString) {
                        val m = Gson().fromJson(dataString, FriendListM::class.java)
                        // A null parse result leaves the old list and the screen untouched.
                        if (m != null) {
                            mDataList.clear()
                            mDataList.addAll(m.data)
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewApply).adapter?.notifyDataSetChanged()
                        }

                    }
                }

                override fun onCompleted() {
                }
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendChangedMessage(message: FriendChangedEvent) {
        // Only type 1 reloads the list; any other type is ignored.
        if (message.type == 1) {
            friendList()
        }
    }

    inner class MyAdapter(data: ArrayList<FriendListM.DataBean>) :
        BaseQuickAdapter<FriendListM.DataBean, BaseViewHolder>(
            R.layout.item_friend_list_one, data
        ) {
        /**
         * Each group row gets its own nested list; because views are recycled, the menu and
         * listener are rebound on every convert so they refer to this group's userlist.
         */
        override fun convert(holder: BaseViewHolder, item: FriendListM.DataBean) {
            val recyclerViewChild = holder.getView<SwipeMenuRecyclerView>(R.id.recyclerViewChild)
            // Removing the old adapter first lets the swipe menu creator and click listener be
            // installed before the new TwoAdapter is attached at the end.
            recyclerViewChild.adapter = null
                    //滑动删除
                    recyclerViewChild.setSwipeMenuCreator { leftMenu, rightMenu, viewType ->

                        val width = resources.getDimensionPixelSize(R.dimen.h60)

                        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;

                        // 2. 指定具体的高，比如80;

                        // 3. WRAP_CONTENT，自身高度，不推荐;

                        // 什么都不写，默认的。
                        val height = ViewGroup.LayoutParams.MATCH_PARENT

                        // The h60 dimension in pixels is passed as the weight of each menu item.
                        val deleteItem = SwipeMenuItem(requireContext())
                            .setTextColor(Color.WHITE)
                            .setBackgroundColorResource(R.color.color_FB4B44)
                            .setText("    删除    ")
                            .setTextSize(15)
                            .setWeight(width)
                            .setHeight(height)
                        val laheiItem = SwipeMenuItem(requireContext())
                            .setTextColor(Color.WHITE)
                            .setBackgroundColorResource(R.color.color_4A4A4A)
                            .setText("    拉黑    ")
                            .setTextSize(15)
                            .setWeight(width)
                            .setHeight(height)
                        // Adding block first and delete second gives them menu positions 0 and 1,
                        // which the click listener below relies on.
                        rightMenu.addMenuItem(laheiItem) // 添加菜单到右侧。
                        rightMenu.addMenuItem(deleteItem) // 添加菜单到右侧。
                    }

                    recyclerViewChild.setSwipeMenuItemClickListener { menuBridge ->
                        if (menuBridge.position == 0) {
                            // adapterPosition is the tapped child row, and it indexes
                            // item.userlist, the same list TwoAdapter shows, so the action targets
                            // the user that was swiped.
                            laheiUser(
                                item.userlist[menuBridge.adapterPosition].targetUserId.toString(),
                                item.userlist[menuBridge.adapterPosition].id.toString()
                            )
                        }
                        if (menuBridge.position == 1) {
                            deleteFriend(
                                item.userlist[menuBridge.adapterPosition].id.toString()
                            )
                        }
                        // Closing the menu after either action stops the row staying open while
                        // the list reloads.
                        menuBridge.closeMenu()
                    }
            recyclerViewChild.adapter = TwoAdapter(
                item.userlist
            )
        }
    }
    /**
     * Binds one user row inside a group: avatar, nickname, age and a tap target.
     */
    inner class TwoAdapter(data: ArrayList<FriendListM.DataBean.ListBean>) :
        BaseQuickAdapter<FriendListM.DataBean.ListBean, BaseViewHolder>(
            R.layout.item_friend_list, data
        ) {
        override fun convert(holder: BaseViewHolder, item: FriendListM.DataBean.ListBean) {
            holder.getView<View>(R.id.llAll).clickDelay {
                // Tapping anywhere on the row opens that user's main page by userId.
                UserMainActivity.openMain(requireContext(), item.userId.toString())
            }
            showGlideRoundedImage(
                requireContext(),
                item.avatar,
                holder.getView(R.id.imgUserIcon)
            )
            // Only the part before the first dot of age is shown, so "25.0" becomes "25岁".
            holder.setText(R.id.tvUserNickName, item.nickName)
                .setText(R.id.tvUserAge, "${item.age?.split(".")?.get(0)}岁")
        }
    }
}
