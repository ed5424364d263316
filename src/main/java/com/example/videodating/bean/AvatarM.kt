package com.example.videodating.bean

class AvatarM {

    var code: String? = null
    var msg: String? = null
    // Non-null: the caller reads data.avatar on a var without a smart cast.
    var data: DataBean = DataBean()

    class DataBean {
        var avatar: String? = null
    }
}
