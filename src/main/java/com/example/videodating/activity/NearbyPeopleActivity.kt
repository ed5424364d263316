/*
 * Shows a paged list of nearby users, filtered by a string made of a sex and chosen tags, and lets
 * the user pick that filter in a dialog. onCreate loads the full tag catalogue into mLabelAllListM
 * and requests the first page of users. Pull-to-refresh and the filter dialog set pageNo to 1, and
 * load-more increments it; all three then call fujinUser. fujinUser replaces mDataList on page 1
 * and appends to it otherwise, then notifies the adapter. mLabelListM keeps the confirmed tags
 * between dialog openings.
 */
package com.example.videodating.activity

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LabelListM
import com.example.videodating.bean.LoginResultM
import com.example.videodating.bean.NearByPeopleListM
import com.example.videodating.dialog.SelectLabelDialog
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_nearby_people.*
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap

/**
 * 附近的人
 */
class NearbyPeopleActivity : BaseActivity() {
    /**
     * The same list instance is handed to MyAdapter, so fujinUser changes it in place and then
     * calls notifyDataSetChanged instead of creating a new adapter.
     */
    val mDataList = ArrayList<LoginResultM.DataBean>()
    /**
     * Holds every tag returned by labelList; its isCheck flags are the working selection that
     * SelectLabelDialog edits.
     */
    val mLabelAllListM = ArrayList<LabelListM.DataBean>()
    /**
     * Holds the tags confirmed the last time the dialog returned; it is used to rebuild the
     * isCheck flags before the dialog opens again.
     */
    val mLabelListM = ArrayList<LabelListM.DataBean>()

    var labelSex = "女"//筛选的性别
    /**
     * Sent as the userLabel request parameter; it stays empty until the dialog is confirmed, then
     * becomes the sex followed by the comma-joined tags.
     */
    var userLabel = ""//搜索标签

    inner class MyAdapter(data: ArrayList<LoginResultM.DataBean>) :
        BaseQuickAdapter<LoginResultM.DataBean, BaseViewHolder>(R.layout.item_nearby_people, data) {

        override fun convert(holder: BaseViewHolder, item: LoginResultM.DataBean) {
            holder.getView<View>(R.id.llAll).clickDelay {
                UserMainActivity.openMain(this@NearbyPeopleActivity, item.id.toString())
            }
            showGlideRoundedImage(this@NearbyPeopleActivity, item.avatar, holder.getView<RoundedImageView>(R.id.ivImg))
            // Splits item.userLabel on commas and skips index 0 and empty pieces, so "女,A,,B"
            // gives "A    B    " with trailing spaces; a null userLabel gives an empty line.
            var userLabel = ""
            // 第一个标签为性别，不显示
            (item.userLabel ?: "").split(",").forEachIndexed { index, s ->
                if (index != 0 && s.isNotEmpty()) {
                    userLabel += s + "    "
                }
            }
            // The age is cut at the first dot, so "23.0" is shown as "23岁"; the distance is
            // followed by a relative time built from loginTime.
            holder.setText(R.id.tvUserName, item.nickName)
                    .setText(R.id.tvDistance, item.distance + "km / " + TimeUtils.getFriendlyTimeSpanByNow(item.loginTime))
                    .setText(R.id.tvUserAge, "${item.age?.split(".")?.get(0)}岁 / ${item.userHeight} / ${item.userWeight}")
                    .setText(R.id.tvUserLabel, userLabel)
                    .setText(R.id.tvContent, item.signWord?:"")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nearby_people)
        iv_back_title.clickDelay {
            finish()
        }
        tv_title_title.text = "附近的人"
        iv_right_logo.setImageResource(R.mipmap.icon_saixuan)
        iv_right_logo.clickDelay {
            // Clears every flag and then re-checks the catalogue entries whose label matches a
            // confirmed tag, so the dialog opens with the last confirmed choice and drops any
            // unconfirmed changes.
            mLabelAllListM.forEach {
                it.isCheck = false
            }
            mLabelListM.forEach {
                mLabelAllListM.forEach { all ->
                    if (all.label == it.label) {
                        all.isCheck = true
                    }
                }
            }
            // The callback receives only the chosen sex; the chosen tags are read back from the
            // isCheck flags of mLabelAllListM.
            SelectLabelDialog(this@NearbyPeopleActivity, labelSex, mLabelAllListM) { sex ->
                labelSex = sex
                mLabelListM.clear()
                mLabelAllListM.forEach {
                    if (it.isCheck) {
                        mLabelListM.add(it)
                    }
                }
                userLabel = ""
                mLabelListM.forEach {
                    userLabel += "," + it.label
                }
                // For example, sex 女 with tags A and B gives "女,A,B"; with no tags selected it
                // gives just "女".
                userLabel = sex + userLabel
                // Resetting to page 1 makes fujinUser clear the old results instead of appending
                // the filtered ones to them.
                pageNo = 1
                fujinUser()
            }.show()
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The indicator is closed after a fixed 400 ms, whether or not the request has
                // finished by then.
                refreshLayout.finishRefresh(400)
                pageNo = 1
                fujinUser()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(400)
                // fujinUser appends this page because pageNo is no longer 1.
                pageNo++
                fujinUser()
            }

        })
        recyclerViewPeople.adapter = MyAdapter(mDataList)
        // The tag request and the user request run at the same time, and the order in which their
        // results arrive is not fixed.
        labelList()//标签
        fujinUser()//附近的用户
    }

    /**
     * 标签
     */
    private fun labelList() {
        val map: MutableMap<String, Any> = HashMap()
        map["type"] = "匹配标签"

        mCompositeSubscription!!.add(retrofitService!!.labelList(map)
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
                        val json = data.string()
                        parsingReturnData(json) {
                            val bean = Gson().fromJson(json, LabelListM::class.java)
                            val rows = bean.rows
                            // The rows are appended rather than replacing the list; in this file
                            // labelList is only called once, from onCreate.
                            mLabelAllListM.addAll(rows)
                        }
                    }
                })
        )
    }


    /**
     * 附近的用户
     */
    fun fujinUser() {
        val baseMap: MutableMap<String, Any> = HashMap()
        baseMap["myId"] = Constans.userId
        baseMap["latitude"] = Constans.latitude//纬度
        baseMap["longitude"] = Constans.longitude//经度
        baseMap["pageNum"] = pageNo//当前页
        // pageNo and pageSize 10 choose the slice of results; latitude and longitude come from the
        // values currently stored in Constans.
        baseMap["pageSize"] = 10//页大小
        baseMap["userLabel"] = userLabel
        mCompositeSubscription!!.add(retrofitService!!.fujinUser(baseMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        val json = data.string()
                        parsingReturnData(json) {
                            val bean = Gson().fromJson(json, NearByPeopleListM::class.java)
                            if (bean != null) {
                                // Only the first page clears the list, so refresh and filter
                                // changes replace the results while load-more extends them.
                                if (pageNo == 1) {
                                    mDataList.clear()
                                }
                                mDataList.addAll(bean.rows)
                                // Load-more stays enabled only while pageNo is below the page
                                // count that getTotalPage derives from bean.total.
                                smartRefreshLayout.setEnableLoadMore(pageNo < getTotalPage(bean.total))
                                recyclerViewPeople.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })
        )
    }

}
