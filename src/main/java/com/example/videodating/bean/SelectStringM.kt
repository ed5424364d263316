/*
 * Adapts a name string to the picker's OptionDataSet.
 */
package com.example.videodating.bean

import org.jaaksi.pickerview.dataset.OptionDataSet

class SelectStringM(var name: String) : OptionDataSet {
    override fun getCharSequence(): CharSequence {
        return name
    }

    /**
     * New empty list each call: no sub-options.
     */
    override fun getSubs(): List<OptionDataSet> {
        return ArrayList()
    }

    override fun getValue(): String {
        return name.toString()
    }

}
