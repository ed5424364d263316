// Stand-in for TUICallKit's TUICallingStatusManager (com.tencent.qcloud.tuikit.tuicallkit.base): the current call
// status and camera state.
package com.tencent.qcloud.tuikit.tuicallkit.base;

import android.content.Context;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

public class TUICallingStatusManager {
    private static final TUICallingStatusManager instance = new TUICallingStatusManager();

    private TUICallDefine.Status callStatus = TUICallDefine.Status.None;
    private TUICommonDefine.Camera frontCamera = TUICommonDefine.Camera.Front;
    private boolean cameraOpen;

    public static TUICallingStatusManager sharedInstance(Context context) {
        return instance;
    }

    public TUICallDefine.Status getCallStatus() {
        return callStatus;
    }

    public void updateCallStatus(TUICallDefine.Status status) {
        callStatus = status;
    }

    public TUICommonDefine.Camera getFrontCamera() {
        return frontCamera;
    }

    public void updateFrontCameraStatus(TUICommonDefine.Camera camera) {
        frontCamera = camera;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void updateCameraOpenStatus(boolean open, TUICommonDefine.Camera camera) {
        cameraOpen = open;
        frontCamera = camera;
    }
}
