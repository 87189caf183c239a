/*
 * Draws a compass-like dial of concentric arcs, short tick blocks, small circular markers and a
 * blurred centre glow, in a theme colour plus grey, black and white, as a custom Android view.
 * onDraw paints every shape once into an off-screen bitmap at the view's current size, then blits
 * that bitmap on each later frame. onSizeChanged shares the cached bitmap field with onDraw and
 * drops it, which forces the next draw to rebuild at the new size. All sizes derive from the view
 * width, so the dial scales with it.
 */
package com.lw.fancylauncher.customviews.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.Launcher;

/**
 * Compass-style dial of concentric arcs, tick groups and markers in a theme colour. It is rendered
 * once into an off-screen bitmap and reused on every draw, until a size change drops it.
 */
public class SpinnerView extends RelativeLayout {

    /**
     * Anti-aliased paint used only to blit the cached bitmap onto the real canvas.
     */
    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Holds the rendered dial between draws; null means the next onDraw must rebuild it.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    Path path;
    Paint strokePaint;
    RectF arcBounds;
    /**
     * Refreshed from getWidth/getHeight at the start of every onDraw.
     */
    int viewWidth;
    int viewHeight;
    /**
     * The constructor below always replaces this default with its color argument, so the value
     * comes from the caller. It is concatenated after "#" and after "#4D" for Color.parseColor, so
     * it must be bare hex digits; the "#4D" form only parses when it holds exactly six.
     */
    String colorHex = Launcher.themeColor;

    /**
     * Allocates the path, the stroke paint and the reusable bounds rectangle once, so drawing does
     * not create them per frame.
     */
    public SpinnerView(Context context, String color) {
        super(context);
        colorHex = color;

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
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
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();

        // Every stroke, radius and marker size scales from this. For example, a 300x400 view gives
        // strokeWidth 10, centre (150, 200), and a starting radius of 150 - 10 = 140. Values use
        // integer division, so strokeWidth / 5 is 0 for widths under 150.
        final int strokeWidth = viewWidth / 30;
        final int thinStrokeWidth = viewWidth / 40;

        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;


        // Half the shorter side minus one stroke keeps the outermost arc inside the view on both
        // axes.
        int radius = ((viewWidth < viewHeight ? viewWidth/2 - strokeWidth : viewHeight /2 - strokeWidth));

        // Runs on every draw, before the size check, so the view switches to a software layer even
        // when nothing is drawn yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The dial is built on the first draw at the size seen then, and again after a size
        // change. Later colour changes are not picked up. Bitmap.createBitmap throws for a width
        // or height of 0, so nothing is built before layout gives a size.
        if (viewWidth == 0 || viewHeight == 0) return;
        // Building the dial is expensive: dozens of arcs plus a blur. It only happens when no
        // cached bitmap exists.
        if (cacheBitmap == null) {
            /* Cache start */
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            // Clears to transparent, so pixels outside the strokes show whatever lies behind the
            // view.
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Outer ring: in the example, 140 - 10/3 = 137. The three 100° arcs start at 40°, 160°
            // and 280°, leaving three 20° gaps. drawArc measures degrees clockwise from the 3
            // o'clock direction.
            int dialRadius = radius - (strokeWidth / 3);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth / 5);

            arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);

            cacheCanvas.drawArc(arcBounds, 40, 100, false, strokePaint);
            cacheCanvas.drawArc(arcBounds, 160, 100, false, strokePaint);
            cacheCanvas.drawArc(arcBounds, 280, 100, false, strokePaint);

            // Next reference ring, 130 in the example.
            dialRadius = radius - strokeWidth ;

            strokePaint.setColor(Color.parseColor("#D3D3D3"));

            arcBounds.set(centerX - dialRadius, centerY - dialRadius, centerX + dialRadius, centerY + dialRadius);

            radius = dialRadius;
            final double x15 = centerX + (radius * Math.sin(Math.PI));
            final double y15 = centerY + (radius * Math.cos(Math.PI));

            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setStrokeWidth(strokeWidth / 5);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);


            final double x17 = centerX + (radius * Math.sin(145 * (Math.PI / 180)));
            final double y17 = centerY + (radius * Math.cos(145 * (Math.PI / 180)));

            strokePaint.setColor(Color.BLACK);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setStrokeWidth(strokeWidth / 5);

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);

            strokePaint.setColor(Color.WHITE);
            strokePaint.setStrokeWidth(strokeWidth / 5);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            // dialRadius becomes the anchor for most of the inner rings, 130 - 20 = 110 in the
            // example. radius is then 105 for the first tick group.
            dialRadius = radius - strokeWidth * 2;
            radius = dialRadius - strokeWidth / 2;

            // Prefixing "#4D" supplies the alpha byte in #AARRGGBB form, so these blocks are a
            // translucent version of the theme colour.
            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth * 4);
            strokePaint.setStyle(Paint.Style.STROKE);

            // Ticks are 5° arcs stepped by 7°, leaving a 2° gap. The 40-wide stroke turns each one
            // into a block spanning radius 85 to 125 in the example; this group covers 77° to
            // 103°.
            int arcSize = 5;
            int start = 77;

            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            // 110 - 20 = 90 in the example. Six theme ticks start at 270°, 277° and so on up to
            // 305°, then a seventh grey one at 312°.
            radius = dialRadius - strokeWidth * 2;

            strokePaint.setColor(Color.parseColor("#4D" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth * 3);
            strokePaint.setStyle(Paint.Style.STROKE);

            arcSize = 5;
            start = 270;

            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            strokePaint.setColor(Color.parseColor("#D3d3d3"));
            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            // radius grows to 100 here, but arcBounds is not reset until after the next drawArc.
            // So the 115° grey arc starting at 319° is still drawn on the radius-90 bounds of the
            // previous group.
            radius += strokeWidth;
            strokePaint.setStrokeWidth(strokeWidth);

            start += arcSize + 2;
            strokePaint.setColor(Color.parseColor("#D3d3d3"));

            cacheCanvas.drawArc(arcBounds, start, 115, false, strokePaint);

            strokePaint.setStrokeWidth(strokeWidth / 5);
            arcSize = 105;
            // Thin grey arcs on radius 100: one from 319° for 105°, then one from 110° for 155°,
            // ending at 265°.
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start = 110;
            arcSize = 155;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            // Back to radius 110. Five grey ticks start at 22° and run to 55°, with a stroke of 15
            // in the example. The colour is still the grey set earlier.
            radius = dialRadius;

            strokePaint.setStrokeWidth(strokeWidth * 3 / 2);
            start = 22;
            arcSize = 5;

            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);


            // Radius 90 with a 50-wide stroke in the full theme colour. Two three-tick groups
            // follow, at 225° to 244° and at 124° to 143°.
            radius = radius - strokeWidth * 2;
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth * 5);
            strokePaint.setStyle(Paint.Style.STROKE);

            arcSize = 5;
            start = 225;


            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start = 124;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);
            // Radius 80 with stroke 20. Again two three-tick groups, at 204° to 223° and at 145°
            // to 164°.
            radius = radius - strokeWidth;

            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            strokePaint.setStrokeWidth(strokeWidth * 2);

            start = 204;

            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start = 145;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            start += arcSize + 2;
            cacheCanvas.drawArc(arcBounds, start, arcSize, false, strokePaint);

            strokePaint.setStrokeWidth(strokeWidth / 5);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Markers sit on radius 100 in the example, between the tick rings.
            radius += strokeWidth * 2;

            // Small markers placed around the ring
            strokePaint.setColor(Color.BLACK);
            // Marker positions use x = sin and y = cos, so 0° points straight down and 90° points
            // right. That differs from drawArc's 3 o'clock origin.
            final double x21 = centerX + (radius * Math.sin(110 * (Math.PI / 180)));
            final double y21 = centerY + (radius * Math.cos(110 * (Math.PI / 180)));
            // Each marker is drawn twice: a black filled disc, then a white outline of the same
            // radius (5 in the example) on top.
            cacheCanvas.drawCircle((float) x21, (float) y21, strokeWidth / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            cacheCanvas.drawCircle((float) x21, (float) y21, strokeWidth / 2, strokePaint);


            strokePaint.setStrokeWidth(strokeWidth / 5);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);


            strokePaint.setColor(Color.WHITE);
            final double x23 = centerX + (radius * Math.sin(80 * (Math.PI / 180)));
            final double y23 = centerY + (radius * Math.cos(80 * (Math.PI / 180)));
            // A solid white disc of radius strokeWidth at 80°.
            cacheCanvas.drawCircle((float) x23, (float) y23, strokeWidth, strokePaint);


            strokePaint.setStrokeWidth(strokeWidth / 5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            final double x25 = centerX + (radius * Math.sin(28 * (Math.PI / 180)));
            final double y25 = centerY + (radius * Math.cos(28 * (Math.PI / 180)));
            // A white ring of radius strokeWidth/2 with a white dot of radius strokeWidth/5 inside
            // it. The same pair is repeated at 18° below.
            cacheCanvas.drawCircle((float) x25, (float) y25, strokeWidth / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            cacheCanvas.drawCircle((float) x25, (float) y25, strokeWidth / 5, strokePaint);


            strokePaint.setStrokeWidth(strokeWidth / 5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            final double x27 = centerX + (radius * Math.sin(18 * (Math.PI / 180)));
            final double y27 = centerY + (radius * Math.cos(18 * (Math.PI / 180)));
            cacheCanvas.drawCircle((float) x27, (float) y27, strokeWidth / 2, strokePaint);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            cacheCanvas.drawCircle((float) x27, (float) y27, strokeWidth / 5, strokePaint);

            strokePaint.setStrokeWidth(strokeWidth / 5);
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            strokePaint.setColor(Color.BLACK);
            final double x5 = centerX + (radius * Math.sin(265 * (Math.PI / 180)));
            final double y5 = centerY + (radius * Math.cos(265 * (Math.PI / 180)));
            // A larger black disc at 265°, outlined in white by the next call.
            cacheCanvas.drawCircle((float) x5, (float) y5, strokeWidth, strokePaint);


            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.WHITE);
            cacheCanvas.drawCircle((float) x5, (float) y5, strokeWidth, strokePaint);

            // A thin full circle in the theme colour at radius 80 in the example.
            radius -= strokeWidth * 2;
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.parseColor("#" + colorHex));
            strokePaint.setStrokeWidth(strokeWidth / 5);

            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            cacheCanvas.drawArc(arcBounds, 0, 360, false, strokePaint);
            // A thicker full ring at 110 - 40 - 5 = 65 in the example, with stroke strokeWidth.
            radius = dialRadius - 4 * strokeWidth - strokeWidth / 2;

            strokePaint.setStrokeWidth(strokeWidth);
            arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            final int theta = 0;

            cacheCanvas.drawArc(arcBounds, theta, 360, false, strokePaint);

            // Blurred glow in the centre
            strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

            strokePaint.setColor(Color.parseColor("#" + colorHex));
            // The blur radius and the circle radius are both 2.5 strokes, 25 in the example. This
            // spreads a soft glow of the theme colour around the centre.
            strokePaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 2 + strokeWidth / 2, BlurMaskFilter.Blur.NORMAL));
            cacheCanvas.drawCircle(centerX, centerY, strokeWidth * 2 + strokeWidth / 2, strokePaint);


            /* Cache end */
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }else{
            // Later frames only copy the cached bitmap at the origin, so per-frame cost does not
            // depend on how many shapes the dial has.
            canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
        }
    }
}
