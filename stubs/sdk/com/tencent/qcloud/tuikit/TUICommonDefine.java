// Stand-in for TUIKit's TUICommonDefine (com.tencent.qcloud.tuikit): the call engine's callback and camera.
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public enum Camera {
        Front, Back
    }
}
