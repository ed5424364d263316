/*
 * Declares the Retrofit contract the app uses to reach its backend: Retrofit builds the
 * implementation, and each method becomes one POST to a path under SY/api/. Nearly every call
 * sends a map the caller builds as a form-encoded body. It returns the raw ResponseBody inside an
 * RxJava 1 Observable, so parsing, status handling and threading fall to whoever subscribes.
 * selectCarouselList and selectClassifyList send no fields, and uploadFile sends a single
 * multipart part. laheiUserList alone is a suspend function that returns an already converted
 * BlackUserListM. The interface holds no state and imposes no call order.
 */
package com.example.videodating.api

import com.example.videodating.bean.BlackUserListM
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import rx.Observable

/**
 * 接口
 */
interface RetrofitService {


    //版本管理
    @FormUrlEncoded
    @POST("SY/api/param/apkVersion")
    fun versionControl(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //注册
    @FormUrlEncoded
    @POST("SY/api/register")
    fun register(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //登录

    @FormUrlEncoded
    @POST("SY/api/login")
    fun passwordLogin(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * Same form pattern as passwordLogin: each map entry becomes one form field, and each value is
     * written through its toString by default, so mapOf("k" to 1) is sent as k=1.
     */
    @FormUrlEncoded
    @POST("SY/api/yzlogin")
    fun yzlogin(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/appleLogin")
    fun appleLogin(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/wangjiPassword")
    fun wangjiPassword(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/upderPassword")
    fun upderPassword(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's own path. With a
     * base ending in /x/ the request goes to /x/SY/api/quxiaopipei, while a leading slash would
     * drop /x.
     */
    @FormUrlEncoded
    @POST("SY/api/quxiaopipei")
    fun quxiaopipei(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    //我的
    @FormUrlEncoded
    @POST("SY/api/otherUserInfo")
    fun otherUserInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * The returned Observable is cold: nothing is sent until it is subscribed, and each new
     * subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("SY/api/userInfo")
    fun userInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * The ResponseBody wraps an open response stream. The subscriber must read it fully or close
     * it so the connection is released.
     */
    @FormUrlEncoded
    @POST("SY/api/upderUser")
    fun upderUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    @FormUrlEncoded
    @POST("SY/api/jyAvatar")
    fun jyAvatar(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @POST("SY/api/selectJpcsCarouselList")
    fun selectCarouselList(): Observable<ResponseBody>

    /**
     * Named selectPmProtocolById but posts to xieyi, and the signature adds no id of its own, so
     * any id must already be in the map.
     */
    @FormUrlEncoded
    @POST("SY/api/xieyi")
    fun selectPmProtocolById(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @POST("SY/api/selectJpcsClassifyList")
    fun selectClassifyList(): Observable<ResponseBody>

    /**
     * Four of the five consignee calls say Pm in Kotlin but Jpcs in the path; defaultConsignee
     * matches its path.
     */
    @FormUrlEncoded
    @POST("SY/api/insertJpcsConsignee")
    fun insertPmConsignee(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/updateJpcsConsignee")
    fun updatePmConsignee(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/defaultConsignee")
    fun defaultConsignee(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/deleteJpcsConsigneeById")
    fun deletePmConsigneeById(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/selectJpcsConsigneeList")
    fun selectPmConsigneeList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //二、积分订单
    @FormUrlEncoded
    @POST("SY/api/submitOrder")
    fun submitOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * The encoded flag is left at false, so Retrofit percent-encodes keys and values itself.
     * Callers should pass plain text, not pre-encoded strings.
     */
    @FormUrlEncoded
    @POST("SY/api/queryLogistics")
    fun queryLogistics(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/payOrder")
    fun payOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/cancelOrder")
    fun cancelOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/listUserPurchase")
    fun listUserPurchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/deleteOrder")
    fun deleteOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * Posts to the bare path receive, unlike its Order-named neighbours.
     */
    @FormUrlEncoded
    @POST("SY/api/receive")
    fun receiveOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/getOrderDetail")
    fun getOrderDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/myYaoQing")
    fun myYaoQing(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/jyMomentsInfo")
    fun jyMomentsInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //意见反馈
    @FormUrlEncoded
    @POST("SY/api/fankui")
    fun insertJpcsFeedback(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //筛选条件
    @FormUrlEncoded
    @POST("SY/api/labelList")
    fun labelList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //上传图片
    @Multipart
    @POST("SY/api/upload")
    fun uploadFile(@Part file: MultipartBody.Part): Observable<ResponseBody>

    //--------------我的求购-------------
    @FormUrlEncoded
    @POST("SY/api/getPurchaseReason")
    fun getPurchaseReason(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * Retrofit adds no field of its own to these purchase calls, so every field the server
     * expects, record keys included, must already be in the map.
     */
    @FormUrlEncoded
    @POST("SY/api/issuePurchase")
    fun issuePurchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/listBuyerOrder")
    fun listBuyerOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //下架
    @FormUrlEncoded
    @POST("SY/api/soldOutPurchase")
    fun soldOutPurchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //上架
    @FormUrlEncoded
    @POST("SY/api/putawayPurchase")
    fun putawayPurchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/deletePurchase")
    fun deletePurchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/getPurchaseDetail")
    fun getPurchaseDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    //--------------求购供应-------------
    @FormUrlEncoded
    @POST("SY/api/listSupply")
    fun listSupply(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/getSupplyDetail")
    fun getSupplyDetail(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/listUserMessage")
    fun listUserMessage(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/jyMembersList")
    fun jyMembersList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/qiandao")
    fun qiandao(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/qiandaolist")
    fun qiandaolist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/jyDiamondsLoglist")
    fun jyDiamondsLoglist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/jyGoldsLoglist")
    fun jyGoldsLoglist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    @FormUrlEncoded
    @POST("SY/api/jyXitonglist")
    fun jyXitonglist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>




    @FormUrlEncoded
    @POST("SY/api/sendmessage")
    fun sendMessage(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/readMessage")
    fun readMessage(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/jyMomentslist")
    fun jyMomentslist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    @FormUrlEncoded
    @POST("SY/api/addLike")
    fun addLike(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/commentlist")
    fun commentlist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/addComment")
    fun addComment(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/addjyMoments")
    fun addjyMoments(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    /**
     * A non-2xx status or an I/O failure reaches the subscriber as onError, never as a
     * ResponseBody. A successful body may still carry an error code that the caller has to check.
     */
    @FormUrlEncoded
    @POST("SY/api/countUserUnRead")
    fun countUserUnRead(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>





    /**
     * Unsubscribing from this or any other Observable here cancels the underlying OkHttp call.
     */
    @FormUrlEncoded
    @POST("SY/api/laheiUser")
    fun laheiUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * The only coroutine-style call, so it must run inside a coroutine or another suspend
     * function. The body is converted straight into BlackUserListM, and a non-2xx status or I/O
     * failure is thrown as an exception instead of reaching an onError callback.
     */
    @FormUrlEncoded
    @POST("SY/api/laheiUserList")
    suspend fun laheiUserList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): BlackUserListM




    /**
     * Still Observable-based, so the blacklist list and this delete report results through
     * different mechanisms.
     */
    @FormUrlEncoded
    @POST("SY/api/laheiUserDelete")
    fun laheiUserDelete(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/friendList")
    fun friendList(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/friendShenqing")
    fun friendShenqing(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/jubao")
    fun jubao(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/addFriend")
    fun addFriend(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * jujueFriend and tongyiFriend share one signature, so swapping the two calls compiles without
     * complaint; check the path when editing either caller.
     */
    @FormUrlEncoded
    @POST("SY/api/jujueFriend")
    fun jujueFriend(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/tongyiFriend")
    fun tongyiFriend(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/deleteUser")
    fun deleteUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    /**
     * pipei, pipeinum, pipeilist, startpipei, endpipei and quxiaopipei each have their own path.
     * Nothing here links them or enforces an order, so any required sequence lives in the callers.
     */
    @FormUrlEncoded
    @POST("SY/api/pipei")
    fun pipei(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/pipeinum")
    fun pipeinum(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/fujinUser")
    fun fujinUser(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/getPhone")
    fun getPhone(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    @FormUrlEncoded
    @POST("SY/api/pipeilist")
    fun pipeilist(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/endpipei")
    fun endpipei(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/startpipei")
    fun startpipei(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/tipOff")
    fun tipOff(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    @FormUrlEncoded
    @POST("SY/api/getUserAuthentication")
    fun getUserAuthentication(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/submitAuthentication")
    fun submitAuthentication(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/bangding")
    fun bangding(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/appPay")
    fun appPay(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    /**
     * Named applyWithdrawal but posts to tixian.
     */
    @FormUrlEncoded
    @POST("SY/api/tixian")
    fun applyWithdrawal(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/chatOnline")
    fun chatOnline(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    /**
     * A separate path from chatOnline with an identical signature. Any pairing of the two calls is
     * up to the callers, as with makingCalls and makingCallsPay.
     */
    @FormUrlEncoded
    @POST("SY/api/chatOnlinePay")
    fun chatOnlinePay(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    @FormUrlEncoded
    @POST("SY/api/makingCalls")
    fun makingCalls(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/makingCallsPay")
    fun makingCallsPay(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>


    @FormUrlEncoded
    @POST("SY/api/pipeiParam")
    fun pipeiParam(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/minutesPay")
    fun minutesPay(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/shipinminutesPay")
    fun shipinminutesPay(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/shoufei")
    fun shoufei(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>

    @FormUrlEncoded
    @POST("SY/api/countPurchase")
    fun countPurchase(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>



    /**
     * deleteFriend, laheiUserDelete and deleteUser each post to a distinct path, so pick the call
     * by its path, not by the word delete.
     */
    @FormUrlEncoded
    @POST("SY/api/deleteFriend")
    fun deleteFriend(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): Observable<ResponseBody>
}
