/*
 * Shows one posted moment with its photos, author and like count, plus a paged two-level comment
 * list, and lets the user like it, report it, comment on it or reply to a comment. onCreate wires
 * the views and reads the moment id from the intent. It then starts two independent requests:
 * jyMomentsInfo fills the header, and commentList fills mDataList, which the RecyclerView adapter
 * holds by reference. Text typed into a single CommendInputDialogFragment is kept in
 * pingLunContent and sent by addComment, which then reloads page one. Each request runs on the io
 * scheduler, is handled on the main thread and is added to mCompositeSubscription.
 */
package com.example.videodating.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.MyApp
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.CommentListM
import com.example.videodating.bean.DynamicDetailM
import com.example.videodating.bean.DynamicListM
import com.example.videodating.event.DynamicChangedEvent
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideImage
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.view.CommendInputDialogFragment
import com.example.videodating.view.MyViewPagerIndicator
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The paging counter pageNo, mCompositeSubscription and retrofitService come from BaseActivity,
 * and every method here reads or writes them.
 */
class DynamicDetailActivity : BaseActivity() {
    /**
     * This same list instance is handed to PingLunAdapter in onCreate, so commentList fills it in
     * place and then calls notifyDataSetChanged; replacing it with a new list would leave the
     * adapter showing the old one.
     */
    val mDataList = arrayListOf<CommentListM.RowBean>()

    /**
     * Stays null until jyMomentsInfo succeeds; addLike later flips isLike and likeNums on this
     * object and redraws the like view from it.
     */
    var dynamicDetail: DynamicListM.RowBean? = null

    /**
     * Sent as the moment key in every request and passed to the report screen; stays empty if the
     * intent carries no "dynamicId" extra.
     */
    private var dynamicId: String = ""

    /**
     * Written on each text change in the input dialog and read by addComment when it builds the
     * request; showInputDialog clears it first.
     */
    private var pingLunContent: String = ""


    /**
     * Non-null only while a dialog is open; onDismiss sets it back to null, and showInputDialog
     * opens nothing while it is set.
     */
    private var mCommendInputDialog: CommendInputDialogFragment? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        findViewById<ImageView>(R.id.ivBack).clickDelay {
            finish()
        }

        // Must be read before jyMomentsInfo and commentList run, because both put it into their
        // request parameters.
        dynamicId = intent.getStringExtra("dynamicId") ?: ""

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The spinner closes after 400 ms whether or not the request has answered; the
                // list updates later, when the reply arrives.
                refreshLayout.finishRefresh(400)
                // Resetting to page one makes commentList clear mDataList before adding rows, so a
                // refresh replaces the list instead of appending to it.
                pageNo = 1
                commentList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(400)
                // The page is advanced before the request; commentList's onError steps it back if
                // this load fails.
                pageNo++
                commentList()
            }
        })

        findViewById<RecyclerView>(R.id.recyclerViewPingLun).adapter = PingLunAdapter(mDataList)

        findViewById<ImageView>(R.id.ivJvBao).clickDelay {
            startActivity(
                Intent(this@DynamicDetailActivity, JuBaoActivity::class.java)
                    .putExtra("tId", dynamicId)
                    .putExtra("type", "动态举报")
            )
        }

        findViewById<TextView>(R.id.tvInput).clickDelay {
            showInputDialog()
        }

        // jyMomentsInfo and commentList run in parallel, and both write tvPingLun (commentsNums
        // and total), so whichever reply arrives last sets that text.
        jyMomentsInfo()

        commentList()

    }

    /**
     * Fetches the moment for the current user and fills the header views: content, photo banner,
     * author, time, counts and like icon.
     */
    private fun jyMomentsInfo() {
        val params = hashMapOf<String, Any>()
        params["myId"] = Constans.userId
        params["id"] = dynamicId
        mCompositeSubscription!!.add(
            retrofitService!!.jyMomentsInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
                    override fun onNext(data: ResponseBody) {
                        // The body is read into a string once and reused for both
                        // parsingReturnData and Gson, since an OkHttp ResponseBody can only be
                        // consumed once.
                        val string = data.string()
                        parsingReturnData(string) {
                            Gson().fromJson(
                                string,
                                DynamicDetailM::class.java
                            ).data?.let { dynamicM ->
                                dynamicDetail = dynamicM
                                //内容
                                findViewById<TextView>(R.id.tvContent).text = dynamicM.content

                                //设置Banner
                                if (dynamicM.photos.isNotEmpty()) {
                                    // The banner is only shown when photos is non-empty; this
                                    // check also stops split from turning "" into a single empty
                                    // URL.
                                    findViewById<Banner<*, *>>(R.id.banner).visibility = View.VISIBLE
                                    val banners = arrayListOf<String>()
                                    // photos is a comma-separated list, so "a.jpg,b.jpg" becomes
                                    // two banner pages.
                                    dynamicM.photos.split(",").forEach {
                                        banners.add(it)
                                    }
                                    initBanner(banners)
                                }

                                val userInfo = dynamicM.jyUser
                                if (userInfo != null) {
                                    //头像
                                    showGlideRoundedImage(
                                        this@DynamicDetailActivity,
                                        userInfo.avatar,
                                        findViewById<RoundedImageView>(R.id.ivUserPic)
                                    )
                                    //昵称
                                    findViewById<TextView>(R.id.tvUserName).text =
                                        userInfo.nickName
                                    //发布时间
                                    findViewById<TextView>(R.id.tvTime).text =
                                        (dynamicM.createTime + "发布")
                                }
                                // The count and the icon are set here and then again in addLike,
                                // so both places must use the same two drawables for the liked and
                                // not-liked states.
                                findViewById<TextView>(R.id.tvDianZan).text =
                                    dynamicM.likeNums.toString()
                                findViewById<TextView>(R.id.tvPingLun).text =
                                    dynamicM.commentsNums.toString()

                                //点赞状态
                                if (dynamicM.isLike == 1) {
                                    findViewById<TextView>(R.id.tvDianZan)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            resources.getDrawable(R.mipmap.icon_dianzan_select),
                                            null,
                                            null,
                                            null
                                        )
                                } else {
                                    findViewById<TextView>(R.id.tvDianZan)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            resources.getDrawable(R.mipmap.icon_dianzan),
                                            null,
                                            null,
                                            null
                                        )
                                }
                                //点赞
                                findViewById<TextView>(R.id.tvDianZan).clickDelay {
                                    addLike()
                                }
                            }
                        }
                    }
                })
        )
    }


    //评论列表
    fun commentList() {
        // The requested page is captured so that replies and errors can be compared with the
        // current pageNo when they come back.
        val page = pageNo
        val params = hashMapOf<String, Any>()
        params["mId"] = dynamicId
        // Pages are 10 rows; the same size has to be assumed wherever the page count is derived
        // from total.
        params["pageSize"] = 10
        params["pageNum"] = pageNo
        mCompositeSubscription!!.add(
            retrofitService!!.commentlist(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A failed load-more is undone, so the next one asks for the same page.
                        if (page > 1 && page == pageNo) pageNo--
                    }

                    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
                    override fun onNext(data: ResponseBody) {
                        val string = data.string()
                        // A reply for a page that is no longer the current one (a refresh came
                        // meanwhile) is dropped.
                        if (page != pageNo) return
                        parsingReturnData(string) {
                            Gson().fromJson<CommentListM?>(
                                string,
                                CommentListM::class.java
                            )?.let { commentInfo ->
                                findViewById<TextView>(R.id.tvCommentNumber).text =
                                    "(" + commentInfo.total + ")"

                                findViewById<TextView>(R.id.tvPingLun).text =
                                    commentInfo.total.toString()

                                // Page one replaces the list and later pages append to it, which
                                // is how refresh and load-more share this one method.
                                if (pageNo == 1) {
                                    mDataList.clear()
                                }
                                mDataList.addAll(commentInfo.rows)

                                // Load-more stays on while the current page is below the page
                                // count; for example, if getTotalPage returns 3, it is on after
                                // pages 1 and 2 and off after page 3.
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(
                                    pageNo < getTotalPage(commentInfo.total)
                                )

                                findViewById<RecyclerView>(R.id.recyclerViewPingLun).adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })
        )
    }

    //评论
    private fun addComment(pId: String = "") {
        // Posts pingLunContent as a comment on this moment; with a non-empty pId the comment is
        // sent as a reply to that comment, otherwise the key is left out.
        val params = hashMapOf<String, Any>()
        params["mId"] = dynamicId
        params["userId"] = Constans.userId
        params["content"] = pingLunContent
        if (pId.isNotEmpty()) {
            params["pId"] = pId
        }
        mCompositeSubscription!!.add(
            retrofitService!!.addComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            // After a successful post the list is reloaded from page one, so the
                            // new comment and the new total both show.
                            pageNo = 1
                            commentList()

                            // Tells other EventBus subscribers that this moment has changed, since
                            // its comment count has moved.
                            EventBus.getDefault().post(DynamicChangedEvent())
                        }
                    }
                })
        )
    }



    //点赞
    fun addLike() {
        // Sends a like request, then flips the like state and count on dynamicDetail. It is only
        // reachable from the like view's click listener, which jyMomentsInfo installs after
        // setting dynamicDetail.
        val params = hashMapOf<String, Any>()
        params["mId"] = dynamicId
        params["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!.addLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            dynamicDetail!!.let { dynamicM ->
                                //动态数据更新
                                if (dynamicM.isLike == 0) {
                                    dynamicM.isLike = 1//表示已点赞
                                    dynamicM.likeNums = dynamicM.likeNums + 1//点赞数+1
                                } else {
                                    dynamicM.isLike = 0//表示未点赞
                                    dynamicM.likeNums = dynamicM.likeNums - 1//点赞数-1
                                }

                                //点赞
                                if (dynamicM.isLike == 1) {
                                    findViewById<TextView>(R.id.tvDianZan)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            resources.getDrawable(R.mipmap.icon_dianzan_select),
                                            null,
                                            null,
                                            null
                                        )
                                } else {
                                    findViewById<TextView>(R.id.tvDianZan)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            resources.getDrawable(R.mipmap.icon_dianzan),
                                            null,
                                            null,
                                            null
                                        )
                                }
                                findViewById<TextView>(R.id.tvDianZan).text =
                                    dynamicM.likeNums.toString()

                                // Posted after the local update so that other subscribers can
                                // refresh their copy of this moment's like state.
                                EventBus.getDefault().post(DynamicChangedEvent())
                            }

                        }
                    }
                })
        )
    }




    /**
     * BannerImageAdapter<String>(bannerList) 中的泛型是 BannerImageAdapter 中的data数据类型
     */
    fun initBanner(bannerList: ArrayList<String>) {
        // The generic types here have to match the String adapter below, while the indicator
        // lookup can use wildcards.
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
            /*
                使用lifecycle监听来进行卸载后停止Banner的轮播
             */
            .addBannerLifecycleObserver(this)
            .setAdapter(object : BannerImageAdapter<String>(bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: String?,
                    position: Int,
                    size: Int
                ) {
                    // Each page loads its URL with Glide and opens ImageActivity with that URL
                    // when tapped.
                    showGlideImage(MyApp.getContext()!!, data.toString(), holder?.imageView!!)

                    holder?.imageView?.clickDelay {
                        startActivity(
                            Intent(
                                this@DynamicDetailActivity,
                                ImageActivity::class.java
                            ).putExtra("image", data.toString())
                                .putExtra("position", 0)
                        )
                    }
                }
            })

        // The indicator is bound to the banner's inner ViewPager2 and told the page count, so its
        // dots follow the number of photos.
        findViewById<MyViewPagerIndicator>(R.id.indicator)
            .setViewPager(findViewById<Banner<*, *>>(R.id.banner).viewPager2, bannerList.size)
    }


    /**
     * Binds one top-level comment: avatar, name, content and a relative time from createTime, plus
     * its replies in a nested list.
     */
    inner class PingLunAdapter(data: ArrayList<CommentListM.RowBean>) :
        BaseQuickAdapter<CommentListM.RowBean, BaseViewHolder>(R.layout.item_pinglun, data) {
        override fun convert(holder: BaseViewHolder, item: CommentListM.RowBean) {
            //二级
            holder.getView<RecyclerView>(R.id.recyclerViewChild).adapter =
                PingLunTwoAdapter(item.jyMomentsComments)

            holder.getView<View>(R.id.llAll).clickDelay {
                // Tapping a top-level comment opens the input dialog with that comment's id, so
                // the text is posted as a reply to it.
                showInputDialog(pId = item.id.toString())
            }

            showGlideRoundedImage(this@DynamicDetailActivity, item.avatar, holder.getView(R.id.ivUserPic))

            holder.setText(R.id.tvUserName, item.nickName)
                .setText(R.id.tvPingLun, item.content)
                .setText(R.id.tvTime, TimeUtils.getFriendlyTimeSpanByNow(item.createTime))
        }
    }


    /**
     * Shows the replies under one comment, with the same avatar, name, content and time fields as
     * the parent row but no click handler, so replies can only be attached to top-level comments.
     */
    inner class PingLunTwoAdapter(data: ArrayList<CommentListM.RowBean>) :
        BaseQuickAdapter<CommentListM.RowBean, BaseViewHolder>(R.layout.item_pinglun_child, data) {
        override fun convert(holder: BaseViewHolder, item: CommentListM.RowBean) {

            showGlideRoundedImage(
                this@DynamicDetailActivity,
                item.avatar,
                holder.getView(R.id.ivUserPic)
            )

            holder.setText(R.id.tvUserName, item.nickName)
                .setText(R.id.tvPingLun, item.content)
                .setText(R.id.tvTime, TimeUtils.getFriendlyTimeSpanByNow(item.createTime))
        }
    }

    //显示键盘
    private fun showInputDialog(content: String = "", pId: String = "") {
        // Clears the previous text so that a dialog closed without typing does not resend old
        // content.
        pingLunContent = ""
        // Only one dialog exists at a time; a call made while one is open is ignored, along with
        // its pId.
        if (mCommendInputDialog == null) {
            mCommendInputDialog = CommendInputDialogFragment.newInstance(content)
            mCommendInputDialog!!.setOnDisMissCallBack(object :
                CommendInputDialogFragment.OnDisMissCallBack {
                override fun onDismiss() {
                    mCommendInputDialog = null
                }

                override fun saveCommend() {
                    // The soft keyboard is hidden before the dialog is dismissed, then addComment
                    // sends the pId captured when this dialog was created.
                    if (KeyboardUtils.isSoftInputVisible(this@DynamicDetailActivity)) {
                        KeyboardUtils.hideSoftInput(this@DynamicDetailActivity)
                    }
                    mCommendInputDialog!!.dismiss()
                    //评论
                    addComment(pId)
                }

                override fun onCommendTextChanged(content: String) {
                    pingLunContent = content
                }

            })
            // The dialog's own tag is used as the fragment tag when it is shown through the
            // activity's fragment manager.
            mCommendInputDialog!!.show(supportFragmentManager, mCommendInputDialog!!.tag)
        }
    }
}
