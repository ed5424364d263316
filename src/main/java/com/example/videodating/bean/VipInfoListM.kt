package com.example.videodating.bean

class VipInfoListM {

    var code: String? = null
    var msg: String? = null
    var rows: ArrayList<RowBean> = ArrayList()

    class RowBean {
        var id: String? = null
        var title: String? = null
        // A string, so setText shows it instead of taking it for a resource id.
        var price: String? = null
        // Local selection state only.
        var isCheck = false
        var jyMembersSets: ArrayList<MemBerSet> = ArrayList()

        class MemBerSet {
            var content: String? = null
            var photo: String? = null
        }
    }
}
