// Stand-in for MobTech SecVerify's VerifyException: why a one-tap login could not be offered.
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {
    public VerifyException(String message) {
        super(message);
    }
}
