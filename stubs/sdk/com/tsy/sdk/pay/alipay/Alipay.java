// Stand-in for com.tsy.sdk.pay Alipay. Billing stand-in: an empty order string is a pay error, any other
// answers unpaid (onCancel); only a test's own setNextResultForTest(true) makes the next payment succeed.
package com.tsy.sdk.pay.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Alipay {
    public static final int ERROR_PAY = 2;

    private static boolean nextPaid;

    private final String params;
    private final AlipayResultCallBack callback;

    public Alipay(Context context, String params, AlipayResultCallBack callback) {
        this.params = params;
        this.callback = callback;
    }

    /** For tests only: the next payment answers paid (true) or unpaid (false); resets after one use. */
    public static void setNextResultForTest(boolean paid) {
        nextPaid = paid;
    }

    public void doPay() {
        boolean paid = nextPaid;
        nextPaid = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params == null || params.isEmpty()) {
                callback.onError(ERROR_PAY);
            } else if (paid) {
                callback.onSuccess();
            } else {
                callback.onCancel();
            }
        });
    }

    public interface AlipayResultCallBack {
        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
