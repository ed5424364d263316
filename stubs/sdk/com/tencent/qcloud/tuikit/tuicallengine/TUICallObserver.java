// Stand-in for TUICallEngine's TUICallObserver (com.tencent.qcloud.tuikit.tuicallengine): the engine's call events.
package com.tencent.qcloud.tuikit.tuicallengine;

public abstract class TUICallObserver {
    public void onCallReceived(String callerId, TUICallDefine.MediaType mediaType) {
    }

    public void onCallBegin(String userId, TUICallDefine.MediaType mediaType) {
    }

    public void onUserLeave(String userId) {
    }

    public void onCallEnd(String userId) {
    }
}
