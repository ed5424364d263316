/*
 * Shows a paged list of withdrawal records, fetched ten at a time from jyGoldsLoglist and drawn by
 * DataAdapter. mDataList is the list the adapter displays, and listUserMoneyHistory fills it: page
 * 1 replaces its contents and later pages add to them. pageNo, inherited from BaseActivity, acts
 * as the shared page cursor. Pull-to-refresh sets it to 1, load-more raises it before the request,
 * and a failed load-more lowers it again. Load-more stays enabled only while pageNo is below the
 * page count derived from the response's total.
 */
package com.example.videodating.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LiuShuiListM
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TiXianJLActivity : BaseActivity() {
    /**
     * The adapter is built on this instance, and it is changed in place and then redrawn through
     * notifyDataSetChanged.
     */
    val mDataList = ArrayList<LiuShuiListM.RowBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ti_xian_jlactivity)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "提现记录"
        findViewById<RecyclerView>(R.id.recyclerView).adapter = DataAdapter(mDataList)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The spinner closes on a fixed 400 ms delay and not when the request finishes, so
                // it can vanish before the data arrives.
                refreshLayout.finishRefresh(400)
                pageNo = 1
                listUserMoneyHistory()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(400)
                pageNo += 1
                listUserMoneyHistory()
            }
        })
        listUserMoneyHistory()
    }

    private fun listUserMoneyHistory() {
        val map = HashMap<String, Any>()
        map["userId"] = Constans.userId
        map["pageNum"] = pageNo
        // Asks for page pageNo with ten rows, filtered to the withdrawal type.
        map["pageSize"] = 10
        map["type"] = "提现"

        mCompositeSubscription!!.add(retrofitService!!.jyGoldsLoglist(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ResponseBody> {
                override fun onCompleted() {
                    cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // A failed load-more gives its page back, so the next load-more asks for it again.
                    if (pageNo > 1) pageNo -= 1
                    cancelProgressDialog()
                }

                override fun onNext(data: ResponseBody) {
                    // string() consumes the body, so the text is read once into s and then both
                    // checked and parsed from there.
                    val s = data.string()
                    parsingReturnData(s) {
                        val m = Gson().fromJson(s, LiuShuiListM::class.java)
                        if (m != null) {
                            // Page 1 replaces the list, which is how a refresh drops old rows.
                            if (pageNo == 1) mDataList.clear()
                            mDataList.addAll(m.rows)
                            // If getTotalPage returns 3, pages 1 and 2 leave load-more on and page
                            // 3 turns it off.
                            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(pageNo < getTotalPage(m.total))
                            findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }))
    }

    inner class DataAdapter(data: ArrayList<LiuShuiListM.RowBean>) :
        BaseQuickAdapter<LiuShuiListM.RowBean, BaseViewHolder>(R.layout.item_tixian_consume, data) {
        override fun convert(holder: BaseViewHolder, item: LiuShuiListM.RowBean) {
            holder.setText(R.id.tvTime, item.createTime).setText(R.id.tvTitle, item.type)
                .setText(R.id.tvYuE, "余额：¥" + item.userAfter.toFloat() / 10)
            // An amount that already has a minus sign is shown unchanged in color_333333. Any
            // other amount gets a leading plus and color_FB4B44, so 50 becomes +50.
            if (item.nums.contains("-")) {
                holder.setText(R.id.tvNumber, item.nums)
                    .setTextColor(R.id.tvNumber, resources.getColor(R.color.color_333333, null))
            } else {
                holder.setText(R.id.tvNumber, "+" + item.nums)
                    .setTextColor(R.id.tvNumber, resources.getColor(R.color.color_FB4B44, null))
            }
        }
    }
}
