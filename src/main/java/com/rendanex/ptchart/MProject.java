/*
 * Holds the state of one pressure–temperature lookup: the chosen refrigerant, region, state and
 * city, the altitude and barometric pressure, the working temperature and pressure with their min,
 * max and Med values, and the refrigerant's temperature–pressure rows. Numeric values are stored
 * as floats, each with a plain setter. Most also have a WithString setter that parses text through
 * the shared unit system, and a String getter that passes the value through
 * unitSystem.convertToMetric and FormulaLibrary.format. The temperature and pressure are also run
 * through FormulaLibrary.bindFloat with their current min and max, so those limits must be set
 * first.
 */
package com.rendanex.ptchart;

import com.rendanex.ptchart.FormulaUnits.enum_UnitsType;
import com.rendanex.ptchart.MDataSource.TemperaturePress;

import java.util.List;

public class MProject {
	/**
	 * RefString is the name that MEmail and the options screen show for the refrigerant.
	 */
	private String RefString;
	private int RefID;
    private int RefIndex;

	private int m_Temp_Press;
	private int m_USRegionIndex;
	private int m_WorldRegionIndex;
    private int m_RegionTypeId;
	private int m_StateId;
    private int m_CityId;
	private int m_CityIndex;
	/**
	 * City and state names are what MEmail prints on its Location line.
	 */
	private String m_CityName;
	private String m_StateName;
	
	private float m_Altitude;
	private float m_Temperature;
	private float m_TempMin;
	private float m_TempMax;
	private float m_TempMed;

	private float m_Pressure;
	private float m_PressureMin;
	private float m_PressureMax;
	private float m_PressureMed;

	private float m_BaroPressure;

	/**
	 * Package-private and held by reference: the setter keeps the caller's list itself, so later
	 * changes to that list show through here.
	 */
	List<TemperaturePress> TemperaturePressArray;
	
	/**
	 * Every WithString setter and String getter goes through this object, so replacing it changes
	 * how all later text is parsed and produced.
	 */
	private MUnitSystem unitSystem;

	public MProject(MUnitSystem unitSystem) {
        this.unitSystem = unitSystem;
    }

	public String getM_CityName() {
		return m_CityName;
	}

	public void setM_CityName(String m_CityName) {
		this.m_CityName = m_CityName;
	}

	public String getM_StateName() {
		return m_StateName;
	}

	public void setM_StateName(String m_StateName) {
		this.m_StateName = m_StateName;
	}

	public int getM_USRegionIndex() {
		return m_USRegionIndex;
	}

	public void setM_USRegionIndex(int m_USRegionIndex) {
		this.m_USRegionIndex = m_USRegionIndex;
	}

	public int getM_WorldRegionIndex() {
		return m_WorldRegionIndex;
	}

	public void setM_WorldRegionIndex(int m_WorldRegionIndex) {
		this.m_WorldRegionIndex = m_WorldRegionIndex;
	}

    public int getM_RegionTypeId() {
        return m_RegionTypeId;
    }

    public void setM_RegionTypeId(int m_RegionTypeId) {
        this.m_RegionTypeId = m_RegionTypeId;
    }

    public int getM_StateId() {
		return m_StateId;
	}

	public void setM_StateId(int m_StateId) {
		this.m_StateId = m_StateId;
	}

    public int getM_CityId() { return m_CityId; }

    public void setM_CityId(int m_CityId) { this.m_CityId = m_CityId;}

	public int getM_CityIndex() {
		return m_CityIndex;
	}

	public void setM_CityIndex(int m_CityIndex) {
		this.m_CityIndex = m_CityIndex;
	}

	public List<TemperaturePress> getTemperaturePressArray() {
		return TemperaturePressArray;
	}

	public void setTemperaturePressArray(
			List<TemperaturePress> TemperaturePressArray) {
		this.TemperaturePressArray = TemperaturePressArray;
	}

	public int getM_Temp_Press() {
		return m_Temp_Press;
	}

	public void setM_Temp_Press(int m_Temp_Press) {
		this.m_Temp_Press = m_Temp_Press;
	}

	public float getm_Altitude() { return m_Altitude;	}
	public void setm_Altitude(float m_Altitude)	{ this.m_Altitude = m_Altitude;}
	/**
	 * Altitude is converted with the Meter unit type and a precision argument of 2, and it has no
	 * WithString setter.
	 */
	public String getm_AltitudeString() {
        return FormulaLibrary.format(unitSystem.convertToMetric(m_Altitude, enum_UnitsType.enum_UnitsType_Meter), 2);
    }

    public float getm_Pressure() {
        return m_Pressure;
    }
    /**
     * Stores the value as given, with no binding to the min and max.
     */
    public void setm_Pressure(float m_Pressure) { this.m_Pressure = m_Pressure; }
    /**
     * Parses the text as a saturation pressure and binds it with the min and max held at this
     * moment. Set the limits first; changing them later does not re-bind the stored value.
     */
    public void setm_PressureWithString(String m_Pressure) { this.m_Pressure = FormulaLibrary.bindFloat(unitSystem.numberFromString(m_Pressure, enum_UnitsType.enum_UnitsType_SatPressure), m_PressureMin, m_PressureMax); }
    public String getm_PressureString() {
        // Binds again when read, so the text follows the limits in force now, even if m_Pressure
        // was set through the plain setter; precision argument 3.
        return FormulaLibrary.format(unitSystem.convertToMetric(FormulaLibrary.bindFloat(m_Pressure, m_PressureMin, m_PressureMax), enum_UnitsType.enum_UnitsType_SatPressure), 3);
    }

    public float getm_PressureMin() {
        return m_PressureMin;
    }
    public void setm_PressureMin(float m_PressureMin) {
        this.m_PressureMin = m_PressureMin;
    }
    /**
     * The min, max and Med pressures are parsed and shown with no binding; this class does not
     * check that min is at most max.
     */
    public void setm_PressureMinWithString(String m_PressureMin) { this.m_PressureMin = unitSystem.numberFromString(m_PressureMin, enum_UnitsType.enum_UnitsType_SatPressure); }
    public String getm_PressureMinString() { return FormulaLibrary.format(unitSystem.convertToMetric(m_PressureMin, enum_UnitsType.enum_UnitsType_SatPressure), 3); }

    public float getm_PressureMax() {
        return m_PressureMax;
    }
    public void setm_PressureMax(float m_PressureMax) {
        this.m_PressureMax = m_PressureMax;
    }
    public void setm_PressureMaxWithString(String m_PressureMax) { this.m_PressureMax = unitSystem.numberFromString(m_PressureMax, enum_UnitsType.enum_UnitsType_SatPressure); }
    public String getm_PressureMaxString() { return FormulaLibrary.format(unitSystem.convertToMetric(m_PressureMax, enum_UnitsType.enum_UnitsType_SatPressure), 3); }

    public float getm_PressureMed() {
        return m_PressureMed;
    }
    public void setm_PressureMed(float m_PressureMed) {
        this.m_PressureMed = m_PressureMed;
    }
    public void setm_PressureMedWithString(String m_PressureMed) { this.m_PressureMed = unitSystem.numberFromString(m_PressureMed, enum_UnitsType.enum_UnitsType_SatPressure); }
    public String getm_PressureMedString() { return FormulaLibrary.format(unitSystem.convertToMetric(m_PressureMed, enum_UnitsType.enum_UnitsType_SatPressure), 3); }

	public float getm_Temperature() { return m_Temperature; }
	public void setm_Temperature(float m_Temperature) {	this.m_Temperature = m_Temperature;	}
    /**
     * Same pattern as pressure: the text is parsed as a temperature and bound with the current
     * m_TempMin and m_TempMax, so those must be set first.
     */
    public void setm_TemperatureWithString(String m_Temperature) { this.m_Temperature = FormulaLibrary.bindFloat(unitSystem.numberFromString(m_Temperature, enum_UnitsType.enum_UnitsType_Temp), m_TempMin, m_TempMax);	}
    /**
     * Bound again when read; temperature strings use precision argument 2 where pressures use 3.
     */
    public String getm_TemperatureString() { return FormulaLibrary.format(unitSystem.convertToMetric(FormulaLibrary.bindFloat(m_Temperature, m_TempMin, m_TempMax), enum_UnitsType.enum_UnitsType_Temp), 2); }

	public float getm_TemperatureMin() { return m_TempMin; }
	/**
	 * These Temperature-named accessors read and write the shorter m_TempMin, m_TempMax and
	 * m_TempMed fields.
	 */
	public void setm_TemperatureMin(float m_TemperatureMin) { m_TempMin = m_TemperatureMin; }
    public void setm_TemperatureMinWithString(String m_TemperatureMin) { m_TempMin = unitSystem.numberFromString(m_TemperatureMin, enum_UnitsType.enum_UnitsType_Temp);	}
    public String getm_TemperatureMinString() {	return FormulaLibrary.format(unitSystem.convertToMetric(m_TempMin, enum_UnitsType.enum_UnitsType_Temp), 2); }

	public float getm_TemperatureMax() { return m_TempMax; }
	public void setm_TemperatureMax(float m_TemperatureMax) { m_TempMax = m_TemperatureMax; }
    public void setm_TemperatureMaxWithString(String m_TemperatureMax) {	m_TempMax = unitSystem.numberFromString(m_TemperatureMax, enum_UnitsType.enum_UnitsType_Temp);	}
    public String getm_TemperatureMaxString() {	return FormulaLibrary.format(unitSystem.convertToMetric(m_TempMax, enum_UnitsType.enum_UnitsType_Temp), 2); }

	public float getm_TemperatureMed() { return m_TempMed; }
	public void setm_TemperatureMed(float m_TemperatureMed) { m_TempMed = m_TemperatureMed;	}
    public void setm_TemperatureMedWithString(String m_TemperatureMed) { m_TempMed = unitSystem.numberFromString(m_TemperatureMed, enum_UnitsType.enum_UnitsType_Temp);	}
    public String getm_TemperatureMedString() {	return FormulaLibrary.format(unitSystem.convertToMetric(m_TempMed, enum_UnitsType.enum_UnitsType_Temp), 2); }

	public float getm_BaroPressure() { return m_BaroPressure; }
	public void setm_BaroPressure(float m_BaroPressure) { this.m_BaroPressure = m_BaroPressure;	}
    /**
     * Barometric pressure uses its own BaroPressure unit type rather than SatPressure, and it is
     * not bound to any limits.
     */
    public void setm_BaroPressureWithString(String m_BaroPressure) { this.m_BaroPressure = unitSystem.numberFromString(m_BaroPressure, enum_UnitsType.enum_UnitsType_BaroPressure); }
    public String getm_BaroPressureString() { return FormulaLibrary.format(unitSystem.convertToMetric(m_BaroPressure, enum_UnitsType.enum_UnitsType_BaroPressure), 3); }

    public MUnitSystem getUnitSystem() { return unitSystem; }
    /**
     * Replaces the unit system only for this project; MDataSource.getUnitSystem keeps returning
     * its original object.
     */
    public void setUnitSystem(MUnitSystem unitSystem) { this.unitSystem = unitSystem; }

    public String getRefString() {
        return RefString;
    }
    public void setRefString(String refString) {
        RefString = refString;
    }

    public int getRefID() {
        return RefID;
    }
    public void setRefID(int refID) {
        RefID = refID;
    }

    public int getRefIndex() {
        return RefIndex;
    }
    public void setRefIndex(int index) {
        RefIndex = index;
    }
}
