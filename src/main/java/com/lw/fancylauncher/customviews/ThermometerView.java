/*
 * Draws a 270-degree gauge for a stored temperature reading. It renders once into an offscreen
 * bitmap and copies that bitmap to the screen on every later draw. The reading and its unit come
 * from Launcher.prefs at build time, and only onSizeChanged discards the bitmap, so a changed
 * reading appears only after the next size change. All shapes and labels share one Paint whose
 * colour, style, width and text settings carry over from step to step, so each step sets what it
 * relies on. Every size scales from the view width.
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

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.R;

public class ThermometerView extends RelativeLayout
{
    /**
     * Used only to copy the cached bitmap onto the view's canvas, never for building it.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached rendering of the whole gauge; null means the next onDraw must rebuild it.
     */
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;
    /**
     * Six hex digits without '#': the code prefixes "#" or the alpha bytes "#4D" and "#80", so any
     * other length makes Color.parseColor fail.
     */
    String colorHex;
    /**
     * Reused as the short baseline for each scale label and then as the arc for the title, reset
     * before each use.
     */
    Path textPath;
    RectF arcBounds;
    Paint strokePaint;
    Context context;

    public ThermometerView(Context context, String colorHex)
    {
        super(context);
        this.context = context;
        this.colorHex = colorHex;
        arcBounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPath=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // ===== thermometer layout =====

        int w = getWidth();
        int h = getHeight();

        // With w = 600, unit is 10 and isQuarterPi is 5; below 60 px of width unit becomes 0, and
        // strokes sized from it fall to width 0, which Android draws as hairlines.
        int unit = w / 60; // base unit: 1/60 of the width
        int isQuarterPi = unit / 2;
        // Bitmap.createBitmap rejects zero sizes, so nothing is drawn before layout gives the view
        // a size.
        if (w == 0 || h == 0) return;

            if (bitmap == null)
            {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                bitmapCanvas = new Canvas(bitmap);
                bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                // Any stored unit other than "F" (case-insensitive) is treated as Celsius.
                String tempUnit = Launcher.prefs.getString(AppState.tempUnitKey, "C");

                int cx = w / 2;
                int cy = h / 2;
                // The radius comes from the width alone; the height only sets the vertical centre.
                int r = cx - isQuarterPi;
                // innerR sits w/16 inside r, so a band w/8 wide centred on it runs from sr = r -
                // w/8 out to r: with w = 600, r = 295, innerR = 258, and the band covers 220.5 to
                // 295.5.
                int innerR = r - w / 16;

                strokePaint.setStrokeWidth(w / 8);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.BLACK);
                arcBounds.set(cx - innerR, cy - innerR, cx + innerR, cy + innerR);
                // Android arcs start at 3 o'clock and run clockwise, so 0 to 270 covers the right,
                // bottom, left and top and leaves the upper-right quarter open. Black first, then
                // the theme colour at alpha 0x4D over it, gives a darkened tint.
                bitmapCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);
                strokePaint.setColor(Color.parseColor("#4D" + colorHex));
                bitmapCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);

                strokePaint.setStrokeWidth(unit / 3);
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                arcBounds.set(cx - r, cy - r, cx + r, cy + r);
                bitmapCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);
                int sr = r - w / 8;
                arcBounds.set(cx - sr, cy - sr, cx + sr, cy + sr);
                bitmapCanvas.drawArc(arcBounds, 0, 270, false, strokePaint);
                // These two radial lines close the band's ends at 270 degrees (top) and 0 degrees
                // (right).
                bitmapCanvas.drawLine(cx, cy - sr, cx, cy - r, strokePaint);
                bitmapCanvas.drawLine(cx + sr, cy, cx + r, cy, strokePaint);

                strokePaint.setStrokeWidth(w / 8);
                arcBounds.set(cx - innerR, cy - innerR, cx + innerR, cy + innerR);
                // Seven 1.5-degree ticks at 33.75-degree steps, from 33.75 to 236.25, at the same
                // angles as the labels below; they keep the solid theme colour set earlier.
                for (int i = 1; i <= 7; ++i) bitmapCanvas.drawArc(arcBounds, i * 33.75f, 1.5f, false, strokePaint);
                // The stored value must parse as a decimal number; both scales then map to a sweep
                // of at most about 135 degrees (Celsius 60 * 2.25 = 135, Fahrenheit 160 * 0.843 =
                // 134.88).
                String tempValue = Launcher.prefs.getString(AppState.tempNumKey, "22");
                float tval;

                if (tempUnit.equalsIgnoreCase("F"))
                {
                    double deg = Double.parseDouble(tempValue);
                    if (deg < -160) deg = -160;
                    else if (deg > 160) deg = 160;
                    tval = (float) (deg * 0.843);
                }
                else
                {
                    double deg = Double.parseDouble(tempValue); //-60 to 60 degree
                    if (deg > 60) deg = 60;
                    else if (deg <= -60) deg = -60;
                    tval = (float) (deg * 2.25);
                }

                strokePaint.setColor(Color.parseColor("#80" + colorHex));
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(w / 8);
                arcBounds.set(cx - innerR, cy - innerR, cx + innerR, cy + innerR);
                // The fill starts at 135 degrees, where the "0" label sits. A negative sweep runs
                // anticlockwise toward 0 for warm readings, and cold readings run clockwise toward
                // 270. The default "22" Celsius gives tval 49.5, so the fill ends at 85.5 degrees.
                bitmapCanvas.drawArc(arcBounds, 135, -tval, false, strokePaint);

                // ===== digits =====
                Typeface digitFont = Typeface.createFromAsset(context.getAssets(), "fonts/digital-7.ttf");
                strokePaint.setTypeface(digitFont);

                // temp scale labels
                strokePaint.setTextSize(w / 15);
                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.FILL);
                strokePaint.setColor(Color.WHITE);
                strokePaint.setTextAlign(Paint.Align.CENTER);

                double rad;

                // Each label sits on a short horizontal path at its tick's point on innerR. With
                // CENTER alignment the text centres along that path, shifted by hOffset, and a
                // positive vOffset moves it below the path; the per-label offsets nudge the text
                // off the band. 101.25 = 135 - 15 * 2.25, the Celsius 15 position.
                rad = 101.25 * Math.PI / 180.0; // start at 101.25 degrees clockwise from 0

                double x =cx + innerR* Math.cos(rad);
                double y =cy + innerR* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/10, (float) y);
                textPath.lineTo((float) x+unit, (float) y);

                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("40", textPath, 0, isQuarterPi, strokePaint);
                else bitmapCanvas.drawTextOnPath("15", textPath, 0, isQuarterPi, strokePaint);

                rad = 67.5 * Math.PI / 180.0; // start at 67.5 degrees clockwise from 0

                x =cx + innerR* Math.cos(rad);
                y =cy + innerR* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/10, (float) y);
                textPath.lineTo((float) x+unit, (float) y);

                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("80", textPath, -unit/2, unit*2, strokePaint);
                else bitmapCanvas.drawTextOnPath("30", textPath, -unit/2, unit*2, strokePaint);

                rad = 33.75 * Math.PI / 180.0; // start at 33.75 degrees clockwise from 0

                x =cx + innerR* Math.cos(rad);
                y =cy + innerR* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/10, (float) y);
                textPath.lineTo((float) x+unit, (float) y);

                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("120", textPath, isQuarterPi, unit*7/2, strokePaint);
                else bitmapCanvas.drawTextOnPath("45", textPath, isQuarterPi, unit*7/2, strokePaint);

                // The top label of the scale sits at angle 0, along the radial line that closes
                // the band's right end, from sr to r.
                x =cx + sr;
                y =cy;

                textPath.reset();
                textPath.moveTo((float) x, (float) y);
                textPath.lineTo(cx + r, (float) y);
                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("160", textPath, 0, unit*7/2, strokePaint);
                else bitmapCanvas.drawTextOnPath("60", textPath, 0, unit*7/2, strokePaint);

        // 0 degrees
                rad = 135 * Math.PI / 180.0; // start at 135 degrees clockwise from 0

                // The zero label is positioned from the outer radius r rather than innerR.
                x =cx + r* Math.cos(rad);
                y =cy + r* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/10, (float) y);
                textPath.lineTo((float) x+unit, (float) y);

                bitmapCanvas.drawTextOnPath("0", textPath, unit, unit*5/2, strokePaint);

                rad = 168.75 * Math.PI / 180.0; // start at 168.75 degrees clockwise from 0

                x =cx + innerR* Math.cos(rad);
                y =cy + innerR* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/9, (float) y);
                textPath.lineTo((float) x+unit*4, (float) y);

                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("-40", textPath, unit*5/2, unit*3, strokePaint);
                else bitmapCanvas.drawTextOnPath("-15", textPath, unit*5/2, unit*3, strokePaint);

                rad = 202.5 * Math.PI / 180.0; // start at 202.5 degrees clockwise from 0

                x =cx + innerR* Math.cos(rad);
                y =cy + innerR* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/10, (float) y);
                textPath.lineTo((float) x+unit*2, (float) y);

                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("-80", textPath, unit, unit*7/2, strokePaint);
                else bitmapCanvas.drawTextOnPath("-30", textPath, unit, unit*7/2, strokePaint);

                rad = 236.25 * Math.PI / 180.0; // start at 236.25 degrees clockwise from 0

                x =cx + innerR* Math.cos(rad);
                y =cy + innerR* Math.sin(rad);

                textPath.reset();
                textPath.moveTo((float) x-w/10, (float) y);
                textPath.lineTo((float) x+unit, (float) y);

                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("-120", textPath, 0, unit*3, strokePaint);
                else bitmapCanvas.drawTextOnPath("-45", textPath, 0, unit*3, strokePaint);

                // The lowest label sits at 270 degrees, straight above the centre at cy - innerR,
                // the band's top end.
                y =cy - innerR;

                textPath.reset();
                textPath.moveTo(cx-w/10, (float) y);
                textPath.lineTo(cx+unit, (float) y);
                if (tempUnit.equalsIgnoreCase("F")) bitmapCanvas.drawTextOnPath("-160", textPath, -unit*3/4, unit+unit/4, strokePaint);
                else bitmapCanvas.drawTextOnPath("-60", textPath, -unit*3/4, unit+unit/4, strokePaint);


                strokePaint.setStrokeWidth(unit / 4);
                strokePaint.setStyle(Paint.Style.STROKE);

                // title label along the inner arc
                strokePaint.setTextAlign(Paint.Align.CENTER);
                strokePaint.setTextSize(w / 12);
                strokePaint.setColor(Color.parseColor("#" + colorHex));
                arcBounds.set(cx - sr, cy - sr, cx + sr, cy + sr);
                textPath.reset();
                // The arc runs from the top (-90) clockwise to the right (0) along the inner
                // outline, across the open quarter. The negative vOffset lifts the title above
                // this path, outside the inner outline, centred along it.
                textPath.addArc(arcBounds, -90, 90);
                strokePaint.setStyle(Paint.Style.FILL);
                bitmapCanvas.drawTextOnPath(context.getResources().getString(R.string.temperature), textPath, 0, -unit*2, strokePaint);


                // The freshly built bitmap is also copied to the screen in this same pass.
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
            else
            {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
        }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old pixels, and nulling makes the next onDraw rebuild the gauge at
        // the new size and read the stored temperature again.
        if (bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
    }


}
