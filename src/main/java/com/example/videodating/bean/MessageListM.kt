/*
 * Paged list response; each row has title, text, cover and time.
 */
package com.example.videodating.bean

import java.io.Serializable

/**
 * Serializable along with its rows, so RowBean must implement Serializable too.
 */
class MessageListM : Serializable {

    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean : Serializable {
        var id: String? = null
        var title: String = ""
        var jianjie: String  = ""
        var content: String = ""
        var cover: String = ""
        var createTime: String? = ""
    }
}
