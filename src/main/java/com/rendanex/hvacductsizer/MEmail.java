/*
 * Builds an HTML summary of a duct-sizing project for use as email text. getEmailString writes a
 * user-settings block (shape, even/odd rounding, material, roughness, temperature, pressure), then
 * an inputs block whose lines depend on whether the project calculates by airflow or by
 * dimensions, on the calc type and on the duct shape; getProjectVars then appends the exact and
 * rounded results. Unit labels come from the preferences getters, and every number except the
 * aspect ratio passes through Round before being concatenated.
 */
package com.rendanex.hvacductsizer;

public class MEmail {

	/**
	 * Material names indexed by getDuctRoughnessSelection(); with nine entries the selection must
	 * be 0 to 8, or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	static String[] ductMaterial = {"Aluminum", "Fibrous glass duct liner", "Flexible duct, metallic", "Flexible duct, helix core", "Galvanized Steel", "PVC plastic pipe", "Smooth Liner", "Spiral Steel", "Uncoated carbon steel"};

	public static String getEmailString(MProject mProject, MPreferences prefs) {
		String EvenOdd;
		if (mProject.getiEvenorOdd())
			EvenOdd = "Odd";
		else
			EvenOdd = "Even";
		
		// write out the shape
		String DuctShapeString = "";
		// A shape with no case here leaves the label as an empty string.
		switch (mProject.getDuctShape()) {
			case enum_DuctShape_Rectangular:
				DuctShapeString = "Rectangular";
				break;
			case enum_DuctShape_Round:
				DuctShapeString = "Round";
				break;
			case enum_DuctShape_Oval:
				DuctShapeString = "Oval";
				break;
		} 

		String TempUnits = "";
		// Temperature label follows the preferences units type: F for English, C for Metric, empty
		// for anything else.
		switch (prefs.getUnitsType()) {
			case enum_Units_English:
				TempUnits = "F";
				break;
			case enum_Units_Metric:
				TempUnits = "C";
				break;
		}

		String emailString = "<p><b>HVAC Duct Sizer<br /><br />User Settings:</b><br /><small>" 
				+ "Duct Shape: " +  DuctShapeString + "<br />"
				+ "Rounded Duct Dimensions: " + EvenOdd + "<br />"
				+ "Duct Material: " + ductMaterial[mProject.getDuctRoughnessSelection()] + "<br />"
				+ "Duct Roughness: " + Round(mProject.getiRoughness(), 6) + " (" + prefs.getUnitM() + ")" + "<br />"
				+ "Air Temperature: " + Round(mProject.getiTemperature(), 2) + " (" + TempUnits + ")" + "<br />"
				+ "Air Pressure: " + Round(mProject.getiBaroPressure(), 2) + " (" + prefs.getUnitKPa() + ")" + "</small><br /><br />"
				+ "<b>Inputs:</b><br /><small>";
		
		// The two modes are checked in order; a project in neither gets no input lines, only the
		// empty inputs block.
		if (mProject.isCalculatingByAirflow()) {
			emailString += "Airflow: " + Round(mProject.getiAirflow(), 2) + " (" + prefs.getUnitLS() + ")<br />";

			if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction) {
				emailString += "Friction: " + Round(mProject.getiFriction(), 4) + " (" + prefs.getUnitPaM() + ")" + "<br />";
			} else if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandVelocity) {
				emailString += "Velocity: " + Round(mProject.getiVelocity(),1) + " (" + prefs.getUnitMS() + ")<br />";
			}				
			
			if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Rectangular || mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Oval) {
				// Aspect ratio is concatenated as stored, without Round, so it shows Java's full
				// float-to-string form, e.g. 1.5 as "1.5".
				emailString += "Aspect Ratio: " + mProject.getiAspectRatio() + "<br />";
			}				
		}
		
		else if (mProject.isCalculatingByDims()) {
			if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Rectangular || mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Oval) {
				emailString +=	"Duct Height: " + Round(mProject.getiDuctHeight(), 1)+ " (" + prefs.getUnitCm() + ")<br />";
				emailString +=	"Duct Width: " + Round(mProject.getiDuctWidth(),1) + " (" + prefs.getUnitCm() + ")<br />";
			}
			else if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Round) {
				emailString +=	"Duct Diameter: " + Round(mProject.getiDuctDia(),1) + " (" + prefs.getUnitCm() + ")<br />";
			}

			// These are separate ifs, but a project has one calc type, so at most one of the three
			// lines is added.
			if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow) {
				emailString += "Airflow: " + Round(mProject.getiAirflow(),2) + " (" + prefs.getUnitLS() + ")" + "<br />";
			}
			
			if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandFriction) {
				emailString += "Friction: " + Round(mProject.getiFriction(), 4) + " (" + prefs.getUnitPaM() + ")" + "<br />";
			}
			
			if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandVelocity) {
				emailString += "Velocity: " + Round(mProject.getiVelocity(),1) + " (" + prefs.getUnitMS() + ")" + "<br />";
			}
		}

		// Closes the inputs block before the results markup from getProjectVars is appended.
		emailString += "</small><br />" + getProjectVars(mProject, prefs);
		
		return emailString;
	}
	
	/**
	 * Writes two parallel sections: Exact Results from the o-prefixed getters and Rounded Results
	 * from their R-suffixed counterparts, each listing height, width and equivalent diameter for
	 * rectangular or oval ducts, or the diameter for round ones, then friction and velocity.
	 */
	private static String getProjectVars(MProject mProject, MPreferences prefs) {
		String emailString = "<b>Exact Results:</b><br /><small>";
		
		if (mProject.isCalculatingByDims()) {
			// Airflow is shown only when calculating by dimensions; it comes from the input field,
			// so the same value appears in both sections.
			emailString += "Airflow: " + Round(mProject.getiAirflow(), 2) + " (" + prefs.getUnitLS() + ")<br />";
		}
		
		if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Rectangular || mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Oval) {
			emailString += "Duct Height: " + Round(mProject.getoDuctHeight(), 1) + " (" + prefs.getUnitCm() + ")" + "<br />";
			emailString += "Duct Width: " + Round(mProject.getoDuctWidth(), 1) + " (" + prefs.getUnitCm() + ")" + "<br />";
			emailString += "Equiv. Diameter: " + Round(mProject.getoDuctDiaEquiv(), 1) + " (" + prefs.getUnitCm() + ")" + "<br />";
		}
		else if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Round) {
			emailString += "Diameter: " + Round(mProject.getoDuctDiameter(), 1) +" (" + prefs.getUnitCm() + ")" + "<br />";
		}

		emailString += "Friction: " + Round(mProject.getoFriction(), 4) + " (" + prefs.getUnitPaM() + ")" + "<br />";
		emailString += "Velocity: " + Round(mProject.getoVelocity(), 1) + " (" + prefs.getUnitMS() + ")" + "<br /><br />";

		emailString +=	"</small><b>Rounded Results:</b><br /><small>";
		
		if (mProject.isCalculatingByDims()) {
			emailString += "Airflow: " + Round(mProject.getiAirflow(), 2) + " (" + prefs.getUnitLS() + ")<br />";
		}
		
		if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Rectangular || mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Oval) {
			emailString += "Duct Height: " + Round(mProject.getoDuctHeightR(), 1) + " (" + prefs.getUnitCm() + ")" + "<br />";
			emailString += "Duct Width: " + Round(mProject.getoDuctWidthR(), 1) + " (" + prefs.getUnitCm() + ")" + "<br />";
			emailString += "Equiv. Diameter: " + Round(mProject.getoDuctDiaEquivR(), 1) + " (" + prefs.getUnitCm() + ")" + "<br />";
		}
		else if (mProject.getDuctShape() == FormulaDuct.enum_DuctShape.enum_DuctShape_Round) {
			emailString += "Diameter: " + Round(mProject.getoDuctDiameterR(), 1) +" (" + prefs.getUnitCm() + ")" + "<br />";
		}

		emailString += "Friction: " + Round(mProject.getoFrictionR(), 4) + " (" + prefs.getUnitPaM() + ")" + "<br />";
		// The last rounded line has no trailing break; the closing small tag follows directly.
		emailString += "Velocity: " + Round(mProject.getoVelocityR(), 1 ) + " (" + prefs.getUnitMS() + ")";
		
		emailString += "</small>";
		return emailString;
	}

	/**
	 * Rounds to Rpl decimal places by scaling with 10^Rpl, rounding to the nearest int and
	 * dividing back. Example: Round(2.346f, 2) scales to 234.6, Math.round gives 235, and 235/100
	 * yields 2.35. Math.round(float) returns an int, so a scaled value beyond the int range is
	 * clamped, which limits Rval to about 2147 when Rpl is 6.
	 */
	public static float Round(float Rval, int Rpl) {
		float p = (float) Math.pow(10,Rpl);
		Rval = Rval * p;
		float tmp = Math.round(Rval);
		return tmp/p;
	}
}
