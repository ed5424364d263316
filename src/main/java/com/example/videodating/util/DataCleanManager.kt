package com.example.videodating.util

import android.content.Context
import java.io.File

/**
 * 清除缓存
 */
object DataCleanManager {

    /**
     * Deletes what is inside the internal and external cache folders; the folders themselves stay.
     */
    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
