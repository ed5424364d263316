// Stand-in for TUICallKit's PermissionRequest (com.tencent.qcloud.tuikit.tuicallkit.utils): reports whether
// Android has granted the camera (1) and microphone (2) permissions; the app asks for them before matching.
package com.tencent.qcloud.tuikit.tuicallkit.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionRequest {
    public static final int CAMERA = 1;

    public static void requestPermission(Context context, int first, int second, PermissionCallback callback) {
        for (int type : new int[]{first, second}) {
            if (context.checkSelfPermission(permission(type)) != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied();
                return;
            }
        }
        callback.onGranted();
    }

    private static String permission(int type) {
        return type == CAMERA ? Manifest.permission.CAMERA : Manifest.permission.RECORD_AUDIO;
    }

    public abstract static class PermissionCallback {
        public void onGranted() {
        }

        public void onDenied() {
        }
    }
}
