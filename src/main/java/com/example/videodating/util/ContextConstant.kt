/*
 * Groups two compile-time constants: a tag string and a request code.
 */
package com.example.videodating.util

object ContextConstant {
    const val TAG = "ResultCallbackFragment"
    const val START_ACTIVITY_FOR_RESULT_REQUEST_CODE = 965
}
