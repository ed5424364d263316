/*
 * Keeps login, location, call-state and preference values in SPUtils storage, so each property
 * read goes back to storage and each write is stored at once. userInfo is kept as Gson JSON, while
 * most other values are plain strings or booleans with fixed defaults. Login state depends only on
 * userId.
 */
package com.example.videodating

import com.blankj.utilcode.util.SPUtils
import com.example.videodating.bean.LoginResultM
import com.google.gson.Gson

object Constans {
    const val WX_APPID = "YOUR_WX_APPID"
    const val WX_SECRECT = "YOUR_WX_SECRET"

    /*腾讯im 初始化所需信息*/
    const val IM_APP_ID=0
    const val IM_SECRETKEY="YOUR_IM_SECRET_KEY"

    var userId:String
        get() = SPUtils.getInstance().getString("userId","")
        set(userId) {
            SPUtils.getInstance().put("userId", userId)
        }

    //是否在通话中
    var isCalling:Boolean
        get() = SPUtils.getInstance().getBoolean("isCalling",false)
        set(isCalling) {
            SPUtils.getInstance().put("isCalling", isCalling)
        }
    //是否已经弹框了
    var xieYiShow:String?
        get() = SPUtils.getInstance().getString("xieYiShow","0")
        set(xieYiShow) {
            SPUtils.getInstance().put("xieYiShow", xieYiShow!!)
        }

    /**
     * Each read parses the stored JSON again and returns a fresh object, so changing the returned
     * bean does not update what is stored until it is assigned back.
     */
    var userInfo:LoginResultM.DataBean?
        get() = Gson().fromJson(SPUtils.getInstance().getString("userInfo",""),LoginResultM.DataBean::class.java)
        set(userInfo) {
            SPUtils.getInstance().put("userInfo", Gson().toJson(userInfo))
        }

    var latitude:String
        get() = SPUtils.getInstance().getString("latitude","34.75344")
        set(latitude) {
            SPUtils.getInstance().put("latitude", latitude)
        }

    var longitude:String
        get() = SPUtils.getInstance().getString("longitude","113.631416")
        set(longitude) {
            SPUtils.getInstance().put("longitude", longitude)
        }

    var city:String
        get() = SPUtils.getInstance().getString("city","郑州市")
        set(city) {
            SPUtils.getInstance().put("city", city)
        }

    var isOpenMeiYan:String
        get() = SPUtils.getInstance().getString("isOpenMeiYan","0")
        set(isOpenMeiYan) {
            SPUtils.getInstance().put("isOpenMeiYan", isOpenMeiYan)
        }

    /**
     * An empty userId, which is both the default and the value written on sign-out, means not
     * logged in.
     */
    fun isLogin():Boolean{
        return userId!=""
    }
}
