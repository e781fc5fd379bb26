/*
 * Runs one duct-sizing calculation for a project: the project's inputs are loaded into a new
 * FormulaDuct, QuickCalc is run, and the results are copied into the project's output fields and,
 * for the next run, into its input fields. The shared preferences object is switched to English
 * units for the length of the call and set back to the saved system at the end, so anything
 * reading prefs during QuickCalc sees English. Which outputs are copied depends on the project's
 * calc type; a calc type outside the four handled leaves the project unchanged.
 */
package com.rendanex.hvacductsizer;

public class FormulaWrapper {
  public static void calculateResults(MProject mProject, MPreferences prefs) {
    FormulaUnits.enum_Units saveSystem = prefs.getUnitSystem();
    prefs.setUnitSystem(FormulaUnits.enum_Units.enum_Units_English);// always English units for formula
    
    FormulaDuct duct = new FormulaDuct();
    
    // inputs
    duct.iCFM = mProject.getiAirflow();
    duct.iVelocity = mProject.getiVelocity();
    duct.iFriction = mProject.getiFriction();
    duct.iAspectRatio = mProject.getiAspectRatio();
    duct.iDuctWidth = mProject.getiDuctWidth();
    duct.iDuctHeight = mProject.getiDuctHeight();
    duct.iDuctDiameter = mProject.getiDuctDia();
    // The duct gets the user's saved unit system while prefs report English, so the user's real
    // system reaches the formula through the duct rather than through prefs.
    duct.iUnits = saveSystem;
    duct.iEvenorOdd = mProject.isiEvenorOdd();
    duct.iDuctShape = mProject.getDuctShape();
    duct.iRoughness = mProject.getiRoughness();
    duct.iTemperature = mProject.getiTemperature();
    duct.iBaroPressure = mProject.getiBaroPressure();
    duct.iDuctSizeCalcType = mProject.getCalcType();
    duct.iAlternativeMetricUnits = mProject.isiAlternativeMetricUnits();
    
    // QuickCalc fills the duct's o-prefixed fields; the code below also reads duct.iCFM and
    // duct.iAspectRatio back after it runs.
    duct.QuickCalc();
    
    // outputs
    if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction || mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandVelocity) {
      mProject.setoDuctDiaEquiv(duct.oDuctDiameter);
      mProject.setoDuctDiaEquivR(duct.oDuctEquivDiameter_Rounded);
      mProject.setoDuctDiameterR(duct.oDuctDiameter_Rounded);
      mProject.setoDuctDiameter(duct.oDuctDiameter);
      mProject.setoDuctDiameterR(duct.oDuctDiameter_Rounded);
      mProject.setoDuctHeight(duct.oDuctHeight);
      mProject.setoDuctHeightR(duct.oDuctHeight_Rounded);
      mProject.setoDuctWidth(duct.oDuctWidth);
      mProject.setoDuctWidthR(duct.oDuctWidth_Rounded);
      mProject.setoFriction(duct.oFriction);
      mProject.setoFrictionR(duct.oFriction_Rounded);
      mProject.setoVelocity(duct.oVelocity);
      mProject.setoVelocityR(duct.oVelocity_Rounded);
      
      if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)
        mProject.setiVelocity(duct.oVelocity);
      else // only remaining alternative: getCalcType == enum_DuctCalcType_ByAirflowandVelocity
        mProject.setiFriction(duct.oFriction);
      
      // copy the outputs back into the inputs:
      mProject.setiDuctWidth(mProject.getoDuctWidth());
      // These read through the project getters the values just stored, so the inputs receive the
      // unrounded results, not the _Rounded ones.
      mProject.setiDuctHeight(mProject.getoDuctHeight());
      mProject.setiDuctDia(mProject.getoDuctDiameter());
      mProject.setiVelocity(mProject.getoVelocity());
    }
    
    else if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow || mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandVelocity) {
      mProject.setoDuctWidth(duct.oDuctWidth);
      mProject.setoDuctWidthR(duct.oDuctWidth_Rounded);
      mProject.setoDuctHeight(duct.oDuctHeight);
      mProject.setoDuctHeightR(duct.oDuctHeight_Rounded);
      mProject.setoDuctDiameter(duct.oDuctDiameter);
      mProject.setoDuctDiameterR(duct.oDuctDiameter_Rounded);

      mProject.setoDuctDiaEquiv(duct.oDuctDiameter);
      mProject.setoDuctDiaEquivR(duct.oDuctEquivDiameter_Rounded);
      mProject.setoDuctDiameterR(duct.oDuctDiameter_Rounded);
      mProject.setoFriction(duct.oFriction);
      mProject.setoFrictionR(duct.oFriction_Rounded);
      mProject.setoVelocity(duct.oVelocity);
      mProject.setoVelocityR(duct.oVelocity_Rounded);
      
      if (mProject.getCalcType() == FormulaDuct.enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
        mProject.setiVelocity(duct.oVelocity);
      else // only remaining alternative: getCalcType == enum_DuctCalcType_ByDimsandVelocity
        mProject.setiAirflow(duct.iCFM);
      
      // copy the outputs back into the inputs:
      mProject.setiVelocity(mProject.getoVelocity());
      mProject.setiFriction(mProject.getoFriction());
      // Takes the duct's aspect ratio as it stands after QuickCalc rather than the value the
      // project passed in.
      mProject.setiAspectRatio(duct.iAspectRatio);
    }

    // Restores the unit system saved on entry, so after a normal return callers see prefs as they
    // left them.
    prefs.setUnitSystem(saveSystem);
  }
}
