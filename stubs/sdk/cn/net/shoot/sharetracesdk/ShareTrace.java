// Stand-in for the ShareTrace SDK (install attribution). The install parameters a run was given
// (system property sharetrace.params, e.g. "pid=10001") are handed to the listener on the main thread;
// with none, or before init, the listener's onError is called.
package cn.net.shoot.sharetracesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        boolean ready = initialized;
        String params = System.getProperty("sharetrace.params");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onError(-1, "ShareTrace not initialized");
            } else if (params == null || params.isEmpty()) {
                listener.onError(-2, "no install data");
            } else {
                listener.onInstall(new AppData(params));
            }
        });
    }
}
