/*
 * Shows the user's invitation summary: how many users they invited, an earned amount and a list of
 * invited people, with buttons to share and to open WithdrawActivity. onCreate attaches an adapter
 * backed by mDataList, starts the myYaoQing request and fills the header from Constans.userInfo.
 * When the reply arrives on the main thread, Gson parses it into MyYaoQingM, the list is replaced
 * in place and the adapter is told to redraw.
 */
package com.example.videodating.activity.user

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.MyYaoQingM
import com.example.videodating.dialog.ShareDialog
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.android.synthetic.main.activity_invite.*
import okhttp3.ResponseBody
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InviteActivity : BaseActivity() {

    /**
     * DataAdapter receives this same list object, so it must be changed in place, never
     * reassigned, for the rows to follow new data.
     */
    val mDataList = ArrayList<MyYaoQingM.ListBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        setStatusBar(isXuanFu = true)
        iv_back_title.clickDelay {
            finish()
        }
        tv_title_title.text = "我的邀请"
        tvGoShare.clickDelay {
            ShareDialog(this@InviteActivity).show()
        }
        recyclerViewDetail.adapter = DataAdapter(mDataList)
        tvWithdraw.clickDelay {
            startActivity(Intent(this@InviteActivity, WithdrawActivity::class.java))
        }
        myYaoQing()
        // If userInfo is null, the avatar and name keep whatever the layout gives them.
        Constans.userInfo?.let {
            showGlideRoundedImage(
                this@InviteActivity,
                it.avatar,
                ivUserPic
            )
            tvUserName.text = it.nickName
        }
    }

    private fun myYaoQing() {
        val params = HashMap<String, Any>()
        params["myId"] = Constans.userId
        mCompositeSubscription!!.add(
            retrofitService!!.myYaoQing(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {

                    }

                    // On failure the earlier header values and rows stay as they were, and only a
                    // toast is shown.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        toastShort("加载失败，请稍后重试")
                    }

                    override fun onNext(data: ResponseBody) {
                        // The body is read once into a string and reused, because an OkHttp
                        // ResponseBody can be consumed only once.
                        val string = data.string()
                        parsingReturnData(string) {
                            val myYaoQingM = Gson().fromJson(string, MyYaoQingM::class.java)
                            if (myYaoQingM != null) {
                                tvInviteNumber.text = "我邀请的用户：" + myYaoQingM.nums
                                // golds is divided by ten as a float, so 125 shows as "￥12.5".
                                tvMoney.text = "￥" + (myYaoQingM.golds.toFloat() / 10)
                                // Clearing first makes each load replace the rows rather than
                                // append to them.
                                mDataList.clear()
                                mDataList.addAll(myYaoQingM.list)
                                recyclerViewDetail.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                })
        )
    }

    /**
     * It is an inner class so that it can pass this@InviteActivity to the image loader.
     */
    inner class DataAdapter(data: ArrayList<MyYaoQingM.ListBean>) :
        BaseQuickAdapter<MyYaoQingM.ListBean, BaseViewHolder>(
            R.layout.item_invite,
            data
        ) {
        /**
         * Each row shows the avatar and fName, writes the type text into the view with id
         * nickname, and shows nums as a gain, so 20 becomes "+20金币".
         */
        override fun convert(holder: BaseViewHolder, item: MyYaoQingM.ListBean) {
            showGlideRoundedImage(
                this@InviteActivity, item.fAvatar,
                holder.getView<RoundedImageView>(R.id.ivPic)
            )
            holder.setText(R.id.tvName, item.fName)
                .setText(R.id.nickname, item.type)
                .setText(R.id.tvInviteNum, "+" + item.nums + "金币")
        }
    }
}
