// Stand-in for com.tsy.sdk.pay WXPay (WeChat Pay). Billing stand-in: checks the pay parameters, then
// answers unpaid (onCancel); only a test's own setNextResultForTest(true) makes the next payment succeed.
package com.tsy.sdk.pay.weixin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPay {
    public static final int ERROR_PAY_PARAM = 2;

    private static WXPay instance;
    private static boolean nextPaid;

    private final String appId;

    private WXPay(String appId) {
        this.appId = appId;
    }

    public static void init(Context context, String appId) {
        instance = new WXPay(appId);
    }

    public static WXPay getInstance() {
        return instance;
    }

    /** For tests only: the next payment answers paid (true) or unpaid (false); resets after one use. */
    public static void setNextResultForTest(boolean paid) {
        nextPaid = paid;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        boolean valid = appId != null && !appId.isEmpty();
        try {
            JSONObject param = new JSONObject(payParam);
            for (String key : new String[]{"appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign"}) {
                valid &= !param.optString(key).isEmpty();
            }
        } catch (JSONException | NullPointerException e) {
            valid = false;
        }
        boolean paid = nextPaid;
        nextPaid = false;
        boolean ok = valid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ok) {
                callback.onError(ERROR_PAY_PARAM);
            } else if (paid) {
                callback.onSuccess();
            } else {
                callback.onCancel();
            }
        });
    }

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
