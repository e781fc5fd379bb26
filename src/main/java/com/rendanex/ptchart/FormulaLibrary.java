/*
 * Static numeric helpers for the UI: clamping, decimal rounding, locale-aware formatting, mapping
 * a SeekBar position onto a stepped float range, and estimating pressure from altitude by
 * interpolating a fixed table.
 */
package com.rendanex.ptchart;

import android.widget.SeekBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class FormulaLibrary {
	/**
	 * Sliders are expected to use this as their max, so getValueFromSlider can scale progress into
	 * a float range.
	 */
	private static final int SEEKMAX = 10000000;		//seek ( slider) max value
	static public int getSeekmax() {
		return SEEKMAX;
	}
	
	static public float bindFloat(float input, float min, float max) {
		return (input < min) ? min : (input > max) ? max : input;
	}
	static public float Round(float Rval, int Rpl) {
		float p = (float)Math.pow(10,Rpl);
		// Example: Round(3.14159f, 2) scales to 314.159, rounds to 314 and divides back to 3.14.
		float tmp = Math.round(Rval*p);
		 return tmp/p;
	}
	static public DecimalFormat getFormatter(int digits) {
		// Uses the default locale, so the decimal separator and grouping vary by device; min and
		// max digits are equal, which gives a fixed number of decimals.
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.getDefault());
		formatter.setMinimumFractionDigits(digits);
		formatter.setMaximumFractionDigits(digits);
		return formatter;
	}
	static public String format (float number, int digits) {
		DecimalFormat formatter = getFormatter(digits);
		return formatter.format(number);
	}	
	
	static public float getValueFromSlider(SeekBar seek, float min, float max, float step) {

		int seekVal = seek.getProgress();
		float returnVal;
		
		// The outer 0.5% of travel at each end snaps to min or max, so the ends can be reached
		// exactly.
		if (seekVal >= .995*getSeekmax()) {
			returnVal = max;
		}
		else if (seekVal<= .005*getSeekmax()){
			returnVal = min;
		}

		else {
			float curVal = min + (max-min)/(float)getSeekmax()*(seekVal);
			if (step <= 0.0f) {returnVal = curVal;}
			else {
				float remainder = curVal%step;
				// Java's remainder takes the sign of curVal; below zero it is moved up by one step.
				if (remainder < 0) remainder += step;
				if (remainder == 0) {returnVal = curVal;}
				else {
					// Rounds up to the next multiple of step counted from zero: min 0, max 100,
					// step 5, progress 1234567 gives 12.34567, remainder 2.34567, result 15.
					returnVal = curVal - remainder + step;
					if (returnVal > max) returnVal =max;
				}
			}
		}
		return returnVal;
	}
	
	static public float[] getBaroPressureListPer1000Altitude(){
		// Entry i is the value for altitude i*1000; the 33 entries cover 0 to 32000.
		return new float[] {14.70f, 14.175f, 13.664f, 13.168f, 12.692f, 12.225f, 11.778f,
				11.341f, 10.914f, 10.501f,  10.108f,  9.720f, 9.347f, 8.983f, 8.630f, 8.291f,
				7.962f, 7.642f, 7.338f, 7.038f, 6.753f, 6.473f, 6.203f, 5.943f, 5.693f, 5.452f,
				5.216f, 4.990f, 4.774f, 4.563f, 4.362f, 4.165f, 3.978f};
	}
	
	
	
	/**
	 * Linearly interpolates between table entries. Example: altitude 1500 gives 14.175 + (13.664 -
	 * 14.175) * 0.5 = 13.9195. Altitude <= 0 returns the first entry; above 32000 it returns the
	 * last.
	 */
	static public float calculateBaroPressure(float altitude) {
		
		float baroPressure0, baroPressureNew;
		float proportional = 0;
		float previousValue = 0;
		boolean foundItFlag = false;
		int i = 0;
		float[] sortedArray = getBaroPressureListPer1000Altitude();
		for (i=0; i< sortedArray.length; i++){
			if (altitude <= (float) (i*1000) ) {
				if (i == 0) {
					proportional = 0;
				}
				else {
					proportional = (altitude-previousValue)/((float) (i*1000)-previousValue);
				}
				foundItFlag = true;
				break;
				
			}
			previousValue = (float) i*1000;
		}
		

		if (foundItFlag) {
			baroPressure0 = sortedArray[i];
			if (i == 0){
				baroPressureNew = baroPressure0;
			}
			else {
				baroPressureNew = sortedArray[i-1] + (baroPressure0-sortedArray[i-1])*proportional;
			}
		} else {
			baroPressureNew = sortedArray[sortedArray.length-1];
		}
		
		return baroPressureNew;
	}
	
}
