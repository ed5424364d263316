// Stand-in for Tencent IM SDK V2TIMSimpleMsgListener (com.tencent.imsdk.v2): incoming 1:1 text messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }
}
