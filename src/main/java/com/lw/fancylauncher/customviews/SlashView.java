/*
 * Renders one stroke of the given colour into a reusable bitmap the first time the view draws with
 * a non-zero size. It then copies that bitmap onto the screen canvas on this draw and every later
 * one.
 */
package com.lw.fancylauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Single diagonal from the top-right to the bottom-left corner, cached in a bitmap that a size
 * change drops.
 */
public class SlashView extends RelativeLayout {

    /**
     * The constructor overwrites this value; it must be six hex digits for Color.parseColor("#" +
     * colorHex) to succeed, or onDraw throws IllegalArgumentException.
     */
    String colorHex = "00FF00";
    Paint strokePaint;
    Path path;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap layerBitmap = null;
    Canvas layerCanvas = null;

    public SlashView(Context context, String hex) {
        super(context);

        colorHex = hex;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old buffer, and the null makes the next draw rebuild at the new
        // size.
        if (layerBitmap != null) {
            layerBitmap.recycle();
            layerBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Width 300 gives unit 10 and a 2-pixel stroke; below width 120 the width truncates to 0,
        // which Android draws as a hairline.
        int unit = width / 30;



        if (width != 0 && height != 0) {
            if(layerBitmap == null) {

                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                layerCanvas = new Canvas(layerBitmap);
                layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                path.reset();
                // The line ends exactly on the corners, so part of the stroke's width near each
                // end falls outside the bitmap and is clipped.
                path.moveTo(width,0);
                path.lineTo(0, height);

                layerCanvas.drawPath(path, strokePaint);

                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }

        }

    }
}
