package com.example.videodating.bean

/**
 * A reply whose payload is the msg string itself, such as the SMS code.
 */
class BaseHaveStringM {
    var code: String? = null
    var msg: String? = null
}
