package com.example.videodating.util

/**
 * One day of the sign-in week. type: 0 past, 1 today, 2 future.
 */
class QiaoDaoBean(var reamrk: String, var type: Int) {
    var diamonds: String = "0"
}
