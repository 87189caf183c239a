package com.lw.fancylauncher.clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnalogClock extends RelativeLayout
{
    Context context;
    RectF bounds;
    Path handPath;
    //degrees in float for sec|min|hour hand
    float handAngles[];
    /**
     * "hh" is the 12-hour field, 01 to 12, so noon and midnight both give 12, or 360 degrees,
     * which points the same way as 0.
     */
    static DateFormat secondsFormat = new SimpleDateFormat("ss");
    static DateFormat minutesFormat = new SimpleDateFormat("mm");
    static DateFormat hoursFormat = new SimpleDateFormat("hh");
    //theme color as hex, without the leading '#'
    String hexColor = "00FF00";
    String LABEL = "";


    public AnalogClock(Context c, String color)
    {
        super(c);
        hexColor = color;
        context = c;
        handAngles = getSecondsInDegree();
        bounds = new RectF();
        handPath = new Path();
    }

    /**
     * Gets current time and returns the second, minute and hour hand
     * angles in degrees
     */
    public static float[] getSecondsInDegree()
    {
        // All three fields are formatted from one Date, so the hands agree on one instant.
        Date calDate = Calendar.getInstance().getTime();
        int seconds = Integer.parseInt(secondsFormat.format(calDate));
        int minutes = Integer.parseInt(minutesFormat.format(calDate));
        int hours = Integer.parseInt(hoursFormat.format(calDate));

        float[] retvalue = new float[3];
        // A second is 6 degrees; the minute hand moves 6 degrees a minute plus 0.1 a second, and
        // the hour hand 30 degrees an hour plus 0.5 a minute. Example: 3:15:30 gives 180, 93 and
        // 97.5.
        retvalue[0] = seconds * 6;
        retvalue[1] = (minutes * 6) + (seconds * 0.1f);
        retvalue[2] = (hours * 30) + (minutes * 0.5f);

        return retvalue;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int w = this.getWidth();
        final int h = this.getHeight();
        // All sizes scale with width; for example, 400 px gives a unitSize of 10, a padding of 13
        // and a border of 8.
        final int unitSize = w / 40;
        final int padding = w / 30;

        final int border = w / 50;
        // Half the smaller side minus half the padding keeps the ring's stroke inside the view.
        final int radius = ((h < w) ? (h / 2) : (w / 2)) - (padding / 2);

        int xCenter = w / 2;
        int yCenter = h / 2;

        handAngles = getSecondsInDegree();

        //Main Circle(whole clock background) of the clock
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(xCenter, yCenter, radius, paint);

        //Outer border(Ring) of the clock

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#"+hexColor));

        // Integer division makes this 0 below a unitSize of 3, and Paint draws a width of 0 as a
        // one-pixel hairline.
        paint.setStrokeWidth(unitSize / 3);

        canvas.drawCircle(xCenter, yCenter, radius, paint);

        //Center disc
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(xCenter, yCenter, padding, paint);

        //Hour hand
        paint.setColor(Color.WHITE);
        // Hand widths of 9, 6 and 3 px are fixed and do not scale with the view.
        paint.setStrokeWidth(9);

        // Turns clockwise-from-12 degrees into an angle for sin and cos with y growing downward; 0
        // gives PI, so sin is 0 and cos is -1 and the hand points up, while 90 gives sin 1 and the
        // hand points right.
        double heading =

                Math.PI * (180 - handAngles[2]) / 180;

        // The hour hand's long stroke reaches radius - 8*padding; the minute and second hands use
        // 6 and 5 paddings, so they are longer.
        double xo = 1f*xCenter +
                (radius - (8*padding)) * Math.sin(heading);

        double yo = 1f*yCenter +
                (radius - (8*padding)) * Math.cos(heading);

        canvas.drawLine(xCenter, yCenter, (float)xo, (float)yo,
                paint);

        heading =
                Math.PI * (180 - handAngles[2]) / 180;

        // The tail runs the opposite way for radius/5 px, with integer division; the minute and
        // second tails use radius/7 and radius/6.
        xo = 1f*xCenter -
                (radius /5) * Math.sin(heading);

        yo = 1f*yCenter -
                (radius /5) * Math.cos(heading);

        canvas.drawLine(xCenter, yCenter, (float)xo, (float)yo,
                paint);

        //minute hand
        paint.setStrokeWidth(6);

        heading =
                Math.PI * (180 - handAngles[1]) / 180;

        xo = 1f*xCenter +
                (radius - (6*padding)) * Math.sin(heading);

        yo = 1f*yCenter +
                (radius - (6*padding)) * Math.cos(heading);

        canvas.drawLine(xCenter, yCenter, (float)xo, (float)yo,
                paint);

        heading =
                Math.PI * (180 - handAngles[1]) / 180;

        xo = 1f*xCenter -
                (radius /7) * Math.sin(heading);

        yo = 1f*yCenter -
                (radius /7) * Math.cos(heading);

        canvas.drawLine(xCenter, yCenter, (float)xo, (float)yo,
                paint);

        //Second hand
        paint.setStrokeWidth(3);

        heading =
                Math.PI * (180 - handAngles[0]) / 180;

        xo = 1f*xCenter +
                (radius - (5*padding)) * Math.sin(heading);

        yo = 1f*yCenter +
                (radius - (5*padding)) * Math.cos(heading);

        canvas.drawLine(xCenter, yCenter, (float)xo, (float)yo,
                paint);



        heading = Math.PI * (180 - handAngles[0]) / 180;

        xo = 1f*xCenter - (radius /6) * Math.sin(heading);

        yo = 1f*yCenter - (radius /6) * Math.cos(heading);

        canvas.drawLine(xCenter, yCenter, (float)xo, (float)yo,
                paint);


        //Center pin
        paint.setColor(Color.DKGRAY);

        // The style is still FILL from the center disc, so the pin is a solid dot drawn over the
        // hand roots.
        canvas.drawCircle(xCenter, yCenter, padding / 2, paint);

        // Invalidating inside onDraw asks for another draw at once, so the face redraws
        // continuously, not once a second.
        invalidate();
    }

}
