/*
 * Wraps the WeChat Open SDK for login, payment and sharing. Every action obtains the API through
 * getWxApi, which lazily creates and registers a single IWXAPI under a lock. Each action first
 * checks that the WeChat client is installed, showing a toast and returning if it is not. Shares
 * attach a thumbnail made from the launcher icon and shrunk by getBytesFromCompressBitmap. The two
 * build methods only assemble parameter maps for the token and user-info requests and send
 * nothing.
 */
package com.example.videodating.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ToastUtils;
import com.example.videodating.MyApp;
import com.example.videodating.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class WeChatApiUtil {

    /** 微信api */
    private static IWXAPI mWxapi;
    /** 同步锁 */
    private static Object SYNC = new Object();
    /**
     * Read from MyApp when this class is first loaded, so that context must already exist before
     * any method here is called.
     */
    private static Context context = MyApp.Companion.getContext();

    /**
     * 得到微信api
     *
     * @return 微信的api
     */
    public static IWXAPI getWxApi() {
        // The lock ensures creation and registerApp happen once even if several threads race on
        // first use. Later calls return the cached instance.
        synchronized (SYNC) {
            if (mWxapi == null) {
                mWxapi = WXAPIFactory.createWXAPI(context,
                        "YOUR_WX_APP_ID", false);
                // 注册appId
                mWxapi.registerApp("YOUR_WX_APP_ID");
            }
        }
        return mWxapi;

    }

    /**
     * 请求微信登录
     */
    public static void requestWeChatLogin() {
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtils.showShort("您未安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // openId carries the app id string. scope requests user-profile access, and WeChat echoes
        // state back in the authorization response.
        req.openId = "YOUR_WX_APP_ID";
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "doctor";
        //向微信发送请求
        getWxApi().sendReq(req);
    }


    /**
     * 调起微信支付功能
     */
    public static void payWechat(String appId, String nonceStr, String partnerId, String prepayId, String sign, String timeStamp) {

        if (!getWxApi().isWXAppInstalled()) {
            ToastUtils.showShort("您未安装微信客户端");
            return;
        }
        //调起微信支付功能
        PayReq req = new PayReq();
        req.appId = appId;
        req.nonceStr = nonceStr;
        // packageValue is the fixed value for app payment; every other field is passed through
        // unchanged from the caller.
        req.packageValue = "Sign=WXPay";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.sign = sign;
        req.timeStamp = timeStamp;
        getWxApi().sendReq(req);
    }


    /**
     * 分享网页链接到微信
     *
     * @param des   描述
     * @param title 标题
     * @param share 网页链接
     * @param isSession true 分享到会话，false 分享到朋友圈
     */
    public static void shareWxUrl(String des, String title, String share, boolean isSession) {
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtils.showShort("您未安装微信客户端");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = share;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = des;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpages";
        // true sends to a chat session, false to the Moments timeline.
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        Bitmap btm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // 32 * 1024 = 32768 bytes is the size budget handed to the compressor for the thumbnail.
        msg.thumbData =  getBytesFromCompressBitmap(btm, 32*1024);
        req.message = msg;
        getWxApi().sendReq(req);

    }




    /**
     * 分享图片到微信
     *
     * @param bitmap    要分享的图片
     * @param isSession true 分享到会话，false 分享到朋友圈
     */
    public static void shareWxImageView(Bitmap bitmap, boolean isSession) {
        if (!getWxApi().isWXAppInstalled()) {
            ToastUtils.showShort("您未安装微信客户端");
            return;
        }
        // The shared image is the caller's bitmap as given; its thumbnail is still the launcher
        // icon, not a scaled copy of the image.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "imgs";
        if (isSession) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        Bitmap btm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData =  getBytesFromCompressBitmap(btm, 32*1024);
        req.message = msg;
        getWxApi().sendReq(req);
    }



    /**
     * Bitmap转换为Byte[]
     *
     * @param bitmap       bitmap文件
     * @param bytecount 压缩的最大范围
     * @return byte 数据
     */
    public static byte[] getBytesFromCompressBitmap(Bitmap bitmap, int bytecount) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int options = 30;
        // The first pass writes PNG, which is lossless, so the quality of 30 has no effect. Only
        // if that output exceeds bytecount does the loop switch to JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, options, outputStream);
        byte[] bytes = outputStream.toByteArray();
        // 超出大小时逐步降低JPEG质量重新压缩，质量低于5时停止
        while (bytes.length > bytecount && options >= 5) {
            // Starting from 30, the JPEG passes use quality 25, 20, 15, 10, 5 and then 0, at most
            // six retries. The last result is returned even if it is still larger than bytecount.
            options -= 5;
            if (options < 0) {
                options = 0;
            }
            // reset drops the previous attempt so that toByteArray holds only the newest encoding.
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            bytes = outputStream.toByteArray();
        }
        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }



    /**
     * Builds the parameters for exchanging a login code for an access token: the code from the
     * login response, the app id and secret, and grant_type authorization_code.
     */
    public static Map<String, String> buildGetWxToken(String wxCode) {
        Map<String, String> wxParams = new HashMap();
        wxParams.put("code", wxCode);
        wxParams.put("appid", "YOUR_WX_APP_ID");
        wxParams.put("secret", "YOUR_WX_APP_SECRET");
        wxParams.put("grant_type", "authorization_code");
        return wxParams;
    }


    /**
     * Parameters for the user-info request, using the access token and openid returned by the
     * token exchange.
     */
    public static Map<String, String> buildGetWxInfo(String accessToken, String openId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", accessToken);
        map.put("openid", openId);
        return map;
    }

}
