/*
 * Shows the PT chart's fixed help text in a padded TextView that fills the activity. The text
 * covers choosing a refrigerant, the input mode, units, the atmospheric pressure screen and the
 * options.
 */
package com.rendanex.ptchart;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Help screen opened from the options list.
 */
public class ActivityHelp extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView helpText = new TextView(this);
        // Padding is in pixels, as in the duct sizer's help; the view is built in code with no
        // layout resource.
        helpText.setPadding(24, 24, 24, 24);
        helpText.setText("PT Charts\n\n"
                + "Choose a refrigerant, then Pressure or Temperature as the input. Type a value or move the "
                + "slider to read the saturation temperature or pressure. English shows F and psig, Metric C and kPa.\n\n"
                + "Atmospheric Press. opens the location screen: the city chosen there sets the altitude and the "
                + "atmospheric pressure that gauge pressures are taken against.\n\n"
                + "Options shows the refrigerant's properties and its full P/T list, and emails the results or the list.");
        setContentView(helpText);
    }
}
