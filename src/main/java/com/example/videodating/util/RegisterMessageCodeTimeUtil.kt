package com.example.videodating.util

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown on the "get code" button: while it runs the button is disabled, shows the seconds left
 * and takes disabledColor; at the end its text comes back and it takes enabledColor.
 */
class RegisterMessageCodeTimeUtil(
    millisInFuture: Long,
    countDownInterval: Long,
    private val button: TextView,
    private val disabledColor: Int,
    private val enabledColor: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    private val text: CharSequence = button.text

    override fun onTick(millisUntilFinished: Long) {
        button.isEnabled = false
        button.setTextColor(disabledColor)
        button.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        button.isEnabled = true
        button.setTextColor(enabledColor)
        button.text = text
    }
}
