/*
 * Shows a five-row menu for the current project and starts the matching action when a row is
 * tapped. The rows open the refrigerant detail screen, open the chart screen, email the HTML
 * project summary, email the full temperature–pressure list as an attached CSV file, or open help.
 * The project comes from the data source singleton, and the refrigerant name is read from it once
 * for the labels and the CSV email text. Row positions 0 to 4 must match between the adapter's
 * labels and the click switch, since both key only on position.
 */
package com.rendanex.ptchart;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OptionsListActivity extends ListActivity {
		
	private MDataSource dataSource;
	private String refName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataSource = MDataSource.getInstance(getApplicationContext(), getPackageName());
        // Read once here, so if the project's refrigerant changes while this activity is alive,
        // the labels and the CSV message keep the old name.
        refName = dataSource.getProject().getRefString();

        getListView().setAdapter(new OptionsAdapter(this, R.layout.pt_options_list_item));

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View v, int position, long id) {
	        	switch (position) {
		        	case 0: {
                        Intent refActivity = new Intent(OptionsListActivity.this, ActivityRefDetail.class);
                        startActivity(refActivity);
		        		break;
		        	}
		        	case 1: {
			    		Intent chartActivity = new Intent(OptionsListActivity.this, ActivityChartView.class);
			    		
			    		startActivity(chartActivity);
		        		break;
		        	}
		        	case 2: {
		         		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")); // only email apps should handle this
		         		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PT Charts Results");
		         		// The summary is HTML from MEmail and is added as Spanned text, so mail
		         		// apps get the bold labels and line breaks rather than raw tags.
		         		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(MEmail.getEmailString(dataSource)));

		         		startActivity(Intent.createChooser(emailIntent, "Mail P/T Info"));
		        		break;
		        	}
                    case 3: {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);

                        emailIntent.setType("text/csv");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "PT Charts Results");
                        // This calls size() on the project's list, so the list must be set before
                        // this row is tapped.
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Refrigerant " + refName + ":\n" + dataSource.getProject().getTemperaturePressArray().size() + " rows");

                        try {
                            // The CSV goes into a folder named after the package under external
                            // storage, and any earlier PTChart.csv there is overwritten.
                            String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                            File dirPTChart = new File(baseDir + "/" + getPackageName());

                            // If the folder cannot be made, opening the stream below throws
                            // IOException, which lands in the catch.
                            dirPTChart.mkdirs();
                            File fileAttachment = new File(dirPTChart, "PTChart.csv");

                            // The stream is closed whether or not the write succeeds.
                            try (FileOutputStream outs = new FileOutputStream(fileAttachment)) {
                                // getBytes encodes with the platform's default charset.
                                outs.write(MEmail.getEmailChartString(dataSource).getBytes());
                            }

                            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileAttachment));

                        } catch (IOException e) {
                            // The chooser still opens after this toast, with the subject and
                            // row-count text but no attached file, since the stream extra is only
                            // added after a successful write.
                            Toast.makeText(OptionsListActivity.this, "Couldn't add attachment to email", Toast.LENGTH_LONG).show();
                        }

                        startActivity(Intent.createChooser(emailIntent, "Mail Full P/T List"));
                        break;
                    }
		        	case 4: {
				    	Intent helpIntent = new Intent(OptionsListActivity.this, ActivityHelp.class);
				    	startActivity(helpIntent);
		        		break;
		        	}
        		}
            }

        });
    }

    private class OptionsAdapter extends ArrayAdapter<String> {
        
    	private int layoutResourceId;
        
        public OptionsAdapter(Context context, int textViewResourceId) {
            // The five-slot array of nulls only fixes the row count; getView ignores the items and
            // sets each row's text by its position.
            super(context, textViewResourceId, new String[5]);
            
            layoutResourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        	View v = convertView;
        	
        	// A recycled row is reused when one is given; otherwise a fresh row is inflated with
        	// no parent.
        	if (v == null) {
        		LayoutInflater vi = getLayoutInflater();
                v = vi.inflate(layoutResourceId, null);
            }
            
            TextView listItemName = (TextView)v.findViewById(R.id.optionListItemLabel);
            TextView listItemDetail = (TextView)v.findViewById(R.id.optionListItemDetail);
            
            switch (position) {
	        	case 0: {
	        		listItemName.setText("Display Refrigerant Properties");
	        		listItemDetail.setText("Display properties of " + refName + " refrigerant");
	        		break;
	        	}
	        	case 1: {
	        		listItemName.setText("Display Full P/T List");
	        		listItemDetail.setText("Display a list of all " + refName + " P/T values");
	        		break;
	        	}
	        	case 2: {
	        		listItemName.setText("Email Project/Properties Info");
	        		listItemDetail.setText("Send email with project and ref. property info");
	        		break;
	        	}
	        	case 3: {
	        		listItemName.setText("Email Full P/T List");
	        		listItemDetail.setText("Send email with a list of all " + refName + " P/T values");
	        		break;
	        	}
	        	case 4: {
	        		listItemName.setText("Help");
	        		listItemDetail.setText("Find out more about this app");
	        		break;
	        	}
            }
            
            return v;
        }
    }
        
}
