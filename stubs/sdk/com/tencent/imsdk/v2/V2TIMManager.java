// Stand-in for Tencent IM SDK V2TIMManager (com.tencent.imsdk.v2): an in-process chat service. It checks the
// UserSig against the app's secret key, keeps the logged-in user, profiles and every user's 1:1 messages.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.util.Base64;

import com.example.videodating.Constans;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Inflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One process-wide singleton holds the login, profiles and message lists, and unInitSDK keeps the
 * profiles and messages. Login checks the UserSig by inflating its URL-safe Base64 JSON and
 * computing HMAC-SHA256 with the app's secret key over the identifier, sdkappid, time and expire
 * fields, then comparing the result with the stored sig. A good but expired sig gives 70001, and
 * any other failure gives 70003. deliver stores one copy of each message for the sender and one
 * for the receiver. Only a message addressed to the logged-in user reaches the message listeners.
 * initSDK ignores its context and config and returns true.
 */
public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    private int sdkAppID;
    private String loginUser;
    private int nextMsgID;
    private final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    private final List<V2TIMSimpleMsgListener> msgListeners = new ArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** owner -> peer -> the owner's copies of the messages between them. */
    private final Map<String, Map<String, List<V2TIMMessage>>> boxes = new HashMap<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.instance;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.sdkAppID = sdkAppID;
        return true;
    }

    public void unInitSDK() {
        loginUser = null;
        sdkListeners.clear();
        msgListeners.clear();
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = verify(userID, userSig);
        if (code != 0) {
            callback.onError(code, code == 70001 ? "userSig expired" : "userSig invalid");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Ends the session as if the same account had logged in elsewhere; for tests. */
    public void kickOffline() {
        if (loginUser == null) return;
        loginUser = null;
        for (V2TIMSDKListener l : new ArrayList<>(sdkListeners)) l.onKickedOffline();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        profiles.put(loginUser, info);
        callback.onSuccess();
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        if (loginUser == null) {
            callback.onError(6014, "not logged in");
            return null;
        }
        V2TIMMessage message = deliver(loginUser, userID, text);
        callback.onSuccess(message);
        return message.getMsgID();
    }

    /** Another user of this process sends the logged-in user a text; for tests. */
    public void receiveC2CTextMessage(String senderID, String text) {
        deliver(senderID, loginUser, text);
    }

    private V2TIMMessage deliver(String from, String to, String text) {
        String id = "msg-" + (++nextMsgID);
        V2TIMMessage own = new V2TIMMessage(id, from, to, text, true);
        box(from, to).add(own);
        if (!from.equals(to)) {
            box(to, from).add(new V2TIMMessage(id, from, from, text, false));
            if (to.equals(loginUser)) {
                V2TIMUserInfo sender = new V2TIMUserInfo(from, showName(from));
                for (V2TIMSimpleMsgListener l : new ArrayList<>(msgListeners)) l.onRecvC2CTextMessage(id, sender, text);
            }
        }
        return own;
    }

    String showName(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        return info == null || info.getNickname() == null || info.getNickname().isEmpty() ? userID : info.getNickname();
    }

    /** The logged-in user's conversations, peer -> messages; empty when nobody is logged in. */
    Map<String, List<V2TIMMessage>> boxes() {
        Map<String, List<V2TIMMessage>> own = boxes.get(loginUser);
        return own == null ? new LinkedHashMap<>() : own;
    }

    List<V2TIMMessage> box(String owner, String peer) {
        Map<String, List<V2TIMMessage>> own = boxes.get(owner);
        if (own == null) boxes.put(owner, own = new LinkedHashMap<>());
        List<V2TIMMessage> list = own.get(peer);
        if (list == null) own.put(peer, list = new ArrayList<>());
        return list;
    }

    /** 0 when the sig was made for this user and app id with the app's secret key and has not expired. */
    private int verify(String userID, String userSig) {
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(Base64.decode(userSig, Base64.URL_SAFE));
            ByteArrayOutputStream json = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && inflater.needsInput()) return 70003;
                json.write(buffer, 0, n);
            }
            JsonObject doc = JsonParser.parseString(json.toString("UTF-8")).getAsJsonObject();
            long time = doc.get("time").getAsLong();
            long expire = doc.get("expire").getAsLong();
            String content = "identifier:" + userID + "\nsdkappid:" + sdkAppID + "\ntime:" + time + "\nexpire:" + expire + "\n";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Constans.IM_SECRETKEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            if (!MessageDigest.isEqual(expected, Base64.decode(doc.get("sig").getAsString(), Base64.DEFAULT))) return 70003;
            return System.currentTimeMillis() / 1000 < time + expire ? 0 : 70001;
        } catch (Exception e) {
            return 70003;
        }
    }
}
