/*
 * Tests of the capillary tube calculator. It is reached as row 0 of the main screen, its spinners
 * are changed, and its three result fields are read back joined with " | ". One test destroys the
 * calculator and reopens it from the still-running main activity, to check that the chosen spinner
 * positions are saved and restored.
 */
package com.rendanex.capillarytubecalculator;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.quaranex.johnstonetoolkit.AppRun;
import com.quaranex.johnstonetoolkit.JohnstoneToolkitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The capillary tube calculator, opened from the Reference tab. */
@RunWith(RobolectricTestRunner.class)
public class CapillaryTubeCalculatorTest {

    /**
     * The main activity outlives each calculator, so open can start a new calculator from it after
     * the old one is destroyed.
     */
    private JohnstoneToolkitActivity main;
    private ActivityController<CapillaryTubeCalculatorMain> controller;
    private CapillaryTubeCalculatorMain calculator;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        main = AppRun.launch();
        open();
    }

    private void open() {
        AppRun.clickRow(main, 0);
        controller = AppRun.follow(main, CapillaryTubeCalculatorMain.class);
        calculator = controller.get();
    }

    private void select(int spinnerId, int position) {
        ((Spinner) calculator.findViewById(spinnerId)).setSelection(position);
        // Idling after setSelection lets the selection listener recompute the outputs before
        // pressures reads them.
        AppRun.idle();
    }

    private String pressures() {
        return AppRun.text(calculator, R.id.lowPressureOutput) + " | " + AppRun.text(calculator, R.id.mediumPressureOutput)
                + " | " + AppRun.text(calculator, R.id.highPressureOutput);
    }

    @Test
    public void choosingHpCoolingAndGasShowsTheirBackPressures() {
        // These are the defaults. Every choice after this changes one input from this state.
        assertEquals(".026 x 13 ft | .026 x 9 ft | .026 x 5 ft", pressures());
        select(R.id.hpSpinner, 2);        // 1/4 hp
        assertEquals(".031 x 13 ft | .031 x 9 ft | .031 x 5 ft", pressures());
        select(R.id.coolingSpinner, 1);   // fan
        assertEquals(".036 x 13 ft | .036 x 9 ft | .036 x 5 ft", pressures());
        select(R.id.gasSpinner, 1);       // R-134a
        // The gas choice changes only the lengths, each by one foot (13→14, 9→10, 5→6), and leaves
        // the .036 bore as it was.
        assertEquals(".036 x 14 ft | .036 x 10 ft | .036 x 6 ft", pressures());
    }

    @Test
    public void aCombinationWithoutAChartRowShowsNotAvailable() {
        select(R.id.hpSpinner, 6);        // 1 hp, static cooling
        // Position 6 with the default cooling has no chart entry, so all three fields fall back to
        // N/A rather than stale values.
        assertEquals("N/A | N/A | N/A", pressures());
    }

    @Test
    public void theChoiceIsSavedWhenLeavingAndRestoredWhenOpenedAgain() {
        select(R.id.hpSpinner, 4);
        select(R.id.gasSpinner, 2);
        String shown = pressures();
        // Destroying the calculator is what must save the choice, since open builds a new
        // instance.
        controller.pause().stop().destroy();
        open();
        assertEquals(4, ((Spinner) calculator.findViewById(R.id.hpSpinner)).getSelectedItemPosition());
        // Cooling was never changed, so it must come back at its default 0 and not at a value
        // carried over from another spinner.
        assertEquals(0, ((Spinner) calculator.findViewById(R.id.coolingSpinner)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) calculator.findViewById(R.id.gasSpinner)).getSelectedItemPosition());
        assertEquals(shown, pressures());
    }
}
