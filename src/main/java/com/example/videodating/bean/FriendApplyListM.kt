/*
 * Paged response whose rows reuse FriendListM.DataBean.ListBean items.
 */
package com.example.videodating.bean

class FriendApplyListM {

    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<FriendListM.DataBean.ListBean> = ArrayList()
}
