package com.example.videodating.bean

class PayOfAliM {

    var code: String? = null
    var msg: String? = null
    // The Alipay order string.
    var data: String? = null
}
