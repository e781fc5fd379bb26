/*
 * Holds the chosen unit system (English or Metric) and the chosen sub-units for humidity ratio,
 * pressure and temperature, and turns them into display labels and number conversions. Each setter
 * that changes one of these choices calls setUnitStrings, which rebuilds every label field from
 * the current state, so the getters return labels for the last refresh. Display goes through
 * stringFromNumber, which runs convertToMetric and then formats; input goes through
 * numberFromString, which parses and then runs convertToEnglish. Both conversions apply the
 * sub-unit adjustment themselves and then pass the value to FormulaUnits with the current
 * unitSystem.
 */
package com.rendanex.ptchart;

import java.text.NumberFormat;
import java.text.ParseException;

public class MUnitSystem {
    /**
     * Each array that getStringsForType returns lists the constants in declaration order, and
     * setPressureUnitsTypeWithInt maps the codes 0 to 5 onto PressureUnits in that same order, so
     * reordering a constant shifts every label and int code.
     */
    enum TemperatureUnits {F, R};
    enum HumidityRatioUnits {LBSLB, GRNSLB};
    enum PressureUnits {PSIA, PSIG, INWGA, INWGG, ATMA, ATMG};
    
    /**
     * Read by both conversions and passed to FormulaUnits, so it decides which label branch
     * setUnitStrings takes and how values are scaled.
     */
    private FormulaUnits.enum_Units unitSystem;
    
    private HumidityRatioUnits humidityRatioUnitType;
    private PressureUnits pressureUnitsType;
    private TemperatureUnits temperatureUnitsType;
    /**
     * Kept separately from pressureUnitsType; setPressureUnitsTypeWithInt updates both, but
     * setPressureUnitsTypeInt only sets this one.
     */
    public int pressureUnitsTypeInt;
    private String humidityRatio;
    private String pressure;
    private String temperature;
    private String unitC;
    private String unitCm;
    private String unitCuMe;
    private String unitCuMeKg;
    private String unitKJkg;
    private String unitKPa;
    private String unitLS;
    private String unitLSP;
    private String unitLSSqm;
    private String unitLSTon;
    private String unitM;
    private String unitMm;
    private String unitMS;
    private String unitPa30M;
    private String unitPaM;
    private String unitPerc;
    private String unitPerson;
    private String unitSqm;
    private String unitSqMTon;
    private String unitTons;
    private String unitW;
    private String unitWSqM;
    private String unitLStoGPM;
    private String unitMStoFS;
    private String unitKgMeCu;
    private String unitViscosity;
    private String unitft100ft;
    private String unitVentPerPerson;
    private String unitBTUhPerLane;
    private String unitCFMPerLane;
    private String unitACH;
    private String unitWPerSeat;
    private String unitCFMPerSeat;
    /**
     * Static, so the one value is shared by every instance; the English in wg cases divide or
     * multiply by it, so 27.68 in wg a becomes 1 psia on input.
     */
    public static float kpsiatoinwgMultiplier = 27.68f;
    /**
     * Per instance and settable; used as the gauge offset for the psig, in wg g and atm g cases
     * and as the size of one atm, so 1 atm a becomes 14.7 on input.
     */
    public float kAbsolutePressure = 14.7f;
    /**
     * Only the English Rankine branches of the conversions use it, for example 519.67 R on input
     * becomes 60 before convertInput.
     */
    public static float kFahrenheittoRankine = 459.67f;
    
    /**
     * Read only at the end of setUnitStrings, where it replaces the power label with "tons".
     */
    private boolean tonnageFlag;

    public float getkAbsolutePressure() {
        return kAbsolutePressure;
    }

    public void setkAbsolutePressure(float kAbsolutePressure) {
        this.kAbsolutePressure = kAbsolutePressure;
    }

    /**
     * Returns the selectable labels for a sub-unit type in the current system, in enum order, so
     * an index into the array is the int code. Metric pressure lists only four entries because
     * there are no atm choices in Metric. Any type other than humidity ratio, saturation pressure
     * or temperature returns the one-element array {"Error"}.
     */
    public String[] getStringsForType(FormulaUnits.enum_UnitsType unitType) {
        if (unitType == FormulaUnits.enum_UnitsType.enum_UnitsType_HumRatio) {
            if (unitSystem == FormulaUnits.enum_Units.enum_Units_English) {
                return new String[]{"lbs/lb", "grns/lb"};
            }
            else {
                return new String[]{"kgs/kg", "g/kg"};
            }
        }
        else if (unitType == FormulaUnits.enum_UnitsType.enum_UnitsType_SatPressure) {
            if (unitSystem == FormulaUnits.enum_Units.enum_Units_English) {
                return new String[]{"psia", "psig", "in wg a", "in wg g", "atm a", "atm g"};
            }
            else {
                return new String[]{"kPa abs", "kPa ga", "m wg a", "m wg g"};
            }
        }
        else if (unitType == FormulaUnits.enum_UnitsType.enum_UnitsType_Temp) {
            if (unitSystem == FormulaUnits.enum_Units.enum_Units_English) {
                return new String[]{"F", "R"};
            }
            else {
                return new String[]{"C", "K"};
            }
        }
            
        return new String[]{"Error"};
    }
    
    /**
     * Starts in English with lbs/lb, psia and F; pressureUnitsTypeInt keeps its default 0, which
     * matches PSIA. setUnitStrings must run last so that every label field is filled before a
     * getter is called.
     */
    public MUnitSystem() {
        unitSystem = FormulaUnits.enum_Units.enum_Units_English;
        humidityRatioUnitType = HumidityRatioUnits.LBSLB;
        pressureUnitsType = PressureUnits.PSIA;
        temperatureUnitsType = TemperatureUnits.F;
        
        setUnitStrings();
    }
    
    /**
     * Rebuilds every label from unitSystem and the three sub-unit choices; it is the only place
     * the label fields are set. The Metric branch reuses the English enum constants, so LBSLB
     * gives "kgs/kg" and F gives "C". A Metric pressure stored as ATMA or ATMG still gets a label,
     * because getPressureUnitsType reports it as PSIA and the "kPa abs" case matches.
     */
    private void setUnitStrings() {
        if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
            if (humidityRatioUnitType == HumidityRatioUnits.LBSLB) {
                humidityRatio = "kgs/kg";
            }
            else if (humidityRatioUnitType == HumidityRatioUnits.GRNSLB) {
                humidityRatio = "g/kg";
            }
            
            if (getPressureUnitsType() == PressureUnits.PSIA) {
                pressure = "kPa abs";
            }
            else if (getPressureUnitsType() == PressureUnits.PSIG) {
                pressure = "kPa ga";
            }
            else if (getPressureUnitsType() == PressureUnits.INWGA) {
                pressure = "m wg a";
            }
            else if (getPressureUnitsType() == PressureUnits.INWGG) {
                pressure = "m wg g";
            }

            if (temperatureUnitsType == TemperatureUnits.F) {
                temperature = "C";
            }
            else if (temperatureUnitsType == TemperatureUnits.R) {
                temperature = "K";
            }
            
            unitC = "C";
            unitCm = "cm";
            unitCuMe = "CuMeter";
            unitCuMeKg = "m^3/kg";
            unitKJkg = "kJ/kg";
            unitKPa = "kPa";
            unitLS = "L/s";
            unitLSP = "L/s/pers";
            unitLSSqm = "L/s/SqM";
            unitLSTon = "L/s/Ton";
            unitM = "m";
            unitMm = "mm";
            unitMS = "m/s";
            unitPa30M = "Pa/30m";
            unitPaM = "Pa/m";
            unitSqm = "SqM";
            unitSqMTon = "SqM/Ton";
            unitTons = "W";
            unitW = "W";
            unitWSqM = "W/SqM";
            unitLStoGPM = "L/s";
            unitMStoFS = "m/s";
            unitKgMeCu = "kg/m^3";
            unitViscosity = "m^2/s";
            unitft100ft = "m/100m";
            unitVentPerPerson = "L/s/Person";
            unitBTUhPerLane = "W/Lane";
            unitCFMPerLane = "L/s/Lane";
            unitACH = "ACH";
            unitWPerSeat = "W/Seat";
            unitCFMPerSeat = "L/s/Seat";
                    
        }
        else {
            if (temperatureUnitsType == TemperatureUnits.F) {
                temperature = "F";
            }
            else if (temperatureUnitsType == TemperatureUnits.R) {
                temperature = "R";
            }
            
            if (humidityRatioUnitType == HumidityRatioUnits.LBSLB) {
                humidityRatio = "lbs/lb";
            }
            else if (humidityRatioUnitType == HumidityRatioUnits.GRNSLB) {
                humidityRatio = "grns/lb";
            }
            
            if (getPressureUnitsType() == PressureUnits.PSIA) {
                pressure = "psia";
            }
            else if (getPressureUnitsType() == PressureUnits.PSIG) {
                pressure = "psig";
            }
            else if (getPressureUnitsType() == PressureUnits.INWGA) {
                pressure = "in wg a";
            }
            else if (getPressureUnitsType() == PressureUnits.INWGG) {
                pressure = "in wg g";
            }
            else if (getPressureUnitsType() == PressureUnits.ATMA) {
                pressure = "atm a";
            }
            else if (getPressureUnitsType() == PressureUnits.ATMG) {
                pressure = "atm g";
            }
            
            unitC = "F";
            unitCm = "in";
            unitCuMe = "CuFt";
            unitCuMeKg = "ft^3/lb";
            unitKJkg = "BTU/lb";
            unitKPa = "psia";
            unitLS = "CFM";
            unitLSP = "CFM/pers";
            unitLSSqm = "CFM/SqFt";
            unitLSTon = "CFM/Ton";
            unitM = "ft";
            unitMm = "in";
            unitMS = "ft/min";
            unitPa30M = "inwg/100ft";
            unitPaM = "inwg/100ft";
            unitSqm = "SqFt";
            unitSqMTon = "SqFt/Ton";
            unitTons = "BTUh";
            unitW = "BTUh";
            unitWSqM = "BTUh/SqFt";
            unitLStoGPM = "GPM";
            unitMStoFS = "ft/s";
            unitKgMeCu = "lb/ft^3";
            unitViscosity = "ft^2/s";
            unitft100ft = "ft/100ft";
            unitVentPerPerson = "CFM/Person";
            unitBTUhPerLane = "BTUh/Lane";
            unitCFMPerLane = "CFM/Lane";
            unitACH = "ACH";
            unitWPerSeat = "BTUh/Seat";
            unitCFMPerSeat = "CFM/Seat";
        }
        
        // These two labels are the same in both systems, so they are set after the branch.
        unitPerc = "%";
        unitPerson = "per";
        
        // Runs after both branches so the flag overrides the "W" or "BTUh" power label in either
        // system.
        if (tonnageFlag) {
            unitTons = "tons";
        }
    }
    
    /**
     * Picks the number of decimal places used for both formatting and parsing a type. Temperature
     * is always 1; humidity ratio is 5 for LBSLB, 1 for GRNSLB and 2 only when the sub-unit is
     * null. Pressure is 3 whenever any pressure sub-unit is set and stays 1 if it is null. Nothing
     * gives 0, and any unlisted type gives 1.
     */
    public int significantDigitsForType(FormulaUnits.enum_UnitsType unitType) {
        int rValue = 1;
        
        switch (unitType) {
            case enum_UnitsType_Temp:
                if (getTemperatureUnitsType() == TemperatureUnits.F) {
                    rValue = 1;
                }
                else if (getTemperatureUnitsType() == TemperatureUnits.R) {
                    rValue = 1;
                }
            break;
            case enum_UnitsType_HumRatio:
                if (getHumidityRatioUnitType() == HumidityRatioUnits.LBSLB) {
                    rValue = 5;
                }
                else if (getHumidityRatioUnitType() == HumidityRatioUnits.GRNSLB) {
                    rValue = 1;
                }
                else {
                    rValue = 2;
                }
            break;
            case enum_UnitsType_SpecVol:
                if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
                    rValue = 3;
                }
                else {
                    rValue = 2;
                }
            break;
            case enum_UnitsType_SatPressure:
                if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
                    rValue = 3;
                }
                else {
                    rValue = 2;
                }
            break;
            case enum_UnitsType_BTUhPerLb:
            case enum_UnitsType_EnthalpyPsych:
            case enum_UnitsType_SpecEnthalpy:
            case enum_UnitsType_Enthalpy:
                rValue = 2;
            break;
            case enum_UnitsType_Pressure:
                if ((getPressureUnitsType() == PressureUnits.PSIA) || (getPressureUnitsType() == PressureUnits.PSIG) || 
                        (getPressureUnitsType() == PressureUnits.INWGA) || (getPressureUnitsType() == PressureUnits.INWGG) || 
                        (getPressureUnitsType() == PressureUnits.ATMA) || (getPressureUnitsType() == PressureUnits.ATMG)) {
                    rValue = 3;
                }
            break;
            case enum_UnitsType_Nothing:
                rValue = 0;
            break;
            case enum_UnitsType_CubicArea:
                rValue = 2;
            break;
            default:
                rValue = 1;
            break;
        }
        
        return rValue;
    }

    /**
     * Formats the value as it is, with no unit conversion, at the digits for its type.
     */
    public String stringFromNumberNoConvert(float value, FormulaUnits.enum_UnitsType type) {
        return FormulaLibrary.format(value, significantDigitsForType(type));
    }

    /**
     * Parses with the formatter for the type's digits, but without converting units. An empty
     * string returns 0, and a ParseException is printed and also returns 0, so a caller cannot
     * tell bad input from a real zero. A null string is not accepted, because value.equals throws.
     */
    public float numberFromStringNoConvert(String value, FormulaUnits.enum_UnitsType type) {
        float rValue = 0.0f;
        
        try {
            if (!value.equals("")) {
                NumberFormat formatter;

                formatter = FormulaLibrary.getFormatter(significantDigitsForType(type));

                // NumberFormat.parse reads the longest number at the start of the text, so "12abc"
                // gives 12 and no exception.
                rValue = formatter.parse(value).floatValue();
            }
        } 
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        
        return rValue;
    }
    
    /**
     * Converts first and then formats at the digits for the type, so the places match the sub-unit
     * the caller sees, for example 5 places for lbs/lb.
     */
    public String stringFromNumber(float value, FormulaUnits.enum_UnitsType type) {
        float newValue;
        
        newValue = convertToMetric(value, type);
        
        return FormulaLibrary.format(newValue, significantDigitsForType(type));
    }

    /**
     * The reverse of stringFromNumber: parses at the type's digits and then runs convertToEnglish
     * on the number. Empty input or a parse failure returns 0 without conversion.
     */
    public float numberFromString(String value, FormulaUnits.enum_UnitsType type) {
        float rValue = 0.0f;
        
        try {
            if (!value.equals("")) {
                NumberFormat formatter;

                formatter = FormulaLibrary.getFormatter(significantDigitsForType(type));

                rValue = convertToEnglish(formatter.parse(value).floatValue(), type);
            }
        } 
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        
        return rValue;
    }
    
    /**
     * Same as the two-argument version, except the caller sets the number of places instead of
     * significantDigitsForType.
     */
    public String stringFromNumber(float value, FormulaUnits.enum_UnitsType type, int places) {
        float newValue;
    
        newValue = convertToMetric(value, type);
    
        return FormulaLibrary.format(newValue, places);
    }

    /**
     * Parses with a formatter built for the given places and converts the result; empty or
     * unparsable text returns 0.
     */
    public float numberFromString(String value, FormulaUnits.enum_UnitsType type, int places) {
        float rValue = 0.0f;
    
        try {
            if (!value.equals("")) {
                NumberFormat formatter;

                formatter = FormulaLibrary.getFormatter(places);

                rValue = convertToEnglish(formatter.parse(value).floatValue(), type);
            }
        } 
        catch (ParseException ex) {
            ex.printStackTrace();
        }

        return rValue;
    }
        
    /**
     * Takes a value in the selected display units and turns it back before
     * FormulaUnits.convertInput finishes the conversion for unitSystem. The sub-unit step runs
     * first because it may change both value and type; for example, Metric in wg a or in wg g
     * switches the type to PSItoMWG.
     */
    public float convertToEnglish(float value, FormulaUnits.enum_UnitsType type) {
        float rValue;
        
        if (type == FormulaUnits.enum_UnitsType.enum_UnitsType_HumRatio) {
            // Any humidity sub-unit other than GRNSLB returns here unchanged and skips
            // convertInput entirely.
            if (humidityRatioUnitType != HumidityRatioUnits.GRNSLB) {
                return value;
            }
            
            // Scales grains down, so 70 grns/lb becomes 0.01; in Metric the type then becomes
            // Grains before convertInput.
            value = value / 7000.0f;

            if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
                type = FormulaUnits.enum_UnitsType.enum_UnitsType_Grains;
            }
        }
        else if (type == FormulaUnits.enum_UnitsType.enum_UnitsType_SatPressure) {
            // English cases add the gauge offset or undo the in wg or atm scaling; for example, 10
            // psig gives 24.7 and 1 atm g gives 29.4. PSIA matches no case and passes through.
            if (unitSystem == FormulaUnits.enum_Units.enum_Units_English) {
                if (getPressureUnitsType() == PressureUnits.PSIG) {
                    value = value + kAbsolutePressure;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGA) {
                    value = value / kpsiatoinwgMultiplier;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGG) {
                    value = value / kpsiatoinwgMultiplier + kAbsolutePressure;
                }
                else if (getPressureUnitsType() == PressureUnits.ATMA) {
                    value = value*kAbsolutePressure;
                }
                else if (getPressureUnitsType() == PressureUnits.ATMG) {
                    value = value*kAbsolutePressure + kAbsolutePressure;
                }
            }
            else {
                if (getPressureUnitsType() == PressureUnits.PSIG) {
                    // Division binds tighter than addition, so only the offset is divided: 14.7 /
                    // 0.145 adds about 101.38 to the entered number before convertInput.
                    value = (float)(value + kAbsolutePressure / 0.145);
                }
                else if (getPressureUnitsType() == PressureUnits.INWGA) {
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_PSItoMWG;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGG) {
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_PSItoMWG;
                    // The offset is turned into m wg, so it adds kAbsolutePressure psia after the conversion.
                    value = value + (float) FormulaUnits.PSItoMWG(kAbsolutePressure);
                }
            }
        }
        else if (type == FormulaUnits.enum_UnitsType.enum_UnitsType_Temp) {
            // Only Rankine needs a step here: Metric switches the type to TempK, and English
            // subtracts the Rankine offset to leave Fahrenheit.
            if (temperatureUnitsType == TemperatureUnits.R) {
                if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_TempK;
                }
                else {
                    value = value - kFahrenheittoRankine;
                }
            }
        }
        
        rValue = (float) FormulaUnits.convertInput(value, type, unitSystem);
        
        return rValue;
    }

    /**
     * Takes a stored value and turns it into the selected display units. Each step here mirrors
     * one in convertToEnglish in reverse, and the adjusted value and type then go to
     * FormulaUnits.convertOutput. Changing one side without the other breaks the round trip.
     */
    public float convertToMetric(float value, FormulaUnits.enum_UnitsType type) {
        float rValue;
        
        if (type == FormulaUnits.enum_UnitsType.enum_UnitsType_HumRatio) {
            // Unlike the input side, lbs/lb does not return early, so it still goes through
            // convertOutput.
            if (humidityRatioUnitType == HumidityRatioUnits.GRNSLB) {
                // Scales lbs/lb up, so 0.01 becomes 70 grains before convertOutput.
                value = value * 7000.0f;
                if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_Grains;
                }
            }
        }
        else if (type == FormulaUnits.enum_UnitsType.enum_UnitsType_SatPressure) {
            // English cases are the inverse of those in convertToEnglish, for example 24.7 psia
            // becomes 10 psig and 29.4 psia becomes 1 atm g.
            if (unitSystem == FormulaUnits.enum_Units.enum_Units_English) {
                if (getPressureUnitsType() == PressureUnits.PSIG) {
                    value = value - kAbsolutePressure;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGA) {
                    value = value * kpsiatoinwgMultiplier;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGG) {
                    value = (value - kAbsolutePressure) * kpsiatoinwgMultiplier;
                }
                else if (getPressureUnitsType() == PressureUnits.ATMA) {
                    value = value / kAbsolutePressure;
                }
                else if (getPressureUnitsType() == PressureUnits.ATMG) {
                    value = (value - kAbsolutePressure) / kAbsolutePressure;
                }
            }
            else {
                // The gauge offset is taken off in psi here, before convertOutput, while the input
                // side adds it in the entered units after scaling by 0.145.
                if (getPressureUnitsType() == PressureUnits.PSIG) {
                    value = value - kAbsolutePressure;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGA) {
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_PSItoMWG;
                }
                else if (getPressureUnitsType() == PressureUnits.INWGG) {
                    // The psi offset is removed before the PSItoMWG conversion, so a stored 14.7
                    // shows as 0 m wg g.
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_PSItoMWG;
                    value = value - kAbsolutePressure;
                }
            }
        }
        else if (type == FormulaUnits.enum_UnitsType.enum_UnitsType_Temp) {
            if (temperatureUnitsType == TemperatureUnits.R) {
                if (unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) {
                    type = FormulaUnits.enum_UnitsType.enum_UnitsType_TempK;
                }
                else {
                    // Adds the offset after the Fahrenheit value is known, for example 60 becomes
                    // 519.67 R.
                    value += kFahrenheittoRankine;
                }
            }
        }
                
        rValue = (float) FormulaUnits.convertOutput(value, type, unitSystem);
        
        return rValue;
    }
    
    /**
     * Does the same as setUnitSystem: it stores the system and refreshes every label.
     */
    public void setUnitsType(FormulaUnits.enum_Units newType) {
        unitSystem = newType;
        setUnitStrings();
    }
    
    /**
     * Code 0 means English and any other int means Metric, which matches the 0 or 1 that
     * getUnitsTypeInt returns.
     */
    public void setUnitsTypeWithInt(int newType) {
        if (newType == 0) {
            unitSystem = FormulaUnits.enum_Units.enum_Units_English;
        }
        else {
            unitSystem = FormulaUnits.enum_Units.enum_Units_Metric;
        }
        setUnitStrings();
    }

    public void setUnitSystem(FormulaUnits.enum_Units unitSystem) {
        this.unitSystem = unitSystem;
        setUnitStrings();
    }

    public HumidityRatioUnits getHumidityRatioUnitType() {
        return humidityRatioUnitType;
    }

    public void setHumidityRatioUnitType(HumidityRatioUnits humidityRatioUnitType) {
        this.humidityRatioUnitType = humidityRatioUnitType;
        setUnitStrings();
    }

    /**
     * In Metric, ATMA and ATMG are reported as PSIA, because the Metric lists have no atm entry.
     * The stored choice is kept, so switching back to English restores atm.
     */
    public PressureUnits getPressureUnitsType() {
        if ((unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) && ((pressureUnitsType == PressureUnits.ATMA) || (pressureUnitsType == PressureUnits.ATMG))) {
            return PressureUnits.PSIA;
        }
        else {
            return pressureUnitsType;
        }
    }

    public void setPressureUnitsType(PressureUnits pressureUnitsType) {
        this.pressureUnitsType = pressureUnitsType;
        setUnitStrings();
    }

    /**
     * Applies the same Metric atm-to-0 mapping to the int, which otherwise returns whatever was
     * last stored, even if that no longer matches the enum.
     */
    public int getPressureUnitsTypeInt() {
        if ((unitSystem == FormulaUnits.enum_Units.enum_Units_Metric) && ((pressureUnitsType == PressureUnits.ATMA) || (pressureUnitsType == PressureUnits.ATMG))) {
            return 0;
        }
        else {
            return pressureUnitsTypeInt;
        }
    }

    /**
     * Stores only the int; the enum and the labels stay as they were.
     */
    public void setPressureUnitsTypeInt(int pressureUnitsTypeInt) {
        this.pressureUnitsTypeInt = pressureUnitsTypeInt;
    }
    
    /**
     * Codes 0 to 5 follow the PressureUnits order. Any other code is still stored in the int, but
     * it leaves the enum unchanged; the labels are refreshed anyway.
     */
    public void setPressureUnitsTypeWithInt(int newType) {
        pressureUnitsTypeInt = newType;
        if (pressureUnitsTypeInt == 0) {
            pressureUnitsType = PressureUnits.PSIA;
        }
        else if (pressureUnitsTypeInt == 1) {
            pressureUnitsType = PressureUnits.PSIG;
        }
        else if (pressureUnitsTypeInt == 2) {
            pressureUnitsType = PressureUnits.INWGA;
        }
        else if (pressureUnitsTypeInt == 3) {
            pressureUnitsType = PressureUnits.INWGG;
        }  
        else if (pressureUnitsTypeInt == 4) {
            pressureUnitsType = PressureUnits.ATMA;
        }  
        else if (pressureUnitsTypeInt == 5) {
            pressureUnitsType = PressureUnits.ATMG;
        }
        setUnitStrings();
    }
    
    public TemperatureUnits getTemperatureUnitsType() {
        return temperatureUnitsType;
    }

    public void setTemperatureUnitsType(TemperatureUnits temperatureUnitsType) {
        this.temperatureUnitsType = temperatureUnitsType;
        setUnitStrings();
    }
    
    /**
     * Does not call setUnitStrings, so getUnitTons changes only after the next setter that
     * refreshes the labels.
     */
    public void setTonnageFlag(boolean flag) {
        tonnageFlag = flag;
    }

    public String getUnitPa30M() {
        return unitPa30M;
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
    
    /**
     * In English this returns "psia", not a pressure label for the selected sub-unit; getPressure
     * is the one that follows the pressure choice.
     */
    public String getUnitKPa() {
        return unitKPa;
    }

    /**
     * Returns the same field as getUnitLS; the other paired getters below also return a single
     * field each.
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
    
    /**
     * Any system other than English gives 1, which mirrors setUnitsTypeWithInt.
     */
    public int getUnitsTypeInt() {
        if (unitSystem == FormulaUnits.enum_Units.enum_Units_English) {
            return 0;
        }
        else {
            return 1;
        }
    }
    
    public FormulaUnits.enum_Units getUnitSystem() {
        return unitSystem;
    }

    /**
     * Gives "tons" only if tonnageFlag was set at the last label refresh; otherwise it gives the
     * power label for the system.
     */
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

    public String getUnitKJkg() {
        return unitKJkg;
    }

    /**
     * Follows the temperature sub-unit: F, R, C or K, with C for the F constant and K for R in
     * Metric.
     */
    public String getTemperature() {
        return temperature;
    }

    /**
     * Follows the humidity sub-unit, using the Metric labels for the same two enum constants when
     * the system is Metric.
     */
    public String getHumidityRatio() {
        return humidityRatio;
    }

    /**
     * Follows getPressureUnitsType, so a Metric system with an atm choice shows "kPa abs".
     */
    public String getPressure() {
        return pressure;
    }

    public String getUnitCuMeKg() {
        return unitCuMeKg;
    }

    public String getUnitLStoGPM() {
        return unitLStoGPM;
    }

    public String getUnitMStoFS() {
        return unitMStoFS;
    }

    public String getUnitKgMeCu() {
        return unitKgMeCu;
    }

    public String getUnitViscosity() {
        return unitViscosity;
    }

    public String getUnitft100ft() {
        return unitft100ft;
    }

    /**
     * @return the unitVentPerPerson
     */
    public String getUnitVentPerPerson() {
        return unitVentPerPerson;
    }

    /**
     * @return the unitBTUhPerLane
     */
    public String getUnitBTUhPerLane() {
        return unitBTUhPerLane;
    }

    /**
     * @return the unitCFMPerLane
     */
    public String getUnitCFMPerLane() {
        return unitCFMPerLane;
    }

    /**
     * Both systems set this to the same "ACH" label.
     */
    public String getUnitACH() {
        return unitACH;
    }

    /**
     * @return the unitWPerSeat
     */
    public String getUnitWPerSeat() {
        return unitWPerSeat;
    }

    /**
     * @return the unitCFMPerSeat
     */
    public String getUnitCFMPerSeat() {
        // Either "L/s/Seat" or "CFM/Seat", depending on the last refresh.
        return unitCFMPerSeat;
    }
    
}
