/*
 * Checks the first screen after a fresh install. It launches the app and reads each tab's title
 * and icon and the visible rows of the reference list. It prints these, draws the decor view into
 * a PNG, and only then asserts, so the printout and the picture exist even when an assert fails.
 * NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.quaranex.johnstonetoolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: runs the launcher, prints what the main screen shows and writes target/screen.png.
 * Run alone with: mvn -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.freshStart();
    }

    @Test
    public void launcherShowsFourTabsAndTheReferenceList() throws Exception {
        // launch already resumes the activity; the idle runs whatever it posted, such as adding
        // the first tab's fragment.
        JohnstoneToolkitActivity activity = AppRun.launch();
        AppRun.idle();

        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        StringBuilder tabLabels = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getChildTabViewAt(i);
            tabLabels.append(i == 0 ? "" : " | ").append(((TextView) tab.findViewById(android.R.id.title)).getText());
            // Only the icon's visibility is checked, not which drawable it shows.
            assertTrue("tab " + i + " has an icon", tab.findViewById(android.R.id.icon).getVisibility() == View.VISIBLE);
        }
        ListView list = activity.findViewById(android.R.id.list);
        // screenText reads only laid-out views, so this holds just the rows on screen.
        String rows = AppRun.screenText(list);

        System.out.println("Tabs: " + tabLabels);
        System.out.println("Reference list:\n" + rows);
        View screen = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view; ARGB_8888 keeps full colour and alpha for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/screen.png");

        // Titles joined by " | ", in tab order.
        assertEquals("Reference | Tools | Locations | More", tabLabels.toString());
        assertEquals("Capillary Tube Calculator\nBack pressures by horsepower, cooling and gas\n"
                + "HVAC Duct Sizer\nDuct sizes by airflow or by dimensions\n"
                + "PT Chart\nRefrigerant saturation temperatures and pressures\n", rows);
    }
}
