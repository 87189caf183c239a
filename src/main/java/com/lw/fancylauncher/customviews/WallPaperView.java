/*
 * RelativeLayout that draws itself as a black field with one centred polygon from
 * PolygonPathBuilder. applyWallpaper changes the shape and colour, then invalidates to redraw. The
 * XML constructor keeps the field defaults, index 4 and 00FF00.
 */
package com.lw.fancylauncher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Background of the launcher and the hidden-apps screen, and the chooser's previews. Wallpaper
 * 1 to 11 is a regular polygon with index + 2 corners in a translucent theme colour on black.
 */
public class WallPaperView extends RelativeLayout {

    int index = 4;
    String colorHex = "00FF00";
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    PolygonPathBuilder pathBuilder = new PolygonPathBuilder();

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed because RelativeLayout skips onDraw by default.
        setWillNotDraw(false);
    }

    public WallPaperView(Context context, int index, String hex) {
        super(context);
        setWillNotDraw(false);
        applyWallpaper(index, hex);
    }

    public void applyWallpaper(int index, String hex) {
        this.index = index;
        this.colorHex = hex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Black goes down first, so the translucent fill blends with black rather than with
        // whatever lies behind the view.
        canvas.drawColor(Color.BLACK);
        // The 4D alpha prefix (about 30%) keeps the pages drawn over it readable.
        fillPaint.setColor(Color.parseColor("#4D" + colorHex));
        // The radius is two fifths of the shorter side: a 1080 x 1920 view gives 1080 * 2 / 5 =
        // 432 px. The default index 4 gives six corners.
        pathBuilder.addRegularPolygon(getWidth() / 2, getHeight() / 2,
                Math.min(getWidth(), getHeight()) * 2 / 5, index + 2);
        canvas.drawPath(pathBuilder.getPath(), fillPaint);
    }
}
