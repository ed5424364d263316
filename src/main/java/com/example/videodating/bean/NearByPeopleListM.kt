/*
 * Paged nearby users, each row a full LoginResultM user profile.
 */
package com.example.videodating.bean

class NearByPeopleListM {

    var total = 0
    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<LoginResultM.DataBean> = ArrayList()
}
