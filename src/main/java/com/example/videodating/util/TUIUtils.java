/*
 * Static facade over TUILogin and TUICore. Initialization, login, logout and the app context
 * forward to TUILogin. Chat and call launches build the bundle or map that TUICore expects and
 * route it by component or service name. login wraps the caller's callback so that passing null is
 * allowed.
 */
package com.example.videodating.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.HashMap;
import java.util.Map;

public class TUIUtils {

    public static final String TAG = "TUIUtils";

    public static void init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener imSdkListener) {
        TUILogin.init(context, sdkAppId, config, imSdkListener);
    }

    public static void unInit() {
        TUILogin.unInit();
    }

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        // The wrapper forwards success and error only when callback is non-null, so callers may
        // pass null to ignore the result.
        TUILogin.login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public static void logout(V2TIMCallback imActionCallback) {
        TUILogin.logout(imActionCallback);
    }

    public static void startActivity(String componentName, Bundle param) {
        TUICore.startActivity(componentName, param);
    }

    /**
     * Packs chatId, chatName and chatType into the bundle and opens the one-to-one or group chat
     * activity according to chatType. Any other chatType builds the bundle but opens nothing.
     */
    public static void startChat(String chatId, String chatName, int chatType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName",chatName);
        bundle.putInt("chatType", chatType);
        if (chatType == V2TIMConversation.V2TIM_C2C) {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        } else if (chatType == V2TIMConversation.V2TIM_GROUP) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        }
    }

    /**
     * Invokes startCall on TUICallingService with sponsorId as sender and inviteList passed
     * through unchanged under call_model_data.
     */
    public static void startCall(String sponsorId, String inviteList) {
        Map<String, Object> map = new HashMap<>();
        map.put("sender", sponsorId);
        map.put("call_model_data", inviteList);
        TUICore.callService("TUICallingService", "startCall", map);
    }
}
