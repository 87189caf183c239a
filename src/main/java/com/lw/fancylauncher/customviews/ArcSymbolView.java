/*
 * Draws a thick ring band centred on the view's bottom-right corner, so only its upper-left
 * quarter shows. The band has thin arcs along both edges, straight closing edges and two radial
 * ticks, all in the colour from the hex string. The shape is rendered once into an offscreen
 * bitmap on the first onDraw with a non-zero size, and that bitmap is blitted on every later draw.
 * onSizeChanged discards the bitmap, so the next draw rebuilds it at the new size.
 */
package com.lw.fancylauncher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class ArcSymbolView extends RelativeLayout {

    /**
     * Six hex digits (RRGGBB) are expected, because the draw code prefixes both "#" and "#4D" to
     * it and Color.parseColor throws IllegalArgumentException for a string it cannot read. It is
     * read only while the cached bitmap is being built.
     */
    String colorHex;
    Paint strokePaint;
    Path path;
    RectF arcBounds;
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null means the image must be rebuilt on the next draw; onDraw sets it and onSizeChanged
     * clears it.
     */
    Bitmap layerBitmap = null;
    Canvas layerCanvas = null;
    public ArcSymbolView(Context context, String hex) {
        super(context);

        colorHex = hex;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // All sizes scale from the width alone; width 300 gives unit 10.
        int unit = width / 30;


        if (width != 0 && height != 0) {

            if (layerBitmap == null) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                layerCanvas = new Canvas(layerBitmap);
                layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // For width 300 and unit 10, outerRadius = 300 - 15 = 285 and innerRadius = 150 +
                // 25 = 175, so the band is 110 pixels thick; integer division truncates each term.
                int outerRadius = width - unit * 3 / 2;
                int innerRadius = width / 2 + width / 12;
                int circleWidth = outerRadius - innerRadius;


                // Ring around the bottom-right corner, filled black then tinted
                strokePaint.setStrokeWidth(circleWidth);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.BLACK);
                // A stroke is centred on its path, so stroking at the mid radius (285 - 55 = 230
                // in the example) with width circleWidth fills exactly from innerRadius to
                // outerRadius.
                int radius = outerRadius - circleWidth / 2;
                arcBounds.set(width - radius, height - radius, width + radius, height + radius);
                // Angles run clockwise from the positive x axis, so 180 to 450 degrees passes
                // left, up, right and down; with the centre on the corner, only the 180 to 270
                // quadrant lands inside the bitmap.
                layerCanvas.drawArc(arcBounds, 180f, 270f, false, strokePaint);
                // The 0x4D alpha overlay sits on the opaque black pass, which gives a dark band
                // with a trace of colour instead of a translucent one.
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                layerCanvas.drawArc(arcBounds, 180f, 270f, false, strokePaint);


                // The outline width is unit / 4 in integer maths (2 for unit 10); below width 120
                // it becomes 0, which Android draws as a one-pixel hairline.
                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                arcBounds.set(width - innerRadius, height - innerRadius, width + innerRadius, height + innerRadius);
                layerCanvas.drawArc(arcBounds, 180f, 270f, false, strokePaint);

                arcBounds.set(width - outerRadius, height - outerRadius, width + outerRadius, height + outerRadius);
                layerCanvas.drawArc(arcBounds, 180f, 270f, false, strokePaint);

                // These lines close the band where it meets the right and bottom edges, offset by
                // unit / 8 (half the stroke width) so the whole stroke stays inside the bitmap.
                layerCanvas.drawLine(width - unit / 8, height - innerRadius, width - unit / 8, height - outerRadius, strokePaint);
                layerCanvas.drawLine(width - innerRadius, height - unit / 8, width - outerRadius, height - unit / 8, strokePaint);

                // 7π/6 (210°) and 4π/3 (240°) split the visible 180–270° quadrant into thirds; for
                // innerRadius 175 the first tick starts about 151.6 left of and 87.5 above the
                // corner.
                double radian = Math.PI * 7 / 6;
                double radiusCos = innerRadius * Math.cos(radian);
                double radiusSin = innerRadius * Math.sin(radian);
                double outerRadiusCos = outerRadius * Math.cos(radian);
                double outerRadiusSin = outerRadius * Math.sin(radian);
                path.reset();
                path.moveTo((float) (width + radiusCos), (float) (height + radiusSin));
                path.lineTo((float) (width + outerRadiusCos), (float) (height + outerRadiusSin));
                layerCanvas.drawPath(path, strokePaint);

                radian = Math.PI * 4 / 3;
                radiusCos = innerRadius * Math.cos(radian);
                radiusSin = innerRadius * Math.sin(radian);
                outerRadiusCos = outerRadius * Math.cos(radian);
                outerRadiusSin = outerRadius * Math.sin(radian);
                path.reset();
                path.moveTo((float) (width + radiusCos), (float) (height + radiusSin));
                path.lineTo((float) (width + outerRadiusCos), (float) (height + outerRadiusSin));
                layerCanvas.drawPath(path, strokePaint);


                // The freshly built bitmap is drawn in the same pass, so the first frame already
                // shows the shape.
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            } else {
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old pixel buffer, and the null makes the next onDraw rebuild at the
        // new size.
        if (layerBitmap != null) {
            layerBitmap.recycle();
            layerBitmap = null;
        }
    }
}
