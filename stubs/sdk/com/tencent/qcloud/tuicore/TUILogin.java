// Stand-in for TUICore's TUILogin (com.tencent.qcloud.tuicore): logs in to the in-process IM stand-in
// (V2TIMManager), which checks the UserSig.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Keeps the application context and passes init, login and logout on to V2TIMManager. The context
 * overload of login first runs init with no config or listener.
 */
public class TUILogin {
    private static Context appContext;

    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(appContext, sdkAppId, config);
        if (listener != null) V2TIMManager.getInstance().addIMSDKListener(listener);
    }

    public static void unInit() {
        V2TIMManager.getInstance().unInitSDK();
        appContext = null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        init(context, sdkAppId, null, null);
        login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }
}
