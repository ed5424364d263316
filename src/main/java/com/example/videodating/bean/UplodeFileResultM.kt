/*
 * Upload reply; url sits at top level rather than under data.
 */
package com.example.videodating.bean

class UplodeFileResultM {

    var code: String? = null
    var msg: String? = null
    var url: String? = null
}
