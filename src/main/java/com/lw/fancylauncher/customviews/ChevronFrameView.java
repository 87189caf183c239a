/*
 * Paints a full-width bar along the top with a trapezoid hanging below it that narrows toward the
 * bottom edge, filled with one colour at about 30% alpha and outlined at full strength. The shape
 * is drawn once into a cached bitmap on the first onDraw with a non-zero size, later draws only
 * blit that bitmap, and onSizeChanged drops the cache so the next draw rebuilds it at the new
 * size.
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

public class ChevronFrameView extends RelativeLayout {
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint strokePaint;
    Path path;
    String colorHex;

    public ChevronFrameView(Context context, String iconColorHex) {
        super(context);
        this.colorHex = iconColorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nulling the field is what makes the next onDraw rebuild the cache at the new width and
        // height.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        int unitX = viewWidth / 40;
        // At zero width or height Bitmap.createBitmap would throw, so nothing is drawn then.
        if (viewWidth != 0 && viewHeight != 0) {
            if (cacheBitmap == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                        Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setStrokeWidth(unitX / 4);
                strokePaint.setStyle(Paint.Style.FILL);
                // colorHex must be six hex digits: prefixed with 4D it gives about 30% alpha, and
                // Color.parseColor throws on any other form.
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));

                path.reset();
                // At 400x120: unitX 10, inset and stroke width 2, outline (2,2), (398,2),
                // (398,20), (360,20), (340,118), (60,118), (40,20), (2,20), then back to (2,2).
                path.moveTo(unitX / 4, unitX / 4);
                path.lineTo(viewWidth - unitX / 4, unitX / 4);
                path.lineTo(viewWidth - unitX / 4, unitX * 2);
                path.lineTo(viewWidth - unitX * 4, unitX * 2);
                path.lineTo(viewWidth - unitX * 6, viewHeight - unitX / 4);
                path.lineTo(unitX * 6, viewHeight - unitX / 4);
                path.lineTo(unitX * 4, unitX * 2);
                path.lineTo(unitX / 4, unitX * 2);
                path.lineTo(unitX / 4, unitX / 4);
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                cacheCanvas.drawPath(path, strokePaint);

                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);

            } else {
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
        }
    }
}
