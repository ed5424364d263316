package com.example.videodating.bean

/**
 * Carries its data in top-level fields, not under data.
 */
class MyYaoQingM {

    var code: String? = null
    var msg: String? = null
    var nums: String = "0"
    var golds: String = "0"
    var list: ArrayList<ListBean> = ArrayList()

    class ListBean {
        var fAvatar: String? = null
        var fName: String? = null
        var type: String? = null
        var nums: String? = null
    }
}
