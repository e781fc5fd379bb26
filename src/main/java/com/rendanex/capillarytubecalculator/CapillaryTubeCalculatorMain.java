/*
 * Shows three spinners filled from the model's hp, cooling and gas tables, plus three text views
 * for the back pressures. Selecting an item sets the matching model id from the spinner position,
 * then has the model recompute and copies the three pressure strings into the views. onStart
 * restores the saved selections, and onStop writes the current ids back through the model.
 */
package com.rendanex.capillarytubecalculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanex.capillarytubecalculator.CapillaryTubeCalculatorModel.TableIndexName;

import java.util.ArrayList;

public class CapillaryTubeCalculatorMain extends Activity {
    private CapillaryTubeCalculatorModel model;
    private ArrayList<TableIndexName> hpIndexNames;
    private ArrayList<TableIndexName> coolingIndexNames;
    private ArrayList<TableIndexName> gasIndexNames;
    private TextView lowPressureOutput;
    private TextView mediumPressureOutput;
    private TextView highPressureOutput;
    private Spinner hpSpinner;
    private Spinner coolingSpinner;
    private Spinner gasSpinner;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ctc_main);
		
		model = new CapillaryTubeCalculatorModel(CapillaryTubeCalculatorMain.this, getPackageName());
		// makeAdapter needs each of these lists to be non-null, so each table must hold at least
		// one row.
		hpIndexNames = model.getHpData();
		coolingIndexNames = model.getCoolingData();
		gasIndexNames = model.getGasData();
		
		lowPressureOutput = (TextView) findViewById(R.id.lowPressureOutput);
		mediumPressureOutput = (TextView) findViewById(R.id.mediumPressureOutput);
		highPressureOutput = (TextView) findViewById(R.id.highPressureOutput);
		
		hpSpinner = (Spinner) findViewById(R.id.hpSpinner);
		hpSpinner.setAdapter(makeAdapter(hpIndexNames));
		hpSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 becomes id 1 and position 2 becomes id 3; the _id values held in
				// hpIndexNames are not consulted.
				model.hpId = position + 1;
				updateOutputs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		coolingSpinner = (Spinner) findViewById(R.id.coolingSpinner);
		coolingSpinner.setAdapter(makeAdapter(coolingIndexNames));
		coolingSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				model.coolingId = position + 1;
				updateOutputs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		
		gasSpinner = (Spinner) findViewById(R.id.gasSpinner);
		gasSpinner.setAdapter(makeAdapter(gasIndexNames));
		gasSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				model.gasId = position + 1;
				updateOutputs();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();
	    // Spinner positions start at 0, so a saved hpId of 3 selects position 2.
	    hpSpinner.setSelection(model.hpId - 1);
	    coolingSpinner.setSelection(model.coolingId - 1);
	    gasSpinner.setSelection(model.gasId - 1);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Saving when the activity stops keeps the last selections for the load in the model's
		// constructor.
		model.save();
	}

	/**
	 * Shared by all three listeners; it reruns the lookup with the current three ids, so an
	 * unmatched combination shows N/A in every view.
	 */
	private void updateOutputs() {
		model.calculate();
		lowPressureOutput.setText(model.backPressureLow);
		mediumPressureOutput.setText(model.backPressureMedium);
		highPressureOutput.setText(model.backPressureHigh);
	}
	
	/**
	 * Keeps only the names, in list order, which is what ties a spinner position to a list index.
	 */
	private ArrayAdapter<CharSequence> makeAdapter(ArrayList<TableIndexName> indexNames) {
		CharSequence[] names = new CharSequence[indexNames.size()];
		
		for (int i = 0; i < indexNames.size(); i++) {
			names[i] = indexNames.get(i).name;
		}
			
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		return adapter;
	}
}
