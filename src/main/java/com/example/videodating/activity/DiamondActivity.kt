/*
 * Shows the user's diamond balance and a list of diamond packages, and lets the user buy the
 * checked package. The commit button reads the checked entry, asks for a pay type through
 * SelectPayTypeDialog, and sends an order through appPay. The response goes to the WeChat path
 * when the pay type is 1 and to the Alipay path otherwise. Each payment callback calls
 * selectPmUserById, which reloads the user, updates Constans.userInfo and rewrites the balance
 * text. The row click handler and the commit handler share the DiamondMoney entries of mMoneyList
 * through their isCheck flags.
 */
package com.example.videodating.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.bean.LoginResultM
import com.example.videodating.bean.PayOfAliM
import com.example.videodating.bean.PayOfWeiXinM
import com.example.videodating.dialog.SelectPayTypeDialog
import com.example.videodating.util.DiamondMoney
import com.example.videodating.util.doAlipay
import com.example.videodating.util.doWxPay
import com.example.videodating.util.getDiamondMoneyList
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_diamond.*
import okhttp3.ResponseBody
import org.json.JSONObject
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DiamondActivity : BaseActivity() {
    /**
     * Built once per activity instance and handed to the adapter, so the isCheck flags set by row
     * clicks are the ones the commit handler reads.
     */
    private val mMoneyList = getDiamondMoneyList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diamond)
        setStatusBar(isBlackColor = false)
        iv_back_title.clickDelay { finish() }
        tv_title_title.text = "钻石"
        tv_right_title.text = "查看明细"
        tv_right_title.clickDelay {
            startActivity(Intent(this, DiamondDetailActivity::class.java))
        }
        tvCommit.clickDelay {
            // the last checked entry wins
            val selectBean = mMoneyList.lastOrNull {
                it.isCheck
            }
            // Null when no entry is checked, for example before any row is tapped, unless the list
            // already starts with a checked entry.
            if (selectBean == null) {
                toastShort("请选择购买的数量！")
            } else {
                // The dialog passes the chosen pay type as an Int, and it is forwarded unchanged
                // as payType.
                SelectPayTypeDialog(this) {
                    appPay(selectBean.diamondNumber, selectBean.money, it)
                }.show()
            }
        }
        recyclerViewDiamond.adapter = DataAdapter(mMoneyList)
        // Falls back to "0" when no user is cached or its diamonds field is null.
        tvDiamondNumber.text = Constans.userInfo?.diamonds ?: "0"
    }

    /**
     * content carries the package's diamond count and payMoney its price, both as strings taken
     * from the selected DiamondMoney.
     */
    private fun appPay(content: String, payMoney: String, payType: Int) {
        val maps = HashMap<String, Any?>()
        maps["userId"] = Constans.userId
        maps["type"] = "购买钻石"
        maps["content"] = content
        maps["payMoney"] = payMoney
        maps["payType"] = payType
        // The !! operators throw if the subscription container or the service is null at call
        // time.
        mCompositeSubscription!!.add(
            retrofitService!!.appPay(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onCompleted() {
                    }

                    // Failures are only logged, and the user gets no message.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        // The body is read once into data, and that same text is parsed both by
                        // Gson and by JSONObject below.
                        val data = responseBody.string()
                        parsingReturnData(data) {
                            if (payType == 1) {
                                // Only payType 1 takes the WeChat branch, and every other value
                                // goes to Alipay.
                                val weChatPayBean =
                                    Gson().fromJson(data, PayOfWeiXinM::class.java).data
                                // doWxPay receives the raw "data" object re-serialized as a
                                // string, while the parsed bean only decides whether the call
                                // happens at all.
                                val jsonObject = JSONObject(data)
                                    .getJSONObject("data")
                                weChatPayBean?.let {
                                    doWxPay(this@DiamondActivity, jsonObject.toString()) {
                                        // Refreshes the balance after the payment callback fires.
                                        selectPmUserById()
                                    }
                                }
                            } else {
                                val aliBean = Gson().fromJson(data, PayOfAliM::class.java).data
                                aliBean?.let {
                                    doAlipay(this@DiamondActivity, it) {
                                        selectPmUserById()
                                    }
                                }
                            }
                        }
                    }
                })
        )
    }

    // reloads the user info to refresh the diamond balance
    private fun selectPmUserById() {
        // Location is sent along with the user id on this request.
        val maps = HashMap<String, Any?>()
        maps["userId"] = Constans.userId
        maps["longitude"] = Constans.longitude
        maps["latitude"] = Constans.latitude
        mCompositeSubscription!!.add(
            retrofitService!!.userInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ResponseBody> {
                    // The progress dialog is dismissed whichever way the stream ends, on
                    // completion or on error.
                    override fun onCompleted() {
                        cancelProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        cancelProgressDialog()
                    }

                    override fun onNext(responseBody: ResponseBody) {
                        val data = responseBody.string()
                        parsingReturnData(data) {
                            val userInfoBean =
                                Gson().fromJson(data, LoginResultM::class.java).data
                            userInfoBean?.let {
                                // Replaces the shared cached user, so any code that reads
                                // Constans.userInfo later sees the new balance.
                                Constans.userInfo = it
                                tvDiamondNumber.text = Constans.userInfo?.diamonds ?: "0"
                            }
                        }
                    }
                })
        )
    }

    inner class DataAdapter(data: ArrayList<DiamondMoney>) :
        BaseQuickAdapter<DiamondMoney, BaseViewHolder>(
            R.layout.item_diamond_money, data
        ) {
        /**
         * Each bound row draws the checked background when isCheck is true and the plain one
         * otherwise.
         */
        override fun convert(holder: BaseViewHolder, item: DiamondMoney) {
            val llAll = holder.getView<LinearLayout>(R.id.llAll)
            if (item.isCheck) {
                llAll.setBackgroundResource(R.mipmap.icon_zuanshi_type)
            } else {
                llAll.setBackgroundResource(R.drawable.share_kuange6e6e6_round5)
            }
            llAll.clickDelay {
                // The position is read when the click happens. For example, tapping row 2 of 4
                // sets the flags to false, false, true, false, and the full rebind then redraws
                // every background.
                mMoneyList.forEachIndexed { index, diamondMoney ->
                    diamondMoney.isCheck = index == holder.layoutPosition
                }
                notifyDataSetChanged()
            }
            // The price is shown with a currency suffix appended.
            holder.setText(R.id.tvDiamondNumber, item.diamondNumber)
                .setText(R.id.tvDiamondMoney, item.money + "元")
        }
    }
}
