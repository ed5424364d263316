package com.example.videodating.bean

class LiuShuiListM {

    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean {
        var createTime: String? = null
        var type: String? = null
        // Signed amount, e.g. "-10" or "10".
        var nums: String = ""
        // Balance after this change.
        var userAfter: String = "0"
    }
}
