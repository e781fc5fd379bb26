/*
 * Shows the project's refrigerant as a list of temperature/pressure rows under three header
 * labels. onCreate reads the project and unit system from the data source and fills the
 * refrigerant, temperature-unit and pressure-unit labels. It then attaches ChartAdapter over the
 * project's temperature/pressure list. The adapter's getView formats each row's two numbers
 * through the same unit system, so the header units and the row values agree.
 */
package com.rendanex.ptchart;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ActivityChartView  extends ListActivity 
{
	private MProject project;
	private MDataSource dataSource;
	/**
	 * Read by ChartAdapter.getView for every row, so onCreate must assign it before calling
	 * setListAdapter; it also supplies the unit names shown in the two headers.
	 */
	private MUnitSystem unitSystem;
	private TextView tv_refrigerant;
	private TextView tv_temperature;
	private TextView tv_pressure;

	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chartview);
        dataSource = MDataSource.getInstance( getApplicationContext(), getPackageName() );
        project = dataSource.getProject();
        unitSystem = dataSource.getUnitSystem();
        tv_refrigerant = (TextView) findViewById(R.id.chart_label_refrigerant);
        tv_refrigerant.setText( project.getRefString() );
        tv_temperature = (TextView) findViewById(R.id.chart_label_temperature);
        tv_temperature.setText( "Temperature (" + unitSystem.getTemperature() + ")" + ":");
        tv_pressure = (TextView) findViewById(R.id.chart_label_pressure);
        tv_pressure.setText( "Pressure (" + unitSystem.getPressure() + ")" + ":");
         
  		// One row per temperature/pressure pair of the project's refrigerant
		setListAdapter( new ChartAdapter( this, R.layout.rowchart, project.getTemperaturePressArray() ) );
	}

	
	
	
	private class ChartAdapter extends ArrayAdapter<MDataSource.TemperaturePress>
	{
		/**
		 * The same list handed to the superclass, kept so getView can fetch the row object by
		 * position.
		 */
		private List<MDataSource.TemperaturePress> items;
		
	    public ChartAdapter(Context context, int textViewResourceId, List<MDataSource.TemperaturePress> items) 
	    {
	            super(context, textViewResourceId, items);
	            this.items = items;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	        View v = convertView;
	        // Reuses the row view the list hands back; only when none is given is rowchart
	        // inflated, with no parent.
	        if (v == null) 
	        {
	            LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = vi.inflate(R.layout.rowchart, null);
	        }
	        MDataSource.TemperaturePress row = items.get(position);
	        TextView temperatureText = (TextView) v.findViewById(R.id.chart_temperature);
	        temperatureText.setText( unitSystem.stringFromNumber( row.temperature, FormulaUnits.enum_UnitsType.enum_UnitsType_Temp) );
	                
	        TextView pressureText = (TextView) v.findViewById(R.id.chart_pressure);
	        pressureText.setText( unitSystem.stringFromNumber( row.pressure, FormulaUnits.enum_UnitsType.enum_UnitsType_SatPressure, 4 ) );
	        return v;
	    }
	}	
}
