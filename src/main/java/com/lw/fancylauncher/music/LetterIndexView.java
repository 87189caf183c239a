/*
 * Draws the 27 index labels in equal horizontal bands down the view and maps a touch's y position
 * to the band under it. On every down and move event the label of that band goes to the listener,
 * so a drag reports each letter it crosses. Band height is recomputed from the current size on
 * each draw and each touch, so drawing and hit testing always agree after a resize.
 */
package com.lw.fancylauncher.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of "#" and A to Z. Touching or dragging reports the letter under the finger.
 */
public class LetterIndexView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * Order matters: a label's array index is its band counted from the top, so "#" is band 0 and
     * "Z" is band 26.
     */
    static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterIndexView(Context context) {
        super(context);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / LETTERS.length;
        // Text is 80% of the smaller of band height and view width, so a label fits its band both
        // ways; with height 270 and width 20 the band is 10 and the text 8.
        paint.setTextSize(Math.min(rowHeight, getWidth()) * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a fifth of a band above the band's bottom edge; with a band of 10,
            // label 0 is drawn at y 8 and label 26 at y 268.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight / 5, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Dividing y by the height gives the fraction down the view, scaled to a band; a touch
            // at y 265 on a 270-high view gives 265 / 270 * 27 = 26.5, truncated to 26, which is
            // "Z".
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            // A drag past the bottom gives an index of 27 or more and is ignored. The cast
            // truncates toward zero, so a y just above the top, such as -5 on that view, still
            // gives 0 and reports "#".
            if (index >= 0 && index < LETTERS.length && listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // Returning true for every event keeps this view the target of the rest of the gesture, so
        // the move events after the down keep arriving.
        return true;
    }
}
