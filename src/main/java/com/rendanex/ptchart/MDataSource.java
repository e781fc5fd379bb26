/*
 * Holds one shared data source for the app: a unit system, a project built on that same unit
 * system, and a database helper that does all the reading and writing. Callers get it through
 * getInstance, then use load and save for the project state. The list methods look up
 * refrigerants, temperature–pressure rows, states and cities, and each one passes straight through
 * to the helper. The nested classes are plain row holders that the helper's results come back as.
 */
package com.rendanex.ptchart;

import android.content.Context;

import java.util.List;

public class MDataSource {


    /**
     * Created on the first getInstance call; later calls return this same object and ignore the
     * context and package name they pass.
     */
    private static MDataSource instance = null;

    private DBHelper_PTChart myDbHelper = null;

    private MProject project;
    private MUnitSystem unitSystem;

    public MProject getProject() {return project;}
    public MUnitSystem getUnitSystem() {return unitSystem;}

	/**
	 * The project is given the same unit system object that getUnitSystem returns, so a change
	 * made through either reference is seen by both.
	 */
	private MDataSource (Context context, String PackageName) {
        unitSystem = new MUnitSystem();
        project = new MProject(unitSystem);

		// Get database helpers
        myDbHelper = DBHelper_PTChart.getInstance(context, PackageName);
	}

    public static MDataSource getInstance(Context context, String PackageName) {
        if (instance == null)
            instance = new MDataSource(context, PackageName);

        return instance;
    }

    public void load() {
        // Passes both this source and the shared unit system, so the helper can fill the project
        // and the units in one call.
        myDbHelper.loadPTChartData(this, unitSystem);
    }

    public void save() {
        myDbHelper.savePTChartData(this);
    }

    public static class RefList {
        public int        	ref_id;
		public String      	refrigerant;
		public String      	SafetyGroup;
		public String      	Composition;
		public String      	CASNumber;
		public String      	AlternateName;
		public String      	SubFor;
		public String      	ColorCode;
		public int            active;
		public String      	OilType;
		public String		TriplePoint;
        public String		OzoneDepletionPotential;
        public String		GWP;
        public String      	CriticalTemperature;
        public String		CriticalPressure;
        public String		BoilingTemperature;
        public String		MolecularMass;
    }

    public List<RefList> getRefList() {
        return myDbHelper.getRefList();
    }


    public static class TemperaturePress {
        public int ref_id;
        public float temperature;
        public float pressure;
    }

    public List<TemperaturePress> getTemperaturePress(int ref_id) {
        return myDbHelper.getTemperaturePress(ref_id);
    }



    public static class State {
        public String name;
        public int regionTypeId;
        public int stateId;
    }

    public static class City {
        public int regionId;
        public String strCityName;
        public float numElevation;
    }

    public List<State> getStateList(int RegionTypeId) {
        return myDbHelper.getStateList(RegionTypeId);
    }

    public List<City> getCityList(int RegionId) {
        return myDbHelper.getCityList(RegionId);
    }

}
