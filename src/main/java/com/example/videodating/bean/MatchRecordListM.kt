/*
 * Paged match history: a total count plus rows, each holding the matched user's profile and the
 * time of the match.
 */
package com.example.videodating.bean

class MatchRecordListM {

    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean {
        var targetUser: LoginResultM.DataBean? = null
        var createTime: String? = null
    }
}
