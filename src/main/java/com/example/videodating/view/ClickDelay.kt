package com.example.videodating.view

import android.os.SystemClock
import android.view.View

/**
 * Clicks on the same view within this many milliseconds of the last accepted one are ignored.
 */
private const val CLICK_DELAY = 500L

/**
 * 防止重复点击
 */
fun View.clickDelay(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime > CLICK_DELAY) {
            lastClickTime = now
            action()
        }
    }
}
