/*
 * Sets the DigitalClock's text to the current time and posts itself again for the next whole
 * second of uptime, stopping as soon as the clock is marked detached.
 */
package com.lw.fancylauncher.clock;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTicker implements Runnable
{
    final DigitalClock clock;

    ClockTicker(DigitalClock widget)
    {
        clock = widget;
    }

    @Override
    public void run() {
        // Returning without posting ends the tick chain, so a detached clock stops updating.
        if (clock.detached)
            return;

        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        clock.setText(DateFormat.format(clock.pattern, clock.calendar));
        clock.invalidate();

        long now = SystemClock.uptimeMillis();
        // Rounds up to the next whole second; for example, now = 12345 gives 13000, and an exact
        // multiple moves a full 1000 ms ahead.
        long next = now + (1000 - now % 1000);
        clock.handler.postAtTime(clock.ticker, next);
    }
}
