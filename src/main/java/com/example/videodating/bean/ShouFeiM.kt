package com.example.videodating.bean

class ShouFeiM {

    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        // Diamonds per minute of a call.
        var mindiamonds = 0
        // Diamonds to add a friend.
        var diamonds: String = "0"
    }
}
