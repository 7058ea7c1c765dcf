/*
 * Builds a six-character code from a character pool chosen by type and paints it into a bitmap:
 * each character gets its own dark color and a small tilt, and four lines cross the image. The
 * bitmap then becomes the image content.
 */
package com.evtavik.btvmobile.zeta2.login.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.security.SecureRandom;

/**
 * 로그인 보안문자 이미지. Draws a random code that the user must type back; getCaptchaCode() is the
 * code to compare against.
 * Types: 1 digits, 2 letters, 3 letters and digits.
 */
public class CaptchaImageView extends ImageView {
    private static final String DIGITS = "23456789";
    private static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 6;

    private final SecureRandom random = new SecureRandom();
    /**
     * Any value other than 1 or 2 falls back to the combined pool of 32 characters (8 digits plus
     * 24 letters).
     */
    private int captchaType = 3;
    /**
     * Stays null until setCaptchaType or regenerate runs; the constructors draw nothing.
     */
    private String captchaCode;

    public CaptchaImageView(Context context) {
        super(context);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCaptchaType(int captchaType) {
        this.captchaType = captchaType;
        regenerate();
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    /**
     * 새 보안문자를 만들어 표시한다.
     */
    public void regenerate() {
        String chars = captchaType == 1 ? DIGITS : captchaType == 2 ? LETTERS : DIGITS + LETTERS;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(chars.charAt(random.nextInt(chars.length())));
        }
        captchaCode = code.toString();

        // For example, at density 2 each character cell is 48 px, so the bitmap is 288 by 96.
        int textSize = (int) (24 * getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(textSize * LENGTH, textSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(Color.rgb(random.nextInt(128), random.nextInt(128), random.nextInt(128)));
            canvas.save();
            // Tilts each character by -15 to 14 degrees around its cell's center at half height.
            // The restore call keeps the tilt from carrying over to the next character.
            canvas.rotate(random.nextInt(30) - 15, textSize * i + textSize / 2, textSize);
            canvas.drawText(String.valueOf(captchaCode.charAt(i)), textSize * i + textSize / 4, textSize * 1.4f, paint);
            canvas.restore();
        }
        // Text channels stay below 128 and line channels below 200; each line spans the full width
        // between two random heights.
        for (int i = 0; i < 4; i++) {
            paint.setColor(Color.rgb(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            canvas.drawLine(0, random.nextInt(bitmap.getHeight()), bitmap.getWidth(), random.nextInt(bitmap.getHeight()), paint);
        }
        setImageBitmap(bitmap);
    }
}
