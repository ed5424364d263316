// Stand-in for the ShareTrace SDK's install listener: install parameters, or why there are none.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String msg);
}
