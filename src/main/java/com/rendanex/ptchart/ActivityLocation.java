/*
 * Lets the user pick a region type, a state or country, and a city, and stores that choice on the
 * project. It also stores an altitude taken from the city and an atmospheric pressure interpolated
 * from that altitude. onCreate loads the lists and wires the radio group and both spinners to
 * listeners, and onStart re-checks the radio button and rebuilds both spinners from the indices
 * held on the project. onCreate, onStart and both handlers wrap their work in startUiOperation and
 * endUiOperation, so a handler fired by another's programmatic change does nothing. A counter also
 * drops the first spinner selection events.
 */
package com.rendanex.ptchart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

public class ActivityLocation extends Activity 
{
	private MProject project;
	private MUnitSystem unitSystem;
	private MDataSource dataSource;
	private List<MDataSource.State> StateArray;
	private List<MDataSource.City> CityArray;
	
	private TextView locationStateProvinceLabel;
	private TextView locationAltitudeLabel;
	private TextView locationAltitudeOutput;
	private TextView locationAtmosphereLabel;
	private TextView locationAtmosphereOutput;
	private RadioGroup regionRadioGroup;
	private Spinner locationStateSpinner;
	private Spinner locationCitySpinner;
	/**
	 * Stays true between startUiOperation and endUiOperation; while it is set, listener bodies are
	 * skipped, not queued.
	 */
	private boolean operationInProgress = false;
	
	private int spinnerHack = 0;        // this is used to eliminate 2 sets of spurious
	private int numSpinners = 2;  		// onItemSelected() events when the spinners are created
										// The other 2 spurious events occur when the region type changes


	static public float[] BaroPressurePer1000Ft = { 14.700F, 14.175F, 13.664F, 13.168F, 12.692F, 12.225F, 11.778F, 11.314F, 10.914F, 10.501F, 10.108F, 9.720F,  9.347F,  8.983F,  8.630F,  8.291F,  7.962F, 7.642F};
	
	// linear interpolation between the two surrounding 1000 ft table entries
	private float getAtmPressureFromAltitude( float altitude )
    {
    	// The cast binds before the division. For 2500 the index is 2, p1 is 13.664 and p2 is
    	// 13.168, giving 13.664 + 500 × (−0.496) / 1000 = 13.416. The table has 18 entries, so
    	// index+1 stays in range only below 17000. Division truncates toward zero: −500 uses index
    	// 0 and extrapolates to 14.9625, and −1000 or lower gives index −1 and throws.
    	int altitude1000ft = (int) altitude / 1000;
		float p1 = BaroPressurePer1000Ft[altitude1000ft];
		float p2 = BaroPressurePer1000Ft[altitude1000ft+1];
    	return ( p1 + ( ( altitude - altitude1000ft*1000 ) * ( p2-p1 ) ) / 1000.0f );
    }

		
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptchartlocation);
        startUiOperation();
        initModel();
        initControls();
        endUiOperation();
    }
	
	@Override
	protected void onStart() 
	{
		super.onStart();
		startUiOperation();
		// Region type 1 maps to the US/Canada button and 2 to the world button, and any other
		// value leaves the group as it is. check() calls the radio listener at once, and because
		// this method already holds the operation flag, that listener does no work.
		if ( project.getM_RegionTypeId() == 1 )
			regionRadioGroup.check( R.id.regionUscanadaButton );
		else if ( project.getM_RegionTypeId() == 2 )
			regionRadioGroup.check( R.id.regionWorldButton );
		updateStateSpinners();
		updateCitySpinners();
		updateLabels();
		updateOutputTexts();
		endUiOperation();
	}

	
	// to debounce multi clicks on controls
    public boolean startUiOperation()
    {
    	// Returns true only to the caller that set the flag, and that caller must then call
    	// endUiOperation, because every later handler returns early while the flag stays set.
    	boolean success = false;
		if ( !operationInProgress )
    	{
    		operationInProgress = true;
    		success = true;
    	}
		return success;
    }
    
    public void endUiOperation()
    {
		operationInProgress = false;
    }	
	
    
    private void initModel()
    {
        dataSource = MDataSource.getInstance( getApplicationContext(), getPackageName() );
        project = dataSource.getProject();
        unitSystem = project.getUnitSystem();
        StateArray = dataSource.getStateList( project.getM_RegionTypeId() );
		CityArray = dataSource.getCityList( project.getM_StateId() );
    }

    
    private void initControls()
    {
    	locationStateProvinceLabel = (TextView) findViewById( R.id.locationStateProvinceLabel );
    	locationAltitudeLabel = (TextView) findViewById( R.id.locationAltitudeLabel );
    	locationAltitudeOutput = (TextView) findViewById( R.id.locationAltitudeOutput );
    	locationAtmosphereLabel = (TextView) findViewById( R.id.locationAtmosphereLabel );
    	locationAtmosphereOutput = (TextView) findViewById( R.id.locationAtmosphereOutput );
    	regionRadioGroup = (RadioGroup) findViewById( R.id.regionRadioGroup );
    	
        regionRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener()
        {   
        	@Override
            public void onCheckedChanged( RadioGroup group, int checkedId )
        	{
				if ( startUiOperation() )
				{
					// Resets the city to the first entry because the stored index belonged to the
					// previous region's city list.
					project.setM_CityIndex( 0 );
	    			if ( checkedId == R.id.regionUscanadaButton )
	    				project.setM_RegionTypeId( 1 );
	    			else if ( checkedId == R.id.regionWorldButton )	
	    				project.setM_RegionTypeId( 2 );
	    			updateStateSpinners();
					updateCitySpinners();
					updateOutputTexts();
	    	        updateLabels();
					endUiOperation();
				}
            }
        } );
        
        
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener()
        {
        	@Override
			public void onItemSelected( AdapterView<?> parent, View view, int position, long id )
        	{
        		
				// This eliminates the spurious first events
				if ( spinnerHack < numSpinners )
				{
					spinnerHack++;
					return;
				}
					
				if ( startUiOperation() )
				{
					// One listener serves both spinners, and parent tells which one fired.
					if ( parent == locationStateSpinner ) 
					{
						// The position is saved under the index for the entry's own region type,
						// so each region keeps its last chosen state, and updateStateSpinners
						// reselects it from that index.
						if ( StateArray.get(position).regionTypeId == 1 )
							project.setM_USRegionIndex( position );
						else if ( StateArray.get( position ).regionTypeId == 2 )
							project.setM_WorldRegionIndex( position );							
						project.setM_StateId( StateArray.get(position).stateId );
						// Must run before the lookups below, because it reloads CityArray for the
						// new state and clamps the stored city index to that list.
						updateCitySpinners();
					}
					else if (parent == locationCitySpinner) 
					{
						project.setM_CityIndex( position );
					}
					// Names come from the stored per-region index and the city index rather than
					// from position, so a city change also rewrites the state name from the
					// current state list.
					if ( project.getM_RegionTypeId() == 1 )
					{
						project.setM_StateName( StateArray.get( project.getM_USRegionIndex() ).name );
						project.setM_CityName( CityArray.get( project.getM_CityIndex() ).strCityName );
					}
					else if ( project.getM_RegionTypeId() == 2 )
					{
						project.setM_StateName( StateArray.get( project.getM_WorldRegionIndex() ).name );
						project.setM_CityName( CityArray.get( project.getM_CityIndex() ).strCityName );
					}
					// Altitude is the chosen city's elevation, and the pressure is interpolated
					// from it by getAtmPressureFromAltitude. Both are recomputed on every accepted
					// selection, including when only the state changed.
					project.setm_Altitude( CityArray.get( project.getM_CityIndex() ).numElevation );
					project.setm_BaroPressure( getAtmPressureFromAltitude( project.getm_Altitude() ) );
					updateOutputTexts();
					endUiOperation();
				}
			}
           
        	@Override
			public void onNothingSelected( AdapterView<?> parent ) 
        	{            	   
        	}
        };
        
        locationStateSpinner = (Spinner) findViewById( R.id.locationStateSpinner );
        locationStateSpinner.setOnItemSelectedListener( onItemSelectedListener );
        locationCitySpinner = (Spinner) findViewById( R.id.locationCitySpinner );
        locationCitySpinner.setOnItemSelectedListener( onItemSelectedListener );
        
    }

    private void updateLabels()
    {
    	if ( project.getM_RegionTypeId() == 1 )
    		locationStateProvinceLabel.setText( "State/Province:" );
		else if ( project.getM_RegionTypeId() == 2 )
    		locationStateProvinceLabel.setText( "Country:" );    		
    }
    
    private void updateStateSpinners()
	{
    	spinnerHack = 2;	// squash 2 spurious spinner events
    	StateArray = dataSource.getStateList( project.getM_RegionTypeId() );
    	String[] Regions = new String[ StateArray.size() ];        

        for ( int i = 0; i < StateArray.size(); i++ ) 
        	Regions[i] = StateArray.get(i).name;
        
        // A fresh adapter replaces the spinner's contents, and the selection is then restored from
        // the index saved for the current region type.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>( this, android.R.layout.simple_spinner_item, Regions );
        adapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        locationStateSpinner.setAdapter(adapter);
        
        if ( project.getM_RegionTypeId() == 1 )
           locationStateSpinner.setSelection( project.getM_USRegionIndex() );
        else if ( project.getM_RegionTypeId() == 2 )
           locationStateSpinner.setSelection( project.getM_WorldRegionIndex() );
	}

	private void updateCitySpinners()
	{
		spinnerHack = 2;	// squash 2 spurious spinner events
    	CityArray = dataSource.getCityList( project.getM_StateId() );
    	
    	String[] Cities = new String[ CityArray.size() ];        

        for ( int i = 0; i < CityArray.size(); i++ ) 
        	Cities[i] = CityArray.get(i).strCityName;
        
        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>( this, android.R.layout.simple_spinner_item, Cities );
        adapter1.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
        locationCitySpinner.setAdapter(adapter1);
        // An index past the end, such as 3 when the new list has 3 cities (3 + 1 > 3), falls back
        // to the first city before it is selected and read.
        if ( project.getM_CityIndex() + 1 > CityArray.size() )
        	project.setM_CityIndex( 0 );
        locationCitySpinner.setSelection( project.getM_CityIndex() );
	}
	
	private void updateOutputTexts()
	{
		// The labels follow the project's unit system, while the two outputs use the project's own
		// formatted strings.
		locationAltitudeLabel.setText( "Altitude (" + unitSystem.getUnitM() + "):" );
		String BaroPressure = "";
		// English selects psia and Metric selects kPa abs; any other unit system leaves the
		// parentheses empty.
		if ( unitSystem.getUnitSystem() == FormulaUnits.enum_Units.enum_Units_English )
			BaroPressure = "psia";
		else if ( unitSystem.getUnitSystem() == FormulaUnits.enum_Units.enum_Units_Metric )
			BaroPressure = "kPa abs";
		locationAtmosphereLabel.setText( "Atmospheric Press. (" + BaroPressure + "):" );
		
		locationAltitudeOutput.setText( project.getm_AltitudeString() );
		locationAtmosphereOutput.setText( project.getm_BaroPressureString() );
	}
}
