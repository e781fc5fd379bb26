/*
 * Shows a two-row options list: the first row starts an email of the current sizing results and
 * the second opens ActivityHelp. Row text is set by position in the adapter's getView, and the
 * click listener maps the same positions to actions, so the two switches must keep the same order.
 * The email body is built from the shared MProject and MPreferences instances.
 */
package com.rendanex.hvacductsizer;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

//-----------------------------------------------------------------------------
//
//  Class: OptionsListActivity
//
//  Displays an options menu with some other options.
//
//-----------------------------------------------------------------------------
public class OptionsListActivity extends ListActivity {

	private MProject project;
	private MPreferences settings;
	
	private class OptionsAdapter extends ArrayAdapter<String> {
		private int layoutResourceId;
		
		public OptionsAdapter(Context context, int textViewResourceId) {
			// The two-element array only sets the row count to two; its null elements are never
			// read, because getView sets the text itself.
			super(context, textViewResourceId, new String[2]);
			layoutResourceId = textViewResourceId;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			View v = convertView;
			
			if(v == null){
				// Inflates a new row only when there is no recycled view to reuse; a reused view
				// already has both labels, and the switch below overwrites their text.
				v = getLayoutInflater().inflate(layoutResourceId, null);				
			}
			
			// Both ids must exist in the row layout, or findViewById returns null and setText
			// throws.
			TextView label = (TextView)v.findViewById(R.id.optionListItemLabel);
			TextView detailLabel = (TextView)v.findViewById(R.id.optionListItemDetail);

			switch(position){
				case 0:  //  Email...
					label.setText("Email Duct Sizer Info");
					detailLabel.setText("Send email with sizing info");
			        break;
				case 1: //  Help...
					label.setText("Help");
					detailLabel.setText("Find out more about this app");
			        break;
			}
			
			return v;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		project = MProject.getInstance();
		settings = MPreferences.getInstance();
		
		getListView().setAdapter(new OptionsAdapter(this, R.layout.ds_options_list_item));
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				Intent intent;
			    switch (position)
			    {
			    case 0: //  Email...
					//  Send the email intent
					intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
					intent.putExtra(Intent.EXTRA_SUBJECT, "HVAC Duct Sizer Results");
					// The text from MEmail.getEmailString is parsed as HTML by Html.fromHtml, so
					// its markup becomes styled text in the email body.
					intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(MEmail.getEmailString(project, settings)));
					startActivity(intent);
			        break;
			    case 1: //  Help...
			        // An explicit intent that opens the help screen inside this app.
			        intent = new Intent(OptionsListActivity.this, ActivityHelp.class);
			        startActivity(intent);
			        break;
			    }
			}
		});
	}
}
