package com.example.videodating.fragment

import android.os.Bundle
import com.example.videodating.R
import com.example.videodating.base.BaseFragment
import com.example.videodating.util.showGlideImage

class ImageFragment:BaseFragment() {
    override fun initView(): Int =R.layout.fragment_image

    var imageUrl=""
    /**
     * Returns this so the URL can be set in a chain when the fragment is created. It must be set
     * before initData runs, because initData reads it only once. It is kept in the arguments too,
     * so a fragment the system recreates gets it back.
     */
    fun bindData(imageUrl:String):ImageFragment{
        this.imageUrl=imageUrl
        arguments = Bundle().apply { putString("imageUrl", imageUrl) }
        return this
    }
    override fun initData() {
        imageUrl = arguments?.getString("imageUrl") ?: imageUrl
        showGlideImage(requireContext(),imageUrl, requireView().findViewById(R.id.ivPic))

    }
}
