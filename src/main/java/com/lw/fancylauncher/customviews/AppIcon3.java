/*
 * Draws a decorative ring emblem in one colour: a thin circle, three thin 100-degree arcs just
 * outside it and three short thick 10-degree ticks. onDraw renders the shapes once into an
 * offscreen bitmap, and later frames only copy that bitmap onto the view's canvas. onSizeChanged
 * discards the bitmap so the next draw rebuilds it at the new size. The colour is held as hex
 * digits without the leading '#', because the code adds the '#' before parsing it.
 */
package com.lw.fancylauncher.customviews;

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
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lw.fancylauncher.Launcher;

public class AppIcon3 extends RelativeLayout {
    Context context;
    /**
     * The two AttributeSet constructors keep this theme default, while the (Context, String)
     * constructor overwrites it with the caller's colour.
     */
    String color = Launcher.themeColor;
    Path path;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint strokePaint;
    DashPathEffect dashEffect;
    RectF arcRect;
    int viewWidth;
    int viewHeight;
    /**
     * Null until the first draw with a non-zero size, and again after each size change;
     * cacheCanvas always targets the current bitmap.
     */
    Bitmap cacheBitmap = null;
    Canvas cacheCanvas = null;

    public AppIcon3(Context context,String color) {
        super(context);
        this.context = context;
        this.color = color;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[]{3, 3}, 5);

        arcRect = new RectF();

    }

    public AppIcon3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[]{3, 3}, 5);
        arcRect = new RectF();
    }

    public AppIcon3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        path = new Path();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashEffect = new DashPathEffect(new float[]{3, 3}, 5);
        arcRect = new RectF();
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
        // Every size derives from the view size with integer division: for a 300x300 view
        // strokeWidth is 10, cx and cy are 150, and smallR is 150 - 10 = 140.
        int strokeWidth = viewWidth/30;
        int centreR = viewWidth/40;
        int cx = viewWidth/2;
        int cy = viewHeight/2;
        int smallR = Math.min(viewWidth , viewHeight)/2-strokeWidth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The rings are drawn once into a bitmap sized at the first draw and reused until a size
        // change drops it. Nothing is built before layout gives a size, since createBitmap rejects
        // zero.
        if (viewWidth == 0 || viewHeight == 0) return;
        if(cacheBitmap==null) {
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // radius of the inner ring
            int radius = smallR - strokeWidth * 2;
            // parseColor throws IllegalArgumentException unless the '#'-prefixed string is a valid
            // colour, so color must be six or eight hex digits.
            strokePaint.setColor(Color.parseColor("#"+color));
            strokePaint.setStyle(Paint.Style.STROKE);
            // Integer division halves the stroke, so 10 becomes 5 for the thin shapes.
            strokePaint.setStrokeWidth(strokeWidth/2);
            cacheCanvas.drawCircle(cx, cy, radius, strokePaint);

            // In the 300x300 example radius is 140 - 20 = 120, and this rectangle has half-width
            // 120 + 15 = 135, so the thin arcs run 15 pixels outside the circle.
            arcRect.set(cx - radius - (strokeWidth * 3 / 2), cy - radius - (strokeWidth * 3 / 2)
                    , cx + radius + (strokeWidth * 3 / 2), cy + radius + (strokeWidth * 3 / 2));
            // Angles are in degrees clockwise from three o'clock; starts of -90, 30 and 150 with
            // 100-degree sweeps leave three 20-degree gaps, 120 degrees apart.
            cacheCanvas.drawArc(arcRect, -90, 100, false, strokePaint);
            cacheCanvas.drawArc(arcRect, 30, 100, false, strokePaint);
            cacheCanvas.drawArc(arcRect, 150, 100, false, strokePaint);
            // The ticks use a 15-pixel stroke on radius 130 in the example, and each covers the
            // last 10 degrees of one thin arc, just inside it.
            strokePaint.setStrokeWidth(strokeWidth * 3 / 2);
            arcRect.set(cx - radius - strokeWidth, cy - radius - strokeWidth
                    , cx + radius + strokeWidth, cy + radius + strokeWidth);
            cacheCanvas.drawArc(arcRect, 0, 10, false, strokePaint);
            cacheCanvas.drawArc(arcRect, 120, 10, false, strokePaint);
            cacheCanvas.drawArc(arcRect, 240, 10, false, strokePaint);
            // The new bitmap is also copied in the frame that builds it, so the first frame is not
            // blank.
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }else{
            canvas.drawBitmap(cacheBitmap, 0, 0, paint);
        }

    }
}
