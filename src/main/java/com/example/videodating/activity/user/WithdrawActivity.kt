/*
 * Lets the user pick a payout channel and a preset amount, then submits a withdrawal request. The
 * chosen channel is held in withdrawalMethod and the chosen amount in withdrawMoney, and the
 * channel tabs, the amount list and the submit button all read or write these two fields.
 * updateBindInfo writes the binding status into the tvGoBinding label, and the submit check reads
 * that label back, so it must be refreshed whenever the channel or the stored user changes. After
 * a successful request the local coin balance is reduced and the screen closes with RESULT_OK.
 */
package com.example.videodating.activity.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.event.GetWXInfoEvent
import com.example.videodating.util.WeChatApiUtil
import com.example.videodating.util.WithdrawMoney
import com.example.videodating.util.getWithdrawMoneyList
import com.example.videodating.util.parsingReturnData
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_withdraw.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WithdrawActivity : BaseActivity() {

    //提现方式  1微信  2支付宝
    private var withdrawalMethod = 1
    /**
     * Shared with DataAdapter, whose click handler flips isCheck on these same objects.
     */
    val mMoneyList = getWithdrawMoneyList()
    /**
     * Amount in yuan as a decimal string. It stays empty until an item in the list is tapped, and
     * the submit check rejects an empty value.
     */
    var withdrawMoney = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)

        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_title).text = "提现"
        llTypeWx.clickDelay {
            llTypeWx.setBackgroundResource(R.mipmap.icon_type_select)
            llTypeALi.setBackgroundResource(R.drawable.share_kuange6e6e6_round5)
            tvBindType.text = "绑定微信"
            withdrawalMethod = 1
            updateBindInfo()
        }
        llTypeALi.clickDelay {
            llTypeALi.setBackgroundResource(R.mipmap.icon_type_select)
            llTypeWx.setBackgroundResource(R.drawable.share_kuange6e6e6_round5)
            tvBindType.text = "绑定支付宝"
            withdrawalMethod = 2
            updateBindInfo()
        }
        tvGoBinding.clickDelay {
            if (withdrawalMethod == 1) {
                WeChatApiUtil.requestWeChatLogin()
            } else {
                startActivity(Intent(this, BindALiActivity::class.java))
            }
        }
        tvCommit.clickDelay {
            if (withdrawMoney.isEmpty()) {
                toastShort("请选择提现金额")
                return@clickDelay
            }
            // Coins convert to yuan at ten to one: with goldCoins "250" the cap is 25, so an
            // amount of "30" is refused. A null user counts as zero coins.
            if (BigDecimal(withdrawMoney) > BigDecimal(Constans.userInfo?.goldCoins
                    ?: "0").divide(BigDecimal("10"))
            ) {
                toastShort("提现金额不能大于${BigDecimal(Constans.userInfo?.goldCoins ?: "0").divide(
                    BigDecimal("10"))}")
                return@clickDelay
            }
            // Binding is judged from the label text that updateBindInfo wrote, not from the user
            // data directly.
            if (tvGoBinding.text.toString() != "已绑定") {
                toastShort(if (withdrawalMethod == 1) "请绑定微信" else "请绑定支付宝")
                return@clickDelay
            }
            applyWithdrawal()
        }
        // Selects WeChat as the default channel and fills in its binding label.
        llTypeWx.performClick()

        recyclerViewMoney.adapter = DataAdapter(mMoneyList)
    }

    /**
     * Re-reads the binding state on return from the bind screens, which may have changed the
     * stored user.
     */
    override fun onResume() {
        super.onResume()
        updateBindInfo()
    }

    private fun updateBindInfo() {
        Constans.userInfo?.let {
            // Uses the same ten-to-one conversion, here as a float for display.
            tvTotalMoney.text = "￥" + it.goldCoins.toFloat() / 10
            if (withdrawalMethod == 1) {
                tvGoBinding.text = if (it.openId.isNullOrEmpty()) "未绑定" else "已绑定"
            } else {
                tvGoBinding.text = if (it.zfbName.isNullOrEmpty()) "未绑定" else "已绑定"
            }
        }
    }

    private fun applyWithdrawal() {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = withdrawalMethod
        params["money"] = withdrawMoney
        params["userId"] = Constans.userId
        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // subscription is added to mCompositeSubscription.
        mCompositeSubscription!!.add(retrofitService!!.applyWithdrawal(params)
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
                        // The block passed to parsingReturnData holds the success path.
                        parsingReturnData(data.string()) {
                            toastShort("提交成功")
                            Constans.userInfo?.let {
                                // Deducts the withdrawn amount locally in coins: with goldCoins
                                // "250" and withdrawMoney "20", 200 coins come off, leaving "50".
                                it.goldCoins = BigDecimal(it.goldCoins).subtract(BigDecimal(withdrawMoney).multiply(BigDecimal(10))).toString()
                                Constans.userInfo = it
                            }
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }

                })
        )
    }

    /**
     * Receives the WeChat profile from the login started by tvGoBinding and passes its openid,
     * name and avatar to BindWxActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWXInfoMessage(message: GetWXInfoEvent) {
        startActivity(Intent(this, BindWxActivity::class.java)
                .putExtra("wechatOpenid", message.wechatOpenid)
                .putExtra("name", message.name)
                .putExtra("avatar", message.avatar))

    }

    inner class DataAdapter(data: ArrayList<WithdrawMoney>) :
            BaseQuickAdapter<WithdrawMoney, BaseViewHolder>(R.layout.item_withdraw_money, data) {
        override fun convert(holder: BaseViewHolder, item: WithdrawMoney) {
            holder.getView<TextView>(R.id.tvName).text = "${item.money}元"
            holder.getView<TextView>(R.id.tvName).apply {
                if (item.isCheck)
                    setBackgroundResource(R.mipmap.icon_type_select)
                else
                    setBackgroundResource(R.drawable.share_kuange6e6e6_round5)
                // The listener is reattached on every bind. It records this item's amount and
                // marks only the tapped position as checked.
                clickDelay {
                    withdrawMoney = item.money
                    mMoneyList.forEachIndexed { i, bean ->
                        bean.isCheck = i == holder.layoutPosition
                    }
                    // Redraws every row so the previous selection loses its highlight.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
