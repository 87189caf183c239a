/*
 * Draws a compass-style dial of concentric rings, paired arc segments, two marker dots and a small
 * central triangle, all centred in the view and scaled from u = width/30. One shared Paint carries
 * colour, style, width and path effect from step to step, so each block sets the settings it needs
 * and clears the dash effect after using it. The theme colour comes from the constructor argument.
 */
package com.lw.fancylauncher.customviews.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.Launcher;

/**
 * Compass face rendered into a bitmap on the first onDraw; later draws only copy it to screen,
 * until a size change drops the bitmap.
 */
public class CompassView extends RelativeLayout
{
    int width;
    int height;
    Path path;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    /**
     * The constructor overwrites this default. It is appended to "#", so it must form a string
     * Color.parseColor accepts.
     */
    String colorHex = Launcher.themeColor;
    Paint strokePaint;

    RectF arcBounds;

    public CompassView(Context context,String colorHex)
    {
        super(context);
        this.colorHex=colorHex;
        arcBounds = new RectF();
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The next onDraw rebuilds the face at the new size.
        if (bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();

        // ===== dimensions =====
        int u = width / 30; // one unit size
        int dash = width / 40;

        int x = width / 2;
        int y = height / 2;
        int radius;
        if (width < height) radius = width / 2 - u;
        else radius = height / 2 - u;

        // Placed after the arithmetic, but before Bitmap.createBitmap, which rejects zero sizes.
        if (width == 0 || height == 0) return;

        // Runs on every draw, not only when the bitmap is rebuilt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            if (bitmap == null)
            {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                int innerRadius = radius - u;
                strokePaint.setColor(Color.parseColor("#D3D3D3"));
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(u / 5);
                arcBounds.set(x - innerRadius, y - innerRadius, x + innerRadius, y + innerRadius);
                // The three arcs draw the light grey ring with a gap of 2 * (u / 5) degrees
                // centred on 270 (the top), where the first dot sits. With u = 20 they cover 0 to
                // 266, 274 to 364 and 307 to 360.
                bitmapCanvas.drawArc(arcBounds, 0, 270 - u/5, false, strokePaint);
                bitmapCanvas.drawArc(arcBounds, 270 + u/5, 90, false, strokePaint);
                bitmapCanvas.drawArc(arcBounds, 270 + 27 + u/10 +u/2, 360 - (270 + 27 + u/10 + u/2), false, strokePaint);

                // Dot angles use sin for x and cos for y, so 0 points down and angles grow toward
                // the right side. 180 lands at the top of the ring, (x, y - innerRadius), and 145
                // lands up and to the right, at about (x + 0.57R, y - 0.82R).
                double rad = 180; // compute first dot position
                double x0 = x + innerRadius * Math.sin(rad * Math.PI / 180.0f);
                double y0 = y + innerRadius * Math.cos(rad * Math.PI / 180.0f);

                strokePaint.setColor(Color.BLACK);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Each dot is a black disc of radius u with a thin white outline drawn over it.
                bitmapCanvas.drawCircle((float) x0, (float) y0, u, strokePaint);
                strokePaint.setStrokeWidth(u / 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                bitmapCanvas.drawCircle((float) x0, (float) y0, u, strokePaint);

                rad = 145; // compute second dot position
                x0 = x + innerRadius * Math.sin(rad * Math.PI / 180.0f);
                y0 = y + innerRadius * Math.cos(rad * Math.PI / 180.0f);

                strokePaint.setColor(Color.BLACK);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                bitmapCanvas.drawCircle((float) x0, (float) y0, u, strokePaint);
                strokePaint.setStrokeWidth(u / 5);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.WHITE);
                bitmapCanvas.drawCircle((float) x0, (float) y0, u, strokePaint);

                // small white dot
                strokePaint.setColor(Color.WHITE);
                strokePaint.setStrokeWidth(u / 5);
                strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // x0 and y0 still hold the second dot, so only that dot gets the white centre.
                bitmapCanvas.drawCircle((float) x0, (float) y0, u / 5, strokePaint);

                // draw rest of arcs
                // brighter arcs

                strokePaint.setColor(Color.parseColor("#" + colorHex));
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(u + u / 2);

                {
                    // Two pairs of thin white arcs, each pair 180 degrees apart: at radius - 9u
                    // they span -35 to 65 and 145 to 245; half a unit further in, 35 to 170 and
                    // 215 to 350.
                    int r = radius - u * 9;
                    strokePaint.setColor(Color.WHITE);
                    strokePaint.setStrokeWidth(u / 5);
                    arcBounds.set(x - r, y - r, x + r, y + r);
                    bitmapCanvas.drawArc(arcBounds, -35, 100, false, strokePaint);
                    bitmapCanvas.drawArc(arcBounds, 145, 100, false, strokePaint);
                    r = r - u / 2;
                    strokePaint.setColor(Color.WHITE);
                    strokePaint.setStrokeWidth(u / 5);
                    arcBounds.set(x - r, y - r, x + r, y + r);
                    bitmapCanvas.drawArc(arcBounds, 35, 135, false, strokePaint);
                    bitmapCanvas.drawArc(arcBounds, 215, 135, false, strokePaint);
                }

                // calibration arcs
                // outer arc
                // dotted line arc

                {
                    int r = radius - u * 10;
                    r = r - u / 2;
                    strokePaint.setColor(Color.parseColor("#" + colorHex));
                    strokePaint.setStrokeWidth(u / 5);
                    arcBounds.set(x - r, y - r, x + r, y + r);
                    bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
                    strokePaint.setStrokeWidth(u / 2);
                    // Redrawing the same circle with a {2, 2} dash turns the wider stroke into
                    // fine ticks over the solid line. The effect is cleared straight after because
                    // strokePaint is reused.
                    strokePaint.setPathEffect(new DashPathEffect(new float[]{2, 2},2));
                    bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
                    strokePaint.setPathEffect(null);

                    strokePaint.setColor(Color.parseColor("#D3d3d3"));
                    strokePaint.setStrokeWidth(u / 2);
                    // These bounds give a radius of radius - 10u, and the two grey arcs are again
                    // 180 degrees apart.
                    arcBounds.set(x - radius + u * 10, y - radius + u * 10, x + radius - u * 10, y + radius - u * 10);
                    bitmapCanvas.drawArc(arcBounds, -25, 75, false, strokePaint);
                    bitmapCanvas.drawArc(arcBounds, 155, 75, false, strokePaint);

                    // With u = 20 this is radius - 180 - 10 - 2; its arcs span 0 to 25 and 180 to
                    // 205.
                    r = radius - u * 9 - u / 2 - u / 10;
                    strokePaint.setColor(Color.parseColor("#D3d3d3"));
                    strokePaint.setStrokeWidth(u / 2);
                    arcBounds.set(x - r, y - r, x + r, y + r);
                    bitmapCanvas.drawArc(arcBounds, 0, 25, false, strokePaint);
                    bitmapCanvas.drawArc(arcBounds, 180, 25, false, strokePaint);
                }

                //triangle

                {
                    // With width = height = 600 this ring has radius 280 - 240 = 40.
                    int r = radius - u * 12;
                    strokePaint.setMaskFilter(null);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setColor(Color.WHITE);
                    strokePaint.setStrokeWidth(u / 5);
                    arcBounds.set(x - r, y - r, x + r, y + r);
                    bitmapCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
                    path.reset();

                    // Vertices sit at distance u from the centre, 120 degrees apart, using the
                    // same sin-for-x rule as the dots. The first is at (x, y + u) below the
                    // centre, so the triangle points down, and the last lineTo closes it.
                    double off = Math.PI * 2.0f / 3; // 2pi divide by 3 : 120 degree
                    path.moveTo((float) (x + u * Math.sin(0 * off)), (float) (y + u * Math.cos(0 * off)));
                    path.lineTo((float) (x + u * Math.sin(1 * off)), (float) (y + u * Math.cos(1 * off)));
                    path.lineTo((float) (x + u * Math.sin(2 * off)), (float) (y + u * Math.cos(2 * off)));
                    path.lineTo((float) (x + u * Math.sin(0 * off)), (float) (y + u * Math.cos(0 * off)));
                    bitmapCanvas.drawPath(path, strokePaint);
                }

                // The freshly built bitmap is also copied to the screen in this same pass.
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
            else
            {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }
    }
