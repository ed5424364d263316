/*
 * Reply after a match: both user ids, defaulting to empty, and the matched user's profile when it
 * is sent.
 */
package com.example.videodating.bean

class MatchSuccessM {

    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        var userId: String = ""
        var targetUserId: String = ""
        var targetUser: LoginResultM.DataBean? = null
    }
}
