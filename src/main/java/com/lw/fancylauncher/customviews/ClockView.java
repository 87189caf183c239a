/*
 * Paints a decorative analog clock face: four blade-shaped markers at the top, bottom, right and
 * left of a circle, plus the hour labels 1, 2, 4, 5, 7, 8, 10 and 11, each with a small black dot
 * on the rim. The whole face is rendered into an off-screen bitmap on the first onDraw that finds
 * no cached bitmap. Later onDraw calls only copy that bitmap onto the view's canvas. onSizeChanged
 * recycles and nulls the bitmap, so the next onDraw rebuilds it at the new size, using the marker
 * color passed to the constructor.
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

import com.lw.fancylauncher.Launcher;

public class ClockView extends RelativeLayout {

    /**
     * Hex color digits without a leading '#'. They are prefixed with "#" for the outlines and with
     * "#4D" for the translucent fills, so both forms only parse with Color.parseColor when this is
     * six hex digits. For example, "FF8800" gives "#FF8800" and "#4DFF8800", where alpha 0x4D is
     * about 30% opacity.
     */
    String colorHex;
    /**
     * One paint serves every outline, fill, label and dot; its style and color are switched before
     * each shape, so the order of the set calls matters.
     */
    Paint dialPaint;
    /**
     * Scratch path shared by all shapes; it is reset before each one is built.
     */
    Path path;

    Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cached rendering of the face; null means the next onDraw must rebuild it. faceCanvas draws
     * into this bitmap and is replaced together with it.
     */
    Bitmap faceBitmap = null;
    Canvas faceCanvas = null;

    public ClockView(Context context, String colorHex) {
        super(context);

        this.colorHex = colorHex;

        //Init paints & other objects
        dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Sizes worked through for width 300 and height 200: unit=7, and since height is the
        // smaller side rx=ry=100, lineWidth=10 and outlineOffset=5, leaving a radius of 95 after
        // the subtraction below. All of these use integer division.
        int unit = width/40;
        int rx; //x radius r
        int ry; //y radius r
        int lineWidth;
        int outlineOffset;
        int space;
        // The radius follows the smaller side so the circle fits the view; lineWidth and space
        // scale from width in both branches.
        if(height < width) {
            rx = height/2;
            ry = height/2;
            lineWidth = width/30;
            space = width/50;
            outlineOffset = lineWidth / 2;
        } else {
            rx = width/2;
            ry = width/2;
            lineWidth = width/30;
            space = width/50;
            outlineOffset = lineWidth / 2;
        }
        // Pulling the radius in by half a line width keeps the blade fills inside the smaller
        // side. Their curve's control point sits lineWidth/2 beyond this radius, which is exactly
        // half the smaller side.
        rx -= outlineOffset;
        ry -= outlineOffset;

        // The face is centred in the view, so in a non-square view it sits in the middle of the
        // longer side.
        int faceCenterX = width/2;
        int faceCenterY = height/2;

        //Start drawing!

        if(width == 0 || height == 0) return;

        // This rebuild branch runs on the first draw and after every size change. The zero-size
        // return before it keeps Bitmap.createBitmap from receiving a zero dimension, which that
        // call rejects.
        if(faceBitmap == null) {
            //Turn on software rendering
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            //Recreate bitmap
            faceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            // Everything below draws into the bitmap through this canvas; nothing reaches the
            // view's canvas until the final drawBitmap.
            faceCanvas = new Canvas(faceBitmap);

            //Clear the bitmap
            faceCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            //Do your style here
            dialPaint.setStrokeWidth(lineWidth / 4);
            dialPaint.setStyle(Paint.Style.STROKE);
            dialPaint.setColor(Color.parseColor("#" + colorHex));

            //Create markers
            double posX;
            double posY;
            double poxXEnd;
            double posYEnd;

            //Four blades
            posX = faceCenterX + rx*Math.cos(Math.PI/180 * -100);
            posY = faceCenterY + ry*Math.sin(Math.PI/180 * -100);
            poxXEnd = faceCenterX + rx*Math.cos(Math.PI/180 * -80);
            posYEnd = faceCenterY + ry*Math.sin(Math.PI/180 * -80);
            path.reset();
            path.moveTo((float)posX, (float)posY);
            path.lineTo(width/2, faceCenterY-ry + lineWidth*5/2);
            path.lineTo((float)poxXEnd, (float)posYEnd);
            faceCanvas.drawPath(path, dialPaint);

                // The fill repeats the V and closes it with a quadratic curve back to the start.
                // The curve's control point lies lineWidth/2 beyond the rim, which rounds the
                // outer edge, and the fill uses the translucent "#4D" form of the color.
                dialPaint.setStyle(Paint.Style.FILL);
                dialPaint.setColor(Color.parseColor("#4D" + colorHex));
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo(width/2, faceCenterY-ry + lineWidth*5/2);
                path.lineTo((float)poxXEnd, (float)posYEnd);
                path.quadTo(width/2, faceCenterY-ry - lineWidth/2, (float)posX, (float)posY);
                faceCanvas.drawPath(path, dialPaint);

            // The previous fill left the paint filled and translucent, so opaque stroke settings
            // must be restored before the next outline.
            dialPaint.setStyle(Paint.Style.STROKE);
            dialPaint.setColor(Color.parseColor("#" + colorHex));
            // The bottom blade spans 80° to 100° around 6 o'clock, with its tip pointing up toward
            // the centre.
            posX = faceCenterX + rx*Math.cos(Math.PI/180 * 100);
            posY = faceCenterY + ry*Math.sin(Math.PI/180 * 100);
            poxXEnd = faceCenterX + rx*Math.cos(Math.PI/180 * 80);
            posYEnd = faceCenterY + ry*Math.sin(Math.PI/180 * 80);
            path.reset();
            path.moveTo((float)posX, (float)posY);
            path.lineTo(width/2, faceCenterY+ry - lineWidth*5/2);
            path.lineTo((float)poxXEnd, (float)posYEnd);
            faceCanvas.drawPath(path, dialPaint);

                dialPaint.setStyle(Paint.Style.FILL);
                dialPaint.setColor(Color.parseColor("#4D" + colorHex));
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo(width/2, faceCenterY+ry - lineWidth*5/2);
                path.lineTo((float)poxXEnd, (float)posYEnd);
                path.quadTo(width/2, faceCenterY+ry + lineWidth/2, (float)posX, (float)posY);
                faceCanvas.drawPath(path, dialPaint);

            dialPaint.setStyle(Paint.Style.STROKE);
            dialPaint.setColor(Color.parseColor("#" + colorHex));
            // The right blade spans -10° to 10° around 3 o'clock, with its tip on the horizontal
            // centre line.
            posX = faceCenterX + rx*Math.cos(Math.PI/180 * -10);
            posY = faceCenterY + ry*Math.sin(Math.PI/180 * -10);
            poxXEnd = faceCenterX + rx*Math.cos(Math.PI/180 * 10);
            posYEnd = faceCenterY + ry*Math.sin(Math.PI/180 * 10);
            path.reset();
            path.moveTo((float)posX, (float)posY);
            path.lineTo(faceCenterX+rx - lineWidth*5/2, faceCenterY);
            path.lineTo((float)poxXEnd, (float)posYEnd);
            faceCanvas.drawPath(path, dialPaint);

                dialPaint.setStyle(Paint.Style.FILL);
                dialPaint.setColor(Color.parseColor("#4D" + colorHex));
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo(faceCenterX+rx - lineWidth*5/2, faceCenterY);
                path.lineTo((float)poxXEnd, (float)posYEnd);
                path.quadTo(faceCenterX+rx + lineWidth/2, faceCenterY, (float)posX, (float)posY);
                faceCanvas.drawPath(path, dialPaint);

            dialPaint.setStyle(Paint.Style.STROKE);
            dialPaint.setColor(Color.parseColor("#" + colorHex));
            // The left blade spans 170° to 190° around 9 o'clock.
            posX = faceCenterX + rx*Math.cos(Math.PI/180 * 190);
            posY = faceCenterY + ry*Math.sin(Math.PI/180 * 190);
            poxXEnd = faceCenterX + rx*Math.cos(Math.PI/180 * 170);
            posYEnd = faceCenterY + ry*Math.sin(Math.PI/180 * 170);
            path.reset();
            path.moveTo((float)posX, (float)posY);
            path.lineTo(faceCenterX-rx + lineWidth*5/2, faceCenterY);
            path.lineTo((float)poxXEnd, (float)posYEnd);
            faceCanvas.drawPath(path, dialPaint);

                dialPaint.setStyle(Paint.Style.FILL);
                dialPaint.setColor(Color.parseColor("#4D" + colorHex));
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo(faceCenterX-rx + lineWidth*5/2, faceCenterY);
                path.lineTo((float)poxXEnd, (float)posYEnd);
                path.quadTo(faceCenterX-rx - lineWidth/2, faceCenterY, (float)posX, (float)posY);
                faceCanvas.drawPath(path, dialPaint);

            //Labels
            dialPaint.setColor(Color.WHITE);
            // Labels are filled white text at width/10, which is 30 px for width 300, set in the
            // launcher's shared typeface.
            dialPaint.setStrokeWidth(unit/2);
            dialPaint.setTypeface(Launcher.typeface);
            dialPaint.setTextSize(width/10);
            dialPaint.setStyle(Paint.Style.FILL);

                // Hour positions step 30° from -90° at 12, so -60° is 1, -30° is 2, 30° is 4, and
                // so on up to 240° for 11. Each label is drawn along a short horizontal path next
                // to its rim point, and the endpoints and offsets differ per label to place the
                // text inside the circle.
                posX = faceCenterX + rx*Math.cos(Math.PI/180 * -60);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * -60);
                path.reset();
                path.moveTo((float)posX - width/13, (float)posY+lineWidth);
                path.lineTo((float)posX + lineWidth, (float)posY+lineWidth);
                // The hOffset argument shifts the text along the path, and vOffset shifts it
                // perpendicular to the path, which is downward for a left-to-right path. Here they
                // move "1" right by lineWidth and down by 1.5 lineWidth.
                faceCanvas.drawTextOnPath("1", path, lineWidth, lineWidth*3/2, dialPaint);
                    // A black dot of radius lineWidth/4 marks the exact rim point; white is
                    // restored afterwards for the next label.
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                posX = faceCenterX + rx*Math.cos(Math.PI/180 * -30);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * -30);
                path.reset();
                path.moveTo((float)posX - width/13, (float)posY);
                path.lineTo((float)posX, (float)posY);
                faceCanvas.drawTextOnPath("2", path, 0,  + lineWidth*3/2, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                posX = faceCenterX + rx*Math.cos(Math.PI/180 * 30);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * 30);
                path.reset();
                path.moveTo((float)posX - width/13, (float)posY);
                path.lineTo((float)posX, (float)posY);
                faceCanvas.drawTextOnPath("4", path, 0, 0, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                posX = faceCenterX + rx*Math.cos(Math.PI/180 * 60);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * 60);
                path.reset();
                path.moveTo((float)posX - width/13, (float)posY);
                path.lineTo((float)posX + lineWidth, (float)posY);
                faceCanvas.drawTextOnPath("5", path, outlineOffset, -lineWidth*3/4, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                // On the left half the path starts at the rim point and runs rightward, so the
                // text lands inside the circle; on the right half the path ends at the rim point
                // instead.
                posX = faceCenterX + rx*Math.cos(Math.PI/180 * 120);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * 120);
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo((float)posX + width/13 + outlineOffset, (float)posY);
                faceCanvas.drawTextOnPath("7", path, outlineOffset, -lineWidth*3/4, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                posX = faceCenterX + rx*Math.cos(Math.PI/180 * 150);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * 150);
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo((float)posX + width/13 + lineWidth, (float)posY);
                faceCanvas.drawTextOnPath("8", path, lineWidth, 0, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                posX = faceCenterX + rx*Math.cos(Math.PI/180 * 210);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * 210);
                path.reset();
                path.moveTo((float)posX, (float)posY);
                path.lineTo((float)posX + width/13 + lineWidth, (float)posY);
                faceCanvas.drawTextOnPath("10", path, lineWidth, lineWidth*3/2, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);
                    dialPaint.setColor(Color.WHITE);

                posX = faceCenterX + rx*Math.cos(Math.PI/180 * 240);
                posY = faceCenterY + ry*Math.sin(Math.PI/180 * 240);
                path.reset();
                path.moveTo((float)posX, (float)posY + lineWidth);
                path.lineTo((float)posX + width/13 + outlineOffset, (float)posY + lineWidth);
                faceCanvas.drawTextOnPath("11", path, outlineOffset, lineWidth*3/2, dialPaint);
                    dialPaint.setColor(Color.BLACK);
                    // After this last dot the paint is left black; the next rebuild sets the
                    // outline color again before drawing anything.
                    faceCanvas.drawCircle((float) posX, (float) posY, lineWidth / 4, dialPaint);

            //Draw the bitmap
            canvas.drawBitmap(faceBitmap, 0, 0, bitmapPaint);

        } else {

            //Draw the bitmap
            canvas.drawBitmap(faceBitmap, 0, 0, bitmapPaint);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recycling frees the old pixels, and nulling the field sends the next onDraw down the
        // rebuild branch at the new dimensions. faceCanvas keeps pointing at the recycled bitmap
        // until that rebuild replaces it.
        if(faceBitmap != null) {
            faceBitmap.recycle();
            faceBitmap = null;
        }
    }

}
