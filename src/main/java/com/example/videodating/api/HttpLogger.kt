/*
 * Sends each OkHttp logging-interceptor line to Android's debug log under tag HttpLogInfo.
 */
package com.example.videodating.api

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络请求日志拦截
 */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("HttpLogInfo", message)
    }
}
