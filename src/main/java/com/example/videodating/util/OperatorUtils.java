package com.example.videodating.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.example.videodating.MyApp;

/**
 * Tells which carrier the SIM belongs to, from its MCC+MNC.
 */
public class OperatorUtils {

    /**
     * @return 1 中国移动, 2 中国联通, 3 中国电信, 0 unknown or no SIM
     */
    public static int getCellularOperatorType() {
        TelephonyManager telephonyManager = (TelephonyManager) MyApp.Companion.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return 1;
            case "46001":
            case "46006":
            case "46009":
                return 2;
            case "46003":
            case "46005":
            case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
