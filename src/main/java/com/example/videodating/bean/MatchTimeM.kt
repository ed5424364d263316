package com.example.videodating.bean

class MatchTimeM {

    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    /**
     * Seconds: the free call length, and how long before its end adding a friend is offered.
     */
    class DataBean {
        var freetime = 0
        var friendtime = 0
    }
}
