/*
 * Shows one store's details, looked up by the store number passed in the launching intent, and
 * offers two actions: dialing its phone and opening its position in a map application the user
 * picks.
 */
package com.quaranex.johnstonetoolkit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class LocationInfoActivity extends Activity {
    
    public static final String locationNumber = "LOCATION_NUMBER";
    private JohnstoneLocation jsLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jt_location_info);
        
        LocationsDatabase locationsDatabase = new LocationsDatabase(this, getPackageName());
        
        Intent intent = getIntent();
        // The intent must carry extras; if the number key is absent getInt returns 0, and an
        // unknown number leaves jsLocation null.
        jsLocation = locationsDatabase.getLocationForNumber(intent.getExtras().getInt(locationNumber));
        
        // Without a match the layout keeps its default texts and the buttons get no click
        // handlers.
        if(jsLocation != null) {
            
            TextView cityLabel = (TextView)findViewById(R.id.infoCityLabel);
            cityLabel.setText(jsLocation.getCity() + ", " + jsLocation.getState());
            
            TextView locationNumberLabel = (TextView)findViewById(R.id.infoLocationNumberLabel);
            locationNumberLabel.setText("Store #" + String.valueOf(jsLocation.getLocationNumber()));
            
            Button phoneButton = (Button)findViewById(R.id.infoPhoneButton);
            phoneButton.setText("Phone:\n" + jsLocation.getPhone());
            phoneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming strips whitespace around the stored phone before it goes into the
                    // URI; ACTION_DIAL fills in the dialer without placing the call.
                    String uri = "tel:" + jsLocation.getPhone().trim();
                    startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse(uri)));
                }
            });
            
            Button addressButton = (Button)findViewById(R.id.infoMapButton);
            addressButton.setText("Find in Maps:\n" + jsLocation.getAddress() + "\n" + jsLocation.getCity() + ", " + jsLocation.getState() + " " + jsLocation.getZip());
            addressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMapsApplication();
                }
            });
            
        }
        
    }
    
    private void openMapsApplication() {
        
        String lat = String.valueOf(jsLocation.getLat());
        String lon = String.valueOf(jsLocation.getLon());
        // Runs of spaces become single plus signs so the query fits in the URI, e.g. "12 Main St",
        // "Spring City", "TX" becomes "12+Main+St+Spring+City+TX".
        String address = (jsLocation.getAddress() + "+" + jsLocation.getCity() + "+" + jsLocation.getState()).trim().replaceAll(" +", "+");
        // The geo URI centres on the stored coordinates at zoom level 5 and searches for the
        // address text.
        String uri = String.format(Locale.ENGLISH, "geo:" + lat + "," + lon + "?z=5&q=" + address);
        
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)) , "Map application"));
        
    }
    
   

}
