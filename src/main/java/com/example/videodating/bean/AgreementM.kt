package com.example.videodating.bean

class AgreementM {

    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        // HTML text of the agreement.
        var content: String? = null
    }
}
