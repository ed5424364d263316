/*
 * Response holding a DataBean of seven nullable Strings, oneday through sevenday; data is null
 * until set.
 */
package com.example.videodating.bean

class QianDaoListM {

    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {

        var oneday: String? = null
        var tuoday: String? = null
        var threeday: String? = null
        var fourday: String? = null
        var fiveday: String? = null
        var sixday: String? = null
        var sevenday: String? = null
    }

}
