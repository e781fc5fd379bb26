/*
 * Tests the cooling and heating savings tools end to end. setUp opens the Tools tab, and each test
 * taps a row to show a tool. The test then changes the tool's spinners or touches its zone map,
 * and reads the four result fields as one string. Leaving with Back and tapping the row again
 * checks that the choices survive in a new fragment.
 */
package com.quaranex.johnstonetoolkit;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The two savings tools, opened from the Tools tab. The zone map's colours need real bitmaps. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EfficiencySavingsTest {

    private JohnstoneToolkitActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        activity = AppRun.launch();
        // "tools" is the tab tag, and the list it shows is ToolsListFragment's.
        AppRun.showTab(activity, "tools");
    }

    private void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Idling lets the spinner's selection listener run, which recalculates the outputs.
        AppRun.idle();
    }

    private String results() {
        // Current cost, new cost, savings and percent, space-separated and formatted as the fields
        // show them.
        return AppRun.text(activity, R.id.currentAnnualCostsOutput) + " " + AppRun.text(activity, R.id.newAnnualCostsOutput)
                + " " + AppRun.text(activity, R.id.savingsOutput) + " " + AppRun.text(activity, R.id.percentSavingsOutput);
    }

    /** Touches the zone map on row y of the 50-row hit map. */
    private boolean touchMap(int hitRow) {
        View map = activity.findViewById(R.id.us_map);
        // Aims at the centre of the map's slice for the given row: on a 500-pixel map, row 45
        // lands at (45 + 0.5) × 500 / 50 = 455. x is always the map's horizontal middle.
        float y = (hitRow + 0.5f) * map.getMeasuredHeight() / 50;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the return value is whether the map consumed it, which the
        // tests use to tell a zone colour from any other colour.
        boolean consumed = map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getMeasuredWidth() / 2f, y, 0));
        AppRun.idle();
        return consumed;
    }

    private int zonePosition() {
        return ((Spinner) activity.findViewById(R.id.zoneSpinner)).getSelectedItemPosition();
    }

    private void leaveAndReopen(int row) {
        // Back pops the tool's transaction and shows the list again; the reopened tool is a new
        // fragment, so the values it shows come from what was saved.
        activity.onBackPressed();
        AppRun.idle();
        AppRun.clickRow(activity, row);
    }

    @Test
    public void coolingShowsCostsAndSavingsForTheChosenRatingsAndZone() {
        AppRun.clickRow(activity, 0);
        select(R.id.currentSEERSpinner, 2);   // SEER 10
        select(R.id.newSEERSpinner, 8);       // SEER 16
        select(R.id.zoneSpinner, 2);          // zone 3
        // Cost scales with current over new rating: 1,000 × 10 / 16 = 625, savings 375, and 375 /
        // 1,000 = 37.5%.
        assertEquals("1,000.00 625.00 375.00 37.5", results());

        select(R.id.newSEERSpinner, 2);
        assertEquals("1,000.00 1,000.00 0.00 0.0", results());
    }

    @Test
    public void touchingAZoneOnTheMapSelectsItAndOtherColoursChangeNothing() {
        AppRun.clickRow(activity, 0);
        assertEquals(true, touchMap(45));     // magenta: the fifth zone
        assertEquals(4, zonePosition());
        // The fifth zone's current cost is 1,600; at the same 0.625 ratio the new cost is 1,000,
        // so the percent does not change with the zone.
        assertEquals("1,600.00 1,000.00 600.00 37.5", results());

        assertEquals(false, touchMap(19));    // white line between two zones
        assertEquals(4, zonePosition());

        assertEquals(true, touchMap(5));      // black: the first zone
        assertEquals(0, zonePosition());
        assertEquals("400.00 250.00 150.00 37.5", results());
    }

    @Test
    public void coolingChoicesAreSavedWhenLeavingAndShownAgain() {
        AppRun.clickRow(activity, 0);
        select(R.id.currentSEERSpinner, 0);   // SEER 8
        select(R.id.newSEERSpinner, 12);      // SEER 20
        select(R.id.zoneSpinner, 4);
        leaveAndReopen(0);
        assertEquals(0, ((Spinner) activity.findViewById(R.id.currentSEERSpinner)).getSelectedItemPosition());
        assertEquals(12, ((Spinner) activity.findViewById(R.id.newSEERSpinner)).getSelectedItemPosition());
        assertEquals(4, zonePosition());
        // SEER 8 raises the fifth zone from 1,600 to 1,600 × 10 / 8 = 2,000; SEER 20 then gives
        // 2,000 × 8 / 20 = 800, a 60% saving.
        assertEquals("2,000.00 800.00 1,200.00 60.0", results());
    }

    @Test
    public void heatingWorksTheSameWithAfue() {
        AppRun.clickRow(activity, 1);
        select(R.id.currentAFUESpinner, 2);   // AFUE 70
        select(R.id.newAFUESpinner, 7);       // AFUE 95
        select(R.id.zoneSpinner, 0);          // zone 1
        // Fuel cost scales with current over new AFUE: 2,057.14 × 70 / 95 = 1,515.79, saving
        // 541.35, or 25 / 95 = 26.3%.
        assertEquals("2,057.14 1,515.79 541.35 26.3", results());
        select(R.id.newAFUESpinner, 2);
        assertEquals("2,057.14 2,057.14 0.00 0.0", results());

        assertEquals(true, touchMap(35));     // green: the fourth zone
        assertEquals(3, zonePosition());
        // Row 29 hits no zone colour, so the touch is not consumed and the zone stays.
        assertEquals(false, touchMap(29));
        assertEquals(3, zonePosition());

        leaveAndReopen(1);
        assertEquals(2, ((Spinner) activity.findViewById(R.id.newAFUESpinner)).getSelectedItemPosition());
        assertEquals(3, zonePosition());
        // Both ratings are now AFUE 70, so both costs are the fourth zone's 1,028.57 and nothing
        // is saved.
        assertEquals("1,028.57 1,028.57 0.00 0.0", results());
    }
}
