package com.example.videodating.fragment

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.example.videodating.Constans
import com.example.videodating.R
import com.example.videodating.activity.AgreementActivity
import com.example.videodating.activity.DiamondActivity
import com.example.videodating.activity.HelpCenterActivity
import com.example.videodating.activity.SettingActivity
import com.example.videodating.activity.UserMainActivity
import com.example.videodating.activity.VipMainActivity
import com.example.videodating.activity.user.EditUserInfoActivity
import com.example.videodating.activity.user.InviteActivity
import com.example.videodating.activity.user.WalletActivity
import com.example.videodating.base.BaseFragment
import com.example.videodating.event.UserInfoChangedEvent
import com.example.videodating.util.showGlideRoundedImage
import com.example.videodating.view.clickDelay
import com.makeramen.roundedimageview.RoundedImageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WoDeFragment : BaseFragment() {
    override fun initView(): Int {
        return R.layout.fragment_wode
    }

    override fun initData() {
        initUI()
        requireView().findViewById<ImageView>(R.id.ivXiaoXi).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    HelpCenterActivity::class.java
                ).putExtra("type", "系统通知")
            )
        }
        requireView().findViewById<RoundedImageView>(R.id.ivUserPic).clickDelay {
            UserMainActivity.openMain(requireContext(), Constans.userId)
        }
        requireView().findViewById<TextView>(R.id.tvSetting).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.ivBianJi).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    EditUserInfoActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvUserZuanShi).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    DiamondActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvUserJinBi).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    WalletActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvYaoQing).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    InviteActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvVipDetail).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    VipMainActivity::class.java
                )
            )
        }
        requireView().findViewById<TextView>(R.id.tvGuanYu).clickDelay {
            AgreementActivity.openMain(requireContext(), "3", "关于我们")
        }
        requireView().findViewById<TextView>(R.id.tvBangZhu).clickDelay {
            startActivity(
                Intent(
                    requireContext(),
                    HelpCenterActivity::class.java
                ).putExtra("type", "帮助中心")
            )
        }
    }

    private fun initUI() {
        val userInfo = Constans.userInfo
        if (userInfo != null) {
            showGlideRoundedImage(
                requireContext(),
                userInfo.avatar,
                requireView().findViewById(R.id.ivUserPic)
            )
            requireView().findViewById<TextView>(R.id.tvUserName).text = userInfo.nickName
            if (userInfo.isMembers == 1) {
                requireView().findViewById<TextView>(R.id.tvVipRemark).text =
                    "会员到期时间 ${userInfo.membersTime}"
                requireView().findViewById<TextView>(R.id.tvVipDetail).text = "去续费"
            } else {
                requireView().findViewById<TextView>(R.id.tvVipRemark).text = "您还不是VIP会员"
                requireView().findViewById<TextView>(R.id.tvVipDetail).text = "去开通"
            }
            requireView().findViewById<TextView>(R.id.tvUserZuanShi).text = userInfo.diamonds
            requireView().findViewById<TextView>(R.id.tvUserJinBi).text = userInfo.goldCoins
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangedMessage(message: UserInfoChangedEvent) {
        initUI()
    }
}
