/*
 * Runs a pressure-temperature lookup screen. The user picks a refrigerant from a spinner and
 * enters either a pressure or a temperature, by typing or with a slider, and the other quantity is
 * computed and shown. The model lives in the shared data source's project and unit system. The
 * text, slider and spinner handlers write their input into the project, call performCalcs, then
 * refresh texts, slider and labels from the model. Setting a text or a progress fires those same
 * listeners, so each handler first takes the operationInProgress flag and does nothing if another
 * update already holds it. Data loads in onCreate, views refresh in onStart, and the data source
 * is saved on pause and on destroy.
 */
package com.rendanex.ptchart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.rendanex.ptchart.FormulaUnits.enum_Units;
import com.rendanex.ptchart.FormulaUnits.enum_UnitsType;
import com.rendanex.ptchart.MUnitSystem.PressureUnits;

import java.util.ArrayList;
import java.util.List;

public class ActivityPTChart extends Activity {

    private MDataSource dataSource;
    private MUnitSystem unitSystem;
    private MProject project;
    private List<MDataSource.RefList> RefListArray; 
    private List<MDataSource.TemperaturePress> TemperaturePressArray;
    
    /**
     * Reentrancy guard shared by every listener. It is true while one handler is rewriting views,
     * so the callbacks that those view changes trigger return without touching the model.
     */
    private boolean operationInProgress = false;
    
    /**
     * Full slider range: progress 0 maps to the minimum of the current table and SEEKMAX to its
     * maximum.
     */
    private static final int SEEKMAX = 10000000;
    
    private Button atmosphereButton;
    
    private TextView refCalculatedValueLabel;
    private TextView refCalculatedValueOutput;
    private TextView refrigerantValueLabel;
    private TextView refValueMinLabel;
    private TextView refValueMidLabel;
    private TextView refValueMaxLabel;
    
    private EditText atmosphereEditText;
    private EditText refValueEditText;
    private SeekBar refValueSeekbar;
    private Spinner refListSpinner;
    
    private RadioGroup unitOrderRadioGroup;
    private RadioGroup inputUnitTypeRadioGroup;
    
    /**
     * The spinner listener ignores its first numSpinners calls, counted in spinnerHack. With
     * numSpinners 1, exactly one onItemSelected call is skipped before selections start replacing
     * the refrigerant table.
     */
    private int spinnerHack = 0;
    private int numSpinners = 1;
    
    
    /**
     * Takes the flag if it is free and returns true, else returns false. A caller that got true
     * must call endUiOperation. A caller that got false must not, or it would clear the flag an
     * outer caller still holds.
     */
    public boolean startUiOperation() {
        if (operationInProgress==false) {
            operationInProgress = true;
            return true;
        }
        else
            return false;
    }
    
    public void endUiOperation() {
        operationInProgress = false;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_main);
        // The flag is held during setup, so any listener callback fired while controls are being
        // wired finds it taken and returns.
        startUiOperation();
        initModel();
        initControls();
        endUiOperation();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        startUiOperation();
        // The location screen may have set a new atmospheric pressure; gauge pressures use it.
        unitSystem.setkAbsolutePressure(project.getm_BaroPressure());
        // Checking a radio button fires onCheckedChanged, which sets the unit system or input mode;
        // the calls below then refresh texts, slider and labels from the model.
        if (unitSystem.getUnitSystem()==enum_Units.enum_Units_English) unitOrderRadioGroup.check(R.id.unitOrderEnglishButton);
        else unitOrderRadioGroup.check(R.id.unitOrderMetricButton);
        // M_Temp_Press selects the input quantity. 0 means the user enters pressure and
        // temperature is computed; 1 is the reverse. Every update method branches on it.
        if (project.getM_Temp_Press()==0) inputUnitTypeRadioGroup.check(R.id.inputUnitTypePressureButton);
        else inputUnitTypeRadioGroup.check(R.id.inputUnitTypeTemperatureButton);
        // performCalcs runs after the inputs are shown and before the outputs, so the computed
        // value reflects the barometric pressure set above.
        updateSpinners();
        updateLabels();
        updateInputTexts();
        updateSliders();
        performCalcs();
        updateOutputTexts(); 
        endUiOperation();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Saved on each pause too: the system may kill a paused process without calling onDestroy.
        dataSource.save();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataSource.save();
    }
    
    /**
     * Gets a reference to the Data Source and gets the current project from there.
     */
    public void initModel() {
        dataSource = MDataSource.getInstance(getApplicationContext(),getPackageName());
        dataSource.load();
        project = dataSource.getProject();
        unitSystem = dataSource.getUnitSystem();
        // Pressures are handled as gauge values, which is why the barometric pressure is passed to
        // the unit system in onStart and in the atmosphere watcher.
        unitSystem.setPressureUnitsType(PressureUnits.PSIG); 
        RefListArray = dataSource.getRefList();
        // The table's first row gives the minimum and its last row the maximum, so an empty table
        // makes get(0) throw. Example: a minimum of 10 and a maximum of 200 give a midpoint of
        // 105.
        TemperaturePressArray = dataSource.getTemperaturePress(project.getRefID());
        project.setTemperaturePressArray(TemperaturePressArray);
        project.setm_PressureMin(TemperaturePressArray.get(0).pressure);
        project.setm_PressureMax(TemperaturePressArray.get(TemperaturePressArray.size()-1).pressure);
        project.setm_PressureMed((project.getm_PressureMin()+project.getm_PressureMax())/2.0f);
        project.setm_TemperatureMin(TemperaturePressArray.get(0).temperature);
        project.setm_TemperatureMax(TemperaturePressArray.get(TemperaturePressArray.size()-1).temperature);
        project.setm_TemperatureMed((project.getm_TemperatureMin()+project.getm_TemperatureMax())/2.0f);
        // RefIndex is the position in the refrigerant list and in the spinner. RefID is the key
        // the data source uses to fetch tables. The spinner handler sets both together.
        project.setRefString(RefListArray.get(project.getRefIndex()).refrigerant);
    }
    
    public void initControls() {
        Button optionsButton = (Button) findViewById(R.id.optionsButton);
        optionsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(ActivityPTChart.this,OptionsListActivity.class));
            }
        });
        
        // One listener serves both radio groups. The checked id tells which group changed, and
        // each branch changes only the unit system or only the input mode.
        OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.unitOrderEnglishButton) unitSystem.setUnitsType(enum_Units.enum_Units_English);
                else if (checkedId == R.id.unitOrderMetricButton) unitSystem.setUnitsType(enum_Units.enum_Units_Metric);
                else if (checkedId == R.id.inputUnitTypePressureButton) {
                    project.setM_Temp_Press(0);
                }
                else if (checkedId == R.id.inputUnitTypeTemperatureButton) {
                    project.setM_Temp_Press(1);
                }
                // The listener takes the flag, so the text watchers and the slider listener skip
                // the texts and progress it sets. Within onStart, which holds it, onStart refreshes.
                if (!startUiOperation()) return;
                updateInputTexts();
                updateSliders();
                updateOutputTexts();
                updateLabels();          
                endUiOperation();
            }
        };
        
        unitOrderRadioGroup = (RadioGroup) findViewById(R.id.unitOrderRadioGroup);
        unitOrderRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        refCalculatedValueLabel = (TextView) findViewById(R.id.refCalculatedValueLabel);
        refCalculatedValueOutput = (TextView) findViewById(R.id.refCalculatedValueOutput);
        inputUnitTypeRadioGroup = (RadioGroup) findViewById(R.id.inputUnitTypeRadioGroup);
        inputUnitTypeRadioGroup.setOnCheckedChangeListener(checkedChangeListener);   
        refrigerantValueLabel = (TextView) findViewById(R.id.refValueLabel);
        
        refValueEditText = (EditText) findViewById(R.id.refValueEditText);
        // Fires on each edit and on setText calls. The update methods call setText while holding
        // the flag, so only user edits reach the model. The project parses the text, then outputs,
        // slider and labels follow. updateInputTexts is left out, so the field being typed in is
        // not replaced.
        refValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (startUiOperation()) {
                    if (project.getM_Temp_Press()==0) project.setm_PressureWithString(refValueEditText.getText().toString());
                    else if (project.getM_Temp_Press()==1) project.setm_TemperatureWithString(refValueEditText.getText().toString());
                    performCalcs();
                    updateOutputTexts();
                    updateSliders();
                    updateLabels();
                    endUiOperation();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        
        refValueSeekbar = (SeekBar) findViewById(R.id.refValueSeekbar);
        // The slider runs from 0 to SEEKMAX for fine resolution. updateSliders scales with the
        // same SEEKMAX.
        refValueSeekbar.setMax(SEEKMAX);
        // Also fires on setProgress calls. Those come from updateSliders with the flag held, so
        // only drags done outside a held operation update the model. A drag rewrites the input
        // texts and the output, but not the labels.
        refValueSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
             }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (startUiOperation()) {
                    updateModelFromSliders(seekBar);
                    performCalcs();
                    updateOutputTexts();
                    endUiOperation();
                }
            }});
        
        refValueMinLabel = (TextView) findViewById(R.id.refValueMinLabel);
        refValueMidLabel = (TextView) findViewById(R.id.refValueMidLabel);
        refValueMaxLabel = (TextView) findViewById(R.id.refValueMaxLabel);
        atmosphereButton = (Button) findViewById(R.id.atmosphereButton);
        atmosphereButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(ActivityPTChart.this,ActivityLocation.class));
            }
        });
        atmosphereEditText = (EditText) findViewById(R.id.atmosphereEditText);
        // A new barometric pressure changes the gauge conversion, so it goes to the unit system
        // before performCalcs uses it.
        atmosphereEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (startUiOperation()) {
                    project.setm_BaroPressureWithString(atmosphereEditText.getText().toString());
                    unitSystem.setkAbsolutePressure(project.getm_BaroPressure());
                    performCalcs();
                    updateOutputTexts();
                    updateSliders();
                    updateLabels();
                    endUiOperation();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
        
        // Spinner code 
        refListSpinner = (Spinner) findViewById(R.id.refListSpinner);

        // Names are added in list order, so a spinner position indexes RefListArray directly.
        ArrayList<String> refListNames = new ArrayList<String>();
        for (MDataSource.RefList refListItem: RefListArray) {
            refListNames.add(refListItem.refrigerant);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, refListNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        refListSpinner.setAdapter(adapter);

        // my spinner hack: the first selection callbacks are skipped
        refListSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override 
            public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {
                if (spinnerHack < numSpinners) spinnerHack++;
                else {
                    if (startUiOperation()) {
                        // A user choice replaces the table and resets the range ends and midpoints
                        // the same way initModel does. The midpoints are set only after both ends.
                        // The current input value is kept and recalculated against the new table.
                        project.setRefID(RefListArray.get(position).ref_id);
                        project.setRefIndex(position);
                        project.setRefString(RefListArray.get(position).refrigerant);
                        TemperaturePressArray = dataSource.getTemperaturePress(project.getRefID());
                        project.setTemperaturePressArray(TemperaturePressArray);
                        project.setm_PressureMin(TemperaturePressArray.get(0).pressure);
                        project.setm_PressureMax(TemperaturePressArray.get(TemperaturePressArray.size()-1).pressure);
                        project.setm_TemperatureMin(TemperaturePressArray.get(0).temperature);
                        project.setm_TemperatureMax(TemperaturePressArray.get(TemperaturePressArray.size()-1).temperature);
                        project.setm_PressureMed((project.getm_PressureMin()+project.getm_PressureMax())/2.0f);
                        project.setm_TemperatureMed((project.getm_TemperatureMin()+project.getm_TemperatureMax())/2.0f);
                        performCalcs();
                        updateInputTexts();
                        updateSliders();
                        updateLabels();
                        performCalcs(); // update calculated pressure or temperature
                        updateOutputTexts(); // and show the new value
                        endUiOperation();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });
    }
    
    private void updateSpinners() {
        // Shows the stored refrigerant when the screen starts.
        refListSpinner.setSelection(project.getRefIndex());
    }
    
    /**
     * Starting with the current prog, get the current value of the slider and
     * call the model update method of the current value
     */
    public void updateModelFromSliders(SeekBar seekBar) {
        // The range ends go through convertToMetric with the same unit types updateSliders uses,
        // so a progress set there maps back to the same value here. The last argument is 0 for
        // pressure and 1 for temperature.
        float value;
        if (project.getM_Temp_Press()==0) {
            value = FormulaLibrary.getValueFromSlider(refValueSeekbar,
                                        unitSystem.convertToMetric(project.getm_PressureMin(), enum_UnitsType.enum_UnitsType_SatPressure), 
                                        unitSystem.convertToMetric(project.getm_PressureMax(), enum_UnitsType.enum_UnitsType_SatPressure), 
                                        0.0f);
            // The value goes through the string setter, the same path as typed input, and
            // updateInputTexts then shows it.
            project.setm_PressureWithString(""+value);
        }
        else if (project.getM_Temp_Press()==1) {
            value = FormulaLibrary.getValueFromSlider(refValueSeekbar,
                                        unitSystem.convertToMetric(project.getm_TemperatureMin(), enum_UnitsType.enum_UnitsType_Temp),
                                        unitSystem.convertToMetric(project.getm_TemperatureMax(), enum_UnitsType.enum_UnitsType_Temp),
                                        1.0f);
            project.setm_TemperatureWithString(""+value);
        }
        updateInputTexts();
    }
    
    public void updateSliders() {
        // Total is the current value, and TotalMin and TotalMax are the table ends. If
        // M_Temp_Press is neither 0 nor 1, all three stay 0 and the progress becomes 0.
        float Total = 0,TotalMax = 0,TotalMin = 0;
        if (project.getM_Temp_Press()==0) {
            Total = unitSystem.convertToMetric(project.getm_Pressure(), enum_UnitsType.enum_UnitsType_SatPressure);
            TotalMin = unitSystem.convertToMetric(project.getm_PressureMin(), enum_UnitsType.enum_UnitsType_SatPressure);
            TotalMax = unitSystem.convertToMetric(project.getm_PressureMax(), enum_UnitsType.enum_UnitsType_SatPressure);
        }
        else if (project.getM_Temp_Press()==1) {
            Total = unitSystem.convertToMetric(project.getm_Temperature(), enum_UnitsType.enum_UnitsType_Temp);
            TotalMin = unitSystem.convertToMetric(project.getm_TemperatureMin(), enum_UnitsType.enum_UnitsType_Temp);
            TotalMax = unitSystem.convertToMetric(project.getm_TemperatureMax(), enum_UnitsType.enum_UnitsType_Temp);
        }
        // For example, min 0, max 200 and value 50 give SEEKMAX/200*50 = 2,500,000, a quarter of
        // the way. If min equals max, the float division gives Infinity or NaN, which the int cast
        // turns into Integer.MAX_VALUE or 0.
        refValueSeekbar.setProgress((int)(SEEKMAX/(TotalMax-TotalMin)*(Total-TotalMin)));
    }
    
    public void updateOutputTexts() {
        // Shows the computed quantity: temperature in pressure mode, pressure in temperature mode.
        // It reads strings the project holds after performCalcs.
        if (project.getM_Temp_Press()==0) refCalculatedValueOutput.setText(project.getm_TemperatureString());
        else if (project.getM_Temp_Press()==1) refCalculatedValueOutput.setText(project.getm_PressureString());
    }
    
    /**
     * Rewrites the input field and the atmosphere field. Callers hold the flag, so the watchers
     * these setText calls trigger return at once.
     */
    public void updateInputTexts() {
        if (project.getM_Temp_Press()==0) refValueEditText.setText(project.getm_PressureString());
        else if (project.getM_Temp_Press()==1) refValueEditText.setText(project.getm_TemperatureString());
        atmosphereEditText.setText(project.getm_BaroPressureString());
    }
    
    public void updateLabels() {
        // The atmosphere label always names an absolute unit, psia or kPa, while the main pressure
        // uses the gauge setting.
        if (unitSystem.getUnitSystem()==enum_Units.enum_Units_English) atmosphereButton.setText("Atmospheric Press. (psia):");
        else if  (unitSystem.getUnitSystem()==enum_Units.enum_Units_Metric) atmosphereButton.setText("Atmospheric Press. (kPa):");
        if (project.getM_Temp_Press()==0) {
            refCalculatedValueLabel.setText("Refrigerant Temperature ("+unitSystem.getTemperature()+"):");
            refrigerantValueLabel.setText("Pressure ("+unitSystem.getPressure()+"):");
            // The range labels show the table minimum, midpoint and maximum for the current input
            // quantity.
            refValueMinLabel.setText(project.getm_PressureMinString());
            refValueMaxLabel.setText(project.getm_PressureMaxString());
            refValueMidLabel.setText(project.getm_PressureMedString());
            
        }
        else if (project.getM_Temp_Press()==1) {
            refCalculatedValueLabel.setText("Refrigerant Pressure ("+unitSystem.getPressure()+"):");
            refrigerantValueLabel.setText("Temperature ("+unitSystem.getTemperature()+"):");
            refValueMinLabel.setText(project.getm_TemperatureMinString());
            refValueMaxLabel.setText(project.getm_TemperatureMaxString());
            refValueMidLabel.setText(project.getm_TemperatureMedString());
        }
    }

    /**
     * performCalcs is a wrapper for the formula library: it calculates the
     * results from the data held in the data source and updates its models.
     * Code in the GUI which wants to call the formula library calls here.
     */
    public void performCalcs() {
        FormulaWrapper.calculateResults(dataSource);
    }
}
