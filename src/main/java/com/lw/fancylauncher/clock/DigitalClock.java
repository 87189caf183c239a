/*
 * Shows the time as text in the pattern h:mm aa and updates it through ClockTicker while attached
 * to a window. Attaching clears the detached flag, creates a new Handler and ticker, and runs the
 * first tick at once. Detaching only sets the flag, so the next scheduled tick exits without
 * posting again.
 */
package com.lw.fancylauncher.clock;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;

import java.util.Calendar;

public class DigitalClock extends AppCompatTextView {
    boolean detached = false;
    Runnable ticker;
    Handler handler;
    Calendar calendar;
    /**
     * A DateFormat pattern: h is the hour without padding, mm the minutes, and aa the AM/PM
     * marker, as in "3:07 PM".
     */
    String pattern = "h:mm aa";

    public DigitalClock(Context context) {

        super(context);
        initCalendar(context);
    }

    @Override
    protected void onAttachedToWindow()
    {
        detached = false;
        super.onAttachedToWindow();
        // A new Handler and ticker are made on each attach, and a ticker from an earlier attach
        // may still be posted on the old handler.
        handler = new Handler();
        ticker = new ClockTicker(this);
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Only sets the flag, so a tick already posted still runs once and then returns without
        // posting again.
        detached = true;
    }

    private void initCalendar(Context context) {
        context.getResources();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }
}
