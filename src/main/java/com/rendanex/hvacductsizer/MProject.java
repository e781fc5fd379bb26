/*
 * Holds one shared set of duct-sizing inputs, calculation modes and results, reached through
 * getInstance so every screen reads and writes the same values. Data comes in through setters,
 * which turn NaN into a fixed value and pass the number through settings.ConvertToEnglish, some
 * also clamping it. Data goes out through getters that pass the stored number through
 * settings.ConvertToMetric with the same unit type the matching setter used. The calculation mode
 * fields only record a choice, which isCalculatingByAirflow and isCalculatingByDims classify.
 * checkBounds can be called after setting values to clamp dimensions, velocity and airflow to the
 * limits held in MPreferences.
 */
package com.rendanex.hvacductsizer;

import com.rendanex.hvacductsizer.FormulaDuct.enum_DuctCalcType;
import com.rendanex.hvacductsizer.FormulaDuct.enum_DuctShape;
import com.rendanex.hvacductsizer.FormulaUnits.enum_UnitsType;

//-----------------------------------------------------------------------------
//
//  Class: MProject
//
//  This is basically the model class that always keeps the current
//  input and output values.  It always stores values in English units.  Conversion
//  utilities are provided to convert to metric units as well.
//
//-----------------------------------------------------------------------------
public class MProject {
	
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static MProject instance = null;
	
	/**
	 * Fetched once when this object is built; it supplies every unit conversion and the upper
	 * limits used by checkBounds and the bounded setters.
	 */
	private MPreferences settings = MPreferences.getInstance();
	
	//  Value variables
	private float iAirflow = 0;
	private float iVelocity = 0;
	private float iAspectRatio = 0;
	private float iFriction = 0;
	private float iDuctHeight = 0;
	private float iDuctWidth = 0;
	private float iDuctDia = 0;
	/**
	 * Stored directly with no conversion; setDuctRoughnessSelection overwrites it with a preset,
	 * and setiRoughness overwrites it with a converted value.
	 */
	private float iRoughness = 0.0003f;
	/**
	 * These defaults are in stored English units and already lie inside the ranges their setters
	 * clamp to: 32 to 212 for temperature and 0 to 500 for pressure.
	 */
	private float iTemperature = 72;
	private float iBaroPressure = (float)14.7;
	private boolean iEvenorOdd = true;
	private boolean iAlternativeMetricUnits = false;
	private enum_DuctShape ductShape = enum_DuctShape.enum_DuctShape_Rectangular;
	/**
	 * Only calcType is read by isCalculatingByAirflow and isCalculatingByDims; dimCalcType and
	 * airflowCalcType have their own defaults, and setCalcType does not change them.
	 */
	private enum_DuctCalcType calcType = enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction;
	private enum_DuctCalcType dimCalcType = enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow;
	private enum_DuctCalcType airflowCalcType = enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction;
	/**
	 * Index into the preset table in setDuctRoughnessSelection.
	 */
	private int ductRoughnessSelection = 0;

	//  Output variables
	private float oDuctHeight = 0;
	/**
	 * Each output has a plain field and an R-suffixed field; both kinds are stored, converted and
	 * NaN-guarded the same way, and nothing here ties their values together.
	 */
	private float oDuctHeightR = 0;
	private float oDuctWidth = 0;
	private float oDuctWidthR = 0;
	private float oDuctDiameter = 0;
	private float oDuctDiameterR = 0;
	private float oFriction = 0;
	private float oFrictionR = 0;
	private float oVelocity = 0;
	private float oVelocityR = 0;
	private float oDuctDiaEquiv = 0;
	private float oDuctDiaEquivR = 0;
	
	/**
	 * Protected rather than public, so code outside the package that is not a subclass must use
	 * getInstance.
	 */
	protected MProject(){};   // Guarded constructor
	
    /**
     * Creates the object on the first call only; later calls return that same object.
     */
    public static MProject getInstance(){
       if(instance == null){
           instance = new MProject();
       }
       return instance;
    }
    
    //  Ensures the parameters are all between min and max, corrects them if not
    public void checkBounds()
    {
       // Each limit is read from MPreferences at call time, so a changed maximum takes effect on
       // the next call; the lower bound 0 removes negatives. Example: with a dimension max of 100,
       // a height of 120 becomes 100 and -5 becomes 0. Friction, aspect ratio, roughness,
       // temperature and pressure are not touched here.
       iDuctHeight = bindFloat(iDuctHeight, 0, settings.getiDimMax());	
       iDuctWidth = bindFloat(iDuctWidth, 0, settings.getiDimMax());	
       iDuctDia = bindFloat(iDuctDia, 0, settings.getiDimMax());		
       iVelocity = bindFloat(iVelocity, 0, settings.getiVelocityMax());
       iAirflow = bindFloat(iAirflow, 0, settings.getiAirflowMax());
    }   
  
    /**
     * Returns min when input is below it, max when above it, otherwise input; for example
     * bindFloat(7, 0, 5) gives 5. A NaN input fails both comparisons and comes back unchanged.
     */
    public float bindFloat(float input, float min, float max)
    {
    	if (input < min) return min;
    	if (input > max) return max;
    	
    	return input;
    }
    public enum_DuctCalcType getCalcType() {
		return calcType;
	}
	
	/**
	 * True only for the two ByAirflow calc types, while isCalculatingByDims covers the three
	 * ByDims types; any calc type outside both groups makes both methods return false.
	 */
	public boolean isCalculatingByAirflow()
	{
		if (calcType == enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction 
				|| calcType == enum_DuctCalcType.enum_DuctCalcType_ByAirflowandVelocity) return true;
		return false;
	}
	public boolean isCalculatingByDims()
	{
		if (calcType == enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow
				|| calcType == enum_DuctCalcType.enum_DuctCalcType_ByDimsandFriction
				|| calcType == enum_DuctCalcType.enum_DuctCalcType_ByDimsandVelocity) return true;
		return false;
	}
	
	public int getDuctRoughnessSelection() {
		return ductRoughnessSelection;
	}
	public enum_DuctShape getDuctShape() {
		return ductShape;
	}
	/**
	 * Every getter converts on each read and never changes the stored field, so the returned value
	 * depends on what settings applies at the moment of the call.
	 */
	public float getiAirflow() {
		return settings.ConvertToMetric(iAirflow, enum_UnitsType.enum_UnitsType_CFM);
	}
	public float getiAspectRatio() {
		// Aspect ratio still goes through the conversion path, with the Nothing unit type, so it
		// matches setiAspectRatio.
		return settings.ConvertToMetric(iAspectRatio, enum_UnitsType.enum_UnitsType_Nothing);
	}
	public float getiBaroPressure() {
		return settings.ConvertToMetric(iBaroPressure, enum_UnitsType.enum_UnitsType_SatPressure);
	}
	public float getiDuctDia() {
		// Diameter, height and width all use the CentiM unit type, the same type their setters
		// use, so a value read and written back passes through one matching conversion pair.
		return settings.ConvertToMetric(iDuctDia, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getiDuctHeight() {
		return settings.ConvertToMetric(iDuctHeight, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getiDuctWidth() {
		return settings.ConvertToMetric(iDuctWidth, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getiFriction() {
		return settings.ConvertToMetric(iFriction, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
	}
	public float getiRoughness() {
		// Roughness uses the Meter unit type, not CentiM; setiRoughness converts back with the
		// same type.
		return settings.ConvertToMetric(iRoughness, enum_UnitsType.enum_UnitsType_Meter);
	}
	public float getiTemperature() {
		return settings.ConvertToMetric(iTemperature, enum_UnitsType.enum_UnitsType_Temp);
	}
	public float getiVelocity() {
		return settings.ConvertToMetric(iVelocity, enum_UnitsType.enum_UnitsType_FeetPerMinute);
	}
	public float getoDuctDiaEquiv() {
		return settings.ConvertToMetric(oDuctDiaEquiv, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctDiaEquivR() {
		return settings.ConvertToMetric(oDuctDiaEquivR, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctDiameter() {
		return settings.ConvertToMetric(oDuctDiameter, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctDiameterR() {
		return settings.ConvertToMetric(oDuctDiameterR, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctHeight() {
		return settings.ConvertToMetric(oDuctHeight, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctHeightR() {
		return settings.ConvertToMetric(oDuctHeightR, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctWidth() {
		return settings.ConvertToMetric(oDuctWidth, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoDuctWidthR() {
		return settings.ConvertToMetric(oDuctWidthR, enum_UnitsType.enum_UnitsType_CentiM);
	}
	public float getoFriction() {
		return settings.ConvertToMetric(oFriction, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
	}
	public float getoFrictionR() {
		return settings.ConvertToMetric(oFrictionR, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
	}
	public float getoVelocity() {
		return settings.ConvertToMetric(oVelocity, enum_UnitsType.enum_UnitsType_FeetPerMinute);
	}
	public float getoVelocityR() {
		return settings.ConvertToMetric(oVelocityR, enum_UnitsType.enum_UnitsType_FeetPerMinute);
	}
	public boolean isiAlternativeMetricUnits() {
		return iAlternativeMetricUnits;
	}
	public boolean isiEvenorOdd() {
		return iEvenorOdd;
	}
	public enum_DuctCalcType getDimCalcType() {
		return dimCalcType;
	}
	public void setCalcType(enum_DuctCalcType calcType) {
		this.calcType = calcType;
	}
	public void setDuctRoughnessSelection(int ductRoughnessSelection) {
		// The index is stored first and then iRoughness is overwritten with that index's preset,
		// in stored units without ConvertToEnglish. Example: selection 6 gives 0.003 and selection
		// 4 gives 0.0003. An index outside 0 to 8 is stored but leaves iRoughness unchanged, and
		// any roughness entered earlier through setiRoughness is lost whenever a preset applies.
		this.ductRoughnessSelection = ductRoughnessSelection;
		//  These are the defaults for each material selected
		if (ductRoughnessSelection == 0)
		{
			iRoughness = 0.0001f;
		}
		else if (ductRoughnessSelection == 1)
		{
			iRoughness = 0.01f;
		}
		else if (ductRoughnessSelection == 2)
		{
			iRoughness = 0.01f;
		}
		else if (ductRoughnessSelection == 3)
		{
			iRoughness = 0.01f;
		}
		else if (ductRoughnessSelection == 4)
		{
			iRoughness = 0.0003f;
		}
		else if (ductRoughnessSelection == 5)
		{
			iRoughness = 0.0001f;
		}
		else if (ductRoughnessSelection == 6)
		{
			iRoughness = 0.003f;
		}
		else if (ductRoughnessSelection == 7)
		{
			iRoughness = 0.0003f;
		}
		else if (ductRoughnessSelection == 8)
		{
			iRoughness = 0.0001f;
		}
	}
	public void setDuctShape(enum_DuctShape ductShape) {
		this.ductShape = ductShape;
	}
	public void setiAirflow(float iAirflow) {
		// NaN becomes 0 without any bounds check; any other value is first converted to English
		// units and then clamped by getBoundedAirflow, so the limit is applied in stored units.
		if (Float.isNaN(iAirflow))
		{
			this.iAirflow = 0;
		}
		else
		{
			this.iAirflow = settings.getBoundedAirflow(settings.ConvertToEnglish(iAirflow, enum_UnitsType.enum_UnitsType_CFM));
		}
	}
	public void setiAlternativeMetricUnits(boolean iAlternativeMetricUnits) {
		this.iAlternativeMetricUnits = iAlternativeMetricUnits;
	}
	public void setiAspectRatio(float iAspectRatio) {
		// Same order as airflow: NaN becomes 0, otherwise convert and then clamp with
		// getBoundedAspectRatio.
		if (Float.isNaN(iAspectRatio))
		{
			this.iAspectRatio = 0;
		}
		else
		{
			this.iAspectRatio = settings.getBoundedAspectRatio(settings.ConvertToEnglish(iAspectRatio, enum_UnitsType.enum_UnitsType_Nothing));
		}
	}
	public void setiBaroPressure(float iBaroPressure) {
		// Converts first and clamps after, because the limits are in stored units: NaN or negative
		// becomes 0, and above 500 becomes 500. The NaN check runs on the converted value, not on
		// the argument.
		this.iBaroPressure = settings.ConvertToEnglish(iBaroPressure, enum_UnitsType.enum_UnitsType_SatPressure);
		if (Float.isNaN(this.iBaroPressure) || this.iBaroPressure < 0) this.iBaroPressure = 0;
		else if (this.iBaroPressure > 500) this.iBaroPressure = 500;
	}
	public void setiDuctDia(float iDuctDia) {
		// Dimension setters only replace NaN with 0 and apply no limits, so negative or oversized
		// values stay until checkBounds runs.
		if (Float.isNaN(iDuctDia))
		{
			this.iDuctDia = 0;
		}
		else
		{
			this.iDuctDia = settings.ConvertToEnglish(iDuctDia, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setiDuctHeight(float iDuctHeight) {
		if (Float.isNaN(iDuctHeight))
		{
			this.iDuctHeight = 0;
		}
		else
		{
			this.iDuctHeight = settings.ConvertToEnglish(iDuctHeight, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setiDuctWidth(float iDuctWidth) {
		if (Float.isNaN(iDuctWidth))
		{
			this.iDuctWidth = 0;
		}
		else
		{
			this.iDuctWidth = settings.ConvertToEnglish(iDuctWidth, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setiEvenorOdd(boolean iEvenorOdd) {
		this.iEvenorOdd = iEvenorOdd;
	}
	public boolean getiEvenorOdd()
	{
		return this.iEvenorOdd;
	}
	public void setiFriction(float iFriction) {
		if (Float.isNaN(iFriction))
		{
			this.iFriction = 0;
		}
		else
		{
			// Clamped by getBoundedFriction after conversion to English units, just as airflow is.
			this.iFriction = settings.getBoundedFriction(settings.ConvertToEnglish(iFriction, enum_UnitsType.enum_UnitsType_DuctFrictLoss));
		}
	}
	
	public void setiRoughness(float iRoughness) {
		// Clamped to 0 to 10 in stored units after conversion. Setting roughness this way does not
		// change ductRoughnessSelection, so the index and the value can disagree.
		this.iRoughness = settings.ConvertToEnglish(iRoughness, enum_UnitsType.enum_UnitsType_Meter);;
		if (Float.isNaN(this.iRoughness) || this.iRoughness < 0) this.iRoughness = 0;
		else if (this.iRoughness > 10) this.iRoughness = 10;
	}
	public void setiTemperature(float iTemperature) {
		this.iTemperature = settings.ConvertToEnglish(iTemperature, enum_UnitsType.enum_UnitsType_Temp);
		// Here the lower bound 32 also catches NaN, so an unreadable temperature becomes 32 rather
		// than 0. Example: a stored value of 250 becomes 212.
		if (Float.isNaN(this.iTemperature) || this.iTemperature < 32) this.iTemperature = 32;
		else if (this.iTemperature > 212) this.iTemperature = 212;
	}
	public void setiVelocity(float iVelocity) {
		// Velocity gets no limit here; checkBounds clamps it later to getiVelocityMax.
		if (Float.isNaN(iVelocity))
		{
			this.iVelocity = 0;
		}
		else
		{
			this.iVelocity = settings.ConvertToEnglish(iVelocity, enum_UnitsType.enum_UnitsType_FeetPerMinute);
		}
	}
	/**
	 * Output setters turn NaN into 0, so a failed computation is stored as 0, and convert
	 * everything else to English units with no range limit.
	 */
	public void setoDuctDiaEquiv(float oDuctDiaEquiv) {
		if (Float.isNaN(oDuctDiaEquiv))
		{
			this.oDuctDiaEquiv = 0;
		}
		else
		{
			this.oDuctDiaEquiv = settings.ConvertToEnglish(oDuctDiaEquiv, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctDiaEquivR(float oDuctDiaEquivR) {
		if (Float.isNaN(oDuctDiaEquivR))
		{
			this.oDuctDiaEquivR = 0;
		}
		else
		{
			this.oDuctDiaEquivR = settings.ConvertToEnglish(oDuctDiaEquivR, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctDiameter(float oDuctDiameter) {
		if (Float.isNaN(oDuctDiameter))
		{
			this.oDuctDiameter = 0;
		}
		else
		{
			this.oDuctDiameter = settings.ConvertToEnglish(oDuctDiameter, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctDiameterR(float oDuctDiameterR) {
		if (Float.isNaN(oDuctDiameterR))
		{
			this.oDuctDiameterR = 0;
		}
		else
		{
			this.oDuctDiameterR = settings.ConvertToEnglish(oDuctDiameterR, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctHeight(float oDuctHeight) {
		if (Float.isNaN(oDuctHeight))
		{
			this.oDuctHeight = 0;
		}
		else
		{
			this.oDuctHeight = settings.ConvertToEnglish(oDuctHeight, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctHeightR(float oDuctHeightR) {
		if (Float.isNaN(oDuctHeightR))
		{
			this.oDuctHeightR = 0;
		}
		else
		{
			this.oDuctHeightR = settings.ConvertToEnglish(oDuctHeightR, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctWidth(float oDuctWidth) {
		if (Float.isNaN(oDuctWidth))
		{
			this.oDuctWidth = 0;
		}
		else
		{
			this.oDuctWidth = settings.ConvertToEnglish(oDuctWidth, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoDuctWidthR(float oDuctWidthR) {
		if (Float.isNaN(oDuctWidthR))
		{
			this.oDuctWidthR = 0;
		}
		else
		{
			this.oDuctWidthR = settings.ConvertToEnglish(oDuctWidthR, enum_UnitsType.enum_UnitsType_CentiM);
		}
	}
	public void setoFriction(float oFriction) {
		if (Float.isNaN(oFriction))
		{
			this.oFriction = 0;
		}
		else
		{
			this.oFriction = settings.ConvertToEnglish(oFriction, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
		}
	}
	public void setoFrictionR(float oFrictionR) {
		if (Float.isNaN(oFrictionR))
		{
			this.oFrictionR = 0;
		}
		else
		{
			this.oFrictionR = settings.ConvertToEnglish(oFrictionR, enum_UnitsType.enum_UnitsType_DuctFrictLoss);
		}
	}
	public void setoVelocity(float oVelocity) {
		if (Float.isNaN(oVelocity))
		{
			this.oVelocity = 0;
		}
		else
		{
			this.oVelocity = settings.ConvertToEnglish(oVelocity, enum_UnitsType.enum_UnitsType_FeetPerMinute);
		}
	}
	public void setoVelocityR(float oVelocityR) {
		if (Float.isNaN(oVelocityR))
		{
			this.oVelocityR = 0;
		}
		else
		{
			this.oVelocityR = settings.ConvertToEnglish(oVelocityR, enum_UnitsType.enum_UnitsType_FeetPerMinute);
		}
	}
	/**
	 * Stored as given, with no check that the value belongs to the ByDims group; airflowCalcType
	 * is handled the same way.
	 */
	public void setDimCalcType(enum_DuctCalcType dimCalcType) {
		this.dimCalcType = dimCalcType;
	}
	public void setAirflowCalcType(enum_DuctCalcType airflowCalcType) {
		this.airflowCalcType = airflowCalcType;
	}
	public enum_DuctCalcType getAirflowCalcType() {
		return airflowCalcType;
	}

}
