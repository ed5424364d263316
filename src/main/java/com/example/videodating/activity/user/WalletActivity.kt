/*
 * Shows the user's gold-coin balance and a paged history of coin entries, with buttons that open a
 * withdrawal-record screen and a withdrawal screen. The balance is requested in every onResume
 * through the user-info call, which also replaces Constans.userInfo. The history is requested page
 * by page into mDataList, which DataAdapter holds directly, so each load changes that list and
 * then notifies the adapter. pageNo is shared state: pull-to-refresh and returning from withdrawal
 * reset it to 1, load-more increments it, and listUserMoneyHistory reads it to decide whether to
 * replace or append rows.
 */
package com.example.videodating.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.TiXianJLActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LiuShuiListM
import com.example.videodating.bean.LoginResultM
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.startActivityForResult
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WalletActivity : BaseActivity() {
    /**
     * The adapter is built on this same list, so clearing or appending here changes what the
     * RecyclerView shows once notifyDataSetChanged runs.
     */
    val mDataList = ArrayList<LiuShuiListM.RowBean>()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_title).text = "金币"

        findViewById<TextView>(R.id.tv_right_title).text = "提现记录"
        findViewById<TextView>(R.id.tv_right_title).clickDelay {
            startActivity(Intent(this@WalletActivity, TiXianJLActivity::class.java))
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = DataAdapter(mDataList)

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator closes after 400 ms whether or not the request has
                // returned.
                refreshLayout.finishRefresh(400)
                // Resetting to 1 makes the next response clear mDataList before adding rows.
                pageNo = 1

                listUserMoneyHistory()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(400)
                // The page number is advanced before the request, so the request asks for the next
                // page.
                pageNo++
                listUserMoneyHistory()
            }
        })

        findViewById<TextView>(R.id.tvWithdraw).clickDelay {
            // The callback reloads page 1 so that a new withdrawal shows up in the history; the
            // balance itself refreshes in onResume.
            startActivityForResult(Intent(this@WalletActivity, WithdrawActivity::class.java), true) {
                pageNo = 1

                listUserMoneyHistory()
            }

        }

        // The first load uses whatever pageNo holds when the screen is created.
        listUserMoneyHistory()
    }

    override fun onResume() {
        super.onResume()
        // Running here rather than in onCreate refreshes the balance each time the screen comes
        // back to the front, such as after a withdrawal.
        selectPmUserById()

    }

    private fun selectPmUserById() {
        val map: MutableMap<String, Any> = HashMap()
        map["userId"] = Constans.userId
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

                    override fun onNext(responseBody: ResponseBody) {
                        // The body is read into a string once, because a ResponseBody can be
                        // consumed only once, and the same string is parsed again by Gson below.
                        val json = responseBody.string()
                        parsingReturnData(json) {
                            val userInfoM = Gson().fromJson(json, LoginResultM::class.java)
                            val data = userInfoM.data
                            if (data != null) {
                                Constans.userInfo = data
                                Constans.userInfo?.let {
                                    findViewById<TextView>(R.id.tvMoney).text =it.goldCoins
                                    // The withdrawable amount is the coin count divided by 10, so
                                    // goldCoins "25" shows as "可提现2.5元".
                                    findViewById<TextView>(R.id.tvMoney2).text ="可提现" + (it.goldCoins.toFloat()/10).toString()+"元"
                                }
                            }
                        }
                    }
                })
        )
    }

    fun listUserMoneyHistory() {
        val map: MutableMap<String, Any> = HashMap()
        map["userId"] = Constans.userId
        // Pages are requested 10 rows at a time, numbered from pageNo.
        map["pageNum"] = pageNo
        map["pageSize"] = 10

        mCompositeSubscription!!.add(
            retrofitService!!.jyGoldsLoglist(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        val json = responseBody.string()
                        parsingReturnData(json) {
                            val liuShuiListM = Gson().fromJson(json, LiuShuiListM::class.java)
                            liuShuiListM?.let {

                                // Page 1 replaces the list; any later page is appended to it.
                                if (pageNo == 1) {
                                    mDataList.clear()
                                }
                                mDataList.addAll(liuShuiListM.rows)
                                // Load-more stays on only while the current page is below the page
                                // count from getTotalPage; if that count is 3, it switches off
                                // once page 3 has loaded.
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                                    pageNo < getTotalPage(liuShuiListM.total)
                                )
                                findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                            }

                        }
                    }

                })
        )
    }

    /**
     * Binds each history row to item_jinbi_consume: date, type and signed amount.
     */
    inner class DataAdapter(data:ArrayList<LiuShuiListM.RowBean>) : BaseQuickAdapter<LiuShuiListM.RowBean, BaseViewHolder>(R.layout.item_jinbi_consume,data) {
        override fun convert(helper: BaseViewHolder, item: LiuShuiListM.RowBean) {
            helper.setText(R.id.tvDate,item.createTime).setText(R.id.tvTitle,item.type)
            // An amount that already contains a minus is shown unchanged in color_333333; any
            // other gets a "+" prefix and color_FB4B44, so "50" shows as "+50".
            if(item.nums.contains("-")){
                helper.setText(R.id.tvNumber,item.nums).setTextColor(R.id.tvNumber,resources.getColor(R.color.color_333333,null))
            }else{
                helper.setText(R.id.tvNumber,"+"+item.nums).setTextColor(R.id.tvNumber,resources.getColor(R.color.color_FB4B44,null))

            }
        }
    }
}
