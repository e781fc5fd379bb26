/*
 * Tests of the duct sizer, reached as row 1 of the main screen. They type airflow and a second
 * input, then read the exact and rounded results, switch the second input between friction and
 * velocity, move the airflow slider and size by dimensions on the other tab. inPreferences changes
 * units, shape, material and the maximum airflow in ActivityPreferences, then brings the sizer
 * back through restart and resume, so that its results show the new settings. The Options screen
 * is checked for its email and help rows.
 */
package com.rendanex.hvacductsizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quaranex.johnstonetoolkit.AppRun;
import com.quaranex.johnstonetoolkit.JohnstoneToolkitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The duct sizer, opened from the Reference tab, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HVACDuctSizerTest {

    /**
     * Kept so that inPreferences can stop the sizer and later restart it as Android would around
     * another activity.
     */
    private ActivityController<ActivityHVACDuctSizer> controller;
    private ActivityHVACDuctSizer sizer;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        JohnstoneToolkitActivity main = AppRun.launch();
        AppRun.clickRow(main, 1);
        controller = AppRun.follow(main, ActivityHVACDuctSizer.class);
        sizer = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) sizer.findViewById(id)).setText(text);
        AppRun.idle();
    }

    private String texts(int... ids) {
        StringBuilder out = new StringBuilder();
        // The first value gets no leading space, so the joined string matches the expected text
        // exactly.
        for (int id : ids) out.append(out.length() == 0 ? "" : " ").append(AppRun.text(sizer, id));
        return out.toString();
    }

    private boolean shown(int id) {
        return sizer.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens Preferences over the sizer, lets the change run there, and comes back. */
    private void inPreferences(java.util.function.Consumer<ActivityPreferences> change) {
        AppRun.click(sizer.findViewById(R.id.preferencesButton));
        // The sizer is paused and stopped before Preferences comes up, and restarted after it is
        // destroyed. The sizer's results are checked only after that return.
        controller.pause().stop();
        ActivityController<ActivityPreferences> preferences = AppRun.follow(sizer, ActivityPreferences.class);
        change.accept(preferences.get());
        // This lets listeners that the change fired inside Preferences finish before the screen is
        // destroyed.
        AppRun.idle();
        preferences.pause().stop().destroy();
        controller.restart().resume();
        AppRun.idle();
    }

    private static void select(ActivityPreferences preferences, int spinnerId, int position) {
        ((Spinner) preferences.findViewById(spinnerId)).setSelection(position);
        AppRun.idle();
    }

    @Test
    public void sizeByAirflowWithFrictionOrVelocityAndTheSliders() {
        type(R.id.EditText09, "1000");
        type(R.id.EditText10, "0.1");
        type(R.id.EditText11, "2");
        // width, height, equivalent diameter, friction and velocity, each exact and rounded
        assertEquals("17.9 19.0 9.0 9.0 13.6 14.1 0.1000 0.0865 985.0 928.4", texts(R.id.TextInput01, R.id.TextInput02,
                R.id.TextInput15, R.id.TextInput16, R.id.TextInput03, R.id.TextInput04, R.id.TextInput05, R.id.TextInput06,
                R.id.TextInput07, R.id.TextInput08));

        // The toggle carries the computed velocity, 985.0, into the same field, so the inputs keep
        // the sizing unchanged until a new value is typed.
        AppRun.click(sizer.findViewById(R.id.Button01));
        assertEquals("Velocity (ft/min): 985.0", texts(R.id.Button01, R.id.EditText10));
        type(R.id.EditText10, "600");
        assertEquals("23.0 23.0 11.5 13.0 17.5 18.7 0.0297 0.0213 600.0 523.5", texts(R.id.TextInput01, R.id.TextInput02,
                R.id.TextInput15, R.id.TextInput16, R.id.TextInput03, R.id.TextInput04, R.id.TextInput05, R.id.TextInput06,
                R.id.TextInput07, R.id.TextInput08));

        // Half of the 5000 CFM airflow slider
        ((SeekBar) sizer.findViewById(R.id.SeekBar01)).setProgress(5000000);
        AppRun.idle();
        assertEquals("2,500.0", texts(R.id.EditText09));
        assertEquals("36.3 37.0", texts(R.id.TextInput01, R.id.TextInput02));
    }

    @Test
    public void sizeByDimensionsWithAirflowOrVelocity() {
        AppRun.showTab(sizer, "dimensions");
        type(R.id.EditTextI1, "10");
        type(R.id.EditTextI2, "20");
        type(R.id.EditTextI4, "800");
        // airflow, dimensions, equivalent diameter, friction and velocity, each exact and rounded
        assertEquals("800.0 800.0 20.0x10.0 21.0x11.0 15.2 16.4 0.0387 0.0270 632.0 545.2", texts(R.id.TextView1b,
                R.id.TextView1c, R.id.TextView2b, R.id.TextView2c, R.id.TextView5b, R.id.TextView5c, R.id.TextView6b,
                R.id.TextView6c, R.id.TextView7b, R.id.TextView7c));

        // As on the airflow tab, the toggle puts the computed 632.0 ft/min into the input field.
        AppRun.click(sizer.findViewById(R.id.ButtonI4));
        assertEquals("Velocity (ft/min): 632.0", texts(R.id.ButtonI4, R.id.EditTextI4));
        type(R.id.EditTextI4, "1000");
        // At 1000 ft/min the same 20 by 10 section passes 1,265.7, so airflow scales from the
        // velocity typed.
        assertEquals("1,265.7 0.0899 1,000.0", texts(R.id.TextView1b, R.id.TextView6b, R.id.TextView7b));
    }

    @Test
    public void preferencesChangeUnitsShapeMaterialAndLimits() {
        type(R.id.EditText09, "1000");
        type(R.id.EditText10, "0.1");
        type(R.id.EditText11, "2");

        // The stored 1000 CFM is shown as 471.7 L/s (1000 × about 0.4717), so switching units
        // converts the values already entered instead of clearing them.
        inPreferences(p -> select(p, R.id.Spinner01, 1));   // Metric
        assertEquals("Duct Width (cm): 45.0 Airflow (L/s):   471.7", texts(R.id.Label01, R.id.TextInput01, R.id.Label05, R.id.EditText09));
        AppRun.showTab(sizer, "dimensions");
        assertEquals("Duct Height (cm): Airflow (L/s): 471.7", texts(R.id.LabelI1, R.id.TextView1a, R.id.TextView1b));
        AppRun.showTab(sizer, "airflow");

        inPreferences(p -> {
            select(p, R.id.Spinner01, 0);
            select(p, R.id.Spinner03, 1);   // Round
        });
        // With the round shape, these layouts are hidden rather than left empty.
        assertEquals(false, shown(R.id.LinearLayout15));
        assertEquals(false, shown(R.id.LinearLayout03));
        assertEquals("Diameter (in): 13.6 15.0", texts(R.id.Label01, R.id.TextInput01, R.id.TextInput02));

        inPreferences(p -> {
            select(p, R.id.Spinner04, 3);   // flexible duct, helix core
            // Choosing the material fills EditText03 before the sizer is back, so the value
            // belongs to the material list in Preferences.
            assertEquals("0.010000", AppRun.text(p, R.id.EditText03));
            ((EditText) p.findViewById(R.id.EditText06)).setText("800");   // max airflow
        });
        assertEquals("15.6 17.0", texts(R.id.TextInput01, R.id.TextInput02));
        // 3000 is above the 800 maximum just set, so the result comes out smaller than at 1000
        // airflow.
        type(R.id.EditText09, "3000");   // more than the maximum: sized for 800 CFM
        assertEquals("14.2 15.0", texts(R.id.TextInput01, R.id.TextInput02));
        // The slider is pinned at full scale, not past it, when the typed airflow exceeds the
        // maximum.
        assertEquals(10000000, ((SeekBar) sizer.findViewById(R.id.SeekBar01)).getProgress());
    }

    @Test
    public void optionsEmailTheSizingAndOpenHelp() {
        type(R.id.EditText09, "1000");
        type(R.id.EditText10, "0.1");
        type(R.id.EditText11, "2");
        AppRun.click(sizer.findViewById(R.id.optionsButton));
        OptionsListActivity options = AppRun.follow(sizer, OptionsListActivity.class).get();

        // Row 0 builds a mailto: SENDTO intent whose text carries the inputs and both the exact
        // and rounded results.
        AppRun.clickRow(options, 0);
        Intent mail = shadowOf(options).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("Duct Shape: Rectangular"));
        assertTrue(body, body.contains("Airflow: 1000.0 (CFM)"));
        assertTrue(body, body.contains("Friction: 0.1 (inwg/100ft)"));
        assertTrue(body, body.contains("Duct Width: 17.9 (in)"));
        assertTrue(body, body.contains("Rounded Results:"));

        AppRun.clickRow(options, 1);
        AppRun.follow(options, ActivityHelp.class);
    }
}
