/*
 * Lets the user size a duct by entering its height, width or diameter plus either airflow or
 * velocity, through edit boxes, seek bars and a mode button, and shows the calculated results.
 * onCreateView binds the views and the shared MProject and MPreferences singletons, and onStart
 * fills labels, inputs and outputs from them. Each user event writes its input into the project,
 * runs FormulaWrapper.calculateResults, then refreshes outputs and whichever inputs it did not
 * come from. All of this runs under one boolean guard, because setting a text or a slider position
 * fires these same listeners again.
 */
package com.rendanex.hvacductsizer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class SizebyDimensionsFragment extends Fragment {
	
	/**
	 * Upper end of every seek bar's integer range. Model values map into it through
	 * MPreferences.getValueFromSlider and back out in updateSliders, so a large range gives fine
	 * steps.
	 */
	private final static int SEEKMAX = 10000000;

	//UI
	private boolean operationInProgress = false;
	
	//Layout elements
	private TextView textViewO1a, textViewO1b, textViewO1c;  //Output Row 1: Airflow
	private TextView textViewO2a, textViewO2b, textViewO2c;  //Output Row 2: Duct dims
	private TextView textViewO3a, textViewO3b, textViewO3c;  //Output Row 3: Duct Height
	private TextView textViewO4a, textViewO4b, textViewO4c;  //Output Row 4: Duct Dia
	private TextView textViewO5a, textViewO5b, textViewO5c;  //Output Row 5: Equiv Dia
	private TextView textViewO6a, textViewO6b, textViewO6c;  //Output Row 6: Friction
	private TextView textViewO7a, textViewO7b, textViewO7c;  //Output Row 7: Velocity
	
	private LinearLayout layoutI2, layoutI3, layoutI4, layoutI5;  //Input lin layouts
	private LinearLayout layoutO1a, layoutO2a, layoutO3a;  //Output lin layouts	
	private TextView labelI1, labelI2, labelI3;  //Input textViews
	private Button buttonI4; 
	private EditText editTextI1, editTextI2, editTextI3, editTextI4;  //Input editTexts
	private SeekBar seekBarI1, seekBarI2, seekBarI3, seekBarI4;
	
	//Model
	private MProject project;
	private MPreferences settings;	

	/**
	 * Built from the default locale, and used for both formatting and parsing, so the decimal
	 * separator shown is the one accepted back.
	 */
	private DecimalFormat oneSigFormatter, fourSigFormatter, zeroSigFormatter;

	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.ds_sizeby_dimensions, container, false);
        
        //Initialize the model from the singletons
        initModel();
        
        //Initialize the controls
        initControls(v);
        
        return v;
    }
    
	@Override
	public void onStart() {
		super.onStart();
        // Same guard as the listeners: the text and progress changes below would otherwise trigger
        // full recalculations part way through this refresh.
        if(!startUiOperation()) {
        	return;
        }
        
		//Update ui
		updateLabels();
        updateInputTexts();
        
        //Calculate outputs
        performCalcs();
        updateOutputTexts();
        updateSliders();
        
        //Clear operation
        endUiOperation();
	}

	/**
     * Called to begin a new ui operation.  Use this as a lock that will return false
     * if another operation has not yet completed.
     * 
     * @return true if a new operation was started
     */
    public boolean startUiOperation() {
    	// A plain flag is enough because every caller runs on the UI thread. Any path that gets
    	// true must reach endUiOperation; otherwise every later event is ignored.
    	boolean newOperation = false;
    	
    	if(!operationInProgress) {
    		operationInProgress = true;
    		newOperation = true;
    	}
    	
    	return newOperation;
    }

    /**
     * Called to finish a ui operation.
     */
    public void endUiOperation() {
    	operationInProgress = false;
    }

    /**
     * Called to initialize the model such as singletons from which to set the initial values
     * of the model
     */
	public void initModel() {
		//Initialize the project model from the singleton
		project = MProject.getInstance();
		settings = MPreferences.getInstance();		
	}

	/**
	 * Return a formatter for the given number of fraction digits
	 * @param sigDigits Number of fraction digits
	 */
	public DecimalFormat getFormatter(int sigDigits) {
		
		// Minimum and maximum fraction digits are equal, so output is fixed-width. For example,
		// getFormatter(1) turns 12 into "12.0" and 12.345 into "12.3" in an English locale.
		DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
		formatter.setMinimumFractionDigits(sigDigits);
		formatter.setMaximumFractionDigits(sigDigits);
		
		return formatter;
	}
	
	/**
	 * Initialize ui views and hook up listeners
	 */
	public void initControls(View v) {
		
		zeroSigFormatter = getFormatter(0);
		oneSigFormatter = getFormatter(1);
		fourSigFormatter = getFormatter(4);
		
		
		//Focus listener for the text fields
        View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				//When focus leaves, commit the texts to the model and reformat the inputs
				if(!hasFocus) {
			        // Only focus loss rewrites the edit texts. Typed text is thus reformatted, and
			        // any checkBounds clamping becomes visible once the user leaves the field, not
			        // while typing.
			        if(!startUiOperation()) {
			        	return;
			        }
			        
			        updateModelFromTexts();
			        performCalcs();
			        updateOutputTexts();
			        updateInputTexts();
			        updateSliders();
					
			        endUiOperation();
				}
			}
        	
        };
		
		//Editbox listeners
		TextWatcher tw = new TextWatcher() {
	        @Override
	        public void afterTextChanged(Editable s) {
		        // Runs on every keystroke in any of the four edits. A half-typed value is parsed
		        // and calculated immediately, and the typed text itself is left untouched.
		        if(!startUiOperation()) {
		        	return;
		        }
		        
		        updateModelFromTexts();
		        performCalcs();
		        updateOutputTexts();
		        updateSliders();
				
		        endUiOperation();
	        }


	        @Override
	        public void beforeTextChanged(CharSequence s, int start,
	                int count, int after) {

	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start,
	                int before, int count) {
	        }
        };
        
        //Slider listener listening for changes in sliders
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
		        // Also fires for programmatic setProgress calls from updateSliders. The guard
		        // drops those, so only real drags reach the model. fromUser is not consulted.
		        if(!startUiOperation()) {
		        	return;
		        }
			
		        // The moved bar is the source, so no other slider is repositioned.
		        // updateModelFromSliders rewrites the input texts itself.
		        updateModelFromSliders(seekBar);
		        performCalcs();
		        updateOutputTexts();
				
		        endUiOperation();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
        };
        
        //Click listener for buttons
        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
		        if(!startUiOperation()) {
		        	return;
		        }
		        
		        //Update Model
		        updateModelFromButton((Button)v);

		        //Update Ui
		        updateLabels();
		        updateInputTexts();

		        //Recalculate Model
		        performCalcs();
		        updateOutputTexts();
		        updateSliders();

		        //Clear operation
		        endUiOperation();
            }
        };
        
        
		//Find textViews (outputs)
		textViewO1a = (TextView)v.findViewById(R.id.TextView1a);
		textViewO1b = (TextView)v.findViewById(R.id.TextView1b);
		textViewO1c = (TextView)v.findViewById(R.id.TextView1c);
		textViewO2a = (TextView)v.findViewById(R.id.TextView2a);
		textViewO2b = (TextView)v.findViewById(R.id.TextView2b);
		textViewO2c = (TextView)v.findViewById(R.id.TextView2c);
		textViewO3a = (TextView)v.findViewById(R.id.TextView3a);
		textViewO3b = (TextView)v.findViewById(R.id.TextView3b);
		textViewO3c = (TextView)v.findViewById(R.id.TextView3c);
		textViewO4a = (TextView)v.findViewById(R.id.TextView4a);
		textViewO4b = (TextView)v.findViewById(R.id.TextView4b);
		textViewO4c = (TextView)v.findViewById(R.id.TextView4c);
		textViewO5a = (TextView)v.findViewById(R.id.TextView5a);
		textViewO5b = (TextView)v.findViewById(R.id.TextView5b);
		textViewO5c = (TextView)v.findViewById(R.id.TextView5c);
		textViewO6a = (TextView)v.findViewById(R.id.TextView6a);
		textViewO6b = (TextView)v.findViewById(R.id.TextView6b);
		textViewO6c = (TextView)v.findViewById(R.id.TextView6c);
		textViewO7a = (TextView)v.findViewById(R.id.TextView7a);
		textViewO7b = (TextView)v.findViewById(R.id.TextView7b);
		textViewO7c = (TextView)v.findViewById(R.id.TextView7c);

		layoutI2 = (LinearLayout)v.findViewById(R.id.LinearLayoutI2);
		layoutI3 = (LinearLayout)v.findViewById(R.id.LinearLayoutI3);
		layoutI4 = (LinearLayout)v.findViewById(R.id.LinearLayoutI4);
		layoutI5 = (LinearLayout)v.findViewById(R.id.LinearLayoutI5);
		
		layoutO1a = (LinearLayout)v.findViewById(R.id.LinearLayoutO1a);
		layoutO2a = (LinearLayout)v.findViewById(R.id.LinearLayoutO2a);
		layoutO3a = (LinearLayout)v.findViewById(R.id.LinearLayoutO3a);	
		
		labelI1  = (TextView)v.findViewById(R.id.LabelI1);
		labelI2 = (TextView)v.findViewById(R.id.LabelI2);
		labelI3 = (TextView)v.findViewById(R.id.LabelI3);
		buttonI4 = (Button)v.findViewById(R.id.ButtonI4);

		//EditTexts
		editTextI1 = (EditText)v.findViewById(R.id.EditTextI1);
		editTextI2 = (EditText)v.findViewById(R.id.EditTextI2);
		editTextI3 = (EditText)v.findViewById(R.id.EditTextI3);
		editTextI4 = (EditText)v.findViewById(R.id.EditTextI4);

		//Sliders
		seekBarI1 = (SeekBar)v.findViewById(R.id.SeekBar1);
		seekBarI2 = (SeekBar)v.findViewById(R.id.SeekBar2);
		seekBarI3 = (SeekBar)v.findViewById(R.id.SeekBar3);
		seekBarI4 = (SeekBar)v.findViewById(R.id.SeekBar4);
		
		//Hook up listeners
		editTextI1.addTextChangedListener(tw);
		editTextI1.setOnFocusChangeListener(focusChangeListener);

		editTextI2.addTextChangedListener(tw);
		editTextI2.setOnFocusChangeListener(focusChangeListener);

		editTextI3.addTextChangedListener(tw);
		editTextI3.setOnFocusChangeListener(focusChangeListener);

		editTextI4.addTextChangedListener(tw);
		editTextI4.setOnFocusChangeListener(focusChangeListener);

		//Seek bars
		seekBarI1.setMax(SEEKMAX);
		seekBarI1.setOnSeekBarChangeListener(onSeekBarChangeListener);		
		seekBarI2.setMax(SEEKMAX);
		seekBarI2.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seekBarI3.setMax(SEEKMAX);
		seekBarI3.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seekBarI4.setMax(SEEKMAX);
		seekBarI4.setOnSeekBarChangeListener(onSeekBarChangeListener);
		
		//Buttons
		buttonI4.setOnClickListener(buttonClickListener);
	}		


	/**
	 * Update model based on button changes
	 */
	public void updateModelFromButton(Button button) {
		// Flips between the two by-dimension modes. Any other current mode is also switched to
		// by-airflow.
		if(button == buttonI4) {
			if(project.getDimCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
				project.setDimCalcType(FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandVelocity);
			else
				project.setDimCalcType(FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow);
		}
	}
	
	/**
	 * Update model with seekbar values
	 */
	public void updateModelFromSliders(SeekBar seekBar) {
		// Height, width and diameter bars all use the same dimension maximum and step from
		// settings, with a minimum of 0.
		if(seekBar == seekBarI1)
			project.setiDuctHeight(MPreferences.getValueFromSlider(seekBarI1, 
					0, settings.getiDimMax(), settings.getiDimStep()));
		
		else if(seekBar == seekBarI2)
			project.setiDuctWidth(MPreferences.getValueFromSlider(seekBarI2, 
					0, settings.getiDimMax(), settings.getiDimStep()));
		
		else if(seekBar == seekBarI3)
			project.setiDuctDia(MPreferences.getValueFromSlider(seekBarI3, 
					0, settings.getiDimMax(), settings.getiDimStep()));
		
		else if(seekBar == seekBarI4) {
			// The fourth bar drives airflow or velocity depending on the current mode, each with
			// its own maximum and step.
			if(project.getDimCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
				project.setiAirflow(MPreferences.getValueFromSlider(seekBarI4, 
						0, settings.getiAirflowMax(), settings.getiAirflowStep()));
			else
				project.setiVelocity(MPreferences.getValueFromSlider(seekBarI4, 
						0, settings.getiVelocityMax(), settings.getiVelocityStep()));
		}
			
		// Writing texts here fires the TextWatcher, but the operation is already running, so those
		// callbacks return without re-reading the texts.
		updateInputTexts();
	}
	
	/**
	 * Update model values with contents of editText views.
	 */
	public void updateModelFromTexts() {
		// Empty fields count as 0. All four parses share one try, so a ParseException on one field
		// (e.g. text with no leading number) skips the fields after it, while earlier fields keep
		// their new values.
		String tmp;
		
		//Update the model fields
		try {
			tmp = editTextI1.getText().toString();
			if(tmp.equals("")) tmp = "0";
			// DecimalFormat.parse keeps the full precision typed, so "12.34" stores 12.34 even
			// though this formatter displays one decimal.
			project.setiDuctHeight(oneSigFormatter.parse(tmp).floatValue());
			
			tmp = editTextI2.getText().toString();
			if(tmp.equals("")) tmp = "0";
			project.setiDuctWidth(oneSigFormatter.parse(tmp).floatValue());

			tmp = editTextI3.getText().toString();
			if(tmp.equals("")) tmp = "0";
			project.setiDuctDia(oneSigFormatter.parse(tmp).floatValue());
			
			tmp = editTextI4.getText().toString();
			if(tmp.equals("")) tmp = "0";
			// The fourth field's value goes to airflow or velocity according to the current mode,
			// matching how updateInputTexts filled it.
			if(project.getDimCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
				project.setiAirflow(oneSigFormatter.parse(tmp).floatValue());
			else
				project.setiVelocity(oneSigFormatter.parse(tmp).floatValue());
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		//Keep values between max and min allowed
		project.checkBounds();
	}
	
	
	/**
	 * The project's general calc type is overwritten with the by-dimension mode on every
	 * calculation. calculateResults then runs with that type and the current settings.
	 */
	public void performCalcs() {
		//Set the calc type so the calcs will work
		project.setCalcType(project.getDimCalcType());
		
		//Call the wrapping calculator
		FormulaWrapper.calculateResults(project, settings);
	}


	/**
	 * Show or hide input and output rows by duct shape and set the label texts
	 */
	public void updateLabels() {
		
		//Show round or rectangular rows depending on the duct shape
		if(project.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Round) {
			// Round ducts: only layoutI4 and the diameter bar (seekBarI3) stay visible. The height
			// and width bars and their paired layouts are hidden.
			layoutI2.setVisibility(View.GONE);				
			layoutI3.setVisibility(View.GONE);
			layoutI4.setVisibility(View.VISIBLE);			
			layoutI5.setVisibility(View.GONE);
			
			layoutO1a.setVisibility(View.GONE);				
			seekBarI1.setVisibility(View.GONE);				

			layoutO2a.setVisibility(View.GONE);
			seekBarI2.setVisibility(View.GONE);
			layoutO3a.setVisibility(View.VISIBLE);				
			seekBarI3.setVisibility(View.VISIBLE);				

		} else {
			layoutI2.setVisibility(View.VISIBLE);				
			layoutI3.setVisibility(View.VISIBLE);				
			layoutI4.setVisibility(View.GONE);			
			layoutI5.setVisibility(View.VISIBLE);				

			layoutO1a.setVisibility(View.VISIBLE);				
			seekBarI1.setVisibility(View.VISIBLE);				

			layoutO2a.setVisibility(View.VISIBLE);				
			seekBarI2.setVisibility(View.VISIBLE);				
			layoutO3a.setVisibility(View.GONE);				
			seekBarI3.setVisibility(View.GONE);				
		}
		
		//Input row 3 is always hidden
		layoutI3.setVisibility(View.GONE);				
		
		//Update labels with appropriate text
		textViewO1a.setText("Airflow (" + settings.getUnitLS() + "):");
		textViewO2a.setText("Duct Dims (" + settings.getUnitCm() + "x" + settings.getUnitCm() +"):");
		textViewO3a.setText("Duct Height (" + settings.getUnitCm() + "):");
		textViewO4a.setText("Duct Diameter (" + settings.getUnitCm() + "):");
		textViewO5a.setText("Equiv. Diameter (" + settings.getUnitCm() + "):");
		textViewO6a.setText("Friction (" + settings.getUnitPa30M() + "):");
		textViewO7a.setText("Velocity (" + settings.getUnitMS() + "):");
		labelI1.setText("Duct Height (" + settings.getUnitCm() + "):");
		labelI2.setText("Duct Width (" + settings.getUnitCm() + "):");
		labelI3.setText("Duct Diameter (" + settings.getUnitCm() + "):");
		
		// Button text names what editTextI4 and seekBarI4 currently edit.
		if(project.getDimCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
			buttonI4.setText("Airflow (" + settings.getUnitLS() + "):");
		else
			buttonI4.setText("Velocity (" + settings.getUnitMS() + "):");
	}
	
	/**
	 * Update slider positions based on model values
	 */
	public void updateSliders() {
		//Update slider positions
		seekBarI1.setProgress((int)((SEEKMAX/settings.getiDimMax())*project.getiDuctHeight()));
		seekBarI2.setProgress((int)((SEEKMAX/settings.getiDimMax())*project.getiDuctWidth()));
		seekBarI3.setProgress((int)((SEEKMAX/settings.getiDimMax())*project.getiDuctDia()));
		
		if(project.getDimCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
			seekBarI4.setProgress((int)((SEEKMAX/settings.getiAirflowMax())*project.getiAirflow()));			
		else
			seekBarI4.setProgress((int)((SEEKMAX/settings.getiVelocityMax())*project.getiVelocity()));			

	}


	/**
	 * Set the input text fields from the model values
	 */
	public void updateInputTexts() {
		//Set the text fields with the new model values
		editTextI1.setText(oneSigFormatter.format(project.getiDuctHeight()));
		editTextI2.setText(oneSigFormatter.format(project.getiDuctWidth()));
		editTextI3.setText(oneSigFormatter.format(project.getiDuctDia()));
		if(project.getDimCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
			editTextI4.setText(oneSigFormatter.format(project.getiAirflow()));
		else
			editTextI4.setText(oneSigFormatter.format(project.getiVelocity()));
	}


	public void updateOutputTexts() {
	    //Update all of the output values		
		textViewO1b.setText(oneSigFormatter.format(project.getiAirflow()));
		textViewO1c.setText(oneSigFormatter.format(project.getiAirflow()));				

		//Ducts of 100 or more use no decimals
		if(project.getoDuctWidth() >= 100 || project.getoDuctHeight() >= 100) {
			textViewO2b.setText(zeroSigFormatter.format(project.getoDuctWidth()) + "x" 
				+ zeroSigFormatter.format(project.getoDuctHeight()));
			textViewO2c.setText(zeroSigFormatter.format(project.getoDuctWidthR()) + "x"
							+ zeroSigFormatter.format(project.getoDuctHeightR()));
		}
		else {
			textViewO2b.setText(oneSigFormatter.format(project.getoDuctWidth()) + "x" 
					+ oneSigFormatter.format(project.getoDuctHeight()));
			textViewO2c.setText(oneSigFormatter.format(project.getoDuctWidthR()) + "x"
				+ oneSigFormatter.format(project.getoDuctHeightR()));
		}
		
		textViewO3b.setText(oneSigFormatter.format(project.getoDuctHeight()));				
		textViewO3c.setText(oneSigFormatter.format(project.getoDuctHeightR()));				

		textViewO4b.setText(oneSigFormatter.format(project.getoDuctDiameter()));				
		textViewO4c.setText(oneSigFormatter.format(project.getoDuctDiameterR()));				

		textViewO5b.setText(oneSigFormatter.format(project.getoDuctDiaEquiv()));				
		textViewO5c.setText(oneSigFormatter.format(project.getoDuctDiaEquivR()));				

		// English units show friction with four decimals, other unit systems with one. For
		// example, 0.08 shows as "0.0800" in English units and as "0.1" otherwise.
		if(settings.getUnitSystem() == FormulaUnits.enum_Units.enum_Units_English) {
			textViewO6b.setText(fourSigFormatter.format(project.getoFriction()));					
			textViewO6c.setText(fourSigFormatter.format(project.getoFrictionR()));					
		}
		else {
			textViewO6b.setText(oneSigFormatter.format(project.getoFriction()));					
			textViewO6c.setText(oneSigFormatter.format(project.getoFrictionR()));					
		}

		textViewO7b.setText(oneSigFormatter.format(project.getoVelocity()));					
		textViewO7c.setText(oneSigFormatter.format(project.getoVelocityR()));					

	}
}
