/*
 * Custom RelativeLayout that paints its own background in onDraw, scaling the inset and the stroke
 * to its width and keeping colorHex for both the fill and the border.
 */
package com.lw.fancylauncher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

/**
 * The map tile's background: a rectangle with a theme-colour stroke and a translucent theme fill.
 * colorHex must be six hex digits (RRGGBB).
 */
public class MapBackgroundView extends RelativeLayout {

    String colorHex;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapBackgroundView(Context context, String hex) {
        super(context);
        colorHex = hex;
        // RelativeLayout skips onDraw by default; without this flag nothing would be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: a 600 px wide view gives unit 10, inset 1.25 px and a stroke of 10 / 4
        // = 2 px. Below 60 px, unit is 0, so there is no inset and the stroke width is 0.
        int unit = getWidth() / 60;
        float inset = unit / 8f;
        // The 4D alpha prefix is about 30% opacity.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4D" + colorHex));
        // Fill is drawn first so the opaque stroke sits on top of it.
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit / 4);
        paint.setColor(Color.parseColor("#" + colorHex));
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
