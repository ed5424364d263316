/*
 * Shows a paged feed of moments from the server, with pull-to-refresh, load-more, likes, and photo
 * viewing. Refresh, load-more and DynamicChangedEvent each set pageNo and call jyMomentslist. That
 * method fetches the page on an IO thread and handles the reply on the main thread. The reply
 * fills mDataList, the same list the row adapter renders. MyAdapter binds each moment: one photo
 * goes in a single image view, and several go in a nested ImageAdapter. Photo taps open
 * ImageActivity with the photo list and an index.
 */
package com.example.videodating.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.DynamicListM
import com.example.videodating.event.DynamicChangedEvent
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.startActivityForResult
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DynamicActivity:BaseActivity() {

    /**
     * This is the same list object handed to MyAdapter. It is only ever cleared or appended to,
     * never replaced, so changes appear once the adapter is notified.
     */
    val mDataList = arrayListOf<DynamicListM.RowBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }

        findViewById<TextView>(R.id.tv_title_title).text = "动态"

        findViewById<TextView>(R.id.tv_right_title).text = "我要发布"

        findViewById<TextView>(R.id.tv_right_title).clickDelay {
            // The result callback is empty, so returning from the publish screen does not reload
            // the feed here.
            startActivityForResult(Intent(this,AddDynamicActivity::class.java),true){ }
        }


        val rvAdapter = MyAdapter(mDataList)
        findViewById<RecyclerView>(R.id.recyclerViewDynamic).adapter = rvAdapter

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The spinner is closed after 400 ms whether or not the request has finished.
                refreshLayout.finishLoadMore(400)
                // The page is advanced before the request. onError rolls it back if this load-more
                // fails.
                pageNo +=1
                jyMomentslist()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(400)
                // Resetting to page 1 makes any load-more reply still in flight stale, so
                // jyMomentslist drops it.
                pageNo = 1
                jyMomentslist()
            }
        })

        jyMomentslist()
    }

    private fun jyMomentslist(){
        // page is captured so the callbacks can compare it with pageNo when the reply arrives.
        // Example: load-more sets pageNo to 3, then a refresh sets it to 1. The page 3 reply sees
        // pageNo 1 and is ignored. If that request fails instead, pageNo is left at 1 because page
        // != pageNo.
        val page = pageNo
        val map = HashMap<String,Any>()
        map["myId"] = Constans.userId
        map["latitude"] = Constans.latitude
        map["longitude"] = Constans.longitude
        map["pageNum"] = pageNo
        // The page size is fixed at 10, and the total page count used below is derived from
        // bean.total.
        map["pageSize"] = 10

        mCompositeSubscription!!.add(
            retrofitService!!.jyMomentslist(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A failed load-more is undone, so the next one asks for the same page.
                        if (page > 1 && page == pageNo) pageNo--
                    }

                    override fun onNext(data: ResponseBody) {
                        // The body is read before the staleness check, so it is consumed even when
                        // the reply is dropped.
                        val jsonResult = data.string()
                        // A reply for a page that is no longer the current one (a refresh came
                        // meanwhile) is dropped.
                        if (page != pageNo) return
                        parsingReturnData(jsonResult) {
                            Gson().fromJson(
                                jsonResult,
                                DynamicListM::class.java
                            )?.let { bean ->
                                if(pageNo==1){
                                    mDataList.clear()
                                }
                                mDataList.addAll(bean.rows)
                                // Load-more stays enabled only while pages remain. If getTotalPage
                                // gives 3, loading page 3 turns it off.
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(pageNo < getTotalPage(bean.total))

                                // The whole list is redrawn, since a refresh may change every row.
                                findViewById<RecyclerView>(R.id.recyclerViewDynamic).adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                })
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChangedMessage(message: DynamicChangedEvent) {
        // Any change to moments reloads the feed from the first page.
        pageNo = 1
        jyMomentslist()
    }

    /**
     * position indexes mDataList at the tap; the reply changes that moment itself, not the row
     * that holds its old position by then (a reload puts fresh moments in the list).
     */
    fun addLike(position:Int){
        // The moment object is captured now, so a later reload of mDataList cannot redirect the
        // reply to a different moment.
        val item = mDataList[position]
        val map = HashMap<String,Any>()
        map["mId"] = item.id.toString()
        map["myId"] = Constans.userId

        mCompositeSubscription!!.add(
            retrofitService!!.addLike(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()){
                            // The like state is flipped locally from its current value, not taken
                            // from the server reply. Example: isLike 0 with 5 likes becomes isLike
                            // 1 with 6 likes.
                            if(item.isLike == 0){
                                item.isLike = 1
                                item.likeNums ++
                            }else{
                                item.isLike = 0
                                item.likeNums --
                            }
                            // The row is found by looking the item up again, because its index may
                            // have changed since the tap.
                            findViewById<RecyclerView>(R.id.recyclerViewDynamic).adapter?.notifyItemChanged(mDataList.indexOf(item))
                        }
                    }
                })
        )
    }

    inner class MyAdapter(data: ArrayList<DynamicListM.RowBean>) :
        BaseQuickAdapter<DynamicListM.RowBean, BaseViewHolder>(R.layout.item_dynamic, data) {
        /**
         * Holders are reused across rows, so every view state set in one branch is reset or set in
         * the other.
         */
        override fun convert(holder: BaseViewHolder, item: DynamicListM.RowBean) {
            val recyclerViewDynamicImage = holder.getView<RecyclerView>(R.id.recyclerViewDynamicImage)
            val roundedImageViewAvatar = holder.getView<RoundedImageView>(R.id.roundedImageViewAvatar)
            val roundedImageSigleImage = holder.getView<RoundedImageView>(R.id.roundedImageSigleImage)

            val tvCommentNums = holder.getView<TextView>(R.id.tvCommentNums)
            val tvLikeNums = holder.getView<TextView>(R.id.tvLikeNums)

            showGlideRoundedImage(this@DynamicActivity,item.jyUser?.avatar,roundedImageViewAvatar)

            holder.setText(R.id.tvUserName,item.jyUser?.nickName?:"")
                .setText(R.id.tvTimeTag, TimeUtils.getFriendlyTimeSpanByNow(item.createTime))
                .setText(R.id.tvUserAgeAndDistance,"${item.jyUser?.age?.split(".")?.get(0)}岁 / ${item.jyUser?.distance}km")
                .setText(R.id.tvDynamicContent,item.content)
                .setText(R.id.tvCommentNums,"${item.commentsNums}")
                .setText(R.id.tvLikeNums,"${item.likeNums}")
                .setGone(R.id.imageViewUserVip, item.jyUser?.isMembers == 0)

            // The icon beside the like count shows whether the current user has liked this moment.
            if(item.isLike==1){
                tvLikeNums.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_dianzan_select),null,null,null)

            }else{
                tvLikeNums.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.icon_dianzan),null,null,null)
            }

            tvLikeNums.clickDelay {
                // layoutPosition is read at click time rather than bind time, so it matches the
                // row's current place in the list.
                addLike(holder.layoutPosition)
            }

            // Both photo views start hidden so a recycled holder does not keep the previous
            // moment's photos.
            recyclerViewDynamicImage.visibility = View.GONE
            roundedImageSigleImage.visibility = View.GONE

            if(item.photos.isNotEmpty()){
                val images = arrayListOf<String>()
                // photos is a comma-separated string. For example, "a.jpg,b.jpg" yields two
                // entries and uses the grid, while "a.jpg" yields one and uses the single image
                // view.
                for (i in item.photos.split(",")) images.add(i)

                if(images.size == 1){
                    showGlideRoundedImage(this@DynamicActivity,images[0],roundedImageSigleImage)
                    roundedImageSigleImage.visibility = View.VISIBLE
                    roundedImageSigleImage.clickDelay {
                        // The full photos string is passed with index 0, so the viewer opens on
                        // the only photo.
                        startActivity(Intent(this@DynamicActivity, ImageActivity::class.java)
                            .putExtra("image",item.photos)
                            .putExtra("position",0))
                    }
                }
                if(images.size>1){
                    recyclerViewDynamicImage.visibility = View.VISIBLE
                    val imageAdapter = ImageAdapter(images)
                    // position here is the index within images, which follows the split order of
                    // item.photos, so it lines up with the string passed to ImageActivity.
                    imageAdapter.setOnItemChildClickListener { adapter, view, position ->
                        startActivity(Intent(this@DynamicActivity, ImageActivity::class.java)
                            .putExtra("image",item.photos)
                            .putExtra("position",position))
                    }

                    // A new adapter is built on every bind, so the grid always shows this row's
                    // photos.
                    recyclerViewDynamicImage.adapter = imageAdapter
                }

            }

            holder.getView<View>(R.id.llAll).clickDelay {
                startActivity(Intent(this@DynamicActivity,DynamicDetailActivity::class.java).putExtra("dynamicId",item.id))
            }
        }

    }
    inner class ImageAdapter(data:ArrayList<String>):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image,data){

        init {
            // Registering this view id is what makes the child click listener set in MyAdapter
            // fire on photo taps.
            addChildClickViewIds(R.id.roundedImageSigleImage)
        }

        override fun convert(holder: BaseViewHolder, item: String) {

            // This id belongs to item_dynamic_image. It is a different view from the row's
            // single-photo view, even though the name is the same.
            showGlideRoundedImage(this@DynamicActivity,item,holder.getView<RoundedImageView>(R.id.roundedImageSigleImage))

        }

    }
}
