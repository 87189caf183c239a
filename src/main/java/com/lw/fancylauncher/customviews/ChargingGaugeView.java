/*
 * Draws a gauge hanging from the top edge: a thin colour bar with round end caps, then a lower
 * half-ring whose filled part spans a fixed number of degrees, with a charging or discharging
 * label bent along the ring. onDraw builds all of this once into an offscreen bitmap, and later
 * frames only copy that bitmap. onSizeChanged discards the bitmap so the next draw rebuilds it.
 * Because of this cache, the fill and the label show the state from when the bitmap was built, not
 * from each frame.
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
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.R;
import com.lw.fancylauncher.LauncherHelper;

public class ChargingGaugeView extends RelativeLayout {
    Context context;
    Path textPath;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    RectF arcRect;
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;
    /**
     * Degrees of the half-ring to fill, starting at the three o'clock end; 180 covers the whole
     * lower half.
     */
    float sweep;
    /**
     * Six hex digits without '#': the code adds the prefixes '#', '#4d' and '#80', and the
     * alpha-prefixed forms only parse when there are exactly six digits.
     */
    String color;

    public ChargingGaugeView(Context context, String color, float sweep) {
        super(context);
        this.context = context;
        this.sweep = sweep;
        this.color = color;
        arcRect = new RectF();

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPath = new Path();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();
        // For a 450-pixel-wide view strokeWidth is 10, so the end caps have radius 5.
        int strokeWidth = viewWidth / 45;

        if (viewWidth != 0 && viewHeight != 0) {

            if (cacheBitmap == null) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
                cacheCanvas = new Canvas(cacheBitmap);

                cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                strokePaint.setStrokeWidth(strokeWidth/4);
                strokePaint.setStyle(Paint.Style.FILL);

                strokePaint.setColor(Color.parseColor("#" +color));
                // The two filled dots cap the ends of the top bar, and the line then runs between
                // them from strokeWidth to viewWidth - strokeWidth.
                cacheCanvas.drawCircle(strokeWidth/2,strokeWidth/2,strokeWidth/2,strokePaint);
                cacheCanvas.drawCircle(viewWidth - strokeWidth / 2, strokeWidth / 2, strokeWidth / 2, strokePaint);
                strokePaint.setStyle(Paint.Style.STROKE);
                cacheCanvas.drawLine(strokeWidth,strokeWidth/2,viewWidth-strokeWidth,strokeWidth/2,strokePaint);

                int cx = viewWidth / 2;
                // The gauge centre sits just below the bar, at 5 + 1 = 6 in the 450-pixel example,
                // so only the lower half of each circle falls inside the view.
                int cy = strokeWidth / 2 + strokeWidth / 8;
                // innerRadius is 225 - 56 = 169 in the example.
                int innerRadius = viewWidth / 2 - viewWidth / 8;
                strokePaint.setStrokeWidth(viewWidth / 10);

                strokePaint.setColor(Color.BLACK);
                // The band is 45 pixels wide and centred on radius 169 - 22 = 147, so it spans
                // about 124 to 170, the radii of the two thin outlines drawn after it.
                arcRect.set(cx - innerRadius + viewWidth / 20, cy - innerRadius + viewWidth / 20
                        , cx + innerRadius - viewWidth / 20, cy + innerRadius - viewWidth / 20);
                // Sweeping clockwise from 0 to 180 degrees covers the lower half. Black comes
                // first as an opaque base, then a 0x4d-alpha track, then a 0x80-alpha fill of
                // sweep degrees on top.
                cacheCanvas.drawArc(arcRect, 0, 180, false, strokePaint);
                strokePaint.setColor(Color.parseColor("#4d"+color));
                cacheCanvas.drawArc(arcRect, 0, 180, false, strokePaint);
                strokePaint.setColor(Color.parseColor("#80" + color));
                cacheCanvas.drawArc(arcRect, 0, sweep, false, strokePaint);
                strokePaint.setColor(Color.parseColor("#" + color));
                strokePaint.setStrokeWidth(strokeWidth / 4);
                arcRect.set(cx - innerRadius, cy - innerRadius
                        , cx + innerRadius, cy + innerRadius);
                cacheCanvas.drawArc(arcRect, 0, 180, false, strokePaint);
                // ringRadius is 169 - 45 = 124 in the example, the inner edge of the band.
                int ringRadius = innerRadius - viewWidth / 10;
                arcRect.set(cx - ringRadius, cy - ringRadius
                        , cx + ringRadius, cy + ringRadius);
                cacheCanvas.drawArc(arcRect, 0, 180, false, strokePaint);
                // The font asset is loaded again each time the cache is rebuilt.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                strokePaint.setTypeface(font);
                strokePaint.setStrokeWidth(strokeWidth/4);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setTextAlign(Paint.Align.CENTER);
                strokePaint.setTextSize(viewWidth / 14);
                strokePaint.setColor(Color.WHITE);
                arcRect.set(cx - innerRadius, cy - innerRadius
                        , cx + innerRadius, cy + innerRadius);
                textPath.reset();
                // The negative sweep makes the path run counterclockwise from 140 to 40 degrees,
                // so the label reads left to right across the bottom of the ring. The offset of
                // three stroke widths moves it away from the outline.
                textPath.addArc(arcRect, 140, -100);
                strokePaint.setStyle(Paint.Style.FILL);
                // The plug state is read only when the bitmap is built, so plugging in or
                // unplugging changes the text only after a size change forces a rebuild.
                if (LauncherHelper.isPluggedIn(context))
                    cacheCanvas.drawTextOnPath(context.getResources().getString(R.string.charging), textPath, 0,strokeWidth *3, strokePaint);
                else
                    cacheCanvas.drawTextOnPath(context.getResources().getString(R.string.disCharging), textPath, 0,strokeWidth *3, strokePaint);
                canvas.drawBitmap(cacheBitmap, 0, 0, paint);
            }else{
                canvas.drawBitmap(cacheBitmap, 0, 0, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }
}
