package com.example.videodating.fragment

import com.example.videodating.R
import com.example.videodating.base.BaseFragment
import com.example.videodating.util.showGlideImage

class ImageFragment:BaseFragment() {
    override fun initView(): Int =R.layout.fragment_image

    var imageUrl=""
    /**
     * Returns this so the URL can be set in a chain when the fragment is created. It must be set
     * before initData runs, because initData reads it only once.
     */
    fun bindData(imageUrl:String):ImageFragment{
        this.imageUrl=imageUrl
        return this
    }
    override fun initData() {
        showGlideImage(requireContext(),imageUrl, requireView().findViewById(R.id.ivPic))

    }
}
