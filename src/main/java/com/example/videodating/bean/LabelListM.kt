package com.example.videodating.bean

class LabelListM {

    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<DataBean> = ArrayList()

    class DataBean {
        var label: String = ""
        // Local selection state only; the server does not send it.
        var isCheck = false
    }
}
