/*
 * Shows the current user's incoming friend applications as a paged list, and lets the user accept,
 * reject or swipe-delete each one. friendShenqing loads pages of ten into mDataList, the list the
 * adapter draws from. It runs at start, on each resume, on pull-to-refresh, on load-more, and when
 * a FriendChangedEvent of type 0 arrives. Page 1 replaces the list and later pages append to it;
 * every loader shares pageNo, and each reply is checked against the page it asked for. Accept and
 * delete remove the row once the server answers, while reject keeps the row and marks it status 2,
 * and all three find the row again by its id.
 */
package com.example.videodating.fragment

import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.UserMainActivity
import com.example.videodating.base.BaseFragment
import com.example.videodating.bean.FriendApplyListM
import com.example.videodating.bean.FriendListM
import com.example.videodating.event.FriendChangedEvent
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FriendApplyFragment : BaseFragment() {
    /**
     * Backing list handed to MyAdapter; every change to it happens in an onNext that is observed
     * on the main thread, so the adapter is notified right after each change.
     */
    private val mDataList = ArrayList<FriendListM.DataBean.ListBean>()

    override fun onResume() {
        super.onResume()
        pageNo = 1 //需要先重置页数
        friendShenqing()
    }

    override fun initData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The indicator is closed after 400 ms whatever the request does; it does not wait
                // for the reply.
                refreshLayout?.finishRefresh(400)
                pageNo = 1
                friendShenqing()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout?.finishLoadMore(400)
                // The page is advanced before the request; onError in friendShenqing rolls it back
                // if this page fails.
                pageNo += 1
                friendShenqing()
            }
        })

        // Each row gets one red delete item on its right side.
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).setSwipeMenuCreator { _: SwipeMenu?, menu: SwipeMenu, _: Int ->
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;2. 指定具体的高，比如80;3. WRAP_CONTENT，自身高度，不推荐;
            val width: Int = resources.getDimensionPixelSize(R.dimen.h60)
            val item: SwipeMenuItem =
                SwipeMenuItem(this.requireContext()).setTextColor(Color.WHITE).setBackgroundColorResource(R.color.color_FB4B44)
                    .setText("    " + "删除" + "    ").setTextSize(15).setWeight(width).setHeight(MATCH_PARENT)
            menu.addMenuItem(item) // 添加菜单到右侧。addMenuItem添加多个菜单。
        }
        // 监听菜单点击
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).setSwipeMenuItemClickListener { menuBridge: SwipeMenuBridge ->
            deleteFriend(menuBridge.adapterPosition)
            menuBridge.closeMenu()
        }
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).adapter = MyAdapter(mDataList)

        // First load; onResume also asks for page 1 whenever the fragment resumes.
        friendShenqing()
    }

    /**
     * 好友申请列表【可删除】
     */
    private fun friendShenqing() {
        val map: HashMap<String, Any> = HashMap()
        map["targetUserId"] = Constans.userId
        map["pageSize"] = 10 //int int 是 每页显示条数
        map["pageNum"] = pageNo  //int int 是 请求页码
        // The page asked for: a reply for a later page than the current one was asked before a
        // refresh and is dropped; a failed load-more gives its page back to the next one.
        val page = pageNo
        mCompositeSubscription!!.add(retrofitService!!
            .friendShenqing(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Example: a load-more asks for page 3 and fails while pageNo is still 3, so
                    // pageNo drops to 2 and the next load-more asks for 3 again; if a refresh has
                    // already set pageNo to 1, the values differ and nothing changes.
                    if (page == pageNo && page > 1) pageNo--
                }

                override fun onNext(data: ResponseBody) {
                    val returnData = data.string()
                    // Example: a page 3 reply arrives after a refresh has reset pageNo to 1; since
                    // 3 > 1 it is dropped, so it cannot append to the fresh list.
                    if (page > pageNo) return
                    parsingReturnData(returnData) {
                        val m: FriendApplyListM? = Gson().fromJson(returnData, FriendApplyListM::class.java)
                        if (m != null) {
                            // Only page 1 clears the list, so refresh and resume replace the rows
                            // while load-more appends to them.
                            if (pageNo == 1) mDataList.clear()
                            mDataList.addAll(m.rows)
                            // Load-more is turned off once pageNo reaches the page count that
                            // getTotalPage derives from the server's total.
                            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                                !(pageNo >= getTotalPage(m.total))
                            )
                            // A full refresh is used because the list may have been cleared and
                            // refilled in one step.
                            requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).adapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun onCompleted() {}
            }))
    }

    /**
     * 删除好友
     */
    private fun deleteFriend(position: Int) {
        val map: HashMap<String, Any> = HashMap()
        // position is the adapter index from the swipe. The row is kept, not its index, and found
        // again by its id, because rows may shift or be reloaded before the response is handled.
        val item = mDataList[position]
        map["id"] = item.id.toString()
        mCompositeSubscription!!.add(retrofitService!!
            .deleteFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: ResponseBody) {
                    parsingReturnData(data.string()) {
                        // If a reload has already dropped the row, the index is -1 and nothing is
                        // removed.
                        val index = mDataList.indexOfFirst { it.id == item.id }
                        if (index >= 0) {
                            mDataList.removeAt(index)
                            // The index found now is used rather than the swiped position, so the
                            // animation hits the right row.
                            requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).adapter?.notifyItemRemoved(index)
                        }
                    }
                }

                override fun onCompleted() {}
            }))
    }

    /**
     * 同意添加
     */
    private fun tongyiFriend(position: Int){
        val map: HashMap<String, Any> = HashMap()
        // The row is kept, not its index, and found again by its id: rows may shift or be
        // reloaded before the response.
        val item = mDataList[position]
        map["id"] = item.id.toString()
        mCompositeSubscription!!.add(retrofitService!!
            .tongyiFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: ResponseBody) {
                    parsingReturnData(data.string()) {
                        toastShort("已同意添加好友，金币+10")
                        val index = mDataList.indexOfFirst { it.id == item.id }
                        if (index >= 0) {
                            mDataList.removeAt(index)
                            requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).adapter?.notifyItemRemoved(index)
                        }
                        // Type 1 tells other listeners that the friend list grew; this fragment's
                        // own handler reacts only to type 0, so it does not reload here.
                        EventBus.getDefault().post(FriendChangedEvent(1))
                    }
                }

                override fun onCompleted() {}
            }))
    }

    /**
     * 拒绝添加
     */
    private fun jujueFriend(position: Int){
        val map: HashMap<String, Any> = HashMap()
        // Unlike accept and delete, reject keeps the row and only changes its status, so the row
        // stays in place with its rejected label.
        val item = mDataList[position]
        map["id"] = item.id.toString()
        mCompositeSubscription!!.add(retrofitService!!
            .jujueFriend(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: ResponseBody) {
                    parsingReturnData(data.string()) {
                        toastShort("您已拒绝添加好友")
                        val index = mDataList.indexOfFirst { it.id == item.id }
                        if (index >= 0) {
                            mDataList[index].status = 2  //表示已拒绝
                            requireView().findViewById<SwipeMenuRecyclerView>(R.id.recyclerViewApply).adapter?.notifyItemChanged(index)
                        }
                    }
                }

                override fun onCompleted() {}
            }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendChangedMessage(message:FriendChangedEvent){
        if(message.type == 0){
            pageNo = 1
            friendShenqing()
        }
    }

    inner class MyAdapter(data: ArrayList<FriendListM.DataBean.ListBean>) :
        BaseQuickAdapter<FriendListM.DataBean.ListBean, BaseViewHolder>(R.layout.item_friend_apply, data) {
        /**
         * Click listeners are set again on every bind, so each one closes over the row currently
         * bound to this holder.
         */
        override fun convert(holder: BaseViewHolder, item: FriendListM.DataBean.ListBean) {
            holder.getView<View>(R.id.llAll).clickDelay {
                // Tapping anywhere on the row opens that applicant's page, using their userId as a
                // string.
                UserMainActivity.openMain(this@FriendApplyFragment.requireContext(),item.userId.toString())
            }
            showGlideRoundedImage(this@FriendApplyFragment.requireContext(),item.avatar,holder.getView<RoundedImageView>(R.id.imgUserHead))
            // Age keeps only the part before the first dot; for example "23.0" becomes "23岁".
            holder.setText(R.id.tvUserName,item.nickName)
            .setText(R.id.tvUserAge,"${item.age?.split(".")?.get(0)}岁")  //处理成整数
            .setGone(R.id.tvStatus, item.status != 2)   //仅已拒绝时显示
            .setGone(R.id.imgCheck, item.status != 0)   //仅待处理时显示
            .setGone(R.id.tvJvJue, item.status != 0)    //仅待处理时显示
            holder.getView<View>(R.id.imgCheck).clickDelay {
                // layoutPosition is read when the click happens, not when the row is bound, so
                // rows removed since binding do not leave it stale.
                tongyiFriend(holder.layoutPosition)
            }
            holder.getView<View>(R.id.tvJvJue).clickDelay {
                jujueFriend(holder.layoutPosition)
            }
        }
    }

    override fun initView(): Int {
        // Layout resource whose views initData and the handlers look up with requireView().
        return R.layout.fragment_friend_apply
    }
}
