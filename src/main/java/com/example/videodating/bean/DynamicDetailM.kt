/*
 * Reply for one post: the envelope plus a single DynamicListM row, null when absent.
 */
package com.example.videodating.bean

class DynamicDetailM {

    var code: String? = null
    var msg: String? = null
    var data: DynamicListM.RowBean? = null
}
