/*
 * Shows a paged list of match records from the server, with pull-to-refresh and load-more.
 * onCreate wires the views and starts the first request. The refresh listener sets or advances
 * pageNo and calls pipeilist again. pipeilist sends the user's id, position and page on an IO
 * thread. Back on the main thread it either replaces (page 1) or appends to mDataList, turns
 * load-more on or off from the total, and redraws. MyAdapter renders each row from that same list
 * and opens the target user's page on tap.
 */
package com.example.videodating.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.MatchRecordListM
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.ResponseBody

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MatchingRecordActivity  : BaseActivity() {

    /**
     * pipeilist fills this list in place and then notifies the adapter, so the adapter is built
     * over this same instance and it must not be swapped for a new list.
     */
    private val mDataList = ArrayList<MatchRecordListM.RowBean>()

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_matching_record)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "匹配记录"
        // The adapter is attached before any data arrives, so the list stays empty until the first
        // response is added.
        findViewById<RecyclerView>(R.id.recyclerViewJiJu).adapter = MyAdapter(mDataList)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The spinner is closed after a fixed 400 ms delay rather than when the request
                // ends, so it also stops if the call fails.
                refreshLayout.finishRefresh(400)
                // With pageNo back at 1, onNext clears the list before adding, so a refresh
                // replaces the rows instead of appending.
                pageNo=1
                pipeilist()
            }
            @SuppressLint("NotifyDataSetChanged")
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(400)
                // The incremented page is requested, and because pageNo is no longer 1, onNext
                // appends the new rows after the existing ones.
                pageNo ++
                pipeilist()
            }
        })
        // The first fetch runs as soon as the views are wired, without waiting for a pull gesture.
        pipeilist()


    }

    private fun pipeilist(){
        val map = HashMap<String, Any>()
        map["userId"] = Constans.userId
        map["latitude"] = Constans.latitude
        map["longitude"] = Constans.longitude
        map["pageNum"] = pageNo
        // Each request asks for at most 10 rows.
        map["pageSize"] = 10
        // The request runs on the IO scheduler and results arrive on the main thread, so onNext
        // can touch views directly; the subscription is kept in mCompositeSubscription.
        mCompositeSubscription!!.add(retrofitService!!.pipeilist(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ResponseBody> {
                // A failure is only printed, so the list, pageNo and load-more state stay as they
                // were.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onCompleted() {
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(data: ResponseBody) {
                    // The body is read into a string once and that string is used both for
                    // parsingReturnData and for the Gson parse.
                    val resultStr = data.string()
                    parsingReturnData(resultStr) {
                        val mData = Gson().fromJson(resultStr, MatchRecordListM::class.java)
                        if (mData != null) {
                            if (pageNo == 1) {
                                mDataList.clear()
                            }
                            mDataList.addAll(mData.rows)
                           // Load-more stays on only while pageNo is below the page count from
                           // mData.total; for example, if getTotalPage gives 3, loading page 3
                           // turns it off.
                           findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                                pageNo < getTotalPage(
                                    mData.total
                                )
                            )
                            findViewById<RecyclerView>(R.id.recyclerViewJiJu).adapter?.notifyDataSetChanged()
                        }
                    }
                }

            }))
    }

     /**
      * Declared inner so it can use the activity as the image-loading context and as the launcher
      * for UserMainActivity.
      */
     inner class MyAdapter(data: ArrayList<MatchRecordListM.RowBean>) :
        BaseQuickAdapter<MatchRecordListM.RowBean, BaseViewHolder>(R.layout.item_match_record, data) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: MatchRecordListM.RowBean) {
            showGlideRoundedImage(
                this@MatchingRecordActivity, item.targetUser?.avatar,
                holder.getView<RoundedImageView>(R.id.iv_user_head))
            holder.getView<View>(R.id.llAll).clickDelay {
                // If targetUser is null, the safe call yields null and toString() passes the text
                // "null" as the id.
                UserMainActivity.openMain( this@MatchingRecordActivity, item.targetUser?.id.toString())
            }
            // Nullable fields go through toString(), so a missing targetUser shows "null" as the
            // name and "nullkm" as the distance.
            holder.setText(R.id.tv_user_name, item.targetUser?.nickName.toString())
                .setText(R.id.tvDistance, item.targetUser?.distance.toString() +"km")
                .setText(R.id.tv_time, item.createTime)
        }
    }


}
