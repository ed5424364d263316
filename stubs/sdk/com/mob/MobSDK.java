// Stand-in for MobTech's MobSDK (com.mob.MobSDK): holds the app context and the user's answer to the
// privacy policy, which SecVerify needs before it may verify.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    /** The application context, found through the process's ActivityThread (each time: a test run starts new ones). */
    public static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            context = ((Context) app).getApplicationContext();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application context", e);
        }
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    public interface OperationCallback<T> {
        void onComplete(T data);
    }
}
