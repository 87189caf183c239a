/*
 * Plots a sequence of byte samples as a polyline across the whole view, with two near-vertical
 * bars at the left and right edges. Everything is drawn straight onto the canvas on each onDraw,
 * with no cached bitmap. setSamples swaps in a new array and requests a redraw. The constructor
 * seeds four equal samples, so a flat line shows before the first update.
 */
package com.lw.fancylauncher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class WaveformView extends View {

    private byte[] samples;
    /**
     * Line-segment buffer holding four floats (x0, y0, x1, y1) per pair of neighbouring samples.
     */
    private float[] points;
    private Rect bounds = new Rect();
    String colorHex;
    private Paint linePaint = new Paint();
    private Paint axisPaint = new Paint();

    public WaveformView(Context context, String hex) {
        super(context);
        colorHex = hex;
        samples = new byte[]{121, 121, 121, 121};

        initPaints();
    }

    public void initPaints() {
        linePaint.setStrokeWidth(2f);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#" + colorHex));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int unit = width / 60;
        if (width != 0 && height != 0) {
            if (samples == null) {
                return;
            }
            // The array is grown only when too small, so it is reused across redraws; only the
            // current samples' segments are drawn from it.
            if (points == null || points.length < samples.length * 4) {
                points = new float[samples.length * 4];
            }
            bounds.set(0, 0, getWidth(), getHeight());

            // Each pair of neighbouring samples becomes one line segment (x0, y0, x1, y1)
            for (int i = 0; i < samples.length - 1; i++) {
                // x is spaced evenly with integer division: width 300 and four samples give x = 0,
                // 100, 200 and 300.
                points[i * 4] = bounds.width() * i / (samples.length - 1);
                // Adding 128 and casting back to byte shifts each value by half the byte range;
                // the seed 121 becomes (byte) 249 = -7, so with height 256 the point lands at 128
                // - 7 = 121.
                points[i * 4 + 1] = bounds.height() / 2 + ((byte) (samples[i] + 128)) * (bounds.height() / 2) / 128;
                points[i * 4 + 2] = bounds.width() * (i + 1) / (samples.length - 1);
                points[i * 4 + 3] = bounds.height() / 2 + ((byte) (samples[i + 1] + 128)) * (bounds.height() / 2) / 128;
            }
            // The count is (n - 1) * 4 floats; a single sample gives a count of 0 and draws no
            // segment.
            canvas.drawLines(points, 0, (samples.length - 1) * 4, linePaint);

            axisPaint.setStrokeWidth(unit / 2);
            axisPaint.setAntiAlias(true);
            axisPaint.setColor(Color.parseColor("#" + colorHex));
            // The bars slant from unit / 4 at the top to unit / 3 at the bottom, both truncated;
            // width 600 gives x 2 to 3 with a stroke of 5.
            canvas.drawLine(unit / 4, 0, unit / 3, height, axisPaint);
            canvas.drawLine(width - unit / 4, 0, width - unit / 3, height, axisPaint);
        }
    }

    /**
     * The passed array is stored as is and invalidate() schedules a redraw; a null array makes
     * onDraw return without drawing until a non-null one is set.
     */
    public void setSamples(byte[] setting) {
        samples = setting;
        invalidate();
    }
}
