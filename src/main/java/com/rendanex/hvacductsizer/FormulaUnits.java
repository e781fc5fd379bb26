/*
 * Converts single numeric values between the English units the calculations work in and metric
 * units for display and entry, based on a unit system fixed at construction. ConvertOutput maps a
 * value kind to an English-to-metric helper, and ConvertInput maps the same kind to the inverse
 * helper. A value shown through one and typed back through the other therefore returns to its
 * English value, up to floating-point rounding. In English mode, or for a kind with no case, both
 * return the value unchanged. Each helper is one multiply, divide, or offset-and-scale by a
 * private constant, and the helpers work the same whatever system was selected.
 */
package com.rendanex.hvacductsizer;

public class FormulaUnits {

	// constant definitions to be used in converting values
    private static final double m_metric_centim = 2.54;
    private static final double m_metric_millim = 25.4;
    private static final double m_metric_meter = 3.281;
    private static final double m_metric_temp_num = 32.0;
    /**
     * The offset and this divisor are shared by the Fahrenheit-Celsius, Fahrenheit-Kelvin and
     * temperature-difference helpers, so changing either affects all three pairs.
     */
    private static final double m_metric_temp_denom = 1.80000000000;
    private static final double m_metric_cfm = 2.12;
    private static final double m_metric_meterpersecond = 196.8;
    private static final double m_metric_DuctFrictLoss	= .004016;
    private static final double m_metric_DuctFrictLossUnit	= .122309;
    private static final double m_metric_pressure = 250.0;
    private static final double m_metric_cfmpersqArea		            = 0.19685;
    private static final double m_metric_sqmeter = 10.764961;
    private static final double m_metric_cumeter				 = 35.319837;
    private static final double m_metric_gpmfactor	= 15.840000;
    private static final double m_metric_satpressure	= 0.145000;
    private static final double m_metric_density	= 0.0625;
    private static final double m_metric_psitomwg	= 0.703000;
    private static final double m_metric_LbtoKg	= 0.45359237;
    private static final double m_metric_PsiPerFoot	= 22.6398;
    /**
     * Added after the Fahrenheit-to-Celsius step in FahrtoKelvin and subtracted first in
     * KelvintoFahr.
     */
    private static final double m_metric_kelvin		= 273.15;
    private static final double m_metric_btuhpersqft					 = 3.15;
    private static final double m_metric_watt							= 3.4129;
    private static final double m_metric_enthalpy 	   =  0.429923;
    private static final double m_metric_entropy		   =  0.238846;
    private static final double m_metric_viscosity	   =  1.488169;
    private static final double m_metric_heatingValue   =  0.026839;
    private static final double m_metric_grains				   =  0.142800;
    
    //can be either English or metric!
    private enum_Units m_Units;

    /**
     * m_Units is assigned only here, so one instance converts for a single system for its whole
     * life; a null argument acts like English, because the Metric comparison in both Convert
     * methods then fails.
     */
    public FormulaUnits(enum_Units pUnits) {
    	
    	m_Units = pUnits;
    	
    }
  
    // values are held in English units; converts them to metric for display when metric is selected
    public double ConvertOutput(double pValue, enum_UnitsType unitsType) {
    	
    	// Enum constants are singletons, so == is a reliable test; for English or null the switch
    	// is skipped and pValue comes back exactly as passed.
    	if (m_Units == enum_Units.enum_Units_Metric) {
    		
    		// In metric mode a null unitsType makes this enum switch throw NullPointerException,
    		// while English mode never looks at unitsType.
    		switch (unitsType) {
			case enum_UnitsType_CentiM:
				pValue = InchtoCentim(pValue);
				break;
			case enum_UnitsType_Meter:
				pValue = FootToMeter(pValue);
				break;
			case enum_UnitsType_Temp:
				pValue = FahrtoCelsius(pValue);
				break;
			case enum_UnitsType_CFM:
				pValue = CFMtoLs(pValue);
				break;
			case enum_UnitsType_FeetPerMinute:
				pValue = FPMEnglishToFPMMetric(pValue);
				break;
			case enum_UnitsType_DuctFrictLoss:
				pValue = InWgPer100FeettoPascalPer30Meter(pValue);
				break;
			case enum_UnitsType_Pressure:
				pValue = InWgtoPascal(pValue);
				break;
			case enum_UnitsType_SqArea:
				pValue = SqFttoSqM(pValue);
				break;
			case enum_UnitsType_CubicArea:
				pValue = CubicFttoCubicM(pValue);
				break;
			case enum_UnitsType_TempDiff:
				pValue = FahrToCelsiusTempDiff(pValue);
				break;
			case enum_UnitsType_GPMFactor:
				pValue = GPMFactorToLsFactor(pValue);
				break;
			case enum_UnitsType_SatPressure:
				pValue = PsitoPascal(pValue);
				break;
			case enum_UnitsType_LbtoKg:
				pValue = LbstoKgs(pValue);
				break;
			case enum_UnitsType_Density:
				pValue = LbPerCuFttoKgPerCuM(pValue);
				break;
			case enum_UnitsType_PSItoMWG:
				pValue = PSItoMWG(pValue);
				break;
			case enum_UnitsType_TempK:
				pValue = FahrtoKelvin(pValue);
				break;
			case enum_UnitsType_SpecEntropy:
				pValue = EntropyBTUlbFtoKjKgK(pValue);
				break;
			case enum_UnitsType_SpecEnthalpy:
				pValue = EnthalpyBTUlbtoKjKg(pValue);
				break;
			case enum_UnitsType_PSIPerFoot:
				pValue = PsiPerFoottoPaPerMeter(pValue);
				break;
			case enum_UnitsType_Viscosity:
				pValue = Viscositylbftstokgms(pValue);
				break;
			case enum_UnitsType_HeatingValue:
				pValue = HeatingValueEnglishtoMetric(pValue);
				break;
			case enum_UnitsType_Grains:
				pValue = GrainstoGrams(pValue);
				break;
			case enum_UnitsType_BTUhSqFt:
				pValue = BTUhSqFttoWattSqM(pValue);
				break;
			case enum_UnitsType_BTUh:
				pValue = BTUhtoWatt(pValue);
				break;
			case enum_UnitsType_CFMPerSqFt:
				pValue = CFMPerSqFttoLPerSPerSqM(pValue);
				break;
			case enum_UnitsType_Millimeter:
				pValue = InchtoMillim(pValue);
				break;
			case enum_UnitsType_DuctFrictLossUnit:
				pValue = InWgPer100FeettoPascalPerMeter(pValue);
				break;
			case enum_UnitsType_SpecVol:
				pValue = Volumecuftperlbtocumperkg(pValue);
				break;
			// UVal, WattSqArea, HumRatio, Enthalpy, BTUhPerLb, SqCm, RVal and Nothing have no
			// case, so they pass through unchanged even in metric mode.
			default:
				
				break;
			}
    	}
    	
    	return pValue;
    }
    
	// converts metric input back to English units when metric is selected
	public double ConvertInput(double pValue, enum_UnitsType unitsType) {
		
		if (m_Units == enum_Units.enum_Units_Metric) {
			// The cases are in a different order from ConvertOutput, but each case breaks, and
			// every kind converted there has its inverse here, so order has no effect.
			switch (unitsType) {
			case enum_UnitsType_CentiM:
				pValue = CentimtoInch(pValue);
				break;
			case enum_UnitsType_FeetPerMinute:
				pValue = FPMMetricToFPMEnglish(pValue);
				break;
			case enum_UnitsType_Meter:
				pValue = MeterToFoot(pValue);
				break;
			case enum_UnitsType_Temp:
				pValue = CelsiustoFahr(pValue);
				break;
			case enum_UnitsType_CFM:
				pValue = LstoCFM(pValue);
				break;
			case enum_UnitsType_DuctFrictLoss:
				pValue = PascalPer30MetertoInWgPer100Feet(pValue);
				break;
			case enum_UnitsType_Pressure:
				pValue = PascaltoInWg(pValue);
				break;
			case enum_UnitsType_SatPressure:
				pValue = PascaltoPsi(pValue);
				break;
			case enum_UnitsType_GPMFactor:
				pValue = LsFactorToGPMFactor(pValue);
				break;
			case enum_UnitsType_SqArea:
				pValue = SqMtoSqFt(pValue);
				break;
			case enum_UnitsType_Density:
				pValue = KgPerCuMtoLbPerCuFt(pValue);
				break;
			case enum_UnitsType_PSItoMWG:
				pValue = MWGtoPSI(pValue);
				break;
			case enum_UnitsType_CubicArea:
				pValue = CubicMtoCubicFt(pValue);
				break;
			case enum_UnitsType_TempDiff:
				pValue = CelsiusToFahrTempDiff(pValue);
				break;
			case enum_UnitsType_TempK:
				pValue = KelvintoFahr(pValue);
				break;
			case enum_UnitsType_LbtoKg:
				pValue = KgstoLbs(pValue);
				break;
			case enum_UnitsType_SpecEnthalpy:
				pValue = EnthalpyKjKgtoBTUlb(pValue);
				break;
			case enum_UnitsType_SpecEntropy:
				pValue = EntropyKjKgKtoBTUlbF(pValue);
				break;
			case enum_UnitsType_PSIPerFoot:
				pValue = PaPerMetertoPsiPerFoot(pValue);
				break;
			case enum_UnitsType_Viscosity:
				pValue = Viscositykgmstolbfts(pValue);
				break;
			case enum_UnitsType_HeatingValue:
				pValue = HeatingValueMetrictoEnglish(pValue);
				break;
			case enum_UnitsType_Grains:
				pValue = GramstoGrains(pValue);
				break;
			case enum_UnitsType_BTUhSqFt:
				pValue = WattSqMtoBTUhSqFt(pValue);
				break;
			case enum_UnitsType_BTUh:
				pValue = WatttoBTUh(pValue);
				break;
			case enum_UnitsType_CFMPerSqFt:
				pValue = LPerSPerSqMtoCFMPerSqFt(pValue);
				break;
			case enum_UnitsType_Millimeter:
				pValue = MillimtoInch(pValue);
				break;
			case enum_UnitsType_DuctFrictLossUnit:
				pValue = PascalPerMetertoInWgPer100Feet(pValue);
				break;
			case enum_UnitsType_SpecVol:
				pValue = Volumecumperkgcuftperlb(pValue);
				break;
			default:
				break;
			}
		}
		
		return pValue;
		
		}
	
	// conversion formulas
	 public double InchtoCentim(double pValue)
	    {
	        // Example: 10 in * 2.54 = 25.4 cm.
	        return (pValue * m_metric_centim);
	    }

	    //convert from metric to english
	    public double CentimtoInch(double pValue)
	    {
	        // Example: 25.4 cm / 2.54 = 10 in, undoing InchtoCentim.
	        return (pValue / m_metric_centim);
	    }
	    
		 public double InchtoMillim(double pValue)
		    {
		        // Example: 10 in * 25.4 = 254 mm.
		        return (pValue * m_metric_millim);
		    }

		    //convert from metric to english
		    public double MillimtoInch(double pValue)
		    {
		        return (pValue / m_metric_millim);
		    }

	    /**
	     * Divides by m_metric_meter rather than multiplying: 10 ft / 3.281 ≈ 3.048 m; MeterToFoot
	     * multiplies to undo it.
	     */
	    public double FootToMeter(double pValue)
	    {
	        return (pValue / m_metric_meter);
	    }

	    public double MeterToFoot(double pValue)
	    {
	        return (pValue * m_metric_meter);
	    }
	    public double FahrtoCelsius(double pValue )
	    {
	    	// The parentheses subtract the offset before dividing: 212 gives (212 - 32) / 1.8 =
	    	// 100; without them only 32/1.8 would be subtracted.
	    	return (pValue - m_metric_temp_num) / m_metric_temp_denom;
	    }

	    //convert from metric - to english
	    public double CelsiustoFahr(double pValue )
	    {
	    	// Scales before adding the offset, reversing FahrtoCelsius: 100 * 1.8 + 32 = 212.
	    	return (pValue * m_metric_temp_denom) + m_metric_temp_num;
	    }
	    
	    //english to metric
	    public double CFMtoLs(double pValue )
	    {
	    	// Example: 212 / 2.12 = 100.
	    	return pValue/m_metric_cfm;
	    }

	    //metric to english
	    public double LstoCFM(double pValue )
	    {
	    	return pValue * m_metric_cfm;
	    }
	    //english to metric
	    public double FPMEnglishToFPMMetric(double pValue )
	    {
	        // Example: 196.8 / 196.8 = 1.0.
	        return (pValue / m_metric_meterpersecond);
	    }

	    //metric to english
	    public double FPMMetricToFPMEnglish(double pValue )
	    {
	    	return (pValue * m_metric_meterpersecond);
	    }

	    
	    public double InWgPer100FeettoPascalPer30Meter(double pValue )
	    {
	        // Dividing by a small constant scales the value up: 0.1 / 0.004016 ≈ 24.9.
	        return (pValue / m_metric_DuctFrictLoss);
	    }

	    public double PascalPer30MetertoInWgPer100Feet(double pValue )
	    {
	    	return (pValue * m_metric_DuctFrictLoss);        	
	    }
	    
	    public double InWgPer100FeettoPascalPerMeter(double pValue )
	    {
	        // Uses a separate constant from the per-30-meter form: 0.1 / 0.122309 ≈ 0.818.
	        return (pValue / m_metric_DuctFrictLossUnit);
	    }

	    public double PascalPerMetertoInWgPer100Feet(double pValue )
	    {
	    	return (pValue * m_metric_DuctFrictLossUnit);        	
	    }

	    //convert from english to metric (in. wg to pascal)
	    public double InWgtoPascal(double pValue )
	    {
	        // Example: 0.1 * 250 = 25.
	        return (pValue * m_metric_pressure);
	    }

	    public double PascaltoInWg(double pValue )
	    {
	    	return (pValue / m_metric_pressure);
	    }
	    	    
    
	    //english to metric
	    public double PsitoPascal(double pValue )
	    {
	        // Divides by m_metric_satpressure: 1 / 0.145 ≈ 6.897; PascaltoPsi multiplies back.
	        return (pValue  / m_metric_satpressure);
	    }

	    public double PascaltoPsi(double pValue )
	    {
	    	return (pValue  * m_metric_satpressure);
	    }
	    
	    public double LsFactorToGPMFactor(double pValue )
	    {
	    	// The metric factor is multiplied into the English one: 1 * 15.84 = 15.84.
	    	return pValue * m_metric_gpmfactor;
	    }

	    public double GPMFactorToLsFactor(double pValue )
    	{
	    	return pValue / m_metric_gpmfactor;

    	}
	    
	    public double SqMtoSqFt( double pValue)
	    {
	    	// Example: 1 * 10.764961 = 10.764961, the inverse of SqFttoSqM.
	    	return (pValue * m_metric_sqmeter);
	    }

	    public double SqFttoSqM( double pValue)
    	{
	    	return (pValue / m_metric_sqmeter);
    	}
	    
	    
	    public double LbPerCuFttoKgPerCuM( double pValue)
	    {
	    	// Example: 0.075 / 0.0625 = 1.2.
	    	return (pValue / m_metric_density);
	    }

	    public double KgPerCuMtoLbPerCuFt( double pValue)
    	{
	    	return (pValue * m_metric_density);
    	}
	    
	    
	    //english to metric
	    public double PSItoMWG(double pValue )
	    {
	        // Example: 10 * 0.703 = 7.03; MWGtoPSI divides by the same constant.
	        return pValue * m_metric_psitomwg;
	    }

	    public double MWGtoPSI(double pValue )
	    {
		   return pValue / m_metric_psitomwg;
	    }
	    
	    
	  //english to metric
	    public double FahrtoKelvin( double pValue )
	    {
	        // Applies the Celsius step and then adds m_metric_kelvin: 32 gives 0 + 273.15 =
	        // 273.15.
	        return ((pValue  - m_metric_temp_num) / m_metric_temp_denom) + m_metric_kelvin;
	    }

	    public double KelvintoFahr( double pValue )
	    {
	    	// Reverses FahrtoKelvin step by step in the opposite order: 273.15 gives 0 * 1.8 + 32
	    	// = 32.
	    	return ((pValue  - m_metric_kelvin) * m_metric_temp_denom) + m_metric_temp_num;
	    }
	    

	    //convert from english to metric
	    public double EnthalpyBTUlbtoKjKg( double pValue )
	    {
	    	// Example: 1 / 0.429923 ≈ 2.326.
	    	return (pValue  / m_metric_enthalpy);
	    }

	    //convert from metric to english
	    public double EnthalpyKjKgtoBTUlb( double pValue )
	    {
	    	return (pValue  * m_metric_enthalpy);
	    }

	    

	    //convert from english to metric
	    public double EntropyBTUlbFtoKjKgK 	( double pValue )
	    {
	        // Example: 1 / 0.238846 ≈ 4.187.
	        return (pValue  / m_metric_entropy);
	    }

	    //convert from metric to english
	    public double EntropyKjKgKtoBTUlbF 	( double pValue )
	    {
	        return (pValue  * m_metric_entropy);
	    }

	    	    
	    //english to metric - to get volume in cu meter.
	    public double Volumecuftperlbtocumperkg( double pValue )
	    {
	    	// Multiplies by the same constant that LbPerCuFttoKgPerCuM divides by: 16 * 0.0625 =
	    	// 1.0.
	    	return (pValue  * m_metric_density);
	    }

	    //convert from metric to english
	    public double Volumecumperkgcuftperlb( double pValue )
	    {
	    	return (pValue  / m_metric_density);
	    }
	    
	    //convert from english to metric
	    public double LbstoKgs( double pValue )
	    {
	    	// Example: 10 * 0.45359237 = 4.5359237.
	    	return pValue  * m_metric_LbtoKg;
	    }

	    

	    //convert from metric to english
	    public double KgstoLbs( double pValue )
	    {
	        return pValue  / m_metric_LbtoKg;
	    }

	    
	    //pressure loss per length english to metric
	    public double PsiPerFoottoPaPerMeter( double pValue )
	    {
	        // Example: 1 * 22.6398 = 22.6398; PaPerMetertoPsiPerFoot divides to undo it.
	        return pValue  * m_metric_PsiPerFoot;
	    }

	    //pressure loss per length metric to english
	    public double PaPerMetertoPsiPerFoot( double pValue )
	    {
	        return pValue  /  m_metric_PsiPerFoot;
	    }
	    
	    //viscosity english to metric
	    public double Viscositylbftstokgms( double pValue )
	    {
	        // Example: 1 * 1.488169 = 1.488169.
	        return pValue  * m_metric_viscosity;
	    }

	    //viscosity metric to english
	    public double Viscositykgmstolbfts( double pValue )
	    {
	    	return pValue  /m_metric_viscosity;
	    }

	    //temperature difference english to metric (no offset)
	    public double FahrToCelsiusTempDiff( double pValue )
	    {
	        // Example: a difference of 18 gives 10, whereas FahrtoCelsius(18) would give about
	        // -7.78.
	        return (pValue  /  m_metric_temp_denom);
	    }

	    //temperature difference metric to english (no offset)
	    public double CelsiusToFahrTempDiff( double pValue )
	    {
	        return (pValue  * m_metric_temp_denom);
	    }

	    //english to metric
	    public double CubicFttoCubicM( double pValue )
	    {
	    	// Example: 35.319837 / 35.319837 = 1.
	    	return (pValue  /  m_metric_cumeter);
	    }

	    //metric to english
	    public double CubicMtoCubicFt( double pValue )
	    {
	        return (pValue  *  m_metric_cumeter);
	    }
	    
	    //english to metric
	    public double HeatingValueEnglishtoMetric( double pValue )
	    {
	    	// Dividing by a small constant scales up: 1 / 0.026839 ≈ 37.26.
	    	return (pValue  /  m_metric_heatingValue);
	    }

	    //metric to english
	    public double HeatingValueMetrictoEnglish( double pValue )
	    {
	        return (pValue  *  m_metric_heatingValue);
	    }
	    
	    //english to metric
	    public double GrainstoGrams( double pValue )
	    {
	        // Example: 100 * 0.1428 = 14.28.
	        return  pValue * m_metric_grains;
	    }

	    //metric to english
	    public double GramstoGrains( double pValue )
	    {
	        return  (pValue / m_metric_grains);
	    }
	    
	    
	    
	    //convert from english to metric
	    public double BTUhSqFttoWattSqM( double pValue )
	    {
	        // Example: 1 * 3.15 = 3.15.
	        return  pValue * m_metric_btuhpersqft;
	    }

	    //metric to english
	    public double WattSqMtoBTUhSqFt( double pValue )
	    {
	        return  (pValue / m_metric_btuhpersqft);
	    }
	    
	    
	    //english to metric
	    public double BTUhtoWatt( double pValue )
	    {
	        // Example: 3.4129 / 3.4129 = 1.
	        return  pValue / m_metric_watt;
	    }

	    //metric to english
	    public double WatttoBTUh( double pValue )
	    {
	        return  pValue * m_metric_watt;
	    }
	    
	    //english to metric
	    public double CFMPerSqFttoLPerSPerSqM( double pValue )
	    {
	    	// Example: 0.19685 / 0.19685 = 1.
	    	return (pValue / m_metric_cfmpersqArea);
	    }

	    //metric to english
	    public double LPerSPerSqMtoCFMPerSqFt( double pValue )
	    {
	    	return (pValue * m_metric_cfmpersqArea);
	    }
	    
	

	/**
	 * Only Metric triggers conversion in ConvertOutput and ConvertInput; English leaves values as
	 * they are.
	 */
	public enum enum_Units {
		
		enum_Units_English,
		enum_Units_Metric
		
	}
	
	
	
	
	/**
	 * ConvertOutput and ConvertInput switch on these kinds; any kind without a case in both is
	 * returned unchanged whatever the unit system.
	 */
	public enum enum_UnitsType {
	        
	        enum_UnitsType_CentiM,
	        enum_UnitsType_Meter,
	        enum_UnitsType_Temp,
	        enum_UnitsType_CFM,
	        enum_UnitsType_CFMPerSqFt,
	        enum_UnitsType_Pressure,
	        enum_UnitsType_BTUh,
	        enum_UnitsType_UVal,
	        enum_UnitsType_SqArea,
	        enum_UnitsType_CubicArea,
	        enum_UnitsType_WattSqArea,
	        enum_UnitsType_TempDiff,
	        enum_UnitsType_GPMFactor,
	        enum_UnitsType_HumRatio,
	        enum_UnitsType_Enthalpy,
	        enum_UnitsType_SatPressure,
	        enum_UnitsType_FeetPerMinute,
	        enum_UnitsType_BTUhPerLb,
	        enum_UnitsType_LbtoKg,
	        enum_UnitsType_DuctFrictLoss,
	        enum_UnitsType_SqCm,
	        enum_UnitsType_Density,
	        enum_UnitsType_SpecVol,
	        enum_UnitsType_Grains,
	        enum_UnitsType_RVal,
	        enum_UnitsType_Millimeter,
	        enum_UnitsType_DuctFrictLossUnit,
	        enum_UnitsType_PSItoMWG,
	        enum_UnitsType_TempK,
	        enum_UnitsType_SpecEnthalpy,
	        enum_UnitsType_SpecEntropy,
	        enum_UnitsType_PSIPerFoot,
	        enum_UnitsType_Viscosity,
	        enum_UnitsType_HeatingValue,
	        enum_UnitsType_BTUhSqFt,
	        /**
	         * Has no case in either switch, so a value tagged with it is never converted.
	         */
	        enum_UnitsType_Nothing


	    }
}
