package com.example.videodating.bean

class BlackUserListM : BaseM() {

    var total = 0
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean {
        // Id of the blacklist row, used to delete it.
        var id: String? = null
        var targetUserId: String? = null
        var avatar: String? = null
        var nickName: String? = null
        var age: String? = null
        var city: String? = null
    }
}
