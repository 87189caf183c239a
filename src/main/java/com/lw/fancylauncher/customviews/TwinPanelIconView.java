/*
 * Paints a filled, outlined tab hanging from a bar along the top, and below it an open frame down
 * both sides and along the bottom, with a raised step in the bottom edge, a gap at mid-height on
 * each side and a dot in each gap. Everything is rendered once into a cached bitmap on the first
 * onDraw with a non-zero size and reused until onSizeChanged drops it.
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

public class TwinPanelIconView extends RelativeLayout {
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint strokePaint;
    Path path;
    String colorHex;

    public TwinPanelIconView(Context context, String iconColorHex) {
        super(context);
        this.colorHex = iconColorHex;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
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
        int unitX = viewWidth / 60;
        if (viewWidth != 0 && viewHeight != 0) {
            if (cacheBitmap == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // RGB_565 has no alpha channel, so the cleared background becomes opaque black and
                // the translucent fill blends against black.
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                        Bitmap.Config.RGB_565);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Insets and stroke width come from unitX = width/60 with integer division: 600 px
                // wide gives unitX 10, inset and stroke width 2.
                strokePaint.setStrokeWidth(unitX / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                path.reset();
                path.moveTo(unitX / 4, unitX / 4);
                path.lineTo(viewWidth - unitX / 4, unitX / 4);
                path.lineTo(viewWidth - unitX / 4, unitX * 2);
                path.lineTo(viewWidth - unitX * 4, unitX * 2);
                // Unlike a full-height shape, the tab stops at a fixed depth of unitX*9 (90 px at
                // unitX 10), whatever the view height.
                path.lineTo(viewWidth - unitX * 6, unitX * 9);
                path.lineTo(unitX * 6, unitX * 9);
                path.lineTo(unitX * 4, unitX * 2);
                path.lineTo(unitX / 4, unitX * 2);
                path.lineTo(unitX / 4, unitX / 4);
                cacheCanvas.drawPath(path, strokePaint);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                cacheCanvas.drawPath(path, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // This path holds three open subpaths, so it is only stroked, not filled.
                path.reset();
                // At 600x300 (unitX*3/2 = 15): the left side runs y 15 to 135, skips to 165, then
                // down to 298; the bottom rises 15 px between x 150..160 and 440..450; the right
                // side mirrors the left, leaving 30 px gaps around y 150.
                path.moveTo(unitX / 4, unitX * 3 / 2);
                path.lineTo(unitX / 4, viewHeight / 2 - unitX * 3 / 2);
                path.moveTo(unitX / 4, viewHeight / 2 + unitX * 3 / 2);
                path.lineTo(unitX / 4, viewHeight - unitX / 4);
                path.lineTo(viewWidth / 4, viewHeight - unitX / 4);
                path.lineTo(viewWidth / 4 + unitX, viewHeight - unitX / 4 - unitX * 3 / 2);
                path.lineTo(viewWidth * 3 / 4 - unitX, viewHeight - unitX / 4 - unitX * 3 / 2);
                path.lineTo(viewWidth * 3 / 4, viewHeight - unitX / 4);
                path.lineTo(viewWidth - unitX / 4, viewHeight - unitX / 4);
                path.lineTo(viewWidth - unitX / 4, viewHeight / 2 + unitX * 3 / 2);
                path.moveTo(viewWidth - unitX / 4, viewHeight / 2 - unitX * 3 / 2);
                path.lineTo(viewWidth - unitX / 4, unitX * 3 / 2);
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                // Each dot has radius unitX/2 and is centred in its side's mid-height gap, 5 px
                // from the edge at unitX 10.
                cacheCanvas.drawCircle(unitX / 2, viewHeight / 2, unitX / 2, strokePaint);
                cacheCanvas.drawCircle(viewWidth - unitX / 2, viewHeight / 2, unitX / 2, strokePaint);

                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
            }
        }
    }
}
