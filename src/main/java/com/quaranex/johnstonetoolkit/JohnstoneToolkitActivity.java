/*
 * Main screen: a fragment tab host with four tabs (reference list, tools list, store locations and
 * preferences), each shown through its fragment class when selected. The shared Preferences
 * instance is fetched at creation and saved when the activity is destroyed.
 */
package com.quaranex.johnstonetoolkit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class JohnstoneToolkitActivity extends FragmentActivity {
    
    private Preferences preferences;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tabhost);
        
        preferences = Preferences.getInstance(getApplicationContext(), getPackageName());
        
        FragmentTabHost tabhost = (FragmentTabHost)findViewById(android.R.id.tabhost);
        // setup must run before any addTab so the host knows the fragment manager and the
        // container that holds each tab's fragment.
        tabhost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        
        // The tag passed to newTabSpec is the id later given to onTabChanged, and tabs appear in
        // the order they are added.
        TabSpec referenceTab = tabhost.newTabSpec("reference");
        referenceTab.setIndicator("Reference", getResources().getDrawable(R.drawable.ic_tab_reference));
        tabhost.addTab(referenceTab, ReferenceListFragment.class, null);
        
        TabSpec toolsTab = tabhost.newTabSpec("tools");
        toolsTab.setIndicator("Tools", getResources().getDrawable(R.drawable.ic_tab_tools));
        tabhost.addTab(toolsTab, ToolsListFragment.class, null);
        
        TabSpec locationsTab = tabhost.newTabSpec("locator");
        locationsTab.setIndicator("Locations", getResources().getDrawable(R.drawable.ic_tab_locations));
        tabhost.addTab(locationsTab, LocationsFragment.class, null);
        
        TabSpec moreTab = tabhost.newTabSpec("more");
        moreTab.setIndicator("More", getResources().getDrawable(R.drawable.ic_tab_more));
        tabhost.addTab(moreTab, PreferencesFragment.class, null);
        
        // A tool opened from the Tools tab sits on the back stack. Leaving the tab takes it off, so
        // no other tab shows it over its own screen.
        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // popBackStack removes only the top entry and runs asynchronously; on an empty
                // back stack it does nothing.
                getSupportFragmentManager().popBackStack();
            }
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        preferences.save();
    }
}
