/*
 * Drives the app under Robolectric as a device would. freshStart clears the copied databases and
 * the singletons, and launch starts the manifest's launcher activity. The tap helpers act on a
 * view and then run the main looper, so posted work finishes before a test reads the screen. The
 * text helpers turn views into newline-separated strings that tests compare whole. Tests call
 * freshStart before launch, so each one starts from the shipped asset databases.
 */
package com.quaranex.johnstonetoolkit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

/** Runs the app under Robolectric the way a device would: a fresh install, the launcher, taps. */
public final class AppRun {

    public static final String PACKAGE = "com.quaranex.johnstonetoolkit";
    /**
     * The same directory that the database models build their path from, so deleting it makes them
     * copy their assets again.
     */
    public static final File DATABASES = new File("/data/data/" + PACKAGE + "/databases");

    /** A new process on a new install: no copied databases and no singletons yet. */
    public static void freshStart() throws Exception {
        delete(DATABASES);
        DATABASES.mkdirs();
        restartProcess();
    }

    /** A new process: the singletons are made again from the databases. */
    public static void restartProcess() throws Exception {
        // Each listed class must declare a static field named instance, or getDeclaredField throws
        // NoSuchFieldException. A singleton left off this list keeps its state from one test into
        // the next.
        for (Class<?> c : new Class<?>[] {Preferences.class, com.rendanex.ptchart.MDataSource.class,
                com.rendanex.ptchart.DBHelper_PTChart.class, com.rendanex.hvacductsizer.MProject.class,
                com.rendanex.hvacductsizer.MPreferences.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            // Setting a static field takes a null receiver; clearing it drops the held object, so
            // none of its state reaches the next test.
            instance.set(null, null);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children are deleted first because File.delete fails on a directory that is not empty; a
        // missing path gives null children and a delete that just returns false.
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static JohnstoneToolkitActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Read from the manifest, so a change of launcher is followed here; the cast below then
        // fails unless the launcher is JohnstoneToolkitActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the views are laid out when
        // launch returns.
        return (JohnstoneToolkitActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // Takes the oldest queued start and removes it, so two calls in a row see two different
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected a start of " + expected.getName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    public static void showTab(Activity activity, String tag) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
    }

    public static void clickRow(Activity activity, int position) {
        ListView list = activity.findViewById(android.R.id.list);
        // getChildAt counts only laid-out rows, so the position must be on screen; the position
        // also serves as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    public static void idle() {
        // Runs every task now due on the main looper, such as fragment commits and posted work
        // from clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under a view, in layout order, one line each. */
    public static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts of every row of a list, shown or scrolled off, as its adapter makes them. */
    public static String rowsText(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, so rows
            // scrolled off screen are included.
            out.append(screenText(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE drops its whole subtree from the text.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts add nothing, so a blank label leaves no empty line in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
