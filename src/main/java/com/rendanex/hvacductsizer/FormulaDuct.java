package com.rendanex.hvacductsizer;

import java.util.ArrayList;

/**
 * Inputs (i-prefixed) and outputs (o-prefixed) are held as fields. QuickCalc reads the inputs,
 * fills the outputs, and may overwrite iCFM, iVelocity, iDuctWidth and iDuctHeight.
 */
public class FormulaDuct extends FormulaPsych
{
	// *****************************************************
	//			Input members
	// *****************************************************
	enum_DuctCalcType	iDuctSizeCalcType;
	float 				iCFM;
	float 				iVelocity;
	float 				iTemperature;
	float 				iFriction;
	enum_DuctShape		iDuctShape;
	float 				iDuctDiameter;
	float 				iDuctWidth;
	float 				iDuctHeight;
	float 				iAspectRatio;
	float 				iRoughness;
	float 				iBaroPressure;	// psia.	
	FormulaUnits.enum_Units iUnits;
	boolean				iAlternativeMetricUnits;	//FALSE= CM... TRUE= MM for Metric
	boolean				iEvenorOdd;		//TRUE= Odd... FALSE= Even.

	// *****************************************************
	//			Output members
	// *****************************************************
	// Calculation results.
	float 				oVelocity;
	float 				oFriction;
	float 				oDuctWidth;
	float 				oDuctHeight;
	float 				oDuctDiameter;
	
	float 				oVelocity_Rounded;
	float 				oFriction_Rounded;
	float 				oDuctDiameter_Rounded;	//Rounded long side.
	float 				oDuctWidth_Rounded;
	float 				oDuctHeight_Rounded;
	float 				oDuctEquivDiameter_Rounded;

	enum enum_DuctCalcType
	{
		enum_DuctCalcType_ByAirflowandFriction,
		enum_DuctCalcType_ByAirflowandVelocity,
		enum_DuctCalcType_ByDimsandFriction,
		enum_DuctCalcType_ByDimsandVelocity,
		enum_DuctCalcType_ByDimsandAirflow,
		enum_DuctCalcType_ByList
	};

	enum enum_DuctShape
	{
		enum_DuctShape_Rectangular,
		enum_DuctShape_Round,
		enum_DuctShape_Oval
	};

	ArrayList<String>  m_DuctRoughnessFactor;
	
	public FormulaDuct()
	{
		m_DuctRoughnessFactor = new ArrayList<String>();
		m_DuctRoughnessFactor.add("0.0001");
		m_DuctRoughnessFactor.add("0.0001");
		m_DuctRoughnessFactor.add("0.0001");
		m_DuctRoughnessFactor.add("0.0003");
		m_DuctRoughnessFactor.add("0.0003");
		m_DuctRoughnessFactor.add("0.003");
		m_DuctRoughnessFactor.add("0.003");
		m_DuctRoughnessFactor.add("0.01");
		m_DuctRoughnessFactor.add("0.01");
		m_DuctRoughnessFactor.add("0.1");
	}
	
	//   *=========================================================================*											
	//   *					ConverttoEnglish					
	//   *			 pValue is in the metric unit given by unitsType.				*
	//   *		ThisFunction returns value in English Units						*
	//   *=========================================================================*											
	public float ConverttoEnglish(float pValue, FormulaUnits.enum_UnitsType unitsType )
	{
		FormulaUnits units = new FormulaUnits(FormulaUnits.enum_Units.enum_Units_Metric);
		
		return (float) units.ConvertInput(pValue, unitsType);
	}
	
	//   *============================================================================*
	//   *      ConverttoMetric						
	//   *		If unitstype= M, CM or MM			

	//   *		this function returns value in M or CM or MM	
	//   *============================================================================*								
	public float ConverttoMetric(float pValue, FormulaUnits.enum_UnitsType unitsType)
	{
		FormulaUnits units = new FormulaUnits(FormulaUnits.enum_Units.enum_Units_Metric);
		
		return (float) units.ConvertOutput(pValue, unitsType);
	}

	
	//   *============================================================================*
	//   *					QuickCalc							
	//   *============================================================================*
	
	public boolean QuickCalc()
	{
		float   equivArea;		//  Equivalent Area
		float   diameter;		//  Diameter
		float   shortSide;		//  Short side (height)
		float   longSide;		//  Long side (width)
		// De stays 0 unless a dimension-based type sets it. ByList matches none of the branches
		// below, so oVelocity and oFriction keep earlier values and oDuctDiameter becomes 0. For
		// round ducts, width and height are first set to iDuctDiameter, because
		// GetEquivalentDiameter takes a round duct's diameter from height.
		float   De=0;			//  Equivalent diameter

		//  *------------ Check for round, set width and height to diameter
		if (iDuctShape==enum_DuctShape.enum_DuctShape_Round)
			iDuctHeight=iDuctWidth=iDuctDiameter;			

		//================================ Get Velocity and Friction =====================================
		//------------ If entered CFM and Velocity

		//*** Calc friction(ftw / 100 ft) ***

		if (iDuctSizeCalcType==enum_DuctCalcType.enum_DuctCalcType_ByAirflowandVelocity)
		{
			oFriction = DarcyWeisbach_VelocityParam(iCFM,iVelocity,iTemperature, iRoughness,iBaroPressure);
			oVelocity = iVelocity;
		}

		//------------ If entered CFM and Friction
		//*** Calc velocity( fpm) ***
	
		if (iDuctSizeCalcType == enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction)
		{
			oFriction = iFriction;
			oVelocity = DarcyWeisbach_FrictionParam(iCFM,iFriction,iTemperature, iRoughness,iBaroPressure);
		}

		//------------ If entered Dims and Velocity

		if (iDuctSizeCalcType == enum_DuctCalcType.enum_DuctCalcType_ByDimsandVelocity)
		{
			// This overwrites iCFM with the derived airflow, which the rounding steps below reuse.
			// Area is π(De/2)²/144 with De in inches. De 12 gives 0.785 sq ft, so 1000 fpm gives
			// about 785 CFM.
			De= GetEquivalentDiameter(iDuctHeight,iDuctWidth,iDuctShape);
			//*** Calc Equivalent Area, sq.ft ***
				equivArea = (float)(3.141592653589793*( Math.pow((De/ 2),2.0)))/ 144;
			//*** Calc iCFM(cubic feet / min) ***
			iCFM= iVelocity * equivArea;
			
			//*** Calc friction(ftw / 100 ft) ***
			oFriction = DarcyWeisbach_VelocityParam(iCFM,iVelocity, iTemperature,iRoughness,iBaroPressure);
			oVelocity = iVelocity;
		}

		//------------ If entered Dims and CFM 
		if (iDuctSizeCalcType == enum_DuctCalcType.enum_DuctCalcType_ByDimsandAirflow)
		{
			// This overwrites iVelocity. A zero diameter gives zero velocity and zero friction.
			De= GetEquivalentDiameter(iDuctHeight,iDuctWidth,iDuctShape);
			//*** Calc Equivalent Area, sq.ft ***
			equivArea = (float)(3.141592653589793 * (Math.pow((De / 2),2.0))) / 144;
			//*** Calc velocity( fpm) ***
			if (equivArea!=0)
				iVelocity = iCFM / equivArea;
			else
				iVelocity=0;
			//*** Calc friction(ftw / 100 ft) ***
			oFriction = DarcyWeisbach_VelocityParam(iCFM,iVelocity,iTemperature,iRoughness,iBaroPressure);
			oVelocity = iVelocity;
		}

		//================================ Get Duct Dimensions =====================================
		if ((iDuctSizeCalcType== enum_DuctCalcType.enum_DuctCalcType_ByAirflowandFriction) ||
			(iDuctSizeCalcType== enum_DuctCalcType.enum_DuctCalcType_ByAirflowandVelocity))
		{
			//*** Calc Equivalent Area ***
			if (oVelocity != 0)
				equivArea = iCFM / oVelocity;
			else
				equivArea = 0;

			//*** Calc Equivalent diameter ***
			diameter   = (float)(24 * (Math.pow(((equivArea / 3.141592653589793)),0.5)));
			// diameter is in inches: 24·√(A/π) is twice the radius in feet times 12. An area of
			// 0.785 sq ft gives 12 in.
			longSide=shortSide=0;

			//*** Calc rectangular width and height ***
			if (iDuctShape == enum_DuctShape.enum_DuctShape_Rectangular)
			{
				// This inverts the rectangular equivalent-diameter formula with width = R·height:
				// De = 1.3·R^0.625·h/(1+R)^0.25. Example: De 12 in with R 1 gives about 10.98 in
				// per side.
				shortSide= (float) ((diameter* (Math.pow((1 + iAspectRatio),0.25))) / (1.3*(Math.pow(iAspectRatio,0.625))));
				longSide= iAspectRatio* shortSide;
			}
			//*** Calc oval height and width  ***
			if (iDuctShape== enum_DuctShape.enum_DuctShape_Oval)
			{
				if (iAspectRatio>=1)
				{
					shortSide= GetOvalDim(diameter,iAspectRatio);
					longSide= iAspectRatio* shortSide;
				}
				else
				{
					float AspectTemp = 0 ;
					if (iAspectRatio != 0)
							AspectTemp = (float) 1/iAspectRatio;
					else
						AspectTemp = 0; 

					// With a ratio below 1 the inverse ratio is used and the names swap. longSide
					// gets the smaller dimension and shortSide the larger, so width/height still
					// equals iAspectRatio.
					longSide= GetOvalDim(diameter,AspectTemp);
					shortSide=AspectTemp*longSide;
				}
			}
			//*** Calc Round height and width  ***
			if (iDuctShape== enum_DuctShape.enum_DuctShape_Round)
			{
				shortSide =diameter;
				longSide =diameter;
			}
			// Width holds the long side and height the short side, except in the swapped oval case
			// above.
			oDuctWidth= longSide;
			oDuctHeight= shortSide;
			oDuctDiameter =diameter;

		}
		else
		{
			// Dimension-based calc types
			oDuctWidth= iDuctWidth;
			oDuctHeight= iDuctHeight;
			oDuctDiameter =De;
			longSide= iDuctWidth;
			shortSide= iDuctHeight;
		}

		//*** Metric ?
		if (iUnits == FormulaUnits.enum_Units.enum_Units_Metric)
		{
			// Sides are rounded in whole centimetres, or in millimetres when
			// iAlternativeMetricUnits is set, and are converted back to inches afterwards.
			// ConverttoMetric and ConverttoEnglish must undo each other for the same unit type.
			if (!iAlternativeMetricUnits)
			{
				shortSide= ConverttoMetric(shortSide,FormulaUnits.enum_UnitsType.enum_UnitsType_CentiM);
				longSide= ConverttoMetric(longSide,FormulaUnits.enum_UnitsType.enum_UnitsType_CentiM);
			}
			else
			{
				shortSide= ConverttoMetric(shortSide,FormulaUnits.enum_UnitsType.enum_UnitsType_Millimeter);
				longSide= ConverttoMetric(longSide,FormulaUnits.enum_UnitsType.enum_UnitsType_Millimeter);
			}
		}
		// Round fractions up to the next whole unit
		if (((int) shortSide)< shortSide)
		{
			// The int cast truncates, so for positive sides this acts as a ceiling: 10.98 becomes
			// 11.
			shortSide= ((int) shortSide)+1;
		}
		if (((int) longSide)< longSide)
		{
			longSide= ((int) longSide)+1;
		}
		//================================ Odd/Even Rounding =====================================

		if (!iEvenorOdd)
		{
			if ((iDuctShape==enum_DuctShape.enum_DuctShape_Rectangular) || (iDuctShape==enum_DuctShape.enum_DuctShape_Oval))
			{
				// Sides are whole numbers here, so halving leaves a fraction only for odd values.
				// An odd side moves to the next even one, so 11 becomes 12. A zero side stays 0.
				if ((shortSide/2) != (int) (shortSide/2))
				{
					if (shortSide!=0)
						shortSide= ((int)(shortSide/2.0f+1.0f))*2;
				}
				if ((longSide/2) != (int) (longSide/2))
				{
					if (longSide!=0)
						longSide= ((int)(longSide/2.0f+1.0f))*2;
				}
			} 
			// Round ducts test only shortSide and copy it to longSide, which keeps both equal to
			// the diameter.
			if ((iDuctShape==enum_DuctShape.enum_DuctShape_Round) && ((shortSide/2) != (int) (shortSide/2)))
			{
				if (shortSide!=0)
				{
					shortSide= (int)(shortSide/2.0f+1.0f)*2;
					longSide=shortSide;
				}
			}
		}	
		
		if (iEvenorOdd)		
		{
			if ((iDuctShape==enum_DuctShape.enum_DuctShape_Rectangular)|| (iDuctShape==enum_DuctShape.enum_DuctShape_Oval))		
			{
				// An even side moves to the next odd one, so 12 becomes 13. A zero side stays 0.
				if ((shortSide/2) == (int) (shortSide/2))
				{
					if (shortSide!=0)
						shortSide = (int)(shortSide/2)*2+1;
				}	
				if ((longSide/2) == (int) (longSide/2))
				{
					if (longSide!=0)
						longSide=(int)(longSide/2)*2+1;
				}
			}
			if ((iDuctShape==enum_DuctShape.enum_DuctShape_Round) && ((shortSide/2) == (int) (shortSide/2)))
			{
			if (shortSide!=0)
			{	
				shortSide = (int)(shortSide/2)*2+1;
				longSide=shortSide;
			}
			}

		}

		//*** Metric ?
		if (iUnits == FormulaUnits.enum_Units.enum_Units_Metric)
		{
			if (!iAlternativeMetricUnits)
			{
				shortSide= ConverttoEnglish(shortSide,FormulaUnits.enum_UnitsType.enum_UnitsType_CentiM);
				longSide= ConverttoEnglish(longSide,FormulaUnits.enum_UnitsType.enum_UnitsType_CentiM);
			}
			else
			{
				shortSide= ConverttoEnglish(shortSide,FormulaUnits.enum_UnitsType.enum_UnitsType_Millimeter);
				longSide= ConverttoEnglish(longSide,FormulaUnits.enum_UnitsType.enum_UnitsType_Millimeter);
			}
		}

		//*** Roundup fractions and eq. diameter in English
		oDuctWidth_Rounded= longSide;
		oDuctHeight_Rounded= shortSide;
		// For round ducts the long side equals the diameter.
		oDuctDiameter_Rounded=longSide;

		if ((iDuctShape==enum_DuctShape.enum_DuctShape_Rectangular) || (iDuctShape==enum_DuctShape.enum_DuctShape_Round))
			De= GetEquivalentDiameter(shortSide,longSide,iDuctShape);

		if (iDuctShape==enum_DuctShape.enum_DuctShape_Oval)
		{	
			float tempDuctWidth, tempDuctHeight;

			// The smaller side is passed as height, so width is always the larger here.
			if (longSide<shortSide)
			{
				tempDuctHeight= longSide;
				tempDuctWidth= shortSide;
			}	
			else
			{
				tempDuctHeight= shortSide;
				tempDuctWidth= longSide;
			}
			De= GetEquivalentDiameter(tempDuctHeight,tempDuctWidth,iDuctShape);
		}
		// Area, velocity and friction below are recomputed from this rounded De, so the rounded
		// outputs describe the enlarged duct. For example, 785 CFM in a 13 in round duct runs at
		// about 852 fpm.
		if (iDuctShape==enum_DuctShape.enum_DuctShape_Round)
			De=shortSide;

		//*** Calc Eq. area, from diam.
		equivArea = ((float) (3.141592653589793*( Math.pow(De/ 2,2.0))))/144;

		//*** Calc Velo.
		if (equivArea!=0)
				oVelocity_Rounded = iCFM / equivArea;
		else
			oVelocity_Rounded=0;

		//*** Calc loss...
		oFriction_Rounded = DarcyWeisbach_VelocityParam(iCFM,oVelocity_Rounded,iTemperature,iRoughness,iBaroPressure);
		oDuctEquivDiameter_Rounded=De;
		return true;
	}
	
	//  *======================================================================================*							
	//  *					GetEquivalentDiameter								
	//  *	 Input parameters:													
	//  *		DuctHeight													
	//  *		DuctWidth													
	//  *		Duct shape													
	//  *	 Output:															
	//  *		Equivalent Diameter (Inches)									
	//  *======================================================================================*

	public float GetEquivalentDiameter(float height, float width, enum_DuctShape shape)
	{
		float De=0;

		//***  Rectangular **
		if (shape== enum_DuctShape.enum_DuctShape_Rectangular)
		{
			// Rectangular: De = 1.3·(ab)^0.625/(a+b)^0.25. A 12 × 12 in duct gives about 13.1 in.
			if (width+height!=0)
				De= (float) (1.3 * (Math.pow(width*height,0.625))/(Math.pow((width+height),(0.25))));
			else
				De=0;
		}
		//*** Round ***
		if (shape== enum_DuctShape.enum_DuctShape_Round)
		{
			// Round ducts take the diameter from height, and width is ignored.
			De=height;
		}

		//*** Oval ***
		if (shape== enum_DuctShape.enum_DuctShape_Oval)
		{	
			float crossSectArea, Perimeter;
			crossSectArea = dCrossSectArea(enum_DuctShape.enum_DuctShape_Oval, height, width);
			Perimeter= dPerimeter(enum_DuctShape.enum_DuctShape_Oval, height, width);
			if (Perimeter!=0)
				De=(float)(1.55*(Math.pow(crossSectArea,0.625))/ Math.pow(Perimeter,(0.25)));
			else
				De=0;
		}
		return De;
	}
	
	//    *============================================================================*
	//    *					GetOvalDim							
	//    *	 Parameters:													
	//    *		Equiv. Diameter, Aspect ratio (width/ pHeight)					
	//    *	 Return:													
	//    *		Oval pHeight, and (Width=Aspect*pValue)				
	//    *============================================================================*
	public float GetOvalDim(float diameter, float aspectRatio)
	{
		float value1,value2;
		float Return=0;

		if (diameter!=0)
		{			

			// This inverts the oval De formula. With side ratio R, area is s²(R − 0.2146) and
			// perimeter is s(1.1415 + 2R), since π/4 − 1 ≈ −0.2146 and π − 2 ≈ 1.1415. Solving De
			// = 1.55·A^0.625/P^0.25 for s gives value1/value2. Example: De 12 and R 2 give a short
			// side of about 8.11 in.
			value1 = (float) (diameter * Math.pow((1.1415 + 2 * aspectRatio),0.25));		
			// aspectRatio must exceed 0.2146, because Math.pow of a negative base with this
			// exponent returns NaN.
			value2 = (float) (1.55 * Math.pow((-0.2146 + aspectRatio),0.625));
			if (value2 != 0)
				Return = (float) Math.pow((value1/value2),1);
			else
				Return = 0;
		}
		else 
			Return=0;
		return Return;
	}
	
	public float abs(float num)
	{
		float retVal;
		if(num < 0)
			retVal = num * -1;
		else
			retVal = num;
			return retVal;
	}

	//  *=====================================================================================*							
	//  *                		DarcyWeisbach_VelocityParam							
	//  *	 Parameters:														
	//  *	 CFM= Cubic Feet per Minute											
	//  *	 iFriction (Feet of Water per 100 Feet of Pipe)						
	//  *	 iTemperature (fahrenheit)											
	//  *	 Input is (CFM, Velocity ), Outputs is iFriction						
	//  *=====================================================================================*

	public float DarcyWeisbach_VelocityParam( float cfm, float velocity, float temperature,float roughness,float baroPressure)
	{
		float C1=1097, f=0.018f, density, dH, Re;
		float frictionLoss =0;

		// *** Calc hydraulic diameter, in (inch)
		dH= (float) dHydraulicDiameter(cfm,velocity);

		//*** Calc density( lb / cu.ft) ***												
		density= (float) dDensity(baroPressure,temperature);

		//*** Velocity, fpm						
		//*** Calc Reynolds number ***
		Re= (float) dReynoldsNumber(dH, velocity);

		//*** Calc f ***			
		//*** dH = hydraulic diameter, in (inch)
		//*** roughness, in (inch)
		//*** f, initial guess ( ~0.018)
		
		if (dH!=0){
			// dH is the diameter of a round duct with area cfm/velocity, not of the actual shape.
			// With dH in inches, 12/dH is length over diameter for one foot of duct, so the loss
			// is per foot until the ×100 below.
			f = dColebrookEquation(roughness,dH,Re,f);
				//*** Calc frictionLoss (ft w /100ft) ***
			frictionLoss = (float) (12 * f * density / dH * (Math.pow((velocity / C1),2.0)));
			}
		else
			frictionLoss = 0;

		// ** multiple by 100 - makes it in units of ft-water per 100 ft **
		frictionLoss = frictionLoss * 100;

		return frictionLoss;
	}
	
	//**==========================================================================**							

	//**					DarcyWeisbach_FrictionParam							**			
	//**Parameters::														**			
	//**	 CFM= Cubic Feet per Minute											**			
	//**	 Friction (ft water per 100 ft) and Temperature (fahrenheit)			**			
	//**	Input CFM and iFriction, ouput is Velocity (F.P.M)						**			
	//**==========================================================================**							
	public float DarcyWeisbach_FrictionParam(float cfm, float frictionLoss, float temperature,
	float roughness,float baroPressure)
	{
		
		final int NM_MAX_ITER = 5;

		int i;
		float  Re;
		float velocity=0, factor1, density, dH;
		float f = (float) 0.018;	// Colebrook Equation std default
		float fPrevious=0;
		boolean quitFlag = false;

		density= dDensity(baroPressure,temperature);

		// *** Calc velocity( fpm) ***		
		for (i=0; i<=NM_MAX_ITER;i++)
		{      		
			// factor1 is V²/dH. 1.203409e6 is 1097², the C1 of the velocity form, so factor1 =
			// (friction/100)·1097²/(12·f·ρ). With dH = 24·√(Q/(πV)) this gives V^2.5 =
			// 24·factor1·√(Q/π), hence the 0.4 power below.
			if (!quitFlag)
			{
				//Might need to add some trap or check here
				factor1 = 1.203409e6f * frictionLoss / (12 * f * density) / 100;

				//Determine the velocity
				velocity= (float) (Math.pow ((float) (24 * factor1 * (Math.pow(cfm, 0.5 )) / (Math.pow(3.141592653589793, 0.5))), 0.4));
			
				//Calc dH in ( in(inch)) ***
				dH = dHydraulicDiameter(cfm, velocity);

				//Calc Reynolds number ***
				Re= dReynoldsNumber(dH, velocity);

				//Calc f ***
				if (dH!=0)
					f= dColebrookEquation(roughness,dH,Re,f);
				else
					f=0;
				// This is an exact float comparison, so without a repeat the loop runs all six
				// passes (i from 0 to 5). The velocity returned was computed with the f from the
				// start of the last pass.
				if (f == fPrevious)
					quitFlag = true;
				fPrevious=f;
			}
		}
		return velocity;
	}
	
	
	//**=========================================================================================**							
	//**					dReynoldsNumber									**			
	//**	 Input parameters								**			
	//**		V				Average Velocity (fpm)					**			
	//**		DH              Hydraulic diameter, for flow area A		**			
	//**	 Function dReynoldsNumber							**			
	//**=========================================================================================**							
	public float dReynoldsNumber(float diameter, float velocity)
	{
		float C1=(float) 8.56;
		float Return;

		// The constant 8.56 fixes the air properties, so temperature and pressure don't enter. 12
		// in at 1000 fpm gives about 102,700.
		Return= C1*(diameter * velocity);
		return Return;
	}
	
	//**=====================================================================================**							
	//**					dHydraulicDiameter							**			
	//**	 Input parameters: CFM and velocity					**			
	//**	 returns dH, hydraulic diameter, in (inch)					**			
	//**=====================================================================================**							
	public float dHydraulicDiameter(float cfm, float velocity)
	{
		float dH;

		// Zero velocity gives dH 0, which the callers treat as no flow.
		if (velocity!=0)
			dH = (float) (24 * (Math.pow((cfm/ velocity / 3.141592653589793),0.5)));
		else
			dH = 0;

		return dH;
	}
	
	//**=========================================================================**							
	//**					dColebrookEquation							**			
	//**	 Input parameters								**			

	//**		Roughness			Roughness in inches			**			
	//**     DH 					Hydraulic diameter (inch)	**			
	//**		ReyNum				Reynolds Number				**			
	//**		frictionfactor		Initial guess (.018)		**			
	//**	Function dColebrookEquation						**			
	//**=========================================================================**							
	public float dColebrookEquation(float roughness,float hydraulicDiameter, float reynoldsNumber,float initialFriction)
	{
		final int NM_MAX_ITER = 2;
		int i;
		float value1,value2,value3;
		float f;
		float fPrevious=0;
		boolean quitFlag = false;

		f = initialFriction;
		// At most three passes run. Each pass feeds the new f back into the 2.51/(Re·√f) term and
		// stops early only when f repeats exactly, so the result may not have settled.
		for (i=0;i<=NM_MAX_ITER ;i++)
		{
			// *** Colebrook equation  ***
			if (!quitFlag)
			{
				// 12 × roughness / dH is dimensionless only when roughness is in feet and dH is in
				// inches.
				if (hydraulicDiameter!=0)
					value1 = (float) (12 * roughness / (3.7 * hydraulicDiameter));
				else
					value1 = 0;
				if (reynoldsNumber!=0)
					value2= (float) (2.51 / (reynoldsNumber * Math.pow((f),0.5)));
				else
					value2 = 0;

				value3 = (float) (-2.0 * Math.log10((value1 + value2)));
				if (value3 != 0)
					f = (float) Math.pow((1/value3),2.0);
				else
					f = 0;
				if (f - fPrevious==0)
					quitFlag = true;
				fPrevious=f;
			}
		}

		return f;
	}
	
	
	
	//**=========================================================================**							
	//**		           	dCrossSectArea								**			
	//**		Input parameters								**			
	//**		Type			= Shape.						**			
	//**		DuctHeight										**			
	//**		DuctWidth										**			
	//**		Function dCrossSectArea, returns Cross Sectional Area	**			
	//**=========================================================================**															
	public float dCrossSectArea (enum_DuctShape type, float height, float width)
	{	
		float f, width1;	
		float height1;	
		switch (type)
		{
		case enum_DuctShape_Rectangular: //**** Rectangular Area = L x W ****
			f= height*width;
		break;
		// Either order of height and width gives the same area, because width1 always ends up as
		// the smaller side.
		case enum_DuctShape_Oval: 
			//**** Oval Area = PI x short^2 / 4 + (long-short) x short ****
			if (width>height)
			{
				width1= height;
				height1= width;
			}
			else
			{
				width1= width;
				height1= height;
			}
			// This is the short side squared times π/4 plus the flat middle. 8 × 16 gives about
			// 114.3.
			f= (float) ((Math.pow(width1,2))*3.141592653589793/4+(height1-width1)*width1);
			break;
		default:
		// **** Round Area = PI*( DH / 2 ^ 2) ****
			f= (float) (Math.pow((height /2), 2)*3.141592653589793);
		    break;
		}

		return f;
	}
	

	//**=========================================================================**							
	//**					dPerimeter								**			
	//**		Input parameters								**			
	//**		type			= Shape.					**			
	//**		DuctHeight	                                **			
	//**		DuctWidth		                            **			
	//**  Function dPerimeter, returns perimeter	        **			
	//**=========================================================================**															

	public float dPerimeter (enum_DuctShape type, float height, float width)
	{
		float f,width1;
		float height1;
		switch (type)
		{
		
		case enum_DuctShape_Rectangular: //**** Rectangular Perimeter = 2 x (L+W) ****	
			f= (float) (2*(height+width));
		break;
		case enum_DuctShape_Oval: 
		//**** Oval Perimeter = short side x PI  + 2 x (long-short) *****	
			if(width>height)
			{
				width1= height;
				height1= width;
			}
			else
			{
				width1= width;
				height1= height;
			}
			// This is the short side times π plus both flat runs. 8 × 16 gives about 41.1.
			f= (float) (width1*3.141592653589793+2*(height1-width1));
			break;
		default: // **** Round Perimeter = Height x PI ****
			f= (float) (height*3.141592653589793);
		    break;
		}
		return f;
	}
	
	//**=========================================================================**							
	//**                    dVelocityPressureCalc							**			
	//**      Input parameters												**			
	//**                                                                      **			
	//**      Temperature (Farenheit)                                         **			
	//**      velocity (F.P.M)                                                **			
	//**		This function returns Velocity Pressure Calculation.			**			
	//**=========================================================================**								
	public float dVelocityPressureCalc(float temperature, float velocity, float baroPressure)
	{
		float C1=(float) 0.000053505,C2=(float) 32.2;
		float f, density;
		// calculate density
		density= dDensity(baroPressure,temperature);
		// the actual calculation
		// 1 inch water=5.2 lb/sq.ft
		f= (float) (C1*density*(Math.pow(velocity,2))/(2*C2));

		return f;
	}
	
	//**=========================================================================**							
	//**					dDensity											**			

	//**    		Input parameters                                         	**			
	//**			Barometric Pressure (psia)                                  **			
	//**			Temperature (Fahrenheit)                                    **			
	//**        This function will return density.                            **			

	//**       Note, the Gas constant (R) for dry air is 53.3 ft/R           **			

	//**       density= pressure (lb/ft ) / (R * (460 + temp in Fahr))       **			
	//**=========================================================================**															
	public float dDensity( float baroPressure,float temperature  )
	{	
		final float  C1=(float) 144 ,  C2=(float) 53.3 ,  C3=(float) 460;
		float f;

		// 460 + temperature converts °F to Rankine, so temperature must be above −460 for a
		// positive result.
		f= baroPressure * C1 /((C3 +temperature) * C2);

		return f;
	}

	//**=========================================================================**							
	//**      small function that rounds up values				**														
	//**=========================================================================**															
	public float dIntUp(float pValue)
	{
	// This rounds up to a whole number: 2.0 stays 2, 2.1 becomes 3 and −2.5 becomes −2. Values
	// outside the int range clamp.
	return (float) (((pValue-((int)pValue))>0) ? ((int)pValue+1) : ((int)pValue));
	}
	
	//**=========================================================================**							
	//**					dPerimeterFraction							**			
	//**=========================================================================**															

	public float dPerimeterFraction(float height1, float width1)
	{
		// This is the share of an oval's perimeter on its flat sides when height1 is the short
		// side: 2(w−h)/(2(w−h)+πh). 8 × 16 gives about 0.39. Equal sides return 0.
		if (height1!= width1)
			return (float) (1 / (1+(3.141592653589793*height1/(2*(width1-height1)))));
		else 
			return 0;
	}
	
	
	//**=========================================================================**							
	//**					LogAdd								**			
	//**												**			
	//**			 Log arithmetic addition.						**			
    //**=========================================================================**															
	public float LogAdd(float pValue1, float pValue2)
	{		
			float f,f1,f2;

	        // This adds two 10·log10 levels through their linear values, so 60 and 60 give about
	        // 63.01.
	        f1= (float) (Math.pow(10,(pValue1/10)));
		    f2= (float) (Math.pow(10,(pValue2/10)));
			f= (float) (10*(Math.log10(f1+f2)));
			return f;
		}
	
	//**=========================================================================**							
	//**					LogSub								**			
	//**												**			
	//**		 Log arithmetic subtraction.						**			
	//**=========================================================================**															
	public float LogSub(float pValue1, float pValue2)
	{	
		float f,f1,f2;

	    // pValue1 must exceed pValue2. Otherwise log10 receives zero or a negative value and
	    // returns −Infinity or NaN.
	    f1=(float) (Math.pow (10,(pValue1/10)));
	    f2=(float) (Math.pow (10,(pValue2/10)));
	    f=(float) (10*(Math.log10(f1-f2 ) ));
		return f;
	}
}
