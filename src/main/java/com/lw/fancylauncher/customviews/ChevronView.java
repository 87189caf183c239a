/*
 * Draws a chevron: an open outline rising from near the bottom edge to a flat top at half height,
 * then filled with a translucent tint of the same colour. It renders once into a cached bitmap on
 * the first non-empty draw, reuses that bitmap on each later draw and drops it on a size change.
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

public class ChevronView extends RelativeLayout {

    String colorHex;
    Paint strokePaint;
    Path path;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap layerBitmap = null;
    Canvas layerCanvas = null;

    public ChevronView(Context context, String hex) {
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
        // unit is a sixtieth of the width; width 600 gives unit 10, a stroke of 2 and horizontal
        // insets of 20 at the base and 40 at the top.
        int unit = width / 60;

        if (width != 0 && height != 0) {
            if(layerBitmap ==null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                layerBitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_4444);
                layerCanvas = new Canvas(layerBitmap);
                layerCanvas.drawColor(Color.TRANSPARENT,PorterDuff.Mode.CLEAR);

                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                path.reset();
                // The path is left open, so the stroke draws only the two slanted sides and the
                // top; the base endpoints sit unit / 4 above the bottom edge.
                path.moveTo(unit *2, height - unit/4);
                path.lineTo(unit*4, height/2);
                path.lineTo(width -unit*4, height/2);
                path.lineTo(width - unit*2, height-unit/4);

                layerCanvas.drawPath(path, strokePaint);


                // Filling closes the path implicitly along the base, and because it is painted
                // after the stroke, the 0x4D tint lies over the outline's inner half.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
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
        if (layerBitmap != null) {
            layerBitmap.recycle();
            layerBitmap = null;
        }
    }
}
