package com.example.videodating.bean

class PayOfWeiXinM {

    var code: String? = null
    var msg: String? = null
    // Only checked for presence; the raw "data" object is what goes to WeChat Pay.
    var data: Any? = null
}
