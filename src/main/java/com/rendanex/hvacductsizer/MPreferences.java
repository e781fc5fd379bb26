package com.rendanex.hvacductsizer;

import android.widget.SeekBar;

import com.rendanex.hvacductsizer.FormulaUnits.enum_Units;
import com.rendanex.hvacductsizer.FormulaUnits.enum_UnitsType;

public class MPreferences{

	private	static final int   SEEKMAX	=10000000;	//Constant to use for maximum value for seekbar
	private FormulaUnits.enum_Units 	unitSystem;	//Current units type
	private int		tempUnitsType;
	private boolean	tonnageFlag;	//Show heat load in tons

	private String	unitPaM;	//Unit string for pa/m value (friction)
	private String	unitMm;		//		"		for mm
	private String	unitMS;		//		"		for m/s

	//Slider seek adjustments
	private float		iAirflowMax;	//The maximum size
	private float 		iAirflowStep; 		//Incremental value
	private float 		iFrictionMax;
	private float 		iFrictionStep;
	private float 		iAspectRatioMax;
	private float 		iAspectRatioStep;
	private float 		iVelocityMax;
	private float 		iVelocityStep;
	private float 		iDimMax;
	private float 		iDimStep;

	//Units to show for current unitsType
	private String	unitSqm;
	private String	unitLS;
	private String	unitLSSqm;
	private String	unitLSP;
	private String	unitM;
	private String	unitCm;
	private String	unitC;
	private String	unitW;
	private String	unitTons;
	private String	unitCuMe;
	private String	unitLSTon;
	private String	unitWSqM;
	private String	unitSqMTon;

	private String	unitKPa;	//		"		for KPA  (static pres)

	private String	unitPerson;
	private String	unitPerc;
	private String	unitPa30M;


	/**
	 * setUnitSystem does not rebuild the unit strings, so setUnitStrings must run last, after the
	 * unit system is set.
	 */
	protected MPreferences(){

		setUnitSystem(enum_Units.enum_Units_English);
		iAirflowMax = 0.0f;
		iAirflowStep = 0.0f;
		iFrictionMax = 0.0f;
		iFrictionStep = 0.0f;
		iAspectRatioMax = 0.0f;
		iAspectRatioStep = 0.0f;
		iVelocityMax = 0.0f;
		iVelocityStep = 0.0f;
		iDimMax = 0.0f;
		iDimStep = 0.0f;
		setUnitStrings();
	}
	private static MPreferences instance = null;  //This is the singleton class instance
	/**
	 * Created on first use; every caller then shares the same instance and its stored limits.
	 */
	public static MPreferences getInstance(){
		if(instance == null){
			instance = new MPreferences();
		}
		return instance;
	}

	/**
	 * This routine takes a seekbar value from a slider and scales it based on passed in max and step size
	 * @param seek - the seekbar object
	 * @param min - the minimum value (not used)
	 * @param max - the maximum possible value of the results
	 * @param step - the incremental value
	 *
	 * @return The new value
	 */
	static public float getValueFromSlider(SeekBar seek, float min, float max, float step){
		return getValueFromSliderNew(seek, min, max, step);
	}
	/**
	 * This routine takes a seekbar value from a slider and scales it based on passed in max and step size
	 * @param seek - the seekbar object
	 * @param min - the minimum value (not used)
	 * @param max - the maximum possible value of the results
	 * @param step - the incremental value
	 *
	 * @return The new value
	 */
	static public float getValueFromSliderNew(SeekBar seek, float min, float max, float step){
		// min is never read. The result runs from 0 to max, assuming progress stays within
		// 0..SEEKMAX.
		int seekVal = seek.getProgress();
		float curVal=max;
		//Determine if we pressed past the 100%, (i.e. choose Max)
		if(!(seekVal >= (0.995*SEEKMAX))){
			//Calculate the new value
			curVal = max/SEEKMAX*seekVal;
			// A step of zero or less skips rounding and returns the plain scaled value.
			if(step <=0){
			}else{
				//Since this is a new value,  adjust to nearest valid step size
				float mv=curVal%step;	//Determine remainder of spare step
				if(mv==0.0f){		//If it was an exact number, keep the current value
				}else{
					float rv = curVal-mv+step;	//Increment by another step (to include the remainder.  i.e. remainder of 1.5 creates new step of 2
					// Rounding up can overshoot, so the result is capped at max.
					if(rv>max){
						curVal=max;	//The partial step went past max, so use max
					}
					else{curVal=rv;}  //This is a valid number so keep it
				}
			}
		}
		return curVal;
	}

	/**
	 * The is a conversion routine to convert a number from the current unit value to English units.
	 *    The Formula Units class is leveraged for the conversions. Com.rendanex.hvacductsizer.
	 *    FormulaUnits
	 * @param value - the current unit system value
	 * @param unitType - the type of value to convert
	 * @return the value in English units
	 */
	public float ConvertToEnglish(float value, FormulaUnits.enum_UnitsType unitType) {
		// Any system other than English is converted as metric.
		if(unitSystem != enum_Units.enum_Units_English){
			FormulaUnits cunits = new FormulaUnits(enum_Units.enum_Units_Metric);
			value=(float) cunits.ConvertInput(value,unitType);
		}
		return value;
	}

	/**
	 * This is a conversion routine to convert a number from English units to the current unit preference value.
	 * 		The Formula Units class is leveraged for the conversions. Com.rendanex.hvacductsizer.
	 * 		FormulaUnits
	 *
	 * @param value - the English unit value
	 * @param unitType - the type of value to convert
	 * @return the value in the current unit system
	 */
	public float ConvertToMetric(float value, FormulaUnits.enum_UnitsType unitType) {
		// Despite the name, this returns the value in the current system. It is unchanged when
		// that system is English.
		if(unitSystem != enum_Units.enum_Units_English){
			FormulaUnits cunits = new FormulaUnits(enum_Units.enum_Units_Metric);
			value=(float) cunits.ConvertOutput(value,unitType);
		}
		return value;
	}
	/**
	 * curVal must be in English units, because it is compared with the stored English max.
	 */
	public float getBoundedAirflow(float curVal) {
		float bv = curVal;
		if (bv < 0) bv = 0;
		else if (bv > iAirflowMax) bv = iAirflowMax;
		return bv;
	}
	public float getBoundedAspectRatio(float curVal) {
		float bv = curVal;
		// The floor here is 0.1, while setiAspectRatioMax never stores a max below 0.2.
		if (bv < .1) bv = (float).1;
		else if (bv > iAspectRatioMax) bv = iAspectRatioMax;
		return bv;
	}
	public float getBoundedFriction(float curVal) {
		float bv = curVal;
		if (bv < 0) bv = 0;
		else if (bv > iFrictionMax) bv = iFrictionMax;
		return bv;
	}
	public float getiAirflowMax() {
		return ConvertToMetric(iAirflowMax, enum_UnitsType.enum_UnitsType_CFM);
	}

	public float getiAirflowStep() {
		return iAirflowStep;
	}

	public float getiAspectRatioMax() {
		return ConvertToMetric(iAspectRatioMax, enum_UnitsType.enum_UnitsType_Nothing);
	}

	public float getiAspectRatioStep() {
		return iAspectRatioStep;
	}

	public float getiFrictionMax() {
		return ConvertToMetric(iFrictionMax, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
	}

	public float getiFrictionStep() {
		return iFrictionStep;
	}

	public float getiVelocityMax() {
		return ConvertToMetric(iVelocityMax, enum_UnitsType.enum_UnitsType_FeetPerMinute);
	}

	public float getiVelocityStep() {
		return iVelocityStep;
	}

	public float getiDimMax() {
		return ConvertToMetric(iDimMax, enum_UnitsType.enum_UnitsType_CentiM);
	}

	public float getiDimStep() {
		return iDimStep;
	}

	public String getUnitC() {
		return unitC;
	}

	public String getUnitCm() {
		return unitCm;
	}

	public String getUnitCuMe() {
		return unitCuMe;
	}

	public String getUnitKPa() {
		return unitKPa;
	}

	/**
	 * getUnitLs and getUnitLS return the same field, and the other Ls/LS pairs do likewise.
	 */
	public String getUnitLs() {
		return unitLS;
	}
	public String getUnitLS() {
		return unitLS;
	}

	public String getUnitLsp() {
		return unitLSP;
	}
	public String getUnitLSP() {
		return unitLSP;
	}

	public String getUnitLsSqm() {
		return unitLSSqm;
	}
	public String getUnitLSSqm() {
		return unitLSSqm;
	}

	public String getUnitLsTon() {
		return unitLSTon;
	}
	public String getUnitLSTon() {
		return unitLSTon;
	}

	public String getUnitM() {
		return unitM;
	}

	public String getUnitMm() {
		return unitMm;
	}

	public String getUnitMS() {
		return unitMS;
	}

	public String getUnitPaM() {
		return unitPaM;
	}

	public String getUnitPerc() {
		return unitPerc;
	}

	public String getUnitPerson() {
		return unitPerson;
	}

	public String getUnitSqm() {
		return unitSqm;
	}

	public String getUnitSqMTon() {
		return unitSqMTon;
	}

	public FormulaUnits.enum_Units getUnitsType() {
		return unitSystem;
	}
	public FormulaUnits.enum_Units getUnitSystem() {
		return unitSystem;
	}

	public String getUnitTons() {
		return unitTons;
	}

	public String getUnitW() {
		return unitW;
	}

	public String getUnitWSqM() {
		return unitWSqM;
	}

	public boolean isTonnageFlag() {
		return tonnageFlag;
	}

	/**
	 * Max values are stored in English units. The setter converts from the current system before
	 * clamping, so the limit 999999 is in English units. The matching getter converts back.
	 */
	public void setiAirflowMax(float iAirflowMax) {
		this.iAirflowMax = ConvertToEnglish(iAirflowMax, enum_UnitsType.enum_UnitsType_CFM);
		if(this.iAirflowMax < 0) this.iAirflowMax = 0;
		else if(this.iAirflowMax > 999999) this.iAirflowMax = 999999;
	}

	/**
	 * The cap is half of the stored max, so set the max first. Changing the max later does not
	 * re-check the step. Steps are stored as given, with no unit conversion.
	 */
	public void setiAirflowStep(float iAirflowStep) {
		if(iAirflowStep>(iAirflowMax/2)){
			this.iAirflowStep = iAirflowMax/2;
		}else{
			this.iAirflowStep = iAirflowStep;
		}
	}

	/**
	 * Aspect ratio is clamped to 0.2..100.
	 */
	public void setiAspectRatioMax(float iAspectRatioMax) {
		this.iAspectRatioMax = ConvertToEnglish(iAspectRatioMax, enum_UnitsType.enum_UnitsType_Nothing);
		if(this.iAspectRatioMax < .2) this.iAspectRatioMax = (float).2;
		else if(this.iAspectRatioMax > 100) this.iAspectRatioMax = 100;
	}

	public void setiAspectRatioStep(float iAspectRatioStep) {
		if(iAspectRatioStep>(iAspectRatioMax/2)){
			this.iAspectRatioStep = iAspectRatioMax/2;
		}else{
			this.iAspectRatioStep = iAspectRatioStep;
		}
	}

	/**
	 * Friction is clamped to 0..1000 in English units.
	 */
	public void setiFrictionMax(float iFrictionMax) {
		this.iFrictionMax = ConvertToEnglish(iFrictionMax, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
		if(this.iFrictionMax < 0) this.iFrictionMax = 0;
		else if(this.iFrictionMax > 1000) this.iFrictionMax = 1000;
	}

	public void setiFrictionStep(float iFrictionStep) {
		if(iFrictionStep>(iFrictionMax/2)){
			this.iFrictionStep = iFrictionMax/2;
		}else {
			this.iFrictionStep = iFrictionStep;
		}
	}

	/**
	 * Velocity is clamped to 0..100000 in English units.
	 */
	public void setiVelocityMax(float iVelocityMax) {
		this.iVelocityMax = ConvertToEnglish(iVelocityMax, enum_UnitsType.enum_UnitsType_FeetPerMinute);
		if(this.iVelocityMax < 0) this.iVelocityMax = 0;
		else if(this.iVelocityMax > 100000) this.iVelocityMax = 100000;
	}

	public void setiVelocityStep(float iVelocityStep) {
		this.iVelocityStep = iVelocityStep;
		if(this.iVelocityStep>(iVelocityMax/2)){
			this.iVelocityStep = iVelocityMax/2;
		}
	}

	/**
	 * Dimension is clamped to 0..999 in English units.
	 */
	public void setiDimMax(float iDimMax) {
		this.iDimMax = ConvertToEnglish(iDimMax, enum_UnitsType.enum_UnitsType_CentiM);
		if(this.iDimMax < 0) this.iDimMax = 0;
		else if(this.iDimMax > 999) this.iDimMax = 999;
	}

	public void setiDimStep(float iDimStep) {
		this.iDimStep = iDimStep;
		if(this.iDimStep>(iDimMax/2)){
			this.iDimStep = iDimMax/2;
		}
	}

	/**
	 * unitTons is not refreshed here. The new flag only shows after the next setUnitsType call.
	 */
	public void setTonnageFlag(boolean tonnageFlag) {
		this.tonnageFlag = tonnageFlag;
	}
	
	/**
	 * Only Metric gets the metric strings; every other system falls through to the English
	 * strings.
	 */
	private void setUnitStrings() {
		
		unitPerson = "per";
		if(unitSystem == enum_Units.enum_Units_Metric){
			unitSqm  = "SqM";		//Unit string for area in Square Meters
			unitLS = "L/s"; 		//Unit string  for airflow
			unitLSSqm = "L/s/SqM"; 	//    "		for airflow per square meter
			unitLSP = "L/s/pers"; 	//    "		for airflow per person
			unitM = "m";		 	//    "		for distance in meters
			unitCm = "cm";		 	//    "		for distance in cetimeters
			unitC = "C";		 	//    "		for temperature in Celsuis
			unitW = "W"; 			//    "		for heat load (watts)
			// With the tonnage flag off, "tons" shows the heat-load unit.
			unitTons = "W"; 		//    "		for heat load in tons (watts)
			unitCuMe = "CuMeter";   //    "		for duct heat loss
			unitLSTon = "L/s/Ton";  //    "		for ventilation per ton
			unitWSqM = "W/SqM"; 	//    "		for heat load per squaremeter (ratexe/ExernArea)
			unitSqMTon = "SqM/Ton";  //    "		for floor space in Square feet Per ton
			unitPaM = "Pa/m";		//    "		for pa/m value (friction)
			unitMm = "mm";			//	  "		for mm
			unitMS = "m/s";			//	  "		for m/s
			unitKPa = "kPa";		//	  "		for KPA  (static pres)

			setUnitPa30M("Pa/30m");	//    "		for Pa/30M value (friction)
		}else{
			unitSqm  = "SqFt";		//Unit string for area in Square Meters
			
			unitLS = "CFM"; 		//Unit string  for airflow
			unitLSSqm = "CFM/SqFt"; 	//    "		for airflow per square meter
			unitLSP = "CFM/pers"; 	//    "		for airflow per person
			unitM = "Ft";		 	//    "		for distance in meters 
			unitCm = "in";		 	//    "		for distance in cetimeters
			unitC = "F";		 	//    "		for temperature in Celsuis
			unitW = "BTUh"; 		//    "		for heat load (watts)
			unitTons = "BTUh"; 		//    "		for heat load in tons (watts)
			unitCuMe = "CuFt";   	//    "		for duct heat loss
			unitLSTon = "CFM/Ton";  //    "		for airflow per ton
			unitWSqM = "BTUh/SqFt"; //    "		for heat load per squaremeter (ratexe/ExernArea)
			unitSqMTon = "SqFt/Ton";  //    "		for floor space in Square feet Per ton
			unitPaM = "inwg/100ft";		//    "		for pa/m value (friction)
			unitMm = "in";			//	  "		for mm
			unitMS = "ft/min";		//	  "		for m/s
			unitKPa = "psia";		//	  "		for KPA  (static pres)

			setUnitPa30M("inwg/100ft");	//    "		for Pa/30M value (friction)
			
		}
		unitPerc = "%";
		
		// This runs after both branches, so the tonnage flag overrides unitTons in either unit
		// system.
		if(tonnageFlag){
			unitTons = "tons";
		}
	}
	/**
	 * Unlike setUnitSystem, this also rebuilds every unit string.
	 */
	public void setUnitsType(FormulaUnits.enum_Units unitsType) {
		this.unitSystem = unitsType;
		setUnitStrings();
	}
	/**
	 * @param unitPa30m - the unitPa30M to set
	 */
	public void setUnitPa30M(String unitPa30m) {
		unitPa30M = unitPa30m;
	}
	/**
	 * @return the unitPa30M
	 */
	public String getUnitPa30M() {
		return unitPa30M;
	}
	/**
	 * @param unitSystem the unitSystem to set
	 */
	public void setUnitSystem(FormulaUnits.enum_Units unitSystem) {
		this.unitSystem = unitSystem;
	}
	/**
	 * @return the seekmax
	 */
	public static int getSeekmax() {
		return SEEKMAX;
	}
	/**
	 * @return the tempUnitsType
	 */
	public int getTempUnitsType() {
		return tempUnitsType;
	}
	/**
	 * @param tempUnitsType the tempUnitsType to set
	 */
	public void setTempUnitsType(int tempUnitsType) {
		this.tempUnitsType = tempUnitsType;
	}
}
