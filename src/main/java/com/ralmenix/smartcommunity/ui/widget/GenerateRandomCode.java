/*
 * A single shared instance that makes picture verification codes. Each createBitmap call picks a
 * fresh random code, stores it, and draws it on a new bitmap with random colors and noise lines.
 * getCode returns the code of the most recent bitmap, and it is empty before the first one is
 * made.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap 生成新的验证码图片，getCode 取其中的文字
 */
public class GenerateRandomCode {

    /**
     * Leaves out look-alike characters such as 0, 1, I, O, i, l and o.
     */
    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;

    private static GenerateRandomCode instance;

    private final Random random = new Random();
    private String code = "";

    /**
     * All callers share this instance, so each createBitmap call replaces the code any earlier
     * call stored.
     */
    public static synchronized GenerateRandomCode getInstance() {
        if (instance == null) {
            instance = new GenerateRandomCode();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        // Stored before drawing, so getCode already matches this bitmap once it is returned.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text is 48 px tall on the 80 px bitmap.
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            // Characters sit 45 px apart starting at x = 20, and the baseline varies from 56 to 65
            // px. Color channels stay below 150 so the text is darker than the white background.
            canvas.drawText(code.substring(i, i + 1), 20 + i * 45, HEIGHT * 0.7f + random.nextInt(10), paint);
        }
        // A few lines over the text make it harder to read by machine.
        for (int i = 0; i < 4; i++) {
            // Line colors use channel values from 0 to 254, so lines can be lighter than the text.
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
