/*
 * Runs a duct-sizing screen where the user enters airflow, either friction or velocity, and aspect
 * ratio through three edit fields, three sliders and a mode button, and sees the computed duct
 * sizes. Every listener takes the same path: it copies the changed control into the shared
 * MProject, runs FormulaWrapper.calculateResults through performCalcs, and then pushes results,
 * labels, fields and sliders back from the model. The operationInProgress flag brackets each path
 * through startUiOperation and endUiOperation, so the widget updates made during a refresh do not
 * re-enter the listeners. The second field and the second slider carry friction or velocity
 * depending on the project's airflow calc type. Round ducts hide the rows that apply only to
 * rectangular ducts.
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

public class SizebyAirflowFragment extends Fragment 
{	private static final int SEEKMAX = 10000000;
	/**
	 * Re-entry guard: it is true while a listener is refreshing the widgets, and any listener call
	 * that arrives during that time is ignored.
	 */
	private boolean operationInProgress = false;	
	private DecimalFormat oneSigFormatter;
	private DecimalFormat twoSigFormatter;
	private DecimalFormat fourSigFormatter;
	private TextView label1;
	private TextView label2;
	private TextView label3;
	private TextView label4;
	private TextView label5;
	private TextView label7;
	private TextView label15;
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;
	private TextView text5;
	private TextView text6;
	private TextView text7;
	private TextView text8;
	private TextView text15;
	private TextView text16;
	private EditText inputText9;
	private EditText inputText10;
	private EditText inputText11;
	private SeekBar seek1;
	private SeekBar seek2;
	private SeekBar seek3;
	private Button button1;
	private LinearLayout layout3;
	private LinearLayout layout8;
	private LinearLayout layout15;
	/**
	 * Shared model objects from getInstance: inputs are written to project and results are read
	 * back from it, while settings supplies units, slider ranges and the unit system.
	 */
	private MProject project;
	private MPreferences settings;

	//Create & Initialize
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.ds_sizeby_airflow, container, false);		
		initModel();
        initControls(v);
        return v;
	}
				
	@Override
	public void onStart() 
	{		super.onStart();
	
		// Full refresh on each start: labels come first so the captions match the mode and shape,
		// then fields, results and sliders come from the model. The setText and setProgress calls
		// fire the watchers and the slider listener, which return at once because the guard is
		// held.
		if(startUiOperation()==true)
		{					 		
			updateLabels();
			updateInputTexts();
			performCalcs();	
			updateOutputTexts();
			updateSliders();
			endUiOperation();
		}
	}
					
	/**
	 * Takes the guard and returns true only if no operation is running. A caller that gets false
	 * must skip its work and must not call endUiOperation, or it would release the guard held by
	 * the running operation.
	 */
	public boolean startUiOperation() 
	{		boolean res = false;		
		if(operationInProgress==false)
		{	res = true;
			operationInProgress = true;
		}
		return res;
	}
	
	public void endUiOperation() 
	{		operationInProgress = false;
	}
				
	public void initModel() 
	{		project = MProject.getInstance();
		settings = MPreferences.getInstance();		
	}

	public DecimalFormat getFormatter(int sigDigits)
	{		DecimalFormat res = null;
		// Uses the default-locale number format cast to DecimalFormat. Because the minimum and
		// maximum fraction digits are equal, it always prints exactly sigDigits decimals: 2 prints
		// 1.5 as "1.50", or "1,50" in a comma-decimal locale. The same formatter parses the user's
		// text in that locale.
		res = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
		res.setMinimumFractionDigits(sigDigits);
		res.setMaximumFractionDigits(sigDigits);		
		return res;		
	}
	
	public void initControls(View v)
	{		
		oneSigFormatter = getFormatter(1);
		twoSigFormatter = getFormatter(2);
		fourSigFormatter = getFormatter(4);
		View.OnFocusChangeListener focusChangeListener;
		focusChangeListener = new View.OnFocusChangeListener()
		{	@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{	if(hasFocus==false)
				{	if(startUiOperation()==true)
					{	updateModelFromTexts();
						performCalcs();	
						updateOutputTexts();	
						updateInputTexts();					
						updateSliders();
						endUiOperation();
					}
				}				
			}
		};
		TextWatcher tw;
		tw = new TextWatcher()
		{	@Override
			public void afterTextChanged(Editable s)
			{	if(startUiOperation()==true)
				{	updateModelFromTexts();
					performCalcs();
					updateOutputTexts();
					updateSliders();
					endUiOperation();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			{	/* do nothing */ 
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{	/* do nothing */ 
			}			 
		};		
		SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
		onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
		{	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{	if(startUiOperation()==true)
				{	updateModelFromSliders(seekBar);
					performCalcs();
					updateOutputTexts();
					endUiOperation();
				}
			}
		
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) 
			{	/* ignore */
			}			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) 
			{	/* nothing */
			}
		};	
		View.OnClickListener buttonClickListener;
		buttonClickListener = new View.OnClickListener() 
		{	@Override
			public void onClick(View v) 
			{	if(startUiOperation()==true)
				{	updateModelFromButton((Button) v);					
					updateLabels();
					updateInputTexts();
					performCalcs();
					updateOutputTexts();	
					updateSliders();
					endUiOperation();
				}				
			}
		};		
		label1 = (TextView) v.findViewById(R.id.Label01);	
		label2 = (TextView) v.findViewById(R.id.Label02);
		label3 = (TextView) v.findViewById(R.id.Label03);
		label4 = (TextView) v.findViewById(R.id.Label04);
		label5 = (TextView) v.findViewById(R.id.Label05);
		label7 = (TextView) v.findViewById(R.id.Label07);
		label15 = (TextView) v.findViewById(R.id.Label15);
		text1 = (TextView) v.findViewById(R.id.TextInput01);	
		text2 = (TextView) v.findViewById(R.id.TextInput02);
		text3 = (TextView) v.findViewById(R.id.TextInput03);
		text4 = (TextView) v.findViewById(R.id.TextInput04);
		text5 = (TextView) v.findViewById(R.id.TextInput05);
		text6 = (TextView) v.findViewById(R.id.TextInput06);
		text7 = (TextView) v.findViewById(R.id.TextInput07);
		text8 = (TextView) v.findViewById(R.id.TextInput08);
		text15 = (TextView) v.findViewById(R.id.TextInput15);
		text16 = (TextView) v.findViewById(R.id.TextInput16);
		inputText9 = (EditText) v.findViewById(R.id.EditText09);	
		inputText10 = (EditText) v.findViewById(R.id.EditText10);
		inputText11 = (EditText) v.findViewById(R.id.EditText11);
		seek1 = (SeekBar) v.findViewById(R.id.SeekBar01);
		seek2 = (SeekBar) v.findViewById(R.id.SeekBar02);
		seek3 = (SeekBar) v.findViewById(R.id.SeekBar03);
		button1 = (Button) v.findViewById(R.id.Button01);
		layout3 = (LinearLayout) v.findViewById(R.id.LinearLayout03);
		layout8 = (LinearLayout) v.findViewById(R.id.LinearLayout08);
		layout15 = (LinearLayout) v.findViewById(R.id.LinearLayout15);		
		inputText9.addTextChangedListener(tw);
		inputText9.setOnFocusChangeListener(focusChangeListener);
		inputText10.addTextChangedListener(tw);
		inputText10.setOnFocusChangeListener(focusChangeListener);
		inputText11.addTextChangedListener(tw);		
		inputText11.setOnFocusChangeListener(focusChangeListener);
		seek1.setMax(SEEKMAX);
		seek1.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seek2.setMax(SEEKMAX);
		seek2.setOnSeekBarChangeListener(onSeekBarChangeListener);
		seek3.setMax(SEEKMAX);
		seek3.setOnSeekBarChangeListener(onSeekBarChangeListener);	
		button1.setOnClickListener(buttonClickListener);	
	}
	
	public void updateModelFromButton(Button button)
	{	if(button==button1)
		{	if(project.getAirflowCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)							
			{	project.setAirflowCalcType(FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandVelocity);
			}
			else
			{	project.setAirflowCalcType(FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction);
			}			
		}		
	}
	
	public void updateModelFromSliders(SeekBar seekBar)
	{	if(seekBar==seek1)
		{	project.setiAirflow(MPreferences.getValueFromSlider( 
						seek1,0,settings.getiAirflowMax(),settings.getiAirflowStep()));
		}
		else if(seekBar==seek2)
		{	if(project.getAirflowCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)							
			{	project.setiFriction(MPreferences.getValueFromSlider( 
						seek2,0,settings.getiFrictionMax(),settings.getiFrictionStep()));				
			}
			else
			{	project.setiVelocity(MPreferences.getValueFromSlider( 
						seek2,0,settings.getiVelocityMax(),settings.getiVelocityStep()));
			}
		}
		else if(seekBar==seek3)
		{	project.setiAspectRatio(MPreferences.getValueFromSlider( 
						seek3,0,settings.getiAspectRatioMax( ),settings.getiAspectRatioStep()));
		}
		// Rewrites the fields from the model so the text follows the slider; the TextWatcher calls
		// this triggers are blocked by the guard the caller holds.
		updateInputTexts();
	}
	
	public void updateModelFromTexts()
	{	try 
		{	String tmp;
			// Each field is read in turn, and an empty field sets its value to 0.
			tmp= inputText9.getText().toString();
			if(tmp.equals(""))
			{	project.setiAirflow(0);				
			}
			else
			{	project.setiAirflow(oneSigFormatter.parse(tmp).floatValue());							
			}
			tmp = inputText10.getText().toString();
			// inputText10 holds friction or velocity depending on the mode. In English units
			// friction is parsed with four decimals, matching updateInputTexts.
			if(project.getAirflowCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)							
			{	if(tmp.equals(""))
				{	project.setiFriction(0);					
				}
				else if(settings.getUnitSystem()==FormulaUnits.enum_Units.enum_Units_English)
				{	project.setiFriction(fourSigFormatter.parse(tmp).floatValue());					
				}
				else
				{	project.setiFriction(oneSigFormatter.parse(tmp).floatValue());					
				}
			}
			else
			{	if(tmp.equals(""))
				{	project.setiVelocity(0);					
				}
				else
				{	project.setiVelocity(oneSigFormatter.parse(tmp).floatValue());			
				}
			}
			tmp = inputText11.getText().toString();
			if(tmp.equals(""))
			{	project.setiAspectRatio(0);				
			}
			else
			{	project.setiAspectRatio(twoSigFormatter.parse(tmp).floatValue());						
			}
								
		} 
		catch(ParseException e) 
		{			e.printStackTrace();
		}
	}
	
	public void performCalcs()
	{		project.setCalcType(project.getAirflowCalcType());
		FormulaWrapper.calculateResults(project,settings );
	}
	
	public void updateLabels()
	{	if(project.getDuctShape()==FormulaDuct.enum_DuctShape.enum_DuctShape_Round)
		{	label1.setText("Diameter (" + settings.getUnitCm() + "):");	
			label2.setText("N/A");				
		}
		else
		{	label15.setText("Duct Height (" + settings.getUnitCm() + "):");
			label1.setText("Duct Width (" + settings.getUnitCm() + "):");
			label2.setText("Equiv. Diameter (" + settings.getUnitCm() + "):");
		}		
		label3.setText("Friction (" + settings.getUnitPa30M() + "):");
		label4.setText("Velocity (" + settings.getUnitMS() + "):");
		label5.setText("Airflow (" + settings.getUnitLs() + "):  ");
		label7.setText("Aspect Ratio:  ");		
		if(project.getDuctShape()==FormulaDuct.enum_DuctShape.enum_DuctShape_Round)
		{	layout3.setVisibility(View.GONE);//update layout visibility
			layout15.setVisibility(View.GONE);
			layout8.setVisibility(View.GONE);						
		}
		else
		{	layout3.setVisibility(View.VISIBLE);
			layout15.setVisibility(View.VISIBLE);
			layout8.setVisibility(View.VISIBLE);						
		}		
		// The button caption names the quantity that inputText10 and seek2 currently carry.
		if(project.getAirflowCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)							
		{	button1.setText("Friction (" + settings.getUnitPa30M() + "):");					
		}
		else
		{	button1.setText("Velocity (" + settings.getUnitMS() + "):");					
		}		
	}
	
	public void updateSliders()
	{	seek1.setProgress((int)((SEEKMAX/settings.getiAirflowMax())*project.getiAirflow()));					
		if(project.getAirflowCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)							
		{	seek2.setProgress((int)((SEEKMAX/settings.getiFrictionMax())*project.getiFriction()));				
		}
		else
		{	seek2.setProgress((int)((SEEKMAX/settings.getiVelocityMax())*project.getiVelocity()));				
		}
		seek3.setProgress((int)((SEEKMAX/settings.getiAspectRatioMax())*project.getiAspectRatio()));
		// Aspect ratio applies only to rectangular ducts, so its slider is hidden for round ones.
		if(project.getDuctShape()==FormulaDuct.enum_DuctShape.enum_DuctShape_Round)
		{	seek3.setVisibility(View.GONE);			
		}
		else
		{	seek3.setVisibility(View.VISIBLE);
		}				
	}
	
	public void updateInputTexts()
	{	inputText9.setText(oneSigFormatter.format(project.getiAirflow()));
		if(project.getAirflowCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)							
		{	if(settings.getUnitSystem()==FormulaUnits.enum_Units.enum_Units_English)
			{	inputText10.setText(fourSigFormatter.format(project.getiFriction()));				
			}
			else
			{	inputText10.setText(oneSigFormatter.format(project.getiFriction()));				
			}
		}
		else
		{	inputText10.setText(oneSigFormatter.format(project.getiVelocity()));				
		}	
		inputText11.setText(twoSigFormatter.format(project.getiAspectRatio()));
		if(project.getDuctShape()==FormulaDuct.enum_DuctShape.enum_DuctShape_Round)
		{	inputText11.setVisibility(View.GONE);			
		}
		else
		{	inputText11.setVisibility(View.VISIBLE);
		}
	}
			
	public void updateOutputTexts()
	{	if(project.getDuctShape()==FormulaDuct.enum_DuctShape.enum_DuctShape_Round)
		{	text1.setText(oneSigFormatter.format(project.getoDuctDiameter()) );					
			text2.setText(oneSigFormatter.format(project.getoDuctDiameterR()) );
			text3.setText(oneSigFormatter.format(0.0) );
			text4.setText(oneSigFormatter.format(0.0) );					
		}
		else
		{	text15.setText(oneSigFormatter.format(project.getoDuctHeight()) );
			text16.setText(oneSigFormatter.format(project.getoDuctHeightR()) );
			text1.setText(oneSigFormatter.format(project.getoDuctWidth()) );					
			text2.setText(oneSigFormatter.format(project.getoDuctWidthR()) );
			text3.setText(oneSigFormatter.format(project.getoDuctDiaEquiv()) );					
			text4.setText(oneSigFormatter.format(project.getoDuctDiaEquivR()) );
		}		
		// Friction uses four decimals in English units and one otherwise, as the inputs do;
		// velocity always uses one.
		if(settings.getUnitSystem()==FormulaUnits.enum_Units.enum_Units_English)
		{	text5.setText(fourSigFormatter.format(project.getoFriction()));
			text6.setText(fourSigFormatter.format(project.getoFrictionR()));								
		}
		else
		{	text5.setText(oneSigFormatter.format(project.getoFriction()));
			text6.setText(oneSigFormatter.format(project.getoFrictionR()));						
		}
		text7.setText(oneSigFormatter.format(project.getoVelocity()));
		text8.setText(oneSigFormatter.format(project.getoVelocityR()));					
	}
	
    public static String PACKAGE_NAME;
}
