/*
 * Paints an outline that narrows toward the bottom with a notch cut into its top edge, two inner
 * zigzag lines repeating the notch lower down, and two translucent-filled feet at the bottom
 * corners. Coordinates are integer fractions of the view's width and height, with insets and
 * stroke width from unitX = width/50. The drawing is rendered once into a cached bitmap on the
 * first onDraw with a non-zero size and reused until onSizeChanged drops it.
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

public class ZigzagIconView extends RelativeLayout {
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    Paint strokePaint;
    Path path;
    String colorHex;

    public ZigzagIconView(Context context, String iconColorHex) {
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
        int unitX = viewWidth / 50;
        if (viewWidth != 0 && viewHeight != 0) {
            if (cacheBitmap == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight,
                        Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setStrokeWidth(unitX/4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                // At 500x400 (unitX 10, inset 2; width/6 = 83, width/18 = 27, width/10 = 50): the
                // outline runs (2,2), (167,2), down the notch to (194,100) and (306,100), up to
                // (333,2), across to (498,2), down to (450,398), across to (50,398) and up to
                // (2,2).
                path.reset();
                path.moveTo(unitX / 4, unitX / 4);
                path.lineTo(viewWidth / 2 - viewWidth / 6, unitX / 4);
                path.lineTo(viewWidth / 2 - viewWidth / 6 + viewWidth / 18, viewHeight / 4);
                path.lineTo(viewWidth / 2 + viewWidth / 6 - viewWidth / 18, viewHeight / 4);
                path.lineTo(viewWidth / 2 + viewWidth / 6, unitX / 4);
                path.lineTo(viewWidth - unitX / 4, unitX / 4);
                path.lineTo(viewWidth - viewWidth / 10, viewHeight - unitX / 4);
                path.lineTo(viewWidth / 10, viewHeight - unitX / 4);
                path.lineTo(unitX / 4, unitX / 4);
                // Continuing past the starting corner to (unitX, inset) overlaps the top edge, so
                // that corner is stroked as a join rather than as two line ends.
                path.lineTo(unitX, unitX / 4);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // Each inner line starts on the slanted side: at y = height/4 it is width/10/4 in
                // from the inset, 2 + 12 = 14 in the example, where the side passes x ≈ 13.9.
                path.moveTo(unitX / 4 + viewWidth / 10 / 4, viewHeight / 4);
                path.lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 4);
                // Each zigzag repeats the notch a quarter of the height lower; this one dips from
                // y 100 to 200 in the example.
                path.lineTo(viewWidth / 2 - viewWidth / 6 + viewWidth / 18, viewHeight / 2);
                path.lineTo(viewWidth / 2 + viewWidth / 6 - viewWidth / 18, viewHeight / 2);
                path.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 4);
                path.lineTo(viewWidth - unitX / 4 - viewWidth / 10 / 4, viewHeight / 4);
                cacheCanvas.drawPath(path, strokePaint);

                path.reset();
                // Half of width/10 in at mid-height follows the side's slope: 27 in the example.
                path.moveTo(unitX / 4 + viewWidth / 10 / 2, viewHeight / 2);
                path.lineTo(viewWidth / 2 - viewWidth / 6, viewHeight / 2);
                path.lineTo(viewWidth / 2 - viewWidth / 6 + viewWidth / 18, viewHeight * 3 / 4);
                path.lineTo(viewWidth / 2 + viewWidth / 6 - viewWidth / 18, viewHeight * 3 / 4);
                path.lineTo(viewWidth / 2 + viewWidth / 6, viewHeight / 2);
                path.lineTo(viewWidth - unitX / 4 - viewWidth / 10 / 2, viewHeight / 2);
                cacheCanvas.drawPath(path, strokePaint);

                // The feet are filled at about 30% alpha and then outlined at full strength on
                // top; the left one is (39,300), (162,300), (181,398), (52,398) in the example,
                // with width/26 = 19.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                path.reset();
                path.moveTo(unitX / 4 + viewWidth / 10 * 3 / 4, viewHeight * 3 / 4);
                path.lineTo(viewWidth / 2 - viewWidth / 6 - unitX / 2, viewHeight * 3 / 4);
                path.lineTo(viewWidth / 2 - viewWidth / 6 - unitX / 2 + viewWidth / 26, viewHeight - unitX / 4);
                path.lineTo(viewWidth / 10 + unitX / 4, viewHeight - unitX / 4);
                cacheCanvas.drawPath(path, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                cacheCanvas.drawPath(path, strokePaint);

                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                path.reset();
                // Mirror of the left foot about the vertical centre: (461,300), (338,300),
                // (319,398), (448,398) in the example.
                path.moveTo(viewWidth - unitX / 4 - viewWidth / 10 * 3 / 4, viewHeight * 3 / 4);
                path.lineTo(viewWidth / 2 + viewWidth / 6 + unitX / 2, viewHeight * 3 / 4);
                path.lineTo(viewWidth / 2 + viewWidth / 6 + unitX / 2 - viewWidth / 26, viewHeight - unitX / 4);
                path.lineTo(viewWidth - unitX / 4 - viewWidth / 10, viewHeight - unitX / 4);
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
