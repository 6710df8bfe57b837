/*
 * Builds a shareable poster bitmap. The bonus background is drawn onto a same-size ARGB_8888
 * canvas, a rounded QR image loaded synchronously is centred horizontally below it, and the bonus
 * amount is drawn centred in a text band. The method returns null when the QR image cannot be
 * loaded.
 */
package com.ralmenix.smartcommunity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.ralmenix.smartcommunity.R;

public class ShareBonusPoster {

    public static Bitmap createShareImage(Context context, String sharedBonusAmount, String qrCode){
        Bitmap bitmapBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_share_bonus_award);
        int width = bitmapBg.getWidth();
        int height = bitmapBg.getHeight();
        // 创建要画的地方
        Bitmap target = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        canvas.drawBitmap(bitmapBg, 0, 0, null);

        //二维码
        Bitmap bitmapQrCode = ImageLoaderUtil.getInstance(context)
                .loadBitmapSyncRounded(qrCode);
        // Without a QR image there is no poster, and the partly drawn bitmap is discarded.
        if(bitmapQrCode==null){
            return null;
        }
        // Horizontal centring: e.g. a 720 px background with a 300 px QR gives left 210, while the
        // top is a fixed pixel offset whatever the background size.
        int qrCodeLeft = (width - bitmapQrCode.getWidth())/2;
        canvas.drawBitmap(bitmapQrCode, qrCodeLeft, 804, null);

        //文字
        Rect rect1 = new Rect(0, 663, width, 720);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStrokeWidth(3);
        p.setTextSize(50);
        int blackColor = Color.alpha(0);
        p.setColor(blackColor);
        canvas.drawRect(rect1, p);

        p.setColor(context.getResources().getColor(R.color.gold_share_title));

        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        // Centres the text vertically in the band: with top 663 and bottom 720, and font metrics
        // top -53 and bottom 14, the baseline is (1383 - 14 + 53) / 2 = 711.
        int baseline = ((rect1.bottom + rect1.top) - fontMetrics.bottom - fontMetrics.top) / 2;
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(sharedBonusAmount, rect1.centerX(), baseline, p);
        canvas.save();
        canvas.restore();

        return target;
    }
}
