/*
 * Shows a paged list of server messages for the type passed in the intent, with pull-to-refresh
 * and load-more. onCreate sets up the header and binds the adapter to mMessageList. It registers
 * listeners that adjust pageNo before each call to jyXitonglist. That request runs on the IO
 * scheduler and delivers its result on the main thread. Page 1 replaces the list and later pages
 * append to it, and load-more stays on only while more pages remain. Tapping a row opens
 * MessageDetailActivity with that row.
 */
package com.example.videodating.activity

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.MessageListM
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HelpCenterActivity : BaseActivity() {
    /**
     * The adapter holds this same list by reference, so jyXitonglist changes it in place and then
     * notifies the adapter; reassigning it would leave the adapter showing the old list.
     */
    val mMessageList = ArrayList<MessageListM.RowBean>()

    /**
     * This value is sent as the "type" request parameter and shown as the title, falling back to
     * the default when the intent has no "type" extra.
     */
    private var type = "系统通知"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        type = intent.getStringExtra("type") ?: "系统通知"
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_title).text = type
        // Only this type gets the right-hand feedback action; every other type has its title
        // replaced, but the request still sends the original type.
        if (type == "帮助中心") {
            findViewById<TextView>(R.id.tv_right_title).text = "意见反馈"
            findViewById<TextView>(R.id.tv_right_title).clickDelay {
                startActivity(Intent(this, FanKuiActivity::class.java))
            }
        } else {
            findViewById<TextView>(R.id.tv_title_title).text = "系统消息"
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = MyAdapter(mMessageList)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The load-more animation ends after 400 ms whether or not the request has
                // returned yet.
                refreshLayout.finishLoadMore(400)
                // The page is advanced before the request, and onError steps it back if the
                // request fails.
                pageNo++
                jyXitonglist()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(400)
                // Resetting to page 1 makes the response clear the list instead of appending to
                // it.
                pageNo = 1
                jyXitonglist()
            }
        })
        jyXitonglist()
    }

    private fun jyXitonglist() {
        val map = hashMapOf<String, Any>()
        map["type"] = type
        map["pageNum"] = pageNo
        map["pageSize"] = 10
        // Both mCompositeSubscription and retrofitService are force-unwrapped, so they must be set
        // before this runs; the subscription is added to the composite so it can be released with
        // the others.
        mCompositeSubscription!!.add(
            retrofitService!!.jyXitonglist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    // On failure the list and the load-more state stay as they were, and a failed
                    // load-more gives its page back, so the next load-more asks for it again.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (pageNo > 1) pageNo--
                    }

                    override fun onNext(data: ResponseBody) {
                        // The body can be read only once, so the string is kept and reused for
                        // both parsingReturnData and Gson.
                        val s = data.string()
                        parsingReturnData(s) {
                            val m = Gson().fromJson(s, MessageListM::class.java)
                            if (m != null) {
                                // For example, a refresh after three pages of 10 drops all 30 rows
                                // and keeps only the 10 that just arrived.
                                if (pageNo == 1) {
                                    mMessageList.clear()
                                }
                                mMessageList.addAll(m.rows)
                                // Load more only while there are pages left
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                                    pageNo < getTotalPage(m.total)
                                )
                                findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    override fun onCompleted() {
                    }
                })
        )
    }

    /**
     * The adapter is an inner class so it can start activities from the enclosing activity's
     * context.
     */
    inner class MyAdapter(data: ArrayList<MessageListM.RowBean>) :
        BaseQuickAdapter<MessageListM.RowBean, BaseViewHolder>(R.layout.item_message, data) {
        override fun convert(helper: BaseViewHolder, item: MessageListM.RowBean) {
            helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvTime, item.createTime)
                .setText(R.id.tvReplys, item.jianjie)
                .setGone(R.id.inivIcon, item.cover.isEmpty())
                .setGone(R.id.tvReplys, item.jianjie.isEmpty())
            // Glide is called even when the cover is empty and the icon has just been hidden.
            showGlideRoundedImage(
                this@HelpCenterActivity,
                item.cover,
                helper.getView(R.id.inivIcon)
            )
            // Every bind attaches a new click listener to the row container, which passes the
            // bound item as the "bean" extra.
            helper.getView<ViewGroup>(R.id.llAll).clickDelay {
                startActivity(
                    Intent(
                        this@HelpCenterActivity,
                        MessageDetailActivity::class.java
                    ).putExtra("bean", item)
                )
            }
        }
    }
}
