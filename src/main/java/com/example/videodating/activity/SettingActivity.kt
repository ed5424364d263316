/*
 * Builds the settings screen, where each row in activity_setting gets a clickDelay handler that
 * opens another activity, clears the cache or asks to log out. Every handler is wired once in
 * onCreate, and no state is kept between clicks. The three agreement rows all call
 * AgreementActivity.openMain and differ only in the code string and the title they pass.
 */
package com.example.videodating.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.example.videodating.R
import com.example.videodating.activity.user.AccountSecurityActivity
import com.example.videodating.activity.user.login.SelectLoginTypeActivity
import com.example.videodating.base.BaseActivity
import com.example.videodating.dialog.MyBaseDialog
import com.example.videodating.util.DataCleanManager
import com.example.videodating.util.TUIUtils
import com.example.videodating.util.toastShort
import com.example.videodating.view.clickDelay

class SettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<LinearLayout>(R.id.iv_back_title).clickDelay { finish() }
        findViewById<TextView>(R.id.tv_title_title).text = "设置"
        findViewById<TextView>(R.id.tvAccountSecurity).clickDelay {
            startActivity(Intent(this, AccountSecurityActivity::class.java))
        }
        findViewById<TextView>(R.id.tvBlackList).clickDelay {
            startActivity(Intent(this, BlackListActivity::class.java))
        }
        findViewById<TextView>(R.id.tvHuanCun).clickDelay {
            // The success toast follows clearAllCache with no check of its outcome, so it shows
            // whenever that call returns without throwing.
            DataCleanManager.clearAllCache(this@SettingActivity)
            toastShort("清除成功！")
        }
        findViewById<TextView>(R.id.tvXieYiOfUser).clickDelay {
            AgreementActivity.openMain(this@SettingActivity, "2", "用户协议")
        }
        findViewById<TextView>(R.id.tvXieYiOfYinSi).clickDelay {
            AgreementActivity.openMain(this@SettingActivity, "1", "隐私协议")
        }
        findViewById<TextView>(R.id.tvXieYiOfVip).clickDelay {
            AgreementActivity.openMain(this@SettingActivity, "4", "会员协议")
        }
        findViewById<TextView>(R.id.tvLogout).clickDelay {
            // Logging out needs confirmation, and nothing changes until the dialog's click
            // listener fires.
            MyBaseDialog(this@SettingActivity).setTitleText("退出登录")
                .setMessageText("退出后，将不能同步相关信息，确认退出吗？").setOnDialogClickListener(object : MyBaseDialog.OnDialogClickListener {
                    // Ends the session through TUIUtils, opens the login-type screen, then
                    // finishes this screen so it is gone from the back stack.
                    override fun onClick() {
                        TUIUtils.logout(null)
                        startActivity(Intent(this@SettingActivity, SelectLoginTypeActivity::class.java))
                        finish()
                    }
                }).show()
        }
    }
}
