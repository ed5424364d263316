/*
 * Shows another user's profile page: a photo banner, profile details, two tag lists and a paged
 * list of that user's moments. It also offers actions for reporting, the laheiUser call, chatting
 * and a paid friend request. onCreate wires the views, reads the target id from the intent, then
 * starts jyMomentslist and otherUserInfo independently. Every request runs on the IO scheduler,
 * returns to the main thread, is held in the inherited mCompositeSubscription, and has its reply
 * checked by parsingReturnData before Gson parses it. mDynamicList is shared by the paging code,
 * addLike and MyAdapter, and the inherited pageNo decides whether a reply replaces or extends that
 * list.
 */
package com.example.videodating.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.DynamicListM
import com.example.videodating.bean.DynamicListM.RowBean
import com.example.videodating.bean.LoginResultM
import com.example.videodating.bean.ShouFeiM
import com.example.videodating.dialog.NoDiamondDialog
import com.example.videodating.dialog.ShouFeiDialog
import com.example.videodating.event.DynamicChangedEvent
import com.example.videodating.event.FriendChangedEvent
import com.example.videodating.util.getTimeOfDay
import com.example.videodating.util.getTimeOfMonth
import com.example.videodating.util.getTotalPage
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideImage
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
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
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.math.BigDecimal

/**
 * The page needs the USER_ID extra; without it userId stays empty and every request is sent with
 * an empty target id.
 */
class UserMainActivity : BaseActivity() {

    companion object {
        const val USER_ID = "userId"
        /**
         * Builds the intent with the target id under USER_ID and starts this page from the given
         * context.
         */
        fun openMain(context: Context, userId: String) {
            val intent = Intent(context, UserMainActivity::class.java)
            intent.putExtra(USER_ID, userId)
            context.startActivity(intent)
        }
    }

    /**
     * Target user's id, set from the intent in onCreate and read by every request and by the
     * checks that compare it with Constans.userId to tell the user's own page from someone else's.
     */
    private var userId = ""

    /**
     * Tags taken from likeLabel, rebuilt on each otherUserInfo reply and handed to a new
     * XiHaoAdapter.
     */
    private val mXiHaoList: ArrayList<String> = ArrayList()
    /**
     * Backing list of MyAdapter: cleared when page 1 arrives and appended to for later pages,
     * while addLike changes its items in place.
     */
    private val mDynamicList: ArrayList<RowBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_main)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }

        findViewById<ImageView>(R.id.iv_right_logo).setImageResource(R.mipmap.icon_jvbao)
        // Tapping the logo shows the llCaoZuo options panel and attaches the handlers for its
        // three options, each of which hides the panel again.
        findViewById<ImageView>(R.id.iv_right_logo).clickDelay {
            findViewById<LinearLayout>(R.id.llCaoZuo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvJuBao).clickDelay {
                findViewById<LinearLayout>(R.id.llCaoZuo).visibility = View.GONE
                // The report screen receives the target id as tId and a fixed type text.
                startActivity(Intent(this, JuBaoActivity::class.java)
                        .putExtra("tId", userId)
                        .putExtra("type", "用户举报"))
            }
            findViewById<TextView>(R.id.tvLaHei).clickDelay {
                // The request is sent only while the button still shows this initial text; once
                // laheiUser succeeds or otherUserInfo reports a nonzero isLahei, the text changes
                // and a tap only closes the panel.
                if (findViewById<TextView>(R.id.tvLaHei).text.toString() == "拉黑") {
                    laheiUser(userId)
                }
                findViewById<LinearLayout>(R.id.llCaoZuo).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvCancel).clickDelay {
                findViewById<LinearLayout>(R.id.llCaoZuo).visibility = View.GONE
            }
        }

        setStatusBar(isXuanFu = true)

        // The click handlers above read the userId property when tapped, not when attached, so
        // they see the value set here.
        userId = intent.getStringExtra(USER_ID) ?: ""

        // The adapter is attached to the still empty list; later replies fill mDynamicList and
        // notify it.
        findViewById<RecyclerView>(R.id.recyclerViewDynamic).adapter = MyAdapter(mDynamicList)

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The loading indicator closes after 400 ms whether or not the request has
                        // finished. pageNo moves forward first so jyMomentslist asks for the next
                        // page, and its onError steps it back on failure.
                        refreshLayout.finishLoadMore(400)
                        pageNo++
                        jyMomentslist()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        refreshLayout.finishRefresh(400)
                        // Resetting pageNo to 1 makes the reply clear mDynamicList instead of
                        // appending to it.
                        pageNo = 1
                        jyMomentslist()
                    }

                })

        // Both requests start here on their own, so their replies may arrive in either order.
        jyMomentslist()
        otherUserInfo()
    }

    /**
     * Sends myId and targetUserId. On success it shows a toast and changes the tvLaHei text, which
     * stops the button from sending again; errors are only printed.
     */
    internal fun laheiUser(targetUserId: String) {
        val map = hashMapOf<String, Any?>()
        map["myId"] = Constans.userId
        map["targetUserId"] = targetUserId
        mCompositeSubscription!!.add(retrofitService!!.laheiUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            toastShort("拉黑成功")
                            findViewById<TextView>(R.id.tvLaHei).text = "已拉黑"
                        }
                    }
                }))
    }

    /**
     * Loads the target's profile, sending the stored latitude and longitude along with both ids.
     * The reply sets the visible details, the action buttons and the banner.
     */
    private fun otherUserInfo() {
        val map = hashMapOf<String, Any?>()
        map["myId"] = Constans.userId
        map["targetUserId"] = userId
        map["latitude"] = Constans.latitude
        map["longitude"] = Constans.longitude
        mCompositeSubscription!!.add(retrofitService!!.otherUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        // The body is read into a string once because an OkHttp ResponseBody can
                        // be consumed only once, and both parsingReturnData and Gson need the
                        // text.
                        val msg = data.string()
                        parsingReturnData(msg) {
                            val userInfo = Gson().fromJson(msg, LoginResultM::class.java).data
                            // A reply with null data leaves the page as it was, and the chat and
                            // friend buttons get no handlers.
                            if (userInfo != null) {
                                // The chat and friend handlers are attached only after the profile
                                // arrives. Chat opens ChatC2CActivity with chatType 1, the target
                                // id and the nickname.
                                findViewById<TextView>(R.id.tvChat).clickDelay {
                                    val bundle = Bundle()
                                    bundle.putInt("chatType", 1)
                                    bundle.putString("chatId", userId)
                                    bundle.putString("chatName", userInfo.nickName)
                                    startActivity(Intent(this@UserMainActivity, ChatC2CActivity::class.java).putExtras(bundle))
                                }
                                findViewById<TextView>(R.id.tvMakeFriend).clickDelay {
                                    shoufeiInfo()
                                }

                                // For another user, chat is shown and make-friend is hidden when
                                // isFriend is 1. On the user's own page both keep their layout
                                // visibility and the report logo becomes invisible.
                                if (userId != Constans.userId) {
                                    findViewById<TextView>(R.id.tvChat).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.tvMakeFriend).visibility = if (userInfo.isFriend == 1) View.GONE else View.VISIBLE
                                } else {
                                    findViewById<ImageView>(R.id.iv_right_logo).visibility = View.INVISIBLE
                                }

                                // Any isLahei value other than 0 shows the already-done text.
                                if (userInfo.isLahei == 0) {
                                    findViewById<TextView>(R.id.tvLaHei).text = "拉黑"
                                } else {
                                    findViewById<TextView>(R.id.tvLaHei).text = "已拉黑"
                                }

                                // The banner list holds the avatar first, then each
                                // comma-separated entry of photots. For example, "a.jpg,b.jpg"
                                // gives three entries, and an empty or null photots gives the
                                // avatar alone.
                                val list = arrayListOf<String>()
                                list.add(userInfo.avatar.toString())
                                val phots = userInfo.photots
                                if (!phots.isNullOrEmpty()) {
                                    for (value in phots.split(",")) {
                                        list.add(value)
                                    }
                                }
                                initBanner(list)

                                findViewById<TextView>(R.id.tvUserName).text = userInfo.nickName
                                findViewById<ImageView>(R.id.ivIsVip).visibility = if (userInfo.isMembers == 0) View.GONE else View.VISIBLE
                                // The age is cut at its first dot, so "25.0" shows as "25";
                                // height, weight and distance are inserted as received.
                                findViewById<TextView>(R.id.tvUserInfo).text = "${userInfo.age?.split(".")?.get(0)}岁 / ${userInfo.userHeight} / ${userInfo.userWeight} / ${userInfo.distance}km"
                                // the first label entry is skipped, empty entries are ignored
                                var label = ""
                                // For example, "x,sport,,music" gives "sport    music    ", with
                                // each kept entry followed by four spaces.
                                for ((index, value) in (userInfo.userLabel ?: "").split(",").withIndex()) {
                                    if (index != 0) {
                                        if (value.isNotEmpty()) {
                                            label = "$label$value    "
                                        }
                                    }
                                }
                                findViewById<TextView>(R.id.tvUserLabel).text = label
                                // The remark view is hidden for a null or empty signWord and shown
                                // otherwise.
                                findViewById<TextView>(R.id.tvRemark).visibility = if (userInfo.signWord.isNullOrEmpty()) View.GONE else View.VISIBLE
                                findViewById<TextView>(R.id.tvRemark).text = userInfo.signWord

                                // The same rule as for labels applies: index 0 is dropped and
                                // empty entries are skipped, so "x,a,b" yields a and b.
                                mXiHaoList.clear()
                                for ((index, value) in (userInfo.likeLabel ?: "").split(",").withIndex()) {
                                    if (index != 0) {
                                        if (value.isNotEmpty()) {
                                            mXiHaoList.add(value)
                                        }
                                    }
                                }
                                findViewById<RecyclerView>(R.id.recyclerViewXiHao).adapter = XiHaoAdapter(mXiHaoList)
                            }
                        }
                    }
                }))
    }

    /**
     * Loads one page of 10 moments of the target user. page keeps the number this request was made
     * for, so the callbacks can tell whether pageNo moved since.
     */
    private fun jyMomentslist() {
        val page = pageNo
        val map = hashMapOf<String, Any?>()
        map["userId"] = userId
        map["myId"] = Constans.userId
        map["latitude"] = Constans.latitude
        map["longitude"] = Constans.longitude
        map["pageNum"] = pageNo
        map["pageSize"] = 10
        mCompositeSubscription!!.add(retrofitService!!.jyMomentslist(map)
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

                    override fun onNext(data: ResponseBody) {
                        val msg = data.string()
                        // A reply for a page that is no longer the current one (a refresh came
                        // meanwhile) is dropped.
                        if (page != pageNo) return
                        parsingReturnData(msg) {
                            val dynamicList = Gson().fromJson(msg, DynamicListM::class.java)
                            if (dynamicList != null) {
                                // Page 1 replaces the list and later pages append. The stale-reply
                                // check above guarantees that pageNo here equals the requested
                                // page.
                                if (pageNo == 1) {
                                    mDynamicList.clear()
                                }
                                mDynamicList.addAll(dynamicList.rows)
                                // Load-more stays enabled while the current page is below
                                // getTotalPage(total). For example, if that gives 3, pages 1 and 2
                                // keep it on and page 3 turns it off.
                                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(pageNo < getTotalPage(dynamicList.total))
                                // The whole list is redrawn because rows may have been both
                                // removed and added.
                                findViewById<RecyclerView>(R.id.recyclerViewDynamic).adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }))
    }

    /**
     * Fills the banner with the given image paths and ties its lifecycle to this activity. The
     * indicator gets the banner's ViewPager2 and the list size as its page count.
     */
    internal fun initBanner(bannerList: ArrayList<String>) {
        findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner).addBannerLifecycleObserver(this)
                .setAdapter(object : BannerImageAdapter<String>(bannerList) {
                    override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                        // Tapping any banner image opens ImageActivity with that single image and
                        // position 0.
                        showGlideImage(this@UserMainActivity, data.toString(), holder?.imageView!!)
                        holder.imageView?.clickDelay {
                            startActivity(Intent(this@UserMainActivity, ImageActivity::class.java)
                                    .putExtra("image", data.toString())
                                    .putExtra("position", 0))
                        }
                    }
                })
        findViewById<MyViewPagerIndicator>(R.id.indicator).setViewPager(findViewById<Banner<*, *>>(R.id.banner).viewPager2, bannerList.size)
    }

    /**
     * Fetches the friend price with an empty request map, then shows ShouFeiDialog with the
     * diamond count. Confirming compares the stored user's balance with the price before addFriend
     * is called.
     */
    internal fun shoufeiInfo() {
        val map = hashMapOf<String, Any?>()
        mCompositeSubscription!!.add(retrofitService!!.shoufei(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        val msg = data.string()
                        parsingReturnData(msg) {
                            val shouFei = Gson().fromJson(msg, ShouFeiM::class.java).data
                            if (shouFei != null) {
                                ShouFeiDialog(this@UserMainActivity, "添加好友需要花费${shouFei.diamonds}个钻石") {
                                    val userInfo = Constans.userInfo
                                    // When Constans.userInfo is null, confirming does nothing.
                                    if (userInfo != null) {
                                        // Amounts are compared as BigDecimal parsed from their
                                        // text. A balance of "20" against a price of "30" gives -1
                                        // and opens NoDiamondDialog, whose first action opens
                                        // DiamondActivity. "30" against "30" gives 0 and sends the
                                        // request.
                                        if (BigDecimal(userInfo.diamonds).compareTo(BigDecimal(shouFei.diamonds)) < 0) {
                                            NoDiamondDialog(this@UserMainActivity,
                                                    { startActivity(Intent(this@UserMainActivity, DiamondActivity::class.java)) },
                                                    {}).show()
                                        } else {
                                            addFriend(shouFei.diamonds.toString())
                                        }
                                    }
                                }.show()
                            }
                        }
                    }
                }))
    }


    /**
     * Takes the price as text so the local balance can be lowered by that amount once the server
     * accepts the request.
     */
    internal fun addFriend(diamonds: String) {
        val map = hashMapOf<String, Any?>()
        map["targetUserId"] = userId
        map["myId"] = Constans.userId
        mCompositeSubscription!!.add(retrofitService!!.addFriend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        val msg = data.string()
                        parsingReturnData(msg) {
                            // On success the make-friend button is hidden, the cached balance is
                            // lowered, and FriendChangedEvent(1) is posted to other EventBus
                            // subscribers.
                            toastShort("发起成功，等待对方审核")
                            findViewById<TextView>(R.id.tvMakeFriend).visibility = View.GONE
                            val userInfo = Constans.userInfo
                            if (userInfo != null) {
                                // For example, a balance of "100" and a price of "30" are stored
                                // back as "70" in Constans.userInfo; the server is not asked for
                                // the new balance.
                                userInfo.diamonds = BigDecimal(userInfo.diamonds).subtract(BigDecimal(diamonds)).toString()
                                Constans.userInfo = userInfo
                            }
                            EventBus.getDefault().post(FriendChangedEvent(1))
                        }
                    }
                }))
    }

    /**
     * Reads the moment at the tapped position when the tap happens, and the reply callback keeps
     * that object.
     */
    internal fun addLike(position: Int) {
        val item = mDynamicList[position]
        val map = hashMapOf<String, Any?>()
        map["mId"] = item.id.toString()
        map["myId"] = Constans.userId
        mCompositeSubscription!!.add(retrofitService!!.addLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(data: ResponseBody) {
                        parsingReturnData(data.string()) {
                            // The like state is flipped locally only after the server call
                            // succeeds, starting from the current value. For example, isLike 0
                            // with likeNums 5 becomes 1 with 6. The tapped moment itself is
                            // changed, not the row that holds its old position by then.
                            if (item.isLike == 0) {
                                item.isLike = 1
                                item.likeNums++
                            } else {
                                item.isLike = 0
                                item.likeNums--
                            }
                            // The row is found again by indexOf because the list may have changed
                            // between the tap and the reply.
                            findViewById<RecyclerView>(R.id.recyclerViewDynamic).adapter?.notifyItemChanged(mDynamicList.indexOf(item))
                        }
                    }
                }))
    }

    /**
     * While this activity is registered with EventBus, any DynamicChangedEvent reloads the moments
     * from page 1 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicChangedMessage(message: DynamicChangedEvent) {
        pageNo = 1
        jyMomentslist()
    }

    /**
     * Binds one moment row. Rows are recycled, so each view state set here is set again on every
     * bind.
     */
    inner class MyAdapter(data: ArrayList<RowBean>) : BaseQuickAdapter<RowBean, BaseViewHolder>(R.layout.item_dynamic_user, data) {

        override fun convert(holder: BaseViewHolder, item: RowBean) {
            val tvLike = holder.getView<TextView>(R.id.tvLike)

            val rvImages = holder.getView<RecyclerView>(R.id.rvImages)
            val ivPhoto = holder.getView<RoundedImageView>(R.id.ivPhoto)
            // Both photo views are hidden first so that a recycled row does not keep the previous
            // moment's images.
            rvImages.visibility = View.GONE
            ivPhoto.visibility = View.GONE
            if (item.photos.isNotEmpty()) {
                val images = arrayListOf<String>()
                for (value in item.photos.split(",")) {
                    images.add(value)
                }
                // A single photo uses the lone image view. ImageActivity then gets the whole
                // photos text, which has no comma here and so equals that one path.
                if (images.size == 1) {
                    showGlideRoundedImage(this@UserMainActivity, images[0], ivPhoto)
                    ivPhoto.visibility = View.VISIBLE
                    ivPhoto.clickDelay {
                        startActivity(Intent(this@UserMainActivity, ImageActivity::class.java)
                                .putExtra("image", item.photos)
                                .putExtra("position", 0))
                    }
                }
                // Several photos use a grid with ImageAdapter, and a tap passes the tapped index
                // as the position together with the full comma-separated photos text.
                if (images.size > 1) {
                    val adapter = ImageAdapter(images)
                    adapter.setOnItemChildClickListener { _, _, position ->
                        startActivity(Intent(this@UserMainActivity, ImageActivity::class.java)
                                .putExtra("image", item.photos)
                                .putExtra("position", position))
                    }
                    rvImages.adapter = adapter
                    rvImages.visibility = View.VISIBLE
                }
            }
            holder.getView<View>(R.id.llAll).clickDelay {
                startActivity(Intent(this@UserMainActivity, DynamicDetailActivity::class.java)
                        .putExtra("dynamicId", item.id))
            }
            // A like state of 1 shows the selected icon, and any other value shows the plain one.
            if (item.isLike == 1) {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(this@UserMainActivity.resources.getDrawable(R.mipmap.icon_dianzan_select), null, null, null)
            } else {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(this@UserMainActivity.resources.getDrawable(R.mipmap.icon_dianzan), null, null, null)
            }
            // layoutPosition is read at tap time, so the row's position at that moment is passed
            // to addLike.
            tvLike.clickDelay {
                addLike(holder.layoutPosition)
            }
            // Month is shown with a suffix, and the delete view is hidden on any page except the
            // user's own.
            holder.setText(R.id.tvTimeOfDay, getTimeOfDay(item.createTime))
                    .setText(R.id.tvTimeOfMonth, "${getTimeOfMonth(item.createTime)}月")
                    .setText(R.id.tvContent, item.content)
                    .setGone(R.id.tvDelete, userId != Constans.userId)
                    .setText(R.id.tvCommentNum, item.commentsNums.toString())
                    .setText(R.id.tvLike, item.likeNums.toString())
        }
    }

    /**
     * Registers ivPhoto as a child-click view so the listener set in MyAdapter receives image taps
     * with their position.
     */
    inner class ImageAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image, data) {
        init {
            addChildClickViewIds(R.id.ivPhoto)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            showGlideRoundedImage(this@UserMainActivity, item, holder.getView<RoundedImageView>(R.id.ivPhoto))
        }
    }

    /**
     * Shows each tag from mXiHaoList as the text of one row.
     */
    inner class XiHaoAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user_xihao, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvXiHao, item)
        }
    }

}
