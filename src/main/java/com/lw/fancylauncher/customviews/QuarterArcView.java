/*
 * Draws a quarter of a thick ring centred on the view's top-left corner. The band is edged by thin
 * arcs, closed with short lines along the top and left edges and divided into thirds by two radial
 * ticks. All radii come from the width only. The drawing is cached in a bitmap built on the first
 * draw with a non-zero size and reused afterward. onSizeChanged discards the bitmap, so the next
 * draw rebuilds it at the new size.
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

public class QuarterArcView extends RelativeLayout {

    /**
     * Six hex digits are expected, because the code forms both "#" + colorHex and "#4D" + colorHex
     * and Color.parseColor throws IllegalArgumentException on a malformed string.
     */
    String colorHex;
    Paint strokePaint;
    Path path;
    RectF arcBounds;
    Paint bitmapPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap layerBitmap = null;
    Canvas layerCanvas = null;
    public QuarterArcView(Context context, String hex) {
        super(context);

        colorHex = hex;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int unit = width/30;


        if(width != 0 && height!=0) {
            if(layerBitmap == null){
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                layerBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_4444);
                layerCanvas = new Canvas(layerBitmap);
                layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Width 300 gives unit 10, outerRadius 285, innerRadius 175 and a 110-pixel band;
                // a view shorter than outerRadius clips the lower ends of the arcs.
                int outerRadius = width - unit * 3 / 2;
                int innerRadius = width / 2 + width / 12;
                int circleWidth = outerRadius - innerRadius;


                // Quarter ring around the top-left corner, filled black then tinted
                strokePaint.setStrokeWidth(circleWidth);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.BLACK);
                // Stroking at the mid radius (230 in the example) with width circleWidth fills
                // exactly the band between the two radii.
                int radius = outerRadius - circleWidth / 2;
                arcBounds.set(0 - radius, 0 - radius, 0 + radius, 0 + radius);
                // Sweeping 0 to 90 degrees clockwise from the positive x axis runs from along the
                // top edge down to the left edge, the only quadrant of this circle inside the
                // view.
                layerCanvas.drawArc(arcBounds, 0f, 90f, false, strokePaint);
                // The 0x4D tint is laid over opaque black, so the band ends opaque and dark with a
                // trace of colour.
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                layerCanvas.drawArc(arcBounds, 0f, 90f, false, strokePaint);



                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                arcBounds.set(0 - innerRadius, 0 - innerRadius, 0 + innerRadius, 0 + innerRadius);
                layerCanvas.drawArc(arcBounds, 0f, 90f, false, strokePaint);

                arcBounds.set(0 - outerRadius, 0 - outerRadius, 0 + outerRadius, 0 + outerRadius);
                layerCanvas.drawArc(arcBounds, 0f, 90f, false, strokePaint);

                // These edges sit unit / 8 in from the top and left, which is half the unit / 4
                // stroke, so the full stroke width stays inside the bitmap.
                layerCanvas.drawLine(0 + innerRadius, 0 + unit/8, 0 + outerRadius, 0 + unit/8, strokePaint);
                layerCanvas.drawLine(0 + unit/8, 0 + innerRadius, 0 + unit/8, 0 + outerRadius, strokePaint);

                // π/6 (30°) and π/3 (60°) split the quadrant into thirds; for innerRadius 175 the
                // first tick starts at about (151.6, 87.5).
                double radian = Math.PI/6;
                double radiusCos = innerRadius * Math.cos(radian);
                double radiusSin = innerRadius * Math.sin(radian);
                double outerRadiusCos = outerRadius * Math.cos(radian);
                double outerRadiusSin = outerRadius * Math.sin(radian);
                path.reset();
                path.moveTo((float)(0 + radiusCos), (float)(0 + radiusSin));
                path.lineTo((float)(0 + outerRadiusCos), (float)(0 + outerRadiusSin));
                layerCanvas.drawPath(path, strokePaint);

                radian = Math.PI/3;
                radiusCos = innerRadius * Math.cos(radian);
                radiusSin = innerRadius * Math.sin(radian);
                outerRadiusCos = outerRadius * Math.cos(radian);
                outerRadiusSin = outerRadius * Math.sin(radian);
                path.reset();
                path.moveTo((float)(0+radiusCos),(float)(0+radiusSin));
                path.lineTo((float)(0+outerRadiusCos), (float)(0+outerRadiusSin));
                layerCanvas.drawPath(path,strokePaint);


                // The new bitmap is drawn in the same pass, so the first frame is not blank.
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }

        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old buffer, and the null forces the next onDraw to rebuild at the
        // new size.
        if (layerBitmap != null) {
            layerBitmap.recycle();
            layerBitmap = null;
        }
    }
}
