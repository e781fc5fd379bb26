/*
 * Psychrometric routines for moist air, taking temperatures in degrees Fahrenheit and adding 460
 * where an absolute temperature is needed. The methods depend only on their arguments, except
 * pWetBulbTemperature, which reads m_HighAccuracy to choose its step size. The wet-bulb search
 * repeatedly calls pSaturationPressure and then pHumidityRatioPTT, which builds on
 * pHumidityRatioPP. The remaining fields hold inputs and results, but none of these methods writes
 * them.
 */
package com.rendanex.hvacductsizer;

public class FormulaPsych
{
	/**
	 * pHumidityFactor divides by this, multiplied by the barometric pressure when that pressure is
	 * positive and on its own otherwise.
	 */
	private static final float kAbsolutePressure = 14.7f;
	/**
	 * These are the wet-bulb search step sizes: 1.0 by default and 0.1 when m_HighAccuracy is set.
	 */
	private static final float maxTempStepValue = 1.0f;
	private static final float minTempStepValue = 0.1f;
	float Param1Value, Param2Value;
	int Param1Type, Param2Type;
	boolean m_HighAccuracy;
	float m_BaroPressure;
	float m_DryBulb;
	float m_WetBulb;
	float m_RelativeHumidity;
	float m_Enthalpy;
	float m_DewPoint;
	float m_Volume;
	float m_HumidityRatioGrains;
	float m_MaxTemp;
	float m_MinTemp;
	float m_CFM;
	float m_SaturationPressure;
    float m_TempStepValue;
    float m_HumidityRatio;

	public float pHumidityRatioPP(float piBaroPressure, float piSatPressure)
	{
		float vpHumidityRatio;
		// Equal pressures would divide by zero, so this case returns 0. Example: 14.7 and 0.5 give
		// 0.62198*0.5/14.2 ≈ 0.0219.
		if (piBaroPressure != piSatPressure) {
			vpHumidityRatio = (float)(0.62198 * (piSatPressure / (piBaroPressure - piSatPressure)));
		}
		else {
			vpHumidityRatio = 0.0f;
		}
		return(vpHumidityRatio);
	}

	public float pHumidityRatioPTT(float piBaroPressure, float piSatPressure, float piDryBulb, float piWetBulb)
	{
		float vpHumidityRatio;
		float C1 = 1093.0f;
		float C2 = 0.556f;
		float C3 = 0.24f;
		float C4 = 1093.0f;
		float C5 = 0.444f;
		float vpHumidityRatioP = pHumidityRatioPP(piBaroPressure, piSatPressure);
		// When dry bulb equals wet bulb, the denominator becomes 1093-0.556*WB, which cancels the
		// numerator factor, so saturated air returns the saturated ratio unchanged.
		float vpNumerator = (C1 - C2 * piWetBulb) * vpHumidityRatioP - (piDryBulb - piWetBulb) * C3;
		float vpDenominator = C5 * piDryBulb + C4 - piWetBulb;
		vpHumidityRatio = vpNumerator / vpDenominator;
		return(vpHumidityRatio);
	}

	public float pRelativeHumidity(float piHumidityRatio, float piHumidityRatioP, float piSatPressure, float piDryBulb, float piWetBulb, float piBaroPressure)
	{
		float vpRelativeHumidity;
		float C1 = 1093.0f;
		float C2 = 0.566f;
		float C3 = 0.24f;
		float C4 = 1093.0f;
		float C5 = 0.44f;
		float vpNumerator = (C1 - C2 * piWetBulb) * piHumidityRatioP - C3 * (piDryBulb - piWetBulb);
		float vpDenominator = C5 * piDryBulb + C4 - piWetBulb;
		float vpRatio = vpNumerator / vpDenominator;
		// This divides the ratio from the formula by the given humidity ratio to get a degree of
		// saturation, then corrects it by the ratio of saturation to barometric pressure. A value
		// of 1 stays exactly 1.
		float vpRelativeHumidityP = vpRatio / piHumidityRatio;
		float vpPressureRatio = (piSatPressure / piBaroPressure);
		vpRelativeHumidity = vpRelativeHumidityP / (1.0f - (1.0f - vpRelativeHumidityP) * vpPressureRatio);
		return(vpRelativeHumidity);
	}

	// piTemp is an absolute temperature; separate curve fits apply below and above freezing
	public float pSaturationPressure(float piTemp)
	{
		float C1 = -10214.165f;
		float C2 = -4.893503f;
		float C3 = -0.0053765792f;
		float C4 = -1.9023769e-007f;
		float C5 = 3.557583e-010f;
		float C6 = -9.034469e-014f;
		float C7 = 4.1635017f;
		float C8 = -10440.397f;
		float C9 = -11.294649f;
		float C10 = -0.027022354f;
		float C11 = 1.289036e-005f;
		float C12 = -2.478068e-009f;
		float C13 = 6.545967f;
		float vpReturnValue;
		// At or below 491 the first set of coefficients applies, and above it the second set.
		if (piTemp <= 491.0f) {
			float vpExponent = (float)(C1 / piTemp + C2 + C3 * piTemp + C4 * Math.pow(piTemp, 2.0) + C5 * Math.pow(piTemp, 3.0) + C6 * Math.pow(piTemp, 4.0) + C7 * Math.log(piTemp));
			vpReturnValue = (float)Math.exp(vpExponent);
		}
		else {
			float vpExponent = (float)(C8 / piTemp + C9 + C10 * piTemp + C11 * Math.pow(piTemp, 2.0) + C12 * Math.pow(piTemp, 3.0) + C13 * Math.log(piTemp));
			vpReturnValue = (float)Math.exp(vpExponent);
		}
		return(vpReturnValue);
	}

	public float pWetBulbTemperature(float piBaroPressure, float piDryBulb, float piHumidityRatio)
	{
		// The search starts at 32, so for a non-negative target the result is never below 32.
		float vpWetBulb = 32.0f;
		float vpSatPressure, vpHumidityRatioP = 0.0f;
		float vpTempStepVal;
		if (m_HighAccuracy) {
			vpTempStepVal = minTempStepValue;
		}
		else {
			vpTempStepVal = maxTempStepValue;
		}
		// step the wet bulb up from freezing until its humidity ratio passes the target; the loop
		// has stepped once more past the temperature that crossed it
		while (vpHumidityRatioP <= piHumidityRatio) {
			float vpTemp = vpWetBulb + 460.0f;
			vpSatPressure = pSaturationPressure(vpTemp);
			vpHumidityRatioP = pHumidityRatioPTT(piBaroPressure, vpSatPressure, piDryBulb, vpWetBulb);
			vpWetBulb += vpTempStepVal;
		}
		// Example with step 1: if the ratio first exceeds the target when evaluated at 70, the
		// counter is already 71, and 70 is returned.
		return vpWetBulb - vpTempStepVal;
	}

	public float pHumidityFactor(float piDryBulb, float piRelativeHumidity, float piBaroPressure)
	{
		float C1 = 493300000.0f;
		float C2 = 24074000.0f;
		float C3 = -11040.0f;
		float C4 = -9548.0f;
		float C5 = 0.378f;
		float vpHumidityFactor;
		float vpDryBulb = piDryBulb + 460.0f;
		float vpY;
		// The coefficient pair is chosen from the Fahrenheit dry bulb, while the exponent uses the
		// absolute temperature.
		if (piDryBulb < 32.0f) {
			vpY = (float)(piRelativeHumidity * C1 * Math.exp(C3 / vpDryBulb));
		}
		else {
			vpY = (float)(piRelativeHumidity * C2 * Math.exp(C4 / vpDryBulb));
		}
		if (piBaroPressure > 0.0f) {
			vpHumidityFactor = 1.0f - C5 * vpY / (kAbsolutePressure * piBaroPressure);
		}
		else {
			vpHumidityFactor = 1.0f - C5 * vpY / kAbsolutePressure;
		}
		return vpHumidityFactor;
	}

	public float pDewPoint(float piSatPressure)
	{
		float vpReturnValue = 0.0f;
		float C1 = 100.45f;
		float C2 = 33.193f;
		float C3 = 2.319f;
		float C4 = 0.17f;
		float C5 = 1.20063f;
		// This guard avoids log(0). A zero saturation pressure returns 0.
		if (piSatPressure != 0.0f) {
			float vpTemp = (float)Math.log(piSatPressure);
			vpReturnValue = (float)(C1 + C2 *vpTemp + C3 * Math.pow(vpTemp, 2.0) + C4 * Math.pow(vpTemp, 3.0) + C5 * Math.pow(piSatPressure, 0.1984));
        	}
		return vpReturnValue;
	}

	public float pEnthalpy(float piDryBulb, float piHumidityRatio)
	{
		float C1 = 0.24f;
		float C2 = 1061.0f;
		float C3 = 0.444f;
		// Example: 70 °F with W=0.01 gives 16.8 + (1061+31.08)*0.01 ≈ 27.72.
		return C1 * piDryBulb + (C2 + C3 * piDryBulb) * piHumidityRatio;
	}

	public float pVolume(float piDryBulb, float piHumidityRatio, float piBaroPressure)
	{
		float C1 = 0.370048f;
		float C2 = 1.6078f;
		float vpDryBulb = piDryBulb + 460.0f;
		// A zero barometric pressure yields infinity. Example: 70 °F, W=0.01, 14.7 gives ≈ 13.56.
		return (1.0f + C2 * piHumidityRatio) * vpDryBulb * C1 / piBaroPressure;
	}
}
