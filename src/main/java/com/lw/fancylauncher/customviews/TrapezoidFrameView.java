/*
 * Draws a trapezoid that runs full width along the top and is inset by width / 15 at each bottom
 * corner. It is outlined in the given colour and filled with a translucent tint of it. The shape
 * renders into a bitmap once per size and that bitmap is blitted on every draw; onSizeChanged
 * recycles it so the next draw rebuilds.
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

public class TrapezoidFrameView extends RelativeLayout {

    String colorHex;
    Paint strokePaint;
    Path path;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap layerBitmap = null;
    Canvas layerCanvas = null;

    public TrapezoidFrameView(Context context, String hex) {
        super(context);

        colorHex = hex;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // For width 600, unit is 10, so the stroke is 2 pixels, the outline sits 2 pixels inside
        // the top and bottom edges and the bottom corners land at x 40 and 560.
        int unit = width / 60;


        if (width != 0 && height != 0) {
            // The shape is rendered once into a cached bitmap and reused until the size changes
            if(layerBitmap == null) {

                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                layerCanvas = new Canvas(layerBitmap);
                layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                path.reset();
                path.moveTo(unit / 4, unit / 4);
                path.lineTo(width - unit / 4, unit / 4);
                path.lineTo(width - width / 15, height - unit / 4);
                path.lineTo(width / 15, height - unit / 4);
                // After returning to the start, the path runs on along the top edge to x = unit,
                // so the starting corner is stroked as a join rather than two loose line ends.
                path.lineTo(unit / 4, unit / 4);
                path.lineTo(unit, unit / 4);

                layerCanvas.drawPath(path, strokePaint);

                // The fill closes the path implicitly and, painted after the stroke, lays the 0x4D
                // tint over the stroke's inner half; colorHex is parsed again here, so a malformed
                // string throws on either call.
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                strokePaint.setStyle(Paint.Style.FILL);

                layerCanvas.drawPath(path, strokePaint);

                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }

        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (layerBitmap != null ) {
            layerBitmap.recycle();
            layerBitmap = null;
        }
    }
}
