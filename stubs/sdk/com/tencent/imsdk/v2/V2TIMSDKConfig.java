// Stand-in for Tencent IM SDK V2TIMSDKConfig (com.tencent.imsdk.v2): SDK options; the in-process service has none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
