/*
 * Tests of the PT chart, reached as row 2 of the main screen. Pressure or temperature is typed or
 * set by the slider, and the other value is read back. Pressures are gauge values against the
 * local atmosphere, which is Portland's 14.674 psia by default and can be changed in
 * ActivityLocation. The tests also switch metric and English units, change refrigerant, walk the
 * Options rows (properties, full chart, email, CSV, help), and check that the project survives
 * destruction and a process restart.
 */
package com.rendanex.ptchart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quaranex.johnstonetoolkit.AppRun;
import com.quaranex.johnstonetoolkit.JohnstoneToolkitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** The PT chart, opened from the Reference tab, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class PTChartTest {

    private ActivityController<ActivityPTChart> controller;
    private ActivityPTChart chart;

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
        open();
    }

    private void open() throws Exception {
        JohnstoneToolkitActivity main = AppRun.launch();
        AppRun.clickRow(main, 2);
        // The controller is kept so that tests can stop and restart the chart around screens it
        // opens.
        controller = AppRun.follow(main, ActivityPTChart.class);
        chart = controller.get();
    }

    private void type(int id, String text) {
        ((EditText) chart.findViewById(id)).setText(text);
        AppRun.idle();
    }

    private String text(int id) {
        return AppRun.text(chart, id);
    }

    private String slider() {
        return text(R.id.refValueMinLabel) + " " + text(R.id.refValueMidLabel) + " " + text(R.id.refValueMaxLabel);
    }

    private void chooseRefrigerant(int position) {
        ((Spinner) chart.findViewById(R.id.refListSpinner)).setSelection(position);
        AppRun.idle();
    }

    @Test
    public void pressureGivesTemperatureAndTemperatureGivesPressureWithTheSlider() {
        // R-22 at 40 F: 83.2 psia, taken against Portland's 14.674 psia.
        assertEquals("Pressure (psig):", text(R.id.refValueLabel));
        // 83.2 psia − 14.674 psia = 68.526 psig.
        assertEquals("68.526", text(R.id.refValueEditText));
        assertEquals("40.00", text(R.id.refCalculatedValueOutput));
        // The middle label is the mean of the ends: (0.626 + 381.526) / 2 = 191.076.
        assertEquals("0.626 191.076 381.526", slider());

        type(R.id.refValueEditText, "100");
        assertEquals("Refrigerant Temperature (F):", text(R.id.refCalculatedValueLabel));
        assertEquals("60.00", text(R.id.refCalculatedValueOutput));
        SeekBar seekBar = chart.findViewById(R.id.refValueSeekbar);
        // The expected progress is 10,000,000 × (100 − 0.626) / (381.526 − 0.626), about 2.61
        // million. The delta of 10 absorbs float rounding.
        assertEquals((int) (10000000 / (381.526f - 0.626f) * (100 - 0.626f)), seekBar.getProgress(), 10);

        // Half of full scale lands exactly on the 191.076 middle label.
        seekBar.setProgress(5000000);
        AppRun.idle();
        assertEquals("191.076", text(R.id.refValueEditText));
        assertEquals("100.00", text(R.id.refCalculatedValueOutput));

        AppRun.click(chart.findViewById(R.id.inputUnitTypeTemperatureButton));
        assertEquals("Temperature (F):", text(R.id.refValueLabel));
        // In temperature mode the slider spans −40 to 150 F, which puts the middle at 55.
        assertEquals("-40.00 55.00 150.00", slider());
        // 1,926,316 / 10,000,000 of the 190-degree span is 36.6 degrees above −40.
        seekBar.setProgress(1926316);   // -3.4 F, rounded up to the next whole degree
        AppRun.idle();
        assertEquals("-3.00", text(R.id.refValueEditText));
        type(R.id.refValueEditText, "70");
        assertEquals("Refrigerant Pressure (psig):", text(R.id.refCalculatedValueLabel));
        // 121.426 psig is 136.1 psia less Portland's 14.674.
        assertEquals("121.426", text(R.id.refCalculatedValueOutput));
    }

    @Test
    public void metricAndEnglishUnitsAndAnotherRefrigerant() {
        AppRun.click(chart.findViewById(R.id.inputUnitTypeTemperatureButton));
        type(R.id.refValueEditText, "70");
        AppRun.click(chart.findViewById(R.id.unitOrderMetricButton));
        assertEquals("Temperature (C):", text(R.id.refValueLabel));
        assertEquals("21.11", text(R.id.refValueEditText));
        assertEquals("Refrigerant Pressure (kPa ga):", text(R.id.refCalculatedValueLabel));
        // The slider ends convert too: 150 F is 65.56 C, and the 55 F middle is 12.78 C.
        assertEquals("837.421", text(R.id.refCalculatedValueOutput));
        assertEquals("-40.00 12.78 65.56", slider());

        AppRun.click(chart.findViewById(R.id.unitOrderEnglishButton));
        // The field comes back as 70.00 exactly, so the value is kept in English units and not
        // converted back from 21.11 C.
        assertEquals("70.00", text(R.id.refValueEditText));
        assertEquals("121.426", text(R.id.refCalculatedValueOutput));

        chooseRefrigerant(1);   // R-134a: 85.8 psia at 70 F
        // 85.8 − 14.674 = 71.126 psig. The temperature slider range does not change with the
        // refrigerant.
        assertEquals("71.126", text(R.id.refCalculatedValueOutput));
        assertEquals("-40.00 55.00 150.00", slider());

        type(R.id.refValueEditText, "70.5");
        AppRun.click(chart.findViewById(R.id.unitOrderMetricButton));
        // The field shows 21.39 C, which is 70.502 F: the switch must not read it back.
        assertEquals("21.39", text(R.id.refValueEditText));
        // The stored project temperature must still be 70.5 F, read straight from the MDataSource
        // singleton rather than from the field.
        assertEquals(70.5f, MDataSource.getInstance(chart, AppRun.PACKAGE).getProject().getm_Temperature(), 1e-4f);
    }

    @Test
    public void theLocationScreenSetsAltitudeAndAtmosphericPressureForTheChart() {
        AppRun.click(chart.findViewById(R.id.atmosphereButton));
        controller.pause().stop();
        ActivityController<ActivityLocation> location = AppRun.follow(chart, ActivityLocation.class);
        ActivityLocation screen = location.get();
        // Portland is the starting location, which matches the 14.674 psia used in the other
        // tests.
        assertEquals("Portland", ((Spinner) screen.findViewById(R.id.locationCitySpinner)).getSelectedItem());

        ((Spinner) screen.findViewById(R.id.locationStateSpinner)).setSelection(0);   // Colorado: Denver
        AppRun.idle();
        // 5280 ft lies between the 5000 ft (12.225) and 6000 ft (11.778) entries.
        assertEquals("Altitude (ft):", AppRun.text(screen, R.id.locationAltitudeLabel));
        assertEquals("5,280.00", AppRun.text(screen, R.id.locationAltitudeOutput));
        // 5280 is 0.28 of the way from 5000 to 6000 ft: 12.225 − 0.28 × (12.225 − 11.778) =
        // 12.0998, shown as 12.100.
        assertEquals("12.100", AppRun.text(screen, R.id.locationAtmosphereOutput));

        AppRun.click(screen.findViewById(R.id.regionWorldButton));
        // The world region relabels the first spinner from state to country and refills it.
        assertEquals("Country:", AppRun.text(screen, R.id.locationStateProvinceLabel));
        ((Spinner) screen.findViewById(R.id.locationStateSpinner)).setSelection(1);   // Peru
        AppRun.idle();
        ((Spinner) screen.findViewById(R.id.locationCitySpinner)).setSelection(1);    // Cusco, 11152 ft
        AppRun.idle();
        assertEquals("11,152.00", AppRun.text(screen, R.id.locationAltitudeOutput));
        assertEquals("9.663", AppRun.text(screen, R.id.locationAtmosphereOutput));

        // Coming back to the chart goes through restart and resume, and that is where it must read
        // the new atmospheric pressure.
        location.pause().stop().destroy();
        controller.restart().resume();
        AppRun.idle();
        assertEquals("9.663", text(R.id.atmosphereEditText));
        // R-22 at 40 F is 83.2 psia: 73.537 psig against Cusco's air.
        assertEquals("73.537", text(R.id.refValueEditText));
        assertEquals("40.00", text(R.id.refCalculatedValueOutput));
    }

    private ActivityController<OptionsListActivity> options() {
        AppRun.click(chart.findViewById(R.id.optionsButton));
        return AppRun.follow(chart, OptionsListActivity.class);
    }

    @Test
    public void optionsShowPropertiesAndTheFullListAndSendEmailsAndHelp() throws Exception {
        // R-410A has empty property values, which the detail screen has to handle.
        chooseRefrigerant(2);   // R-410A: some properties are empty
        OptionsListActivity optionsList = options().get();

        AppRun.clickRow(optionsList, 0);
        ActivityRefDetail detail = AppRun.follow(optionsList, ActivityRefDetail.class).get();
        String properties = AppRun.rowsText(detail.getListView());
        // Rows are joined as name then value, one property after another, in a fixed order.
        assertTrue(properties, properties.startsWith("Refrigerant Name\nR-410A\nOil Type\nPOE\nGWP\n2088\n"));
        assertTrue(properties, properties.contains("Composition\nR-32/R-125 (50/50)\nSubstitute For\nR-22\n"));
        assertEquals(12, detail.getListAdapter().getCount());   // no alternate name, CAS number or triple point

        AppRun.clickRow(optionsList, 1);
        ActivityChartView list = AppRun.follow(optionsList, ActivityChartView.class).get();
        assertEquals("R-410A", AppRun.text(list, R.id.chart_label_refrigerant));
        assertEquals("Temperature (F):", AppRun.text(list, R.id.chart_label_temperature));
        assertEquals("Pressure (psig):", AppRun.text(list, R.id.chart_label_pressure));
        ListView rows = list.getListView();
        // −40 to 150 in steps of 10 gives (150 + 40) / 10 + 1 = 20 rows.
        assertEquals(20, rows.getCount());
        String chartRows = AppRun.rowsText(rows);
        assertTrue(chartRows, chartRows.startsWith("-40.0\n11.0260\n-30.0\n17.9260\n"));

        AppRun.clickRow(optionsList, 2);
        // The started intent is a chooser, and the mail intent sits inside it under EXTRA_INTENT.
        Intent mail = shadowOf(optionsList).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        assertTrue(body, body.contains("Location: Portland, Oregon"));
        assertTrue(body, body.contains("Refrigerant: R-410A"));
        // The pressure of 68.526 psig was kept when the refrigerant changed, and for R-410A it
        // gives 20.00 F.
        assertTrue(body, body.contains("Temperature: 20.00 (F)"));
        assertTrue(body, body.contains("Pressure: 68.526 (psig)"));

        AppRun.clickRow(optionsList, 3);
        Intent csv = shadowOf(optionsList).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, csv.getAction());
        assertEquals("text/csv", csv.getType());
        // The attachment is read from the file the Uri points at, so the CSV must already be
        // written when the intent is sent.
        File attachment = new File(((Uri) csv.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals("PTChart.csv", attachment.getName());
        String[] lines = new String(Files.readAllBytes(attachment.toPath())).split("\n");
        // One header line plus the same 20 rows as the chart list.
        assertEquals(21, lines.length);
        assertEquals("Temperature (F), Pressure (psig)", lines[0]);
        assertEquals("-40.0,11.0260", lines[1]);
        assertEquals("150.0,608.0260", lines[20]);

        AppRun.clickRow(optionsList, 4);
        AppRun.follow(optionsList, ActivityHelp.class);
    }

    @Test
    public void theProjectIsSavedWhenTheChartIsLeftAndBackOnTheNextStart() throws Exception {
        chooseRefrigerant(1);
        AppRun.click(chart.findViewById(R.id.inputUnitTypeTemperatureButton));
        AppRun.click(chart.findViewById(R.id.unitOrderMetricButton));
        type(R.id.refValueEditText, "-10");
        String result = text(R.id.refCalculatedValueOutput);
        // Destroy is the normal path here: the project must be saved by then, before the simulated
        // restart.
        controller.pause().stop().destroy();

        AppRun.restartProcess();
        open();
        assertEquals("R-134a", ((Spinner) chart.findViewById(R.id.refListSpinner)).getSelectedItem());
        assertEquals("Temperature (C):", text(R.id.refValueLabel));
        assertEquals("-10.00", text(R.id.refValueEditText));
        assertEquals(result, text(R.id.refCalculatedValueOutput));

        // A chart left for another app gets no onDestroy if the system then kills its process.
        type(R.id.refValueEditText, "-20");
        // Without destroy, the value must have been saved by onStop or earlier for −20 to come
        // back.
        controller.pause().stop();
        AppRun.restartProcess();
        open();
        assertEquals("-20.00", text(R.id.refValueEditText));
    }
}
