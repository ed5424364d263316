/*
 * Lists the users the current user has blocked, page by page, and lets a row be removed with a
 * swipe-to-delete button. Pull-to-refresh resets pageNo to 1 and load-more advances it. Both call
 * laheiUserList, which clears mDataList on page 1 and otherwise appends, then turns load-more off
 * at the last page. A delete request is tied to the row that was swiped, and that row is taken out
 * of mDataList once the answer is handled. mDataList is the data behind MyAdapter, and each change
 * to it is followed by a notify call on the adapter.
 */
package com.example.videodating.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.BlackUserListM
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.parsingReturnData2
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.view.clickDelay
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import kotlinx.android.synthetic.main.activity_black_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BlackListActivity : BaseActivity() {
    /**
     * Read by MyAdapter and changed by both the page loader and the delete callback, always on the
     * main thread.
     */
    val mDataList = ArrayList<BlackUserListM.RowBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)

        iv_back_title.clickDelay {
            finish()
        }
        tv_title_title.text = "黑名单"

        initView()
    }

    private fun initView() {
        smartRefreshLayout

                .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The indicator is closed after a 400 ms delay whatever the request does,
                        // so it does not wait for the data.
                        refreshLayout.finishLoadMore(400)
                        // pageNo is advanced before the request, so laheiUserList reads the next
                        // page number.
                        pageNo++
                        laheiUserList()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        refreshLayout.finishRefresh(400)
                        pageNo = 1
                        laheiUserList()

                    }

                })
        recyclerView
                .setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
                    val width = resources.getDimensionPixelSize(R.dimen.h60)
                    val deleteItem = SwipeMenuItem(this@BlackListActivity)
                            .setTextColor(Color.WHITE)
                            .setBackgroundColorResource(R.color.color_FB4B44)
                            .setText("    删除    ")
                            .setTextSize(15)
                            .setWeight(width)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    rightMenu.addMenuItem(deleteItem);
                }
        recyclerView
                .setSwipeMenuItemClickListener(SwipeMenuItemClickListener { menuBridge ->
                    laheiUserDelete(menuBridge.adapterPosition)
                    menuBridge.closeMenu();

                })
        recyclerView.adapter = MyAdapter(mDataList)
        laheiUserList()
    }


    private fun laheiUserList() {
        // Runs on the main thread, so the list changes and adapter notifications below happen
        // where views may be touched.
        mainScope.launch(Dispatchers.Main) {



            val map = HashMap<String, Any>()
            map["userId"] = Constans.userId
            map["pageSize"] = 10
            map["pageNum"] = pageNo

            val m = retrofitService!!.laheiUserList(map)
            parsingReturnData2(m) {
                // Page 1 replaces the list, which covers both the first load and a
                // pull-to-refresh; any other page is appended.
                if (pageNo == 1) {
                    mDataList.clear()
                }
                mDataList.addAll(m.rows)
                // Load-more stays on until pageNo reaches the page count from getTotalPage. For
                // example, with a count of 3, pages 1 and 2 leave it on and page 3 turns it off.
                smartRefreshLayout.setEnableLoadMore(if (pageNo >= getTotalPage(m.total)) false else true)
                recyclerView.adapter?.notifyDataSetChanged()

            }
        }

    }


    private fun laheiUserDelete(position: Int) {
        val map = HashMap<String, Any>()
        // The row is taken at tap time: the list may change before the answer comes.
        val item = mDataList[position]
        map["id"] = item.id.toString()
        mCompositeSubscription!!.add(
                retrofitService!!.laheiUserDelete(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<ResponseBody> {
                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }

                            override fun onNext(data: ResponseBody) {
                                parsingReturnData(data.string()) {
                                    // If a refresh or another delete has removed the row in the
                                    // meantime, indexOf returns -1 and the list is left as it is.
                                    val index = mDataList.indexOf(item)
                                    if (index >= 0) {
                                        mDataList.removeAt(index)
                                        recyclerView.adapter?.notifyItemRemoved(index);
                                    }
                                }
                            }

                            override fun onCompleted() {
                            }
                        }))
    }


    inner class MyAdapter(data: ArrayList<BlackUserListM.RowBean>) : BaseQuickAdapter<BlackUserListM.RowBean, BaseViewHolder>(R.layout.item_black_user, data) {
        override fun convert(holder: BaseViewHolder, item: BlackUserListM.RowBean) {
            holder.getView<View>(R.id.llAll).clickDelay {
                // A tap anywhere on the row opens that user's profile by targetUserId.
                UserMainActivity.openMain(this@BlackListActivity,item.targetUserId.toString())
            }
            showGlideRoundedImage(this@BlackListActivity, item.avatar, holder.getView(R.id.ivUserPic))
           holder
                    .setText(R.id.tvUserName, item.nickName)
                    .setText(R.id.tvUserAge, "${item.age?.split(".")?.get(0)}岁")
                    .setText(R.id.tvUserCity, "${item.city}")
        }

    }

}
