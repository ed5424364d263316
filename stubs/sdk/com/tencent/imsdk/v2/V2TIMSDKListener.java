// Stand-in for Tencent IM SDK V2TIMSDKListener (com.tencent.imsdk.v2): SDK events, here the kick-off.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }
}
