/*
 * Renders text as a QR code bitmap with ZXing. The short overload fixes UTF-8, a margin of "1" and
 * black on white. The full overload encodes to a BitMatrix of the requested size, copies it row by
 * row into an ARGB pixel array and wraps that array in a bitmap. It returns null for empty
 * content, negative width or height, or a WriterException.
 */
package com.example.videodating.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码的生成的工具
 */
public class QRCodeUtil {

    /**
     * Convenience form that uses the black-on-white colours and a margin of "1".
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        return createQRCodeBitmap(content, width, height, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param width     宽度
     * @param height    高度
     * @param character 字符集
     * @param errorCorrectionLevel 纠错等级（未使用）
     * @param margin    边距
     * @param colorBlack       字符黑色部分的颜色
     * @param colorWhite       字符白色部分的颜色
     * @return bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                            String character, String errorCorrectionLevel, String margin,
                                            int colorBlack, int colorWhite) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }

        Bitmap bitmap;
        try {
            // 设置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Hints are added only when non-empty; an empty character set or margin leaves ZXing
            // on its defaults.
            if (!TextUtils.isEmpty(character)) {
                hints.put(EncodeHintType.CHARACTER_SET, character);
            }
            // 设置空白边距的宽度
            if (!TextUtils.isEmpty(margin)) {
                // The margin goes in as a String such as "1"; QRCodeWriter reads this hint through
                // its string form as an integer.
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // 生成二维码
            BitMatrix matrix =
                    new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // 二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index: in a 200-wide bitmap, module (3, 2) lands at 2 * 200 + 3 =
                    // 403.
                    if (matrix.get(x, y)) {
                        // 黑色
                        pixels[y * width + x] = colorBlack;
                    } else {
                        // 白色
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }
            // 生成二维码图片
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array is packed row after row with no
            // padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            // Only WriterException is caught and turned into a null result; other exceptions from
            // encoding or bitmap creation reach the caller.
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
