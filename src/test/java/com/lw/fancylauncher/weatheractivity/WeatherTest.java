/*
 * Robolectric tests for the temperature page on pager item 3 and for WeatherActivity, which it
 * opens. Before each test, stored weather for London (Clouds, 12, 9 and 15 °C) is written to the
 * preferences and WeatherStandIn is started, so refreshes and city lookups get fixed answers. The
 * tests check how stored values are shown in either unit, when a refresh fetches, the city search
 * with its Yes and No answers, and the "Please connect to the internet" message when offline. They
 * read the views through static fields of TemperatureFragment, WeatherActivity and
 * CitySearchViewBuilder, which are set again each time a screen is built.
 */
package com.lw.fancylauncher.weatheractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.lw.fancylauncher.AppState;
import com.lw.fancylauncher.Launcher;
import com.lw.fancylauncher.Screens;
import com.lw.fancylauncher.WeatherStandIn;
import com.lw.fancylauncher.controls.TemperatureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @Before
    public void storedWeatherAndTheStandIn() throws Exception {
        // Started before each test, so no fetch reaches a real network; the answers asserted below
        // are New York at 21 Clear and Cape Town at 17.
        WeatherStandIn.start();
        Screens.prefs().edit().putString(AppState.tempCityKey, "London").putString(AppState.tempConditionKey, "Clouds")
                .putInt(AppState.tempCurrentKey, 12).putInt(AppState.tempMinKey, 9).putInt(AppState.tempMaxKey, 15).apply();
    }

    /**
     * A null active network makes the app see no connection, which is what brings up the connect
     * message.
     */
    static void offline() {
        shadowOf((ConnectivityManager) Screens.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void pageThreeShowsTheStoredWeatherInEitherUnitAndOpensTheScreen() {
        ActivityController<Launcher> controller = Screens.startLauncher();
        Launcher.pager.setCurrentItem(3);
        Screens.idle();
        assertEquals("London", TemperatureFragment.subtitle.getText().toString());
        assertEquals("Clouds", TemperatureFragment.title.getText().toString());
        assertEquals("12°C", TemperatureFragment.centerValue.getText().toString());
        assertEquals("9°C", TemperatureFragment.minValue.getText().toString());
        assertEquals("15°C", TemperatureFragment.maxValue.getText().toString());

        // Fahrenheit drops the fraction: 12 °C gives 53.6 and shows 53, 9 gives 48.2 and shows 48,
        // and 15 gives exactly 59. The changed flag is stored with the unit so the page redraws on
        // the next resume.
        Screens.prefs().edit().putString(AppState.tempUnitKey, "F").putBoolean(AppState.weatherChangedKey, true).apply();
        controller.pause().resume();
        assertEquals("53°F", TemperatureFragment.centerValue.getText().toString());
        assertEquals("48°F", TemperatureFragment.minValue.getText().toString());
        assertEquals("59°F", TemperatureFragment.maxValue.getText().toString());

        // Both label1 and the subtitle open WeatherActivity; openScreen uses the subtitle.
        TemperatureFragment.label1.performClick();
        assertEquals(WeatherActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void refreshOnPageThreeFetchesTheSavedCityOrSaysToConnect() throws Exception {
        // Overrides the seeded city, so the refresh asks for New York instead of London.
        Screens.prefs().edit().putString(AppState.tempCityKey, "New York").apply();
        Screens.startLauncher();
        Launcher.pager.setCurrentItem(3);
        Screens.idle();
        TemperatureFragment.refreshIcon.performClick();
        // The test polls until the stored temperature reaches 21, instead of relying on one idle,
        // and only then checks the condition and the redrawn page.
        Screens.waitFor(() -> Screens.prefs().getInt(AppState.tempCurrentKey, 0) == 21);
        assertEquals("Clear", Screens.prefs().getString(AppState.tempConditionKey, ""));
        assertEquals("Clear", TemperatureFragment.title.getText().toString());
        assertEquals("21°C", TemperatureFragment.centerValue.getText().toString());

        offline();
        TemperatureFragment.refreshIcon.performClick();
        Screens.idle();
        assertNotNull(Screens.text(Launcher.activity.getWindow().getDecorView(), "Please connect to the internet"));
    }

    static WeatherActivity openScreen() {
        Screens.startLauncher();
        Launcher.pager.setCurrentItem(3);
        Screens.idle();
        // The activity is built from the intent the subtitle tap started, so it gets whatever
        // extras the launcher put there.
        TemperatureFragment.subtitle.performClick();
        WeatherActivity screen = Robolectric.buildActivity(WeatherActivity.class, Screens.nextStarted()).setup().get();
        Screens.idle();
        return screen;
    }

    /**
     * Opens the city panel, types the name and taps Check, then waits for the lookup's message to
     * appear before returning.
     */
    static void searchCity(WeatherActivity screen, String city) throws Exception {
        Screens.withListener(screen.getWindow().getDecorView(), CityPanelClickListener.class).performClick();
        CitySearchViewBuilder.cityEditText.setText(city);
        Screens.tap(AppState.appPanel, "Check");
        Screens.waitFor(() -> CitySearchViewBuilder.messageView.getText().length() > 0);
    }

    @Test
    public void theScreenRefreshesOnlyAnExpiredCacheAndChangesTheCity() throws Exception {
        SharedPreferences prefs = Screens.prefs();
        // The last network call is stamped with the current time in the app's 12-hour pattern, so
        // the cache is still fresh. Refresh then only changes the last-refresh text from "x" and
        // leaves the temperature at 12.
        String now = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(new Date());
        prefs.edit().putString(AppState.tempLastNetworkCallKey, now).putString(AppState.tempLastRefreshKey, "x").apply();
        WeatherActivity screen = openScreen();
        Screens.withListener(screen.getWindow().getDecorView(), RefreshClickListener.class).performClick();
        assertNotEquals("x", prefs.getString(AppState.tempLastRefreshKey, "x"));
        assertEquals(12, prefs.getInt(AppState.tempCurrentKey, 0));

        searchCity(screen, "cape town");
        // The name is typed in lower case, but the reply gives it in its own casing, "Cape Town".
        assertEquals("- Cape Town,", CitySearchViewBuilder.messageView.getText().toString());
        assertEquals("Is this correct?", CitySearchViewBuilder.detailView.getText().toString());
        Screens.tap(AppState.appPanel, "Yes");
        // Yes closes the panel, stores the city, and fetches and shows its 17 °C.
        assertEquals(View.GONE, AppState.appPanel.getVisibility());
        assertEquals("Cape Town", prefs.getString(AppState.tempCityKey, ""));
        assertEquals(17, prefs.getInt(AppState.tempCurrentKey, 0));
        assertEquals("17°C", WeatherActivity.temperatureView.getText().toString());

        searchCity(screen, "Oslo");
        // No clears the entry and the message and keeps Cape Town as the stored city.
        Screens.tap(AppState.appPanel, "No");
        assertEquals("", CitySearchViewBuilder.cityEditText.getText().toString());
        assertEquals("", CitySearchViewBuilder.messageView.getText().toString());
        assertEquals("Cape Town", prefs.getString(AppState.tempCityKey, ""));

        searchCity(screen, "Atlantis");
        assertEquals("Unable to find the city", CitySearchViewBuilder.messageView.getText().toString());

        offline();
        Screens.withListener(screen.getWindow().getDecorView(), RefreshClickListener.class).performClick();
        Screens.idle();
        assertNotNull(Screens.text(screen.getWindow().getDecorView(), "Please connect to the internet"));
    }

    @Test
    public void changingTheUnitStoresItAndRedrawsTheTemperatures() {
        WeatherActivity screen = openScreen();
        View unitRow = Screens.withListener(screen.getWindow().getDecorView(), UnitPanelClickListener.class);
        unitRow.performClick();
        Screens.tap(AppState.appPanel, "Fahrenheit");
        assertEquals("F", Screens.prefs().getString(AppState.tempUnitKey, ""));
        assertEquals("53°F", WeatherActivity.temperatureView.getText().toString());
        unitRow.performClick();
        Screens.tap(AppState.appPanel, "Celsius");
        assertEquals("C", Screens.prefs().getString(AppState.tempUnitKey, ""));
        assertEquals("12°C", WeatherActivity.temperatureView.getText().toString());
        TextView range = WeatherActivity.tempRangeView;
        // The range shows both stored bounds with a single unit suffix, "9 - 15°C".
        assertEquals("9 - 15°C", range.getText().toString());
    }
}
