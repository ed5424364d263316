/*
 * Keeps one process-wide list of activities that callers add and remove themselves, so code can
 * finish all of them, finish all but one, or ask whether one is still listed. Lookups compare by
 * reference, and the list keeps insertion order.
 */
package com.example.videodating.util

import androidx.appcompat.app.AppCompatActivity
import java.util.LinkedList

class ActivityContainer private constructor() {
    /**
     * 添加活动
     * @param aty
     */
    fun addActivity(aty: AppCompatActivity) {
        activityStack.add(aty)
    }

    /**
     * 移除活动
     * @param aty
     */
    fun removeActivity(aty: AppCompatActivity) {
        activityStack.remove(aty)
    }

    /**
     * 结束所有活动
     */
    fun finishAllActivity() {
        for (i in activityStack.indices) {
            activityStack[i].finish()
        }
        activityStack.clear()
    }


    /**
     * The other activities are finished but stay in the list until removeActivity is called for
     * each of them.
     */
    fun finishAllButNoMeActivity(aty: AppCompatActivity) {
        for (i in activityStack.indices) {
            if (aty !== activityStack[i]) {
                activityStack[i].finish()
            }
        }
    }

    fun haveThisActivity(aty: AppCompatActivity): Boolean {
        for (i in activityStack.indices) {
            if (aty === activityStack[i]) {
                return true
            }
        }
        return false
    }

    companion object {
        val instance = ActivityContainer()
        /**
         * This list lives in the companion, so every use of instance shares it. An activity added
         * twice is stored twice.
         */
        private val activityStack = LinkedList<AppCompatActivity>()
    }
}
