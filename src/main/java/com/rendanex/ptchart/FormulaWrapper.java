/*
 * Runs one pressure-temperature lookup: the project's mode flag and table go into a new
 * FormulaPTChart, which gets either pressure or temperature, computes, and the opposite value is
 * written back to the project.
 */
package com.rendanex.ptchart;

/**
 *	The interface to the main program.
 */
public class FormulaWrapper {

	public static void calculateResults(MDataSource source){

		MProject project = source.getProject();
		FormulaPTChart formula = new FormulaPTChart();
		
		formula.i_Temp_Press = project.getM_Temp_Press();
		formula.TemperaturePressureArray = project.getTemperaturePressArray();

		// Mode 0 finds temperature from pressure and mode 1 the reverse; any other mode writes
		// nothing back.
		if(project.getM_Temp_Press() == 0){			
			//Pressure in
			formula.i_Pressure = project.getm_Pressure();
			
			formula.getPTChartProperties();
				//Temperature out
				project.setm_Temperature(formula.o_Temp);
				
		} else if(project.getM_Temp_Press() == 1){
			formula.i_Temp = project.getm_Temperature();
			
			formula.getPTChartProperties();
			 	//Pressure out
				project.setm_Pressure(formula.o_Pressure);		
		}
		
	}
}
