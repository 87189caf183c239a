/*
 * Every coordinate is built from unit = width / 22 and fractions of the height, so the whole
 * outline scales with the view. onDraw paints the outline, then a black fill, then the corner
 * brackets and the side markers into the cache, in that order. Each pass reuses the one Paint and
 * Path, changing style, colour and width between passes.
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
 * Framed panel with a notch pointing left. The cached bitmap keeps the colour of the first
 * non-empty draw; a size change drops it.
 */
public class GridGlyphView extends RelativeLayout {

    /**
     * The constructor replaces this value; "#" plus the string must parse as a colour or onDraw
     * throws IllegalArgumentException.
     */
    String colorHex = "00FF00";
    Paint strokePaint;
    Path path;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Bitmap layerBitmap = null;
    Canvas layerCanvas = null;

    public GridGlyphView(Context context, String hex) {
        super(context);

        colorHex = hex;

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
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
        // For width 220, unit is 10, the panel's left edge sits at unit * 9 / 2 = 45 and the notch
        // tip at x = 5.
        int unit = width / 22;



        if (width != 0 && height != 0) {
            if(layerBitmap == null) {

                setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                layerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                layerCanvas = new Canvas(layerBitmap);
                layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                strokePaint.setStrokeWidth(unit / 3);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));

                // Outline with a notch on the left edge
                path.reset();
                // Traced from the top-right, the path goes left to x 45, down to height / 4, out
                // to the tip at height / 4 + 15, back in at height / 4 + 30, down to the bottom,
                // then across and up to the start.
                path.moveTo(width - unit / 2, unit / 2);
                path.lineTo(unit*9/2, unit/2);
                path.lineTo(unit*9/2, height/4);
                path.lineTo(unit/2, height/4 + unit*3/2);
                path.lineTo(unit*9/2,height/4 +unit*3);
                path.lineTo(unit*9/2, height - unit/2);
                path.lineTo(width - unit/2, height - unit/2);
                path.lineTo(width -unit/2, unit/2);

                layerCanvas.drawPath(path, strokePaint);

                // The black fill is painted after the stroke and covers its inner half, leaving a
                // thinner outline around an opaque panel; the paint then returns to the stroke
                // colour for the brackets.
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.BLACK);
                layerCanvas.drawPath(path, strokePaint);

                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));



                // Thicker corner brackets and side markers
                strokePaint.setStrokeWidth(unit * 3/4);
                path.reset();
                path.moveTo(width - unit*4, unit/2);
                path.lineTo(width - unit/2, unit/2);
                path.lineTo(width-unit/2, unit*4);
                layerCanvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(unit*4 + unit *9/2, unit/2);
                path.lineTo(unit*9/2, unit/2);
                path.lineTo(unit*9/2, unit*4);
                layerCanvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(unit*9/2, height - unit*4);
                path.lineTo(unit*9/2, height - unit/2);
                path.lineTo(unit*4 + unit*9/2, height - unit/2);
                layerCanvas.drawPath(path, strokePaint);

                path.reset();
                path.moveTo(width - unit*4, height - unit/2);
                path.lineTo(width - unit/2, height - unit/2);
                path.lineTo(width - unit/2, height - unit*4);
                layerCanvas.drawPath(path, strokePaint);


                // The two side markers are 4 units long, centred on half the height, one on the
                // panel's left edge and one on the right edge.
                path.reset();
                path.moveTo(unit*9/2, height /2 - unit*2);
                path.lineTo(unit*9/2, height/2 + unit*2);
                layerCanvas.drawPath(path,strokePaint);

                path.reset();
                path.moveTo(width - unit/2, height/2 - unit*2);
                path.lineTo(width - unit/2, height /2 + unit*2);
                layerCanvas.drawPath(path,strokePaint);

                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }else{
                canvas.drawBitmap(layerBitmap, 0, 0, bitmapPaint);
            }

        }

    }
}
