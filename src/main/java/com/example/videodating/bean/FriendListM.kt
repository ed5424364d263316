/*
 * Friend list reply. data holds groups, each an index letter with the friends filed under it. Both
 * lists default to empty, so callers can iterate them without null checks.
 */
package com.example.videodating.bean

class FriendListM {

    var code: String? = null
    var msg: String? = null
    var data: ArrayList<DataBean> = ArrayList()

    /**
     * One index letter and the friends filed under it.
     */
    class DataBean {
        var first: String = ""
        var userlist: ArrayList<ListBean> = ArrayList()

        class ListBean {
            var id: String? = null
            var userId: String? = null
            var targetUserId: String? = null
            var avatar: String? = null
            var nickName: String? = null
            var age: String? = null
            /**
             * 0待处理 1已同意 2已拒绝
             */
            var status = 0
        }
    }
}
