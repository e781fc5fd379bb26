package com.rendanex.ptchart;

/**
 * Static conversions between English and metric units. Values are held in English units:
 * convertOutput turns them to metric for display and convertInput turns metric entries back. Each
 * forward method and its reverse share one constant, one multiplying and the other dividing, so a
 * value sent through both comes back unchanged up to rounding. No method checks its input, so NaN
 * and infinities pass straight through.
 */
public class FormulaUnits {
	/** The Enum Units. */
	public enum enum_Units 
	{
		/** The English units. */
		enum_Units_English,
		/** The Metric units. */
		enum_Units_Metric
	}
    
    /** The Enum UnitsType. */
    public enum enum_UnitsType 
    {
	    /** The Centimeters. */
	    enum_UnitsType_CentiM,
	    
	    /** The Meters; feet. */
	    enum_UnitsType_Meter,
	    
	    /** The Temperature, Fahrenheit/Celcius. */
	    enum_UnitsType_Temp,

	    /** The CFM. */
	    enum_UnitsType_CFM,

	    /** The CFM per sq ft. */
	    enum_UnitsType_CFMPerSqFt,
	    
	    /** The Pressure. */
	    enum_UnitsType_Pressure,
	    
	    /** The BTUs per hour. */
	    enum_UnitsType_BTUh,
	    
	    /** The U Value, Heat transfer coefficient, Watt's/(sq.Meter Kelvin). */
	    enum_UnitsType_UVal,
	    
	    /** The Square area, sq ft / sq m. */
	    enum_UnitsType_SqArea,
	    
	    /** The Cubic area. */
	    enum_UnitsType_CubicArea,
	    
	    /** The Watts per sq.areas, BTUh/sq area. */
	    enum_UnitsType_WattSqArea,
	    
	    /** The Temperature difference. */
	    enum_UnitsType_TempDiff,
	    
	    /** The GPM factor. */
	    enum_UnitsType_GPMFactor,
	    
	    /** The Humidity ratio/Grains. */
	    enum_UnitsType_HumRatio,
	    
	    /** The Enthalpy. */
	    enum_UnitsType_Enthalpy,
	    
	    /** The Saturated pressure. */
	    enum_UnitsType_SatPressure,
	    
	    /** The Feet , meters Per minute. */
	    enum_UnitsType_FeetPerMinute,
	    
	    /** The GCV btu per lbs. */
	    enum_UnitsType_BTUhPerLb,
	    
	    /** The Lbs to Kgs. */
	    enum_UnitsType_LbtoKg,
	    
	    /** The Duct friction loss inwg./100ft. to pascal. per 30 meter. */
	    enum_UnitsType_DuctFrictLoss,
	    
	    /** The Square CM. */
	    enum_UnitsType_SqCm,
	    
	    /** The Density,lb./ft^3 to Kg/M^3  */
	    enum_UnitsType_Density,
	    
	    /** The Specific Volume. */
	    enum_UnitsType_SpecVol,
	    
	    /** The Grains. */
	    enum_UnitsType_Grains,
	    
	    /** The RValue , K per WattPerSqMeter ->sq-ft Hr deg./F/BTU. */
	    enum_UnitsType_RVal,
	    
	    /** The Millimeters. */
	    enum_UnitsType_Millimeter,

      /** The Duct friction loss inwg./100ft. to pascal. per meter */
	    enum_UnitsType_DuctFrictLossUnit,

	    /** The PSI to MWG. */
	    enum_UnitsType_PSItoMWG,
	    
	    /** The Temperature,Fahrenheit/kelvin. */
	    enum_UnitsType_TempK,

	    /** The Enthalpy. */
	    enum_UnitsType_SpecEnthalpy,

	    /** The Enthalpy psych chart only. */
	    enum_UnitsType_EnthalpyPsych,

	    /** The Specific Entropy. */
	    enum_UnitsType_SpecEntropy,
	    
	    /** The PSI per foot. */
	    enum_UnitsType_PSIPerFoot,
	    
	    /** The Viscosity. */
	    enum_UnitsType_Viscosity,
	    
	    /** The Heating value. */
	    enum_UnitsType_HeatingValue,
	    
	    /** The BTUs per hour per sq.ft . */
	    enum_UnitsType_BTUhSqFt,
	    
	    /** The Nothing. */
	    enum_UnitsType_Nothing,
	    
	    /** The Pipe roughness. */
	    enum_UnitsType_PipeRoughness,
	    
	    /** The Barometric Pressure. */
	    enum_UnitsType_BaroPressure
    }
    
    
    
    // Metric units
    /** The Constant m_metric_centim. */
    private static final double m_metric_centim=2.54; // Inch x 2.54 for cm English
    
    /** The Constant m_metric_millim. */
    private static final double m_metric_millim=25.4; // Inch x 25.4 for mm English
    
    /** The Constant m_metric_meter. */
    private static final double m_metric_meter = 3.281;// in meters 3.28ft
    
    /** The Constant m_metric_meterpersecond. */
    private static final double m_metric_meterpersecond = 196.8;
    
    /** The Constant m_metric_kelvin. */
    private static final double m_metric_kelvin = 273.15; // Kelvin
    
    /** The Constant m_metric_cfm. */
    private static final double m_metric_cfm = 2.12; // CFM divided by 2.12 gives l/s
    
    /** The Constant m_metric_pressure. */
    private static final double m_metric_pressure = 250.0; // 1 inch water = 250 pa
    
    /** The Constant m_metric_temp_num. */
    private static final double m_metric_temp_num = 32.00; // F= 9\5*C + 32 degF
    
    /** The Constant m_metric_temp_denom. */
    private static final double m_metric_temp_denom = 1.8;
    
    /** The Constant m_metric_btuhpersqft. */
    private static final double m_metric_btuhpersqft = 3.15; // BTU's per hr. sq-ft x 3.15 for watt_sq_meter
    
    /** The Constant m_metric_sqmeter. */
    private static final double m_metric_sqmeter = 10.764961;
    
    /** The Constant m_metric_gpmfactor. */
    private static final double m_metric_gpmfactor = 15.84;
    
    /** The Constant m_metric_density. */
    private static final double m_metric_density = 0.0625;

    /** The Constant m_metric_psitomwg. */
    private static final double m_metric_psitomwg =0.703; // 1 psi = 0.703 m.w.g
    
    /** The Constant m_metric_enthalpy. */
    private static final double m_metric_enthalpy = 0.429923;
    
    /** The Constant m_metric_entropy. */
    private static final double m_metric_entropy = 0.238846;

	/**
	 * Pounds-to-kilograms factor, used by LbstoKgs and KgstoLbs.
	 */
	private static final double m_metric_LbtoKg = 0.45359237;
	/**
	 * This is the per-metre duct friction divisor. It is about 30.46 times the per-30-metre factor
	 * below, so the same input gives a result about 30.46 times smaller.
	 */
	private static final double m_metric_DuctFrictLossUnit = 0.122309;
	private static final double m_metric_DuctFrictLoss = 0.004016;
	private static final double m_metric_PsiPerFoot = 22.6398;

	private static final double m_metric_viscosity = 1.488169;

    /** The Constant m_metric_satpressure. */
    private static final double m_metric_satpressure = 0.145; // 1 kPa = 0.145 psi

    /** The Constant m_metric_cumeter. */
    private static final double m_metric_cumeter = 35.319837;

	/** The Constant m_metric_grains. */
	private static final double m_metric_grains = 0.1428;
	/**
	 * Used as a divisor on output, so 1 becomes about 37.26.
	 */
	private static final double m_metric_heatingValue = 0.026839;        // GCV

    /** The Constant m_metric_watt. */
    private static final double m_metric_watt =3.4129; // BTU/H Watt*3.4129Btu/hr

    
    /** The Constant m_metric_cfmpersqArea. */
    private static final double m_metric_cfmpersqArea = 0.19685; // l/s per sqm x 0.19685 = cfm/sqft
    
    /** The Constant m_metric_enthalpySub. */
    private static final double m_metric_enthalpySub = 17.84;
    
    
    
    /**
     * Convert output.
     *
     * @param pValue the value
     * @param unitsType the units type
     * @param m_Units the units
     * @return the double
     */
    public static double convertOutput(double pValue,enum_UnitsType unitsType, enum_Units m_Units) {
    	
	    
    	// Only a metric selection converts anything. English units, or a null m_Units, return
    	// pValue untouched. With metric selected, a null unitsType makes the switch throw
    	// NullPointerException.
    	if (m_Units==enum_Units.enum_Units_Metric)
		switch(unitsType) {
    	    case enum_UnitsType_BTUhSqFt:
    	    	pValue = BTUhSqFttoWattSqM(pValue);                	  	  
    			break;
    	    case enum_UnitsType_HeatingValue:
    	    	pValue = HeatingValueEnglishtoMetric(pValue);                	  	  
			break;
    	    case enum_UnitsType_Viscosity:
    	    	pValue = Viscositylbftstokgms(pValue);
    	    	
    			break;
    	    // Pipe roughness is returned unchanged in both directions.
    	    case enum_UnitsType_PipeRoughness:
    			break;
    	    case enum_UnitsType_PSIPerFoot:
    	    	pValue = PsiPerFoottoPaPerMeter(pValue);
    			break;
    	    case enum_UnitsType_SpecEntropy:
    	    	pValue = EntropyBTUlbFtoKjKgK(pValue);
    			break;
    	    // The value is scaled first and then 17.84 is subtracted. convertInput adds 17.84 back
    	    // before scaling, and that ordering is what makes the two cases inverses.
    	    case enum_UnitsType_EnthalpyPsych:	
    	    	pValue = EnthalpyPsychOnly_English(pValue);
			break;
    	    case enum_UnitsType_SpecEnthalpy:	
    	    	pValue = EnthalpyBTUlbtoKjKg(pValue);
    			break;
    	    case enum_UnitsType_TempK:	
    	    	pValue = FahrtoKelvin(pValue);
    			break;
    	    case enum_UnitsType_PSItoMWG:
    	    	pValue = PSItoMWG(pValue);
    			break;
		      case enum_UnitsType_DuctFrictLossUnit:
		        pValue = InWgPer100FeettoPascalPerMeter(pValue);
		      break;
      	    case enum_UnitsType_Millimeter:
      	    	pValue = InchtoMillim(pValue);
    			break;
    	    case enum_UnitsType_Grains:
    	    	pValue = GrainstoGrams(pValue);
    			break;
    	    case enum_UnitsType_SpecVol:                	
    	    	pValue = Volumecuftperlbtocumperkg(pValue);
    			break;
    	    case enum_UnitsType_Density:
    	    	pValue = LbPerCuFttoKgPerCuM(pValue);
    			break;
    	    case enum_UnitsType_DuctFrictLoss:
    	    	pValue = InWgPer100FeettoPascalPer30Meter(pValue);
    			break;
    	    case enum_UnitsType_LbtoKg:
    	    	pValue = LbstoKgs(pValue);
    			break;
    	    case enum_UnitsType_FeetPerMinute:
    	    	pValue = FPMEnglishToFPMMetric(pValue);
    			
    			break;
    	    case enum_UnitsType_BTUh:
    		    
    	    	pValue = BTUhtoWatt(pValue);
    			break;
    	    // SatPressure and BaroPressure share one conversion and one constant, so changing one
    	    // changes both.
    	    case enum_UnitsType_SatPressure:
    	    	pValue = PsitoPascal(pValue);
    			
    			break;
    	    case enum_UnitsType_GPMFactor:
    	    	pValue = GPMFactorToLsFactor(pValue);
    			break;
    	    case enum_UnitsType_CubicArea:				// Cubic FT to cubic meter
    	    	pValue = CubicFttoCubicM(pValue);
    		    
    			break;
    	    case enum_UnitsType_SqArea:					// Sq ft to Sq M
    	    	pValue = SqFttoSqM(pValue);
    			break;
    	    case enum_UnitsType_CFMPerSqFt:
    	    	pValue = CFMPerSqFttoLPerSPerSqM(pValue);
    			break;
    	    case enum_UnitsType_CFM:
    	    	pValue = CFMtoLs(pValue);
    			break;
    	    // This case is for absolute temperatures only. Differences must use TempDiff, which
    	    // drops the 32 offset.
    	    case enum_UnitsType_Temp:
    	    	pValue = FahrtoCelsius(pValue);
    			break;
    	    case enum_UnitsType_CentiM:
    	    	pValue = InchtoCentim(pValue);
    			break;
    	    case enum_UnitsType_Meter:				// FT to Meter
    	    	pValue = FootToMeter(pValue);
    		    
    			break;
    	    case enum_UnitsType_Pressure:
    	    	pValue = InWgtoPascal(pValue);
    		    
    			break;
    	    // There is no 32 offset here: a difference of 18 gives 10. Sending a difference
    	    // through the Temp case would shift it by 32/1.8.
    	    case enum_UnitsType_TempDiff:
    	    	pValue = FahrToCelsiusTempDiff(pValue);
    			break;
    	    case enum_UnitsType_BaroPressure:
    	    	pValue = PsitoPascal(pValue);
    			break;
    	    // These types, and any enum constant added later without its own case, pass through
    	    // unconverted. A new type needs a case here and a matching inverse case in
    	    // convertInput.
    	    case enum_UnitsType_WattSqArea:
    	    case enum_UnitsType_SqCm:
    	    case enum_UnitsType_Nothing:
    	    case enum_UnitsType_RVal:
    	    case enum_UnitsType_UVal:
    	    case enum_UnitsType_HumRatio:
    	    case enum_UnitsType_BTUhPerLb:
    	    case enum_UnitsType_Enthalpy:
    	    default:
    		    // no conversion required
    			break;
    	    }
	    return pValue;
	}
    
    /**
     * Convert input.
     *
     * @param pValue the value
     * @param unitsType the units type
     * @param m_Units the units
     * @return the double
     */
    public static double convertInput(double pValue,enum_UnitsType unitsType, enum_Units m_Units) {

    	// Reverse of convertOutput. Every case here must undo the matching case there, or values
    	// drift each time they are shown and re-entered.
    	if (m_Units==enum_Units.enum_Units_Metric)
		    switch(unitsType) {
    	    case enum_UnitsType_BTUhSqFt:
    	    	pValue = WattSqMtoBTUhSqFt(pValue);                	  	  
    			break;
    	    case enum_UnitsType_HeatingValue:
    	    	pValue = HeatingValueMetrictoEnglish(pValue);                	  	  
			break;
    	    case enum_UnitsType_Viscosity:
    	    	pValue = Viscositykgmstolbfts(pValue);
    	    	
    			break;
    	    case enum_UnitsType_PipeRoughness:
    			break;
    	    case enum_UnitsType_PSIPerFoot:
    	    	pValue = PaPerMetertoPsiPerFoot(pValue);
    			break;
    	    case enum_UnitsType_SpecEntropy:
    	    	pValue = EntropyKjKgKtoBTUlbF(pValue);
    			break;
    	    case enum_UnitsType_EnthalpyPsych:	
    	    	// Adds 17.84 before scaling: 40.31 gives (40.31 + 17.84) * 0.429923, about 25.0.
    	    	pValue = EnthalpyPsychOnly_Metric(pValue);
			break;
    	    case enum_UnitsType_SpecEnthalpy:	
    	    	pValue = EnthalpyKjKgtoBTUlb(pValue);
    			break;
    	    case enum_UnitsType_TempK:	
    	    	pValue = KelvintoFahr(pValue);
    			break;
    	    case enum_UnitsType_PSItoMWG:
    	    	pValue = MWGtoPSI(pValue);
    			break;

		      case enum_UnitsType_DuctFrictLossUnit:
		        pValue = PascalPerMetertoInWgPer100Feet(pValue);
		      break;
		      case enum_UnitsType_Millimeter:
      	    	pValue = MillimtoInch(pValue);
    			break;
    	    case enum_UnitsType_Grains:
    	    	pValue = GramstoGrains(pValue);
    			break;
    	    case enum_UnitsType_SpecVol:                	
    	    	pValue = Volumecumperkgcuftperlb(pValue);
    			break;
    	    case enum_UnitsType_Density:
    	    	pValue = KgPerCuMtoLbPerCuFt(pValue);
    			break;
    	    case enum_UnitsType_DuctFrictLoss:
    	    	pValue = PascalPer30MetertoInWgPer100Feet(pValue);
    			break;
    	    case enum_UnitsType_LbtoKg:
    	    	pValue = KgstoLbs(pValue);
    			break;
    	    case enum_UnitsType_FeetPerMinute:
    	    	pValue = FPMMetricToFPMEnglish(pValue);
    			
    			break;
    	    case enum_UnitsType_BTUh:
    		    
    	    	pValue = WatttoBTUh(pValue);
    			break;
    	    case enum_UnitsType_SatPressure:
    	    	pValue = PascaltoPsi(pValue);
    			
    			break;
    	    case enum_UnitsType_GPMFactor:
    	    	pValue = LsFactorToGPMFactor(pValue);
    			break;
	    case enum_UnitsType_CubicArea:				// Cubic meter to cubic FT
	    	pValue = CubicMtoCubicFt(pValue);
		    
		break;
	    case enum_UnitsType_SqArea:					// Sq M to Sq ft
	    	pValue = SqMtoSqFt(pValue);
		    
		break;
    	    case enum_UnitsType_CFMPerSqFt:
    	    	pValue = LPerSPerSqMtoCFMPerSqFt(pValue);
    		    
    			break;
    	    case enum_UnitsType_CFM:
    	    	pValue = LstoCFM(pValue);
    		    
    			break;
    	    // Absolute temperature: 100 gives 212. Differences go through TempDiff instead.
    	    case enum_UnitsType_Temp:
    	    	pValue = CelsiustoFahr(pValue);
    		    
    			break;
    	    case enum_UnitsType_CentiM:
    	    	pValue = CentimtoInch(pValue);
    		    
    			break;
    	    case enum_UnitsType_Meter:
    	    	pValue = MeterToFoot(pValue);
    		    
    			break;

    	    case enum_UnitsType_Pressure:
    	    	pValue = PascaltoInWg(pValue);
    			break;
    	    case enum_UnitsType_TempDiff:
    	    	pValue = CelsiusToFahrTempDiff(pValue);
    			break;
    	    // Same conversion as SatPressure: 101.4 gives about 14.7.
    	    case enum_UnitsType_BaroPressure:
    	    	pValue = PascaltoPsi(pValue);
    			break;
    	    // Pass-through list, kept in step with the one in convertOutput.
    	    case enum_UnitsType_WattSqArea:
    	      case enum_UnitsType_SqCm:
    	    case enum_UnitsType_Nothing:
    	    case enum_UnitsType_RVal:
    	    case enum_UnitsType_UVal:
    	    case enum_UnitsType_HumRatio:
    	    case enum_UnitsType_BTUhPerLb:
    	    case enum_UnitsType_Enthalpy:
    	    default:
    		    // no conversion required
    			break;
    	    }
	    return pValue;
	}
    
    /**
     * Inch to centimeter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double InchtoCentim(double pValue){
	    return (pValue*m_metric_centim);
	}
    
    // Cenimeters to Inch 1 Inch = 2.54 cm
    /**
     * Centim to inch.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CentimtoInch(double pValue){
	    return (pValue/m_metric_centim);
	}
    
    
    /**
     * Inch to millimeter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double InchtoMillim(double pValue){
	    // 2 gives 50.8.
	    return (pValue*m_metric_millim);
	}
    
    // Millimeters to Inch 1 Inch = 25.4 mm
    /**
     * Millim to inch.
     *
     * @param pValue the value
     * @return the double
     */
    public static double MillimtoInch(double pValue){
	    return (pValue/m_metric_millim);
	}
    
    // Feet to meter; 1 M = 3.281 FT
    /**
     * Foot to meter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double FootToMeter(double pValue) {
	    // Divides by 3.281, so 10 gives about 3.048. MeterToFoot multiplies by the same constant.
	    return (pValue/m_metric_meter);
	}
    
    // Meter to Feet; 1 M = 3.281 FT
    /**
     * Meter to foot.
     *
     * @param pValue the value
     * @return the double
     */
    public static double MeterToFoot(double pValue) {
	    return (pValue*m_metric_meter);
	}
    
    
    
    // Fahrenheit to celsius; (F - 32)/1.8
    /**
     * Fahr to celsius.
     *
     * @param pValue the value
     * @return the double
     */
    public static double FahrtoCelsius(double pValue) {
	    // Subtracts before dividing: 212 gives 100 and 32 gives 0.
	    return ((pValue - m_metric_temp_num)/m_metric_temp_denom);
	}
    
    // Celcius  to Fahrenheit;  1.8*C + 32
    /**
     * Celsius to fahr.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CelsiustoFahr(double pValue) {
	    // Multiplies before adding: 100 gives 212 and 0 gives 32.
	    return ((pValue*m_metric_temp_denom) + m_metric_temp_num);
	}
    
    // Fahrenheit to kelvin; (F - 32)/1.8 + 273.15
    /**
     * Fahr to kelvin.
     *
     * @param pValue the value
     * @return the double
     */
    public static double FahrtoKelvin(double pValue) {
	    // Celsius step plus 273.15: 32 gives 273.15 and 212 gives 373.15.
	    return (((pValue - m_metric_temp_num)/m_metric_temp_denom) + m_metric_kelvin);
	}
    
    // Kelvin to Fahrenheit
    /**
     * Kelvin to fahr.
     *
     * @param pValue the value
     * @return the double
     */
    public static double KelvintoFahr(double pValue) {
	    // Exact inverse of FahrtoKelvin: 373.15 gives 212.
	    return ((pValue - m_metric_kelvin)*m_metric_temp_denom) + m_metric_temp_num;
	}
    // CFM to l/s ;
    /**
     * Cfmto ls.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CFMtoLs(double pValue) {
	    // Divides by 2.12: 100 gives about 47.17.
	    return (pValue/m_metric_cfm);
	}
    
    // l/sMetric to CFM ;
    /**
     * Ls to cfm.
     *
     * @param pValue the value
     * @return the double
     */
    public static double LstoCFM(double pValue) {
	    return (pValue*m_metric_cfm);
	}
    
    /**
     * F PM english to FPM metric.
     *
     * @param pValue the value
     * @return the double
     */
    public static double FPMEnglishToFPMMetric(double pValue) {
	    // Divides by 196.8: 393.6 gives 2.0.
	    return (pValue/m_metric_meterpersecond);
	}
    
    /**
     * F PM metric to FPM english.
     *
     * @param pValue the value
     * @return the double
     */
    public static double FPMMetricToFPMEnglish(double pValue) {
	    return (pValue*m_metric_meterpersecond);
	}
    
    // Inch Water On Gauge to Pascal; 1 inch water = 250 pascal
    /**
     * In wgto pascal.
     *
     * @param pValue the value
     * @return the double
     */
    public static double InWgtoPascal(double pValue) {
	    // 0.5 gives 125.
	    return (pValue*m_metric_pressure);
	}
    
    /**
     * Pascal to in wg.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PascaltoInWg(double pValue) {
	    return (pValue/m_metric_pressure);
	}
    
    /**
     * In wg per 100 feettoPascalPer30meter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double InWgPer100FeettoPascalPer30Meter(double pValue) {
	    
	    // 0.1 gives about 24.9.
	    return (pValue/m_metric_DuctFrictLoss);
	}
    
    /**
     * In wg per 100 feettoPascalPerMeter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double InWgPer100FeettoPascalPerMeter(double pValue) {
	    
	    // 0.1 gives about 0.818.
	    return (pValue/m_metric_DuctFrictLossUnit);
	}
    
    /**
     * Pascal to In wg per 100 feet.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PascalPer30MetertoInWgPer100Feet(double pValue) {
	    
	    // Multiplies by the same constant the forward method divides by: 24.9 gives about 0.1.
	    return((pValue * m_metric_DuctFrictLoss));
	}
    
    /**
     * Pascal per meter to in wg per 100 feet.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PascalPerMetertoInWgPer100Feet(double pValue) {
	    
	    return((pValue * m_metric_DuctFrictLossUnit));
	}
    
    
    // PSI to Pascal; divides by 0.145
    /**
     * Psito pascal.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PsitoPascal(double pValue) {
	    // Divides by 0.145: 14.7 gives about 101.4.
	    return (pValue/(m_metric_satpressure));
	}
    
    /**
     * Pascalto psi.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PascaltoPsi(double pValue) {
	    
	    // 101.4 gives about 14.7.
	    return((pValue * m_metric_satpressure));
	}
    
    
    // LS factor to GPM factor
    /**
     * LS factor to GPM factor.
     *
     * @param pValue the value
     * @return the double
     */
    public static double LsFactorToGPMFactor(double pValue) {
	    // 1 gives 15.84.
	    return (pValue*m_metric_gpmfactor);
	}
    
    // GPM Factor to LS factor
    /**
     * GPM factor to LS factor.
     *
     * @param pValue the value
     * @return the double
     */
    public static double GPMFactorToLsFactor(double pValue) {
	    return (pValue/m_metric_gpmfactor);
	}
    
    // square meter to square feet; 1 sq M = 10.764961 sq ft
    /**
     * Sq mto sq ft.
     *
     * @param pValue the value
     * @return the double
     */
    public static double SqMtoSqFt(double pValue) {
	    // 10 gives about 107.65.
	    return (pValue*m_metric_sqmeter);
	}
    
    // square feet to square meter 1 sq M = 10.764961 sq ft
    /**
     * Sq ftto sq m.
     *
     * @param pValue the value
     * @return the double
     */
    public static double SqFttoSqM(double pValue) {
	    
	    // 100 gives about 9.29.
	    return(pValue / m_metric_sqmeter);
	}
    
    //  English lb. per Cubic foot to Metric kg per cubic meter; 1 kg/Cubic Meter = 0.0625 Lb./Cubic Foot
    /**
     * L bper cu ftto kg per cu m.
     *
     * @param pValue the value
     * @return the double
     */
    public static double LbPerCuFttoKgPerCuM(double pValue) {
	    // Dividing by 0.0625 is multiplying by 16, so 0.075 gives 1.2.
	    return (pValue / m_metric_density);
	}
    
    //  Metric kg per cubic meter to English lb. per Cubic foot; 1 kg/Cubic Meter = 0.0625 Lb./Cubic Foot
    /**
     * Kg per cu mto lb per cu ft.
     *
     * @param pValue the value
     * @return the double
     */
    public static double KgPerCuMtoLbPerCuFt(double pValue) {
	    return (pValue*m_metric_density);
	}
    
    //  gas pressure, in pounds per square inch, to m.w.g.; 1 psi = 0.703 m.w.g.
    /**
     * PS ito MWG.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PSItoMWG(double pValue) {
	    // 10 gives 7.03.
	    return (pValue*m_metric_psitomwg);
	}
    
    /**
     * MWG to PSI.
     *
     * @param pValue the value
     * @return the double
     */
    public static double MWGtoPSI(double pValue) {
	    return (pValue/m_metric_psitomwg);
	}
    
    // Enthalpy. Btu/lb =(0.429923 * kj/kg)
    /**
     * Enthalpy btu lbtokj kg.
     *
     * @param pValue the value
     * @return the double
     */
    public static double EnthalpyBTUlbtoKjKg(double pValue) {
	    // 1 gives about 2.326.
	    return (pValue/m_metric_enthalpy);
	}
    
    /**
     * Enthalpy kj kgto bt u lb.
     *
     * @param pValue the value
     * @return the double
     */
    public static double EnthalpyKjKgtoBTUlb(double pValue) {
	    return (pValue*m_metric_enthalpy);
	}
    
    /**
     * Enthalpy psych only metric.
     *
     * @param pValue the value
     * @return the double
     */
    public static double EnthalpyPsychOnly_Metric(double pValue) {
	    // Adds 17.84 before multiplying, which undoes EnthalpyPsychOnly_English exactly. Moving
	    // the addition after the multiply would break the round trip.
	    return ((pValue + m_metric_enthalpySub)*m_metric_enthalpy);
	}
    
    /**
     * Enthalpy psych only_ english.
     *
     * @param pValue the value
     * @return the double
     */
    public static double EnthalpyPsychOnly_English(double pValue) {
	    // Uses the same scale as EnthalpyBTUlbtoKjKg and then subtracts 17.84. For example, 25
	    // gives 58.15 - 17.84 = 40.31.
	    return ((pValue/m_metric_enthalpy)-m_metric_enthalpySub);
	}
    
    
    // Entropy. Btu/lb F =(0.238846 * kj/kg K)
    /**
     * Entropy btu lbf to kj kgk.
     *
     * @param pValue the value
     * @return the double
     */
    public static double EntropyBTUlbFtoKjKgK(double pValue) {
	    // 1 gives about 4.1868.
	    return (pValue/m_metric_entropy);
	}
    
    /**
     * Entropy kj kgkto bt u lbf.
     *
     * @param pValue the value
     * @return the double
     */
    public static double EntropyKjKgKtoBTUlbF(double pValue) {
	    return (pValue*m_metric_entropy);
	}

    // Specific Volume, Cubic Feet Per Pound to Cubic Meter Per kg
    /**
     * Volumecuftperlbtocumperkg.
     *
     * @param pValue the value
     * @return the double
     */
    public static double Volumecuftperlbtocumperkg(double pValue) {

	    // Shares m_metric_density with the density methods, so changing that constant changes both
	    // conversions. 16 gives 1.0.
	    return (pValue * m_metric_density);
	}

    /**
     * Volumecumperkgcuftperlb.
     *
     * @param pValue the value
     * @return the double
     */
    public static double Volumecumperkgcuftperlb(double pValue) {

	    return (pValue/m_metric_density);
	}


    /**
     * LbstoKgs.
     *
     * @param pValue the value
     * @return the double
     */
    public static double LbstoKgs(double pValue) {
	    // 10 gives about 4.536.
	    return (pValue * m_metric_LbtoKg);
	}       

    /**
     * KgstoLbs.
     *
     * @param pValue the value
     * @return the double
     */
    public static double KgstoLbs(double pValue) {
	    return (pValue/ m_metric_LbtoKg);
	}                      

    /**
     * PSI  per foottoPa per meter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PsiPerFoottoPaPerMeter(double pValue) {

	    // 1 gives 22.6398.
	    return (pValue * m_metric_PsiPerFoot);
	}


    /**
     * Pa per meterto PSI per foot.
     *
     * @param pValue the value
     * @return the double
     */
    public static double PaPerMetertoPsiPerFoot(double pValue) {

	    return (pValue/m_metric_PsiPerFoot);
	}
    /**
    Convert Air Viscosity
    lb·ft/s to kg/(m·s)
    */
    public static double Viscositylbftstokgms(double pValue) {

	    // 1 gives 1.488169.
	    return (pValue * m_metric_viscosity);
	}

    /**
     * Convert Air Viscosity
     *kg/(m·s)to lb·ft/s 
     * @param pValue the value
     * @return the double
     */
    public static double Viscositykgmstolbfts(double pValue) {

	    return (pValue/m_metric_viscosity);
	}

    /**
     * Temp difference FahrtoCelsius.
     *
     * @param pValue the value
     * @return the double
     */
    public static double FahrToCelsiusTempDiff(double pValue) {
	    // Scales only, with no 32 offset: 18 gives 10.
	    return (pValue/m_metric_temp_denom);
	}
    
    /**
     * Temp difference CelsiusToFahr.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CelsiusToFahrTempDiff(double pValue) {
	    // 10 gives 18.
	    return (pValue*m_metric_temp_denom);
	}
    
    /**
     * CubicFt to Cubic M.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CubicFttoCubicM(double pValue) {
	    // 35.319837 gives 1.0.
	    return (pValue/m_metric_cumeter);
	}
    
    /**
     * Cubic M to Cubic ft.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CubicMtoCubicFt(double pValue) {
	    return (pValue*m_metric_cumeter);
	}

    /**
     * HeatingValueEnglishtoMetric.
     *
     * @param pValue the value
     * @return the double
     */
    public static double HeatingValueEnglishtoMetric(double pValue) {
	    // 1 gives about 37.26.
	    return (pValue/m_metric_heatingValue);
	}
    
    /**
     * HeatingValueMetrictoEnglish.
     *
     * @param pValue the value
     * @return the double
     */
    public static double HeatingValueMetrictoEnglish(double pValue) {
	    return (pValue*m_metric_heatingValue);
	}


    /**
     * Grains to grams.
     *
     * @param pValue the value
     * @return the double
     */
    public static double GrainstoGrams(double pValue) {
	    // 100 gives 14.28.
	    return (pValue*m_metric_grains);
	}

    /**
     * Grams to grains.
     *
     * @param pValue the value
     * @return the double
     */
    public static double GramstoGrains(double pValue) {
	    return (pValue/m_metric_grains);
	}

    /**
     * English BTU/Hr Sq FT to Metric Watt Sq Meter.
     *
     * @param pValue the value
     * @return the double
     */
    public static double BTUhSqFttoWattSqM(double pValue) {
	    // 10 gives 31.5.
	    return (pValue*m_metric_btuhpersqft);
	}


    /**
     * Watts/Sq Meter to BTU/Hr Sq FT.
     *
     * @param pValue the value
     * @return the double
     */
    public static double WattSqMtoBTUhSqFt(double pValue) {
	    return (pValue/m_metric_btuhpersqft);
	}

    // BTU/Hr to WATT; 1 Watt = 3.4129 BTU/Hr
    /**
     * BT uhto watt.
     *
     * @param pValue the value
     * @return the double
     */
    public static double BTUhtoWatt(double pValue) {
	    // 3412.9 gives 1000.
	    return (pValue/m_metric_watt);
	}
    // Watt to BTU/Hr; 1 Watt = 3.4129 BTU/Hr
    /**
     * WATTtobtuhr.
     *
     * @param pValue the value
     * @return the double
     */
    public static double WatttoBTUh(double pValue) {
	    return (pValue*m_metric_watt);
	}                
    // CFM Per Sq Ft. To LPerS Per Sq M
    /**
     * CFM per sq ftto L per s per sq m.
     *
     * @param pValue the value
     * @return the double
     */
    public static double CFMPerSqFttoLPerSPerSqM(double pValue) {
	    // Divides by 0.19685: 1 gives about 5.08.
	    return(pValue/(m_metric_cfmpersqArea));
	}
    // LPerS Per Sq Meter to CFM Per Sq Ft.
    /**
     * L per s per sq mto cfm per sq ft.
     *
     * @param pValue the value
     * @return the double
     */
    public static double LPerSPerSqMtoCFMPerSqFt(double pValue) {
	    return(pValue * m_metric_cfmpersqArea);
	}
	    
}
