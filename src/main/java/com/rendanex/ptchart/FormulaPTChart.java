/*
 * Looks up temperature from pressure, or pressure from temperature, in a refrigerant's table,
 * using fields the caller sets first.
 */
package com.rendanex.ptchart;

import java.util.List;

public class FormulaPTChart {

	List<MDataSource.TemperaturePress> TemperaturePressureArray;
	int i_Temp_Press;
	float i_Pressure;
	float i_Temp;
	float o_Pressure;
	float o_Temp;
	
	
	public float getT1() {

		for (MDataSource.TemperaturePress tp : TemperaturePressureArray) {
			// Returns the first entry at or above the input, so the list must be non-empty and
			// ascending; mode values other than 0 or 1 leave outputs unchanged.
			if (tp.pressure >= i_Pressure) {
				return tp.temperature;
			}
			
		}
		return TemperaturePressureArray.get(TemperaturePressureArray.size()-1).temperature;
		

	}
	
	public float getP1() {

		for (MDataSource.TemperaturePress tp : TemperaturePressureArray) {
			if (tp.temperature >= i_Temp) {
				return tp.pressure;
			}
			
		}
		return TemperaturePressureArray.get(TemperaturePressureArray.size()-1).pressure;
		

	}
	
	public void getPTChartProperties() {

		if (i_Temp_Press == 0) o_Temp = getT1();
		else if (i_Temp_Press == 1) o_Pressure = getP1();
	}

}
