/*
 * Shows a swipeable pager of images taken from the comma-separated "image" extra, with one
 * ImageFragment per entry. It opens on the page given by the "position" extra, or the first page
 * if that extra is absent.
 */
package com.example.videodating.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.videodating.R
import com.example.videodating.base.BaseActivity
import com.example.videodating.fragment.ImageFragment
import com.example.videodating.view.TabViewPagerAdapter

class ImageActivity : BaseActivity() {
    private var fragments = arrayListOf<Fragment>()

    private var titleList = arrayListOf<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        val image = intent.getStringExtra("image") ?: ""
        val imageList = ArrayList<String>()
        for (item in image.split(",")) {
            imageList.add(item)
        }
        imageList.forEach {
            fragments.add(ImageFragment().bindData(it))
            // Each fragment gets an empty title, which keeps titleList the same length as
            // fragments for TabViewPagerAdapter.
            titleList.add("")
        }
        findViewById<ViewPager>(R.id.viewPager).adapter =
            TabViewPagerAdapter(supportFragmentManager, fragments, titleList)
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("position", 0)
    }
}
