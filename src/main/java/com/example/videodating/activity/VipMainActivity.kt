/*
 * Shows a membership purchase screen: it loads the user's profile and a page of membership plans
 * from the retrofit service, lists the plans, and shows the benefit items of the selected plan in
 * a second list. Both adapters are built directly on mDataList and mQuanYiList, so network
 * responses and taps change those lists in place and then call notifyDataSetChanged. The isCheck
 * flag on each plan is the shared selection state: jyMembersList sets it on the first row, the
 * plan adapter moves it on tap, and the commit button reads it to choose the plan to pay for. Each
 * payment path passes a callback that re-runs selectPmUserById to refresh the membership text.
 */
package com.example.videodating.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LoginResultM
import com.example.videodating.bean.PayOfAliM
import com.example.videodating.bean.PayOfWeiXinM
import com.example.videodating.bean.VipInfoListM
import com.example.videodating.dialog.SelectPayTypeDialog
import com.example.videodating.util.doAlipay
import com.example.videodating.util.doWxPay
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.showGlideImage
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.util.toastShort
import com.example.videodating.view.NoScrollRecyclerView
import com.example.videodating.view.clickDelay

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import okhttp3.ResponseBody

import org.json.JSONObject

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VipMainActivity:BaseActivity() {

    /**
     * Plan rows backing the plan list; VipInfoAdapter holds this same list, so it must be changed
     * in place, never reassigned, for the adapter to see updates.
     */
    private val mDataList = ArrayList<VipInfoListM.RowBean>()
    /**
     * Benefit items of the currently checked plan, shared with QuanYiAdapter and replaced in full
     * whenever the selection changes.
     */
    private val mQuanYiList = ArrayList<VipInfoListM.RowBean.MemBerSet>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_main)
        setStatusBar(0, false, false)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "会员"

        // The profile response only looks up views by id when it arrives, so this request can
        // start before the adapters are attached.
        selectPmUserById()

        findViewById<TextView>(R.id.tvCommit).clickDelay {
            // Scans every plan and keeps the last one with isCheck set; if none is checked the
            // toast below is shown instead of the pay dialog.
            var bean: VipInfoListM.RowBean? = null
            for (mVipBean in mDataList){
                if(mVipBean.isCheck) {
                    bean = mVipBean
                }
            }

            bean?.let {
                // The dialog hands back a pay type; appPay treats 1 as WeChat and any other value
                // as Alipay.
                SelectPayTypeDialog(this) { payType ->
                    appPay(bean!!.id.toString(), bean!!.price.toString(), payType)
                }.show()
            }?:run{
                toastShort("请选择服务类型！")
            }
        }

        // Adapters are attached to the same lists that jyMembersList and the click handler fill
        // later.
        findViewById<NoScrollRecyclerView>(R.id.recyclerViewVipType)
            .adapter = VipInfoAdapter(mDataList)
        findViewById<NoScrollRecyclerView>(R.id.recyclerViewQuanYi)
            .adapter = QuanYiAdapter(mQuanYiList)

        jyMembersList()
    }

    // 支付
    private fun appPay(id: String, price: String, type: Int) {
        val map = HashMap<String, Any?>()
        map["userId"] = Constans.userId
        map["type"] = "购买会员"
        // The plan id travels as content and its price string as payMoney; the pay type is
        // forwarded unchanged.
        map["content"] = id
        map["payMoney"] = price
        map["payType"] = type

        // Work runs on the IO scheduler and results arrive on the main thread, so the pay helpers
        // below are called from the UI thread.
        mCompositeSubscription!!.add(retrofitService!!.appPay(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onCompleted() {
                }

                // Failures are only logged; the user gets no message.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: ResponseBody) {
                    // The body is read into a string once; that same text is handed to
                    // parsingReturnData and then parsed again by Gson and JSONObject.
                    val string = t.string()
                    parsingReturnData(string) {
                        // 微信支付
                        if (type == 1) {
                            val gson = Gson()
                            val returnData = gson.fromJson(string, PayOfWeiXinM::class.java)
                            val data = returnData.data
                            // The WeChat helper receives the raw data object serialized back to
                            // JSON, not the Gson model; the model is used only to check that data
                            // is present.
                            val paramsObj = JSONObject(string).getJSONObject("data")
                            data?.let {
                                doWxPay(this@VipMainActivity, paramsObj.toString()) {
                                    selectPmUserById()
                                }
                            }
                        } else {
                            // 支付宝支付
                            val gson = Gson()
                            val returnData = gson.fromJson(string, PayOfAliM::class.java)
                            val data = returnData.data
                            // For Alipay the parsed data field itself is passed to the helper.
                            data?.let {
                                doAlipay(this@VipMainActivity, data) {
                                    selectPmUserById()
                                }
                            }
                        }
                    }
                }
            }))
    }

    // 个人资料
    private fun selectPmUserById(){
        val map = HashMap<String, Any?>()
        map["userId"] = Constans.userId
        map["longitude"] = Constans.longitude
        map["latitude"] = Constans.latitude

        mCompositeSubscription!!.add(retrofitService!!.userInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onCompleted() {
                    // The progress dialog is cancelled both on completion and on error, so it is
                    // dismissed whichever way the request ends.
                    cancelProgressDialog()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    cancelProgressDialog()
                }

                override fun onNext(t: ResponseBody) {
                    val string = t.string()
                    parsingReturnData(string) {
                        val data = Gson().fromJson(string, LoginResultM::class.java).data
                        data?.let {
                            // Overwrites the shared Constans.userInfo with the fresh profile
                            // before refreshing the header views.
                            Constans.userInfo = data
                            showGlideRoundedImage(this@VipMainActivity, data.avatar, findViewById<RoundedImageView>(R.id.ivUserPic))
                            findViewById<TextView>(R.id.tvUserName).text = data.nickName

                            // Only isMembers equal to 1 counts as a member, showing the expiry
                            // time and a renew label; any other value shows the not-a-member text
                            // and an open label.
                            if(data.isMembers == 1){
                                findViewById<TextView>(R.id.tvVipRemark).text = "会员到期时间 ${data.membersTime}"
                                findViewById<TextView>(R.id.tvCommit).text = "立即续费"
                            }else{
                                findViewById<TextView>(R.id.tvVipRemark).text = "您还不是VIP会员"
                                findViewById<TextView>(R.id.tvCommit).text = "立即开通"
                            }
                        }
                    }
                }
            }))
    }

    // 会员套餐列表，默认选中第一项
    private fun jyMembersList(){
        val map = HashMap<String, Any?>()
        map["myId"] = Constans.userId
        map["latitude"] = Constans.latitude
        map["longitude"] = Constans.longitude
        // pageNo comes from the base activity; each request asks for 10 plans.
        map["pageNum"] = pageNo
        map["pageSize"] = 10

        mCompositeSubscription!!.add(retrofitService!!.jyMembersList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: ResponseBody) {
                    val string = t.string()
                    parsingReturnData(string) {
                        val returnData = Gson().fromJson(string, VipInfoListM::class.java)
                        returnData?.let {
                            // Only page 1 clears the list; other pages append, so a second page of
                            // 10 rows would grow it to 20.
                            if(pageNo == 1) mDataList.clear()
                            mDataList.addAll(returnData.rows)

                            // Selects the first plan by default and loads its benefits; on an
                            // empty result nothing is checked and the benefit list keeps its
                            // previous contents.
                            if(mDataList.size > 0){
                                mDataList[0].isCheck = true
                                mQuanYiList.clear()
                                mQuanYiList.addAll(mDataList[0].jyMembersSets)
                                findViewById<NoScrollRecyclerView>(R.id.recyclerViewQuanYi).adapter?.notifyDataSetChanged()
                            }

                            findViewById<NoScrollRecyclerView>(R.id.recyclerViewVipType).adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }))
    }

    /**
     * Inner so the click handler can reach mDataList, mQuanYiList and the benefit RecyclerView of
     * the activity.
     */
    inner class VipInfoAdapter(data: ArrayList<VipInfoListM.RowBean>) :
        BaseQuickAdapter<VipInfoListM.RowBean, BaseViewHolder>(R.layout.item_vip_info, data){
        override fun convert(helper: BaseViewHolder, item: VipInfoListM.RowBean) {
            val tvTitle = helper.getView<TextView>(R.id.tvTitle)
            val llAll = helper.getView<LinearLayout>(R.id.llAll)

            helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvPrice, item.price)
                .setText(R.id.tvContent, item.title)

            // The checked card gets the highlighted title badge, text colour and border; every
            // other card gets the grey variant.
            if(item.isCheck){
                tvTitle.setBackgroundResource(R.mipmap.icon_vip_type1)
                tvTitle.setTextColor(resources.getColor(R.color.color_875B1C))
                llAll.setBackgroundResource(R.drawable.share_solidfffbf5_kuangca995d_round10)
            }else{
                tvTitle.setBackgroundResource(R.mipmap.icon_vip_type2)
                tvTitle.setTextColor(resources.getColor(R.color.color_777777))
                llAll.setBackgroundResource(R.drawable.share_kuangdddddd_round10)
            }

            // On tap, marks only the row at this holder's layoutPosition as checked and clears
            // every other row, copies that row's benefits into mQuanYiList, then redraws the whole
            // plan list so the old card loses its highlight; tapping the third card sets index 2
            // true and all others false.
            llAll.clickDelay{
                mDataList.forEachIndexed { index, bean ->
                    if(index == helper.layoutPosition){
                        bean.isCheck = true
                        mQuanYiList.clear()
                        mQuanYiList.addAll(bean.jyMembersSets)
                        findViewById<NoScrollRecyclerView>(R.id.recyclerViewQuanYi).adapter?.notifyDataSetChanged()
                    }else{
                        bean.isCheck = false
                    }
                }

                notifyDataSetChanged()
            }
        }
    }
    /**
     * Renders one benefit item as its text plus an image loaded through the Glide helper.
     */
    inner class QuanYiAdapter(data: ArrayList<VipInfoListM.RowBean.MemBerSet>) :
        BaseQuickAdapter<VipInfoListM.RowBean.MemBerSet, BaseViewHolder>(R.layout.item_vip_quanyi, data){
        override fun convert(helper: BaseViewHolder, item: VipInfoListM.RowBean.MemBerSet) {
            helper.setText(R.id.tvContent, item.content)

            val imageView = helper.getView<ImageView>(R.id.iv_pic)
            showGlideImage(this@VipMainActivity, item.photo, imageView)
        }
    }
}
