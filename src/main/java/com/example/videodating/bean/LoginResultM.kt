/*
 * User profile reply. Its DataBean is the user shape also reused by match records, match results
 * and nearby-people rows.
 */
package com.example.videodating.bean

class LoginResultM {

    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    /**
     * The user. Amounts stay strings because callers turn them into BigDecimal.
     */
    class DataBean {
        var id: String? = null
        var phone: String? = null
        var nickName: String? = null
        var avatar: String? = null
        // Comma-separated photo URLs.
        var photots: String? = null
        var signWord: String? = null
        var userHeight: String? = null
        var userWeight: String? = null
        var birthday: String? = null
        var age: String? = null
        // "sex,label1,label2"
        var userLabel: String? = null
        var likeLabel: String? = null
        var distance: String? = null
        var loginTime: String? = null
        /**
         * The diamond and gold balances default to "0", so a missing field still yields a string
         * that parses as a number.
         */
        var diamonds: String = "0"
        var goldCoins: String = "0"
        /**
         * 是否会员 0否 1是
         */
        var isMembers = 0
        var membersTime: String? = null
        var isFriend = 0
        var isLahei = 0
        var openId: String? = null
        var zfbName: String? = null
    }
}
