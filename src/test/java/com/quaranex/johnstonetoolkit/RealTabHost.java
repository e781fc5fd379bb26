/*
 * Shadows for TabHost and TabSpec that declare no methods, so tab switching in these tests runs
 * the framework's TabHost code.
 */
package com.quaranex.johnstonetoolkit;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Empty shadows: Robolectric's own TabHost shadow adds no tab indicators, so the real TabHost runs. */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
