/*
 * Comment list response holding total, status and rows.
 */
package com.example.videodating.bean

class CommentListM {

    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean {

        var id: String? = null
        var mId: String? = null
        var avatar = ""
        var content = ""
        var nickName = ""
        var createTime = ""
        // Replies nest as rows of the same type; starts as an empty list.
        var jyMomentsComments: ArrayList<RowBean> = ArrayList()

    }
}
