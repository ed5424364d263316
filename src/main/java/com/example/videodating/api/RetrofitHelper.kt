/*
 * Builds one shared Retrofit that uses the RxJava call adapter, Gson conversion and a single
 * configured OkHttp client, and hands out service proxies from it. Construction runs in a fixed
 * order: the fields initialize first, then the init block sets up the client and converter, then
 * resetApp builds Retrofit from them and from BaseUrl.BASE_START_URL. getServer depends on all of
 * that having run.
 */
package com.example.videodating.api

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHelper private constructor(private val mContext: Context) {
    private var mRetrofit: Retrofit? = null
    // bodies and headers (tokens, personal data) go to the log only in a debuggable build
    private val logInterceptor = HttpLoggingInterceptor(HttpLogger()).setLevel(
        if (mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE)
    private var client: OkHttpClient
    private var factory:GsonConverterFactory

    companion object {
        private var instance: RetrofitHelper? = null

        /**
         * Creates the instance on the first call only. Later calls return that instance, so their
         * context argument is ignored.
         */
        fun getInstance(context: Context): RetrofitHelper {
            if (instance == null) {
                instance = RetrofitHelper(context)
            }
            return instance!!
        }
    }

    init {
        // Connecting times out after 10 s and reading after 20 s. Failed connections are retried,
        // and any system proxy is bypassed.
        this.client = OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(logInterceptor)
            .proxy(Proxy.NO_PROXY)
            .build()
        this.factory= GsonConverterFactory.create(GsonBuilder().create())
        this.init()
    }


    fun getServer(): RetrofitService {
        return mRetrofit!!.create(RetrofitService::class.java)
    }

    private fun init() {
        this.resetApp()
    }

    private fun resetApp() {
        this.mRetrofit = Retrofit.Builder()
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .client(client)
            .baseUrl(BaseUrl.BASE_START_URL)
            .build()
    }
}
