/*
 * Static helpers that the Robolectric tests share. Start and idle helpers drive the main looper,
 * and install and resolves add entries to Robolectric's package manager. find walks the view tree
 * depth-first; text, tile and withListener are conditions for it, and tap and drawAt act on the
 * views found. The class keeps no state of its own: everything lives in the Robolectric
 * application, its preferences and its package manager.
 */
package com.lw.fancylauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;

/**
 * Drives the launcher as the host and a user do: starts it through its MAIN/HOME intent, installs
 * apps in the package manager, finds views by their text or listener and taps them.
 */
public final class Screens {
    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs() {
        // Tests read and write the launcher's settings through this file name and private mode.
        return app().getSharedPreferences("com.lw.fancylauncher", Context.MODE_PRIVATE);
    }

    public static ActivityController<Launcher> startLauncher() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Robolectric's setup() moves the activity through create, start, post-create, resume and
        // visible; the idle after it runs work posted during those steps.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // idle runs only the tasks already due and leaves the clock unchanged; idleFor advances
        // the clock so that delayed posts also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for work that AsyncTasks finish. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep and an idle, about 5 seconds of real time. The sleep
        // lets background threads finish and post their results, and the idle delivers them on the
        // main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more so that a condition first met in the final round does not fail.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Installs an app with one MAIN/LAUNCHER activity labelled as given. */
    public static void install(String packageName, String activity, String label) throws Exception {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Each call creates a new empty temporary file, so sourceDir names a path that exists.
        info.applicationInfo.sourceDir = File.createTempFile("app", ".apk").getPath();
        pm.installPackage(info);
        ComponentName component = new ComponentName(packageName, activity);
        ActivityInfo activityInfo = pm.addActivityIfNotPresent(component);
        // With no label resource set, this non-localized label is what the activity's loadLabel
        // returns.
        activityInfo.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter, a query for MAIN/LAUNCHER activities would not list the activity.
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Lets the package manager resolve an intent, as a system screen would. */
    public static void resolves(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        // Any resolution works here; these names are not checked by these helpers.
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "Screen";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view below root, itself included, that the condition picks, or null. */
    public static View find(View root, java.util.function.Predicate<View> condition) {
        // Pre-order depth-first search: a view is tested before its children, and children in
        // index order, so the first match in that order is returned.
        if (condition.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tile, below root, that launches the given package key. */
    public static View tile(View root, String packageKey) {
        // Calling equals on packageKey makes views with no tag under this key simply not match.
        return find(root, view -> packageKey.equals(view.getTag(R.string.APP_PACKAGE_NAME)));
    }

    /** The first TextView below root whose text is the given one, or null. */
    public static TextView text(View root, String text) {
        // contentEquals compares characters with any CharSequence, such as a styled text, which
        // String.equals would never match.
        return (TextView) find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The first view below root whose click listener is of the given class. */
    public static View withListener(View root, Class<?> listener) {
        // isInstance is false for a view with no click listener and true for subclasses of the
        // given class.
        return find(root, view -> listener.isInstance(shadowOf(view).getOnClickListener()));
    }

    /** Lays the view out at the given size and draws it, as a layout pass and a frame do. */
    public static Bitmap drawAt(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view's layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // Bitmap.createBitmap throws on a zero width or height, so the bitmap is at least 1 by 1
        // even when the view is laid out at zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Taps the text as a user does: the click goes to the nearest view that handles clicks. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        // The text must be found and must be clickable itself or have a clickable ancestor; the
        // climb stops at the first clickable one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The idle runs work the click posted before the caller checks its effects.
        idle();
    }
}
