/*
 * Paged list response whose rows carry post text, photos, like and comment counts and the poster's
 * user data.
 */
package com.example.videodating.bean

class DynamicListM {
    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean {
        /**
         * 是否点赞
         */
        var isLike = 0
        /**
         * 评论数量
         */
        var commentsNums = 0
        /**
         * 点赞数量
         */
        var likeNums = 0

        var id: String? = null
        var userId: String? = null
        // photos is a single String, empty by default, not a list.
        var photos: String = ""
        var content: String = ""
        var createTime: String = ""
        var jyUser: LoginResultM.DataBean? = null
    }
}
