// Stand-in for MobTech SecVerify (one-tap sign-in). verify() opens OAuthPageActivity, which shows the
// LoginAdapter page; its login button hands back token "mob:" + the device's number (system property
// secverify.phone, default 13800138000), a fresh opToken and the number's operator.
package com.mob.secverify;

import android.content.Context;
import android.content.Intent;

import com.mob.MobSDK;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {
    static Class<? extends LoginAdapter> adapterClass = LoginAdapter.class;
    static VerifyResultCallback.VerifyCallCallback pending;
    static OAuthPageActivity page;

    public static void setAdapterClass(Class<? extends LoginAdapter> clazz) {
        adapterClass = clazz;
    }

    public static void verify(VerifyResultCallback callback) {
        VerifyResultCallback.VerifyCallCallback callbacks = new VerifyResultCallback.VerifyCallCallback();
        callback.initCallback(callbacks);
        if (!MobSDK.isPolicyGranted()) {
            callbacks.fail(new VerifyException("privacy policy not granted"));
            return;
        }
        if (operator(phone()) == null) {
            callbacks.fail(new VerifyException("no supported mobile number on this device"));
            return;
        }
        pending = callbacks;
        Context context = MobSDK.getContext();
        context.startActivity(new Intent(context, OAuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void finishOAuthPage() {
        if (page != null) {
            page.finish();
        }
    }

    static String phone() {
        return System.getProperty("secverify.phone", "13800138000");
    }

    /** CMCC, CUCC or CTCC by the number's first three digits; null when none serves it. */
    static String operator(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return null;
        }
        String prefix = phone.substring(0, 3);
        if ("134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198".contains(prefix)) {
            return "CMCC";
        }
        if ("130 131 132 145 155 156 166 167 171 175 176 185 186 196".contains(prefix)) {
            return "CUCC";
        }
        if ("133 149 153 162 173 174 177 180 181 189 190 191 193 199".contains(prefix)) {
            return "CTCC";
        }
        return null;
    }
}
