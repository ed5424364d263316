/*
 * Sets up process-wide state before any screen runs: MultiDex in attachBaseContext, then in
 * onCreate the stored application context, ShareTrace and the PickerView defaults. The companion's
 * init block registers the SmartRefreshLayout header and footer factories when the class loads, so
 * every refresh layout created later uses them. getContext returns null until onCreate has run.
 */
package com.example.videodating

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import cn.net.shoot.sharetracesdk.ShareTrace

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter

import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

class MyApp: Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Installed here, before onCreate, so classes in secondary dex files can load for
        // everything that follows.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Kept in a static field so code without its own Context, such as WelcomeActivity, can
        // reach it through getContext.
        context = applicationContext
        ShareTrace.init(this)
        initDefaultPicker()
    }

    /**
     * These are static defaults, so only pickers built after this call use them.
     */
    private fun initDefaultPicker() {
        PickerView.sDefaultVisibleItemCount = 5//默认显示的条数
        PickerView.sDefaultIsCirculation = true //默认开启循环滚动
        PickerView.sOutTextSize = 16 //未选中的文字的大小
        PickerView.sCenterTextSize = 16//选中的文字的大小
        PickerView.sCenterColor = resources.getColor(R.color.color_333333)//选中颜色
        PickerView.sOutColor = resources.getColor(R.color.color_999999)//未选中颜色
        DefaultCenterDecoration.sDefaultLineWidth = 0f//默认线条宽度
        DefaultCenterDecoration.sDefaultLineColor = resources.getColor(R.color.color_eee)//中间线颜色
        DefaultCenterDecoration.sDefaultDrawable = resources.getDrawable(R.color.color_white)//中间背景
    }

    companion object {
        private var context: Context? = null

        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.color_white, android.R.color.white)//全局设置主题颜色
                MaterialHeader(context)
            }

            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }

        fun getContext(): Context? {
            return context
        }
    }
}
