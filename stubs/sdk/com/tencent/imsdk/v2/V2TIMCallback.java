// Stand-in for Tencent IM SDK V2TIMCallback (com.tencent.imsdk.v2): result of an action without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
