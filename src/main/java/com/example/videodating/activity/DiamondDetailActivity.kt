/*
 * Shows the current user's diamond records as a paged list with pull-to-refresh and load-more.
 * onCreate binds DataAdapter to mDataList and requests the first page. Refresh sets pageNo back to
 * 1, and load-more increments it, before both call listUserMoneyHistory. Each response either
 * replaces or extends mDataList, turns load-more on or off from the record total, and tells the
 * adapter to redraw.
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

class DiamondDetailActivity : BaseActivity() {
    /**
     * This same instance is the adapter's backing list, so responses must clear and append to it
     * in place rather than assign a new list.
     */
    private val mDataList: ArrayList<LiuShuiListM.RowBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diamond_detail)

        //返回
        val backTitle: LinearLayout = findViewById(R.id.iv_back_title)
        backTitle.clickDelay {
            this.finish()
        }

        val titleTv: TextView = findViewById(R.id.tv_title_title)
        titleTv.text = "钻石明细"

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewDetail)
        // 创建Adapter
        val dataAdapter = DataAdapter(mDataList)
        // 设置Adapter
        recyclerView.adapter = dataAdapter

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // The header closes after 400 ms whether or not the request has finished, so
                    // the spinner does not wait on the network.
                    refreshLayout.finishRefresh(400)
                    // Resetting to 1 is what makes onNext clear the old rows before adding the new
                    // ones.
                    pageNo = 1
                    listUserMoneyHistory()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    refreshLayout.finishLoadMore(400)
                    pageNo++
                    listUserMoneyHistory()
                }
            })

        listUserMoneyHistory()
    }

    /**
     * 钻石明细记录
     */
    private fun listUserMoneyHistory() {

        val map = HashMap<String, Any>()
        map["userId"] = Constans.userId
        map["pageNum"] = pageNo
        map["pageSize"] = 10

        mCompositeSubscription!!.add(
            retrofitService!!.jyDiamondsLoglist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A failed load-more gives its page back, so the next load-more asks for it again.
                        if (pageNo > 1) pageNo--
                        cancelProgressDialog()
                    }

                    override fun onNext(data: ResponseBody) {
                        // string() consumes the body, so the text is kept in result and reused for
                        // both the return-code check and the Gson parse.
                        val result: String = data.string()

                        parsingReturnData(result) {
                            val bean: LiuShuiListM? = Gson().fromJson(result, LiuShuiListM::class.java)
                            if (bean != null) {
                                // After two loaded pages of 10 rows, a refresh leaves only the 10
                                // new rows instead of 30.
                                if (pageNo == 1) {
                                    mDataList.clear()
                                }
                                mDataList.addAll(bean.rows)

                                // Load-more stays enabled only while pageNo is below the page
                                // count derived from total; on the last page it switches off, so
                                // later pull-ups request nothing.
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                                    pageNo < getTotalPage(bean.total)
                                )
                                findViewById<RecyclerView>(R.id.recyclerViewDetail).adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })
        )
    }

    /**
     * An inner class, so that convert can use the activity's resources to look up colors.
     */
    inner class DataAdapter(data: ArrayList<LiuShuiListM.RowBean>) :
        BaseQuickAdapter<LiuShuiListM.RowBean, BaseViewHolder>(R.layout.item_jinbi_consume, data) {

        override fun convert(holder: BaseViewHolder, item: LiuShuiListM.RowBean) {
            holder.setText(R.id.tvDate, item.createTime)
                .setText(R.id.tvTitle, item.type)
            // nums is text, so the sign is checked as a character. A value such as "-20" is shown
            // unchanged in color_333333, while "50" becomes "+50" in color_FB4B44.
            if (item.nums.contains("-")) {
                holder.setText(R.id.tvNumber, item.nums)
                    .setTextColor(R.id.tvNumber, resources.getColor(R.color.color_333333, null))
            } else {
                holder.setText(R.id.tvNumber, "+${item.nums}")
                    .setTextColor(R.id.tvNumber, resources.getColor(R.color.color_FB4B44, null))
            }
        }
    }
}
