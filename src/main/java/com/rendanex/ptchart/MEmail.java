/*
 * Builds the two texts the options screen sends by email. One is an HTML summary of location,
 * altitude, barometric pressure, refrigerant and the current temperature and pressure. The other
 * is a CSV-style chart with one line per temperature–pressure row. Both read the project and its
 * unit system from the data source and label values with that unit system's unit strings.
 */
package com.rendanex.ptchart;

import com.rendanex.ptchart.FormulaUnits.enum_Units;
import com.rendanex.ptchart.FormulaUnits.enum_UnitsType;
import com.rendanex.ptchart.MDataSource.TemperaturePress;

import java.util.List;

public class MEmail {

    public static String getEmailString(MDataSource dataSource) {
        MProject project = dataSource.getProject();
        // The project's own units, the ones its value strings are converted with.
        MUnitSystem unitSystem = project.getUnitSystem();

        // Stays empty when the unit system is neither English nor Metric, which leaves empty
        // parentheses after the atmospheric pressure.
        String BaroPressure = "";
        if (unitSystem.getUnitSystem() == enum_Units.enum_Units_English)
            BaroPressure = "psia";
        else if (unitSystem.getUnitSystem() == enum_Units.enum_Units_Metric)
            BaroPressure = "kPa abs";

        String Altitude = project.getm_AltitudeString();
        String City = project.getM_CityName();
        String State = project.getM_StateName();

        // A null city or state name appears as the text "null", because Java string concatenation
        // renders null that way.
        String emailString = "<p><b>PT Charts<br /><small>" +
                "User Settings:</b><br />" +
                "Location: " + City + ", " + State + "<br />" +
                "Altitude: " + Altitude + " (" + unitSystem.getUnitM() + ")<br />" +
                "Atmospheric Pressure: " + project.getm_BaroPressureString() + " (" + BaroPressure + ")<br />" +
                "Refrigerant: " +project.getRefString() + "<br />" +
                "<br /><b> Outputs:</b><br />" +
                "Temperature: " + project.getm_TemperatureString() + " (" + unitSystem.getTemperature() + ")<br />" +
                "Pressure: "+ project.getm_PressureString() + " (" + unitSystem.getPressure() + ")";

        return emailString;
    }

    public static String getEmailChartString(MDataSource dataSource) {
        MProject project = dataSource.getProject();
        MUnitSystem unitSystem = project.getUnitSystem();
        // The project's list must be set before this call, since the loop below reads it directly.
        List<TemperaturePress> temperaturePressureList = project.getTemperaturePressArray();

        // The header line names the units, so each later line holds only the two numbers with a
        // comma between them.
        StringBuilder chartData = new StringBuilder(
            "Temperature (" + unitSystem.getTemperature() + "), " +
            "Pressure (" + unitSystem.getPressure() + ")" +
            "\n"
        );

        for (TemperaturePress temperaturePressure : temperaturePressureList) {
            String temperatureString = unitSystem.stringFromNumber(temperaturePressure.temperature, enum_UnitsType.enum_UnitsType_Temp);
            // Pressure gets an extra precision argument of 4, while temperature uses
            // stringFromNumber's form without one.
            String pressureString = unitSystem.stringFromNumber(temperaturePressure.pressure, enum_UnitsType.enum_UnitsType_SatPressure, 4);
            chartData.append(temperatureString + "," + pressureString + "\n");
        }

        return chartData.toString();
    }

}
