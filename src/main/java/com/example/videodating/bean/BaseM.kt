package com.example.videodating.bean

/**
 * The envelope every reply carries; open so list beans such as BlackUserListM can be checked as
 * a BaseM.
 */
open class BaseM {
    var code: String? = null
    var msg: String? = null
}
