/*
 * One shared instance from getInstance draws the captcha. createBitmap first replaces code, then
 * paints those digits with random position jitter, plus three random lines, on a light grey 200x70
 * bitmap. Input has to be checked against code after the latest draw, since each draw replaces it.
 */
package com.example.videodating.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.util.Random

/**
 * Image captcha: each createBitmap() draws a new random 4-digit code, which code then holds.
 */
class IdentifyingCode private constructor() {

    var code: String = ""
        private set

    private val random = Random()

    fun createBitmap(): Bitmap {
        // Digits are picked independently with repeats allowed, e.g. "0707", so there are 10^4
        // possible codes.
        code = (1..CODE_LENGTH).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(238, 238, 238))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = FONT_SIZE
        code.forEachIndexed { index, c ->
            paint.color = randomColor()
            paint.isFakeBoldText = random.nextBoolean()
            // Digit i starts at x = 15 + 45·i plus 0 to 14 pixels of jitter, on a baseline from 45
            // to 59. The last digit, index 3, starts between 150 and 164.
            canvas.drawText(c.toString(), 15f + index * 45 + random.nextInt(15), 45f + random.nextInt(15), paint)
        }
        // Interference lines
        paint.strokeWidth = 2f
        repeat(LINE_NUMBER) {
            paint.color = randomColor()
            canvas.drawLine(
                random.nextInt(WIDTH).toFloat(), random.nextInt(HEIGHT).toFloat(),
                random.nextInt(WIDTH).toFloat(), random.nextInt(HEIGHT).toFloat(), paint
            )
        }
        return bitmap
    }

    /**
     * Keeping each channel below 160 makes the colours dark enough to stand out from the grey
     * background, whose channels are 238.
     */
    private fun randomColor(): Int = Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160))

    companion object {
        private const val CHARS = "0123456789"
        private const val CODE_LENGTH = 4
        private const val WIDTH = 200
        private const val HEIGHT = 70
        private const val FONT_SIZE = 44f
        private const val LINE_NUMBER = 3

        private val instance = IdentifyingCode()

        fun getInstance(): IdentifyingCode = instance
    }
}
