/*
 * Robolectric tests of the main screen's three tabs. Reference rows start separate calculator
 * activities. Tools rows instead put a savings screen over the list inside the same activity, and
 * Back or a tab change takes it away. More holds a search radius, which is rounded, stored in an
 * SQLite file and read on the next start, and a button that opens a web page. Every test begins
 * from AppRun.freshStart and mostly drives the activity through AppRun's launch, click, tab and
 * idle helpers.
 */
package com.quaranex.johnstonetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.rendanex.capillarytubecalculator.CapillaryTubeCalculatorMain;
import com.rendanex.hvacductsizer.ActivityHVACDuctSizer;
import com.rendanex.ptchart.ActivityPTChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // The tests below assume first-run state; for example, the radius field must start at
        // 25.0.
        AppRun.freshStart();
    }

    @Test
    public void eachReferenceRowOpensItsCalculator() throws Exception {
        JohnstoneToolkitActivity activity = AppRun.launch();
        // The two arrays are parallel. Row i must open calculators[i], and that screen is
        // recognized by the view id at the same index, which only that calculator's layout is
        // expected to hold.
        Class<?>[] calculators = {CapillaryTubeCalculatorMain.class, ActivityHVACDuctSizer.class, ActivityPTChart.class};
        int[] screens = {R.id.hpSpinner, R.id.preferencesButton, R.id.refListSpinner};
        for (int i = 0; i < calculators.length; i++) {
            AppRun.clickRow(activity, i);
            // asSubclass narrows the wildcard class to the Activity subtype that follow takes, and
            // it throws if an entry is not an Activity.
            assertNotNull(AppRun.follow(activity, calculators[i].asSubclass(android.app.Activity.class)).get().findViewById(screens[i]));
        }
    }

    @Test
    public void eachToolsRowOpensItsSavingsScreenAndBackReturnsToTheList() throws Exception {
        JohnstoneToolkitActivity activity = AppRun.launch();
        AppRun.showTab(activity, "tools");
        // Tools screens live in the main activity itself, so their views are looked up there, and
        // the list must be hidden while one is open.
        int[] screens = {R.id.currentSEERSpinner, R.id.currentAFUESpinner};
        for (int i = 0; i < screens.length; i++) {
            AppRun.clickRow(activity, i);
            assertNotNull(activity.findViewById(screens[i]));
            assertFalse(activity.findViewById(android.R.id.list).isShown());
            activity.onBackPressed();
            // Back's effects are checked only after AppRun.idle, so work the press posts has run
            // first.
            AppRun.idle();
            assertNull(activity.findViewById(screens[i]));
            assertTrue(activity.findViewById(android.R.id.list).isShown());
        }

        // Another tab never shows a tool over its own screen, and Tools shows its list again.
        AppRun.clickRow(activity, 0);
        // Row 0's SEER screen is still open here, so switching tabs must be what removes it.
        AppRun.showTab(activity, "more");
        assertNull(activity.findViewById(R.id.currentSEERSpinner));
        assertNotNull(activity.findViewById(R.id.searchRadiusEditText));
        AppRun.showTab(activity, "tools");
        assertNull(activity.findViewById(R.id.currentSEERSpinner));
        assertTrue(activity.findViewById(android.R.id.list).isShown());
    }

    @Test
    public void searchRadiusIsRoundedKeptAndReadOnTheNextStart() throws Exception {
        // The test builds the activity itself rather than calling AppRun.launch, because it needs
        // the controller to drive pause, stop and destroy later.
        ActivityController<JohnstoneToolkitActivity> controller =
                Robolectric.buildActivity(JohnstoneToolkitActivity.class).setup();
        JohnstoneToolkitActivity activity = controller.get();
        AppRun.showTab(activity, "more");
        EditText radius = activity.findViewById(R.id.searchRadiusEditText);
        assertEquals("25.0", radius.getText().toString());
        radius.setText("12.34");
        AppRun.showTab(activity, "reference");
        AppRun.showTab(activity, "more");
        radius = activity.findViewById(R.id.searchRadiusEditText);
        // 12.34 comes back as 12.3, so the radius is rounded to one decimal when the More tab is
        // left and entered again.
        assertEquals("12.3", radius.getText().toString());

        // Text that is not a number keeps the previous radius.
        radius.setText("abc");
        // "abc" is still in the field when the activity is destroyed. The stored row must
        // therefore hold the last valid 12.3, not a parse failure or zero.
        controller.pause().stop().destroy();
        // The file, table and column names are read directly, so renaming any of them in the app
        // breaks this check.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new java.io.File(AppRun.DATABASES,
                "johnstonetoolkitpreferences.jet").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT searchRadius FROM preferences", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(12.3, cursor.getDouble(0), 1e-9);
        }

        // After a simulated process restart the radius can only come from storage, not from
        // memory.
        AppRun.restartProcess();
        activity = AppRun.launch();
        AppRun.showTab(activity, "more");
        assertEquals("12.3", ((EditText) activity.findViewById(R.id.searchRadiusEditText)).getText().toString());
    }

    @Test
    public void onlineResourcesOpensTheWebPage() throws Exception {
        JohnstoneToolkitActivity activity = AppRun.launch();
        AppRun.showTab(activity, "more");
        AppRun.click(activity.findViewById(R.id.onlineResourcesButton));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The exact address is compared, so any change to the web link must be made here too.
        assertEquals("http://m.hvac-store.example/storefront/tools.ep", intent.getDataString());
    }
}
