/*
 * Copies a prebuilt SQLite file from the app's assets into the package's databases directory when
 * no openable copy exists there, then keeps one read-write connection for the app's lifetime
 * through a singleton. The constructor's order is required: it sets the path, makes sure the file
 * exists, then opens it, and every query method uses that connection. Reads fill the project and
 * unit-system objects from the first project row and return refrigerant, pressure-temperature,
 * region and city lists. Writes go back through one UPDATE of the project table.
 */
package com.rendanex.ptchart;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBHelper_PTChart extends SQLiteOpenHelper {
	/**
	 * Static and set by the constructor from the package name; every path below is built from this
	 * plus DB_NAME, so it must be set before createDataBase runs.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "ptchart.jet";
	private SQLiteDatabase myDataBase;
	static private DBHelper_PTChart instance = null; // Singleton db helper

	// return singleton instance of dbH
	public static DBHelper_PTChart getInstance(Context context, String pkgName) {
		if (instance == null) {
			instance = new DBHelper_PTChart(context, pkgName);
		}
		return instance;
	}

	protected DBHelper_PTChart(Context context, String pkname) {
		// Version 1 with empty onCreate and onUpgrade means the helper never builds a schema
		// itself; all tables come from the copied asset file.
		super(context, DB_NAME, null, 1);

		DB_PATH = "/data/data/" + pkname + "/databases/";

		try {
			createDataBase(context);
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}

		try {
			openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	/**
	 * Copies the asset only when checkDataBase cannot open an existing file, so an installed copy
	 * and its saved project settings are kept across launches.
	 */
	public void createDataBase(Context context) throws IOException {
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// Opening through the helper first creates the databases directory and an empty file,
			// which gives FileOutputStream a path to write into; the copy then overwrites that
			// file.
			this.getReadableDatabase();

			try {
				copyDataBase(context);
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Any SQLiteException, whether the file is missing or cannot be opened, counts as absent; the
	 * test connection is closed at once because only the outcome is needed.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} catch (SQLiteException e) {
		}

		if (checkDB != null) {

			checkDB.close();
		}

		return checkDB != null;
	}

	private void copyDataBase(Context context) throws IOException {
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
		// actually read into the 1024-byte buffer.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Must follow createDataBase; without the copied file the open fails with an SQLException,
	 * which the constructor rethrows.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	/**
	 * Closes the connection opened here and, through super, the one opened by getReadableDatabase.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void loadPTChartData(MDataSource dataSource, MUnitSystem unitSystem)
	{
		loadProjectData(dataSource.getProject(), unitSystem);

	}
	
	// load data from database
	private void loadProjectData(MProject project, MUnitSystem unitSystem) {

		// Only the first row is read; an empty table leaves the project and unit system unchanged.
		Cursor projectCursor = myDataBase.query("PTChart_tblProject", null, null, null,
				null, null, null);

		if (!projectCursor.moveToFirst()) {
			projectCursor.close();
		} else {
			
			// Columns are found by name, so these names must match the asset's schema exactly.
			unitSystem.setUnitsTypeWithInt(projectCursor.getInt(projectCursor.getColumnIndex("unitSystem")));
			project.setRefID(projectCursor.getInt(projectCursor.getColumnIndex("m_RefID")));
			project.setRefIndex(projectCursor.getInt(projectCursor.getColumnIndex("m_RefIndex")));
			project.setM_Temp_Press(projectCursor.getInt(projectCursor.getColumnIndex("m_Temp_Press")));
			project.setm_BaroPressure(projectCursor.getFloat(projectCursor.getColumnIndex("m_BaroPressure")));

			project.setM_RegionTypeId(projectCursor.getInt(projectCursor.getColumnIndex("m_RegionTypeId")));
			project.setM_StateId(projectCursor.getInt(projectCursor.getColumnIndex("m_StateId")));
			project.setM_CityId(projectCursor.getInt(projectCursor.getColumnIndex("m_CityId")));
			project.setM_USRegionIndex(projectCursor.getInt(projectCursor.getColumnIndex("m_USRegionIndex")));
			project.setM_WorldRegionIndex(projectCursor.getInt(projectCursor.getColumnIndex("m_WorldRegionIndex")));
			project.setM_CityIndex(projectCursor.getInt(projectCursor.getColumnIndex("m_CityIndex")));

	
			project.setm_Temperature(projectCursor.getFloat(projectCursor.getColumnIndex("m_Temperature")));
			project.setm_Pressure(projectCursor.getFloat(projectCursor.getColumnIndex("m_Pressure")));
			project.setM_StateName(projectCursor.getString(projectCursor.getColumnIndex("m_StateName")));
			project.setM_CityName(projectCursor.getString(projectCursor.getColumnIndex("m_CityName")));
			project.setm_Altitude(projectCursor.getFloat(projectCursor.getColumnIndex("m_Altitude")));
			projectCursor.close();
		}				
	}

	/**
	 * Reads every refrigerant row and keeps only those whose active column is 1, in cursor order;
	 * rows with active 1, 0, 1 give a two-item list.
	 */
	public ArrayList<MDataSource.RefList> getRefList() {
		
		ArrayList<MDataSource.RefList> RefListArray;
		RefListArray = new ArrayList<MDataSource.RefList>();
		Cursor cursor = myDataBase.query("refrigerants",null, null, null,
				null, null, null);

		cursor.moveToFirst();
		// The do-while reads the first row before calling moveToNext, so the table is expected to
		// hold at least one row.
		do {
			MDataSource.RefList refList = new MDataSource.RefList();

			refList.refrigerant = cursor.getString(cursor.getColumnIndex("Refrigerent"));
			refList.ref_id = cursor.getInt(cursor.getColumnIndex("_id"));
			refList.active = cursor.getInt(cursor.getColumnIndex("active"));
			refList.OilType = cursor.getString(cursor.getColumnIndex("OilType"));
			refList.GWP = cursor.getString(cursor.getColumnIndex("GWP"));
			refList.SafetyGroup = cursor.getString(cursor.getColumnIndex("SafetyGroup"));
			refList.AlternateName = cursor.getString(cursor.getColumnIndex("AlternateName"));
			refList.Composition = cursor.getString(cursor.getColumnIndex("Composition"));
			refList.CASNumber = cursor.getString(cursor.getColumnIndex("CASNumber"));
			refList.SubFor = cursor.getString(cursor.getColumnIndex("SubstituteFor"));
			refList.ColorCode = cursor.getString(cursor.getColumnIndex("ColorCode"));

			refList.OzoneDepletionPotential = cursor.getString(cursor.getColumnIndex("OzoneDepletionPotential"));
			refList.MolecularMass = cursor.getString(cursor.getColumnIndex("MolecularMass"));
			refList.TriplePoint = cursor.getString(cursor.getColumnIndex("TriplePoint"));
			refList.BoilingTemperature = cursor.getString(cursor.getColumnIndex("BoilingTemperature"));
			refList.CriticalTemperature = cursor.getString(cursor.getColumnIndex("CriticalTemperature"));
			refList.CriticalPressure = cursor.getString(cursor.getColumnIndex("CriticalPressure"));

			if (refList.active == 1) {
				RefListArray.add(refList);
			}
			
		} while (cursor.moveToNext());
		cursor.close();

		return RefListArray;
	}

	public ArrayList<MDataSource.TemperaturePress> getTemperaturePress(int ref_id) {
		
		ArrayList<MDataSource.TemperaturePress> TemperaturePressArray;
		TemperaturePressArray = new ArrayList<MDataSource.TemperaturePress>();
		// The refrigerant id is bound as a parameter; with no ORDER BY the rows come in table
		// order, which the first-match scans in FormulaPTChart rely on.
		Cursor cursor = myDataBase.query("temperaturePressure",null, "refrigerantId = ?",
				new String[] { String.valueOf(ref_id) }, null, null, null);

		cursor.moveToFirst();
		do {
			MDataSource.TemperaturePress temperaturePress = new MDataSource.TemperaturePress();

			temperaturePress.ref_id = cursor.getInt(cursor.getColumnIndex("refrigerantId"));
			temperaturePress.temperature  = cursor.getFloat(cursor.getColumnIndex("temperature"));
			temperaturePress.pressure  = cursor.getFloat(cursor.getColumnIndex("pressure"));
			TemperaturePressArray.add(temperaturePress);
			
		} while (cursor.moveToNext());
		cursor.close();

		return TemperaturePressArray;
	}
	public ArrayList<MDataSource.State> getStateList(int RegionTypeId) {
		
		ArrayList<MDataSource.State> StateArray;
		StateArray = new ArrayList<MDataSource.State>();
		// Every region row is read and filtered in Java by regionTypeId rather than in the query.
		Cursor cursor = myDataBase.query("tblRegion",null, null, null,
				null, null, null);

		cursor.moveToFirst();
		do {
			MDataSource.State region = new MDataSource.State();

			region.stateId = cursor.getInt(cursor.getColumnIndex("_id"));
			region.name = cursor.getString(cursor.getColumnIndex("name"));
			region.regionTypeId = cursor.getInt(cursor.getColumnIndex("regionTypeId"));
			if(region.regionTypeId == RegionTypeId) 
				StateArray.add(region);
			
		} while (cursor.moveToNext());
		cursor.close();

		return StateArray;
	}

	public ArrayList<MDataSource.City> getCityList(int RegionId) {
		
		ArrayList<MDataSource.City> CityArray;
		CityArray = new ArrayList<MDataSource.City>();
		// Every city is read and only those whose regionId equals the argument are kept.
		Cursor cursor = myDataBase.query("tblCity",null, null, null,
				null, null, null);

		cursor.moveToFirst();
		do {
			MDataSource.City city = new MDataSource.City();

			city.regionId = cursor.getInt(cursor.getColumnIndex("regionId"));
			city.strCityName = cursor.getString(cursor.getColumnIndex("strCityName"));
			city.numElevation  = cursor.getFloat(cursor.getColumnIndex("numElevation"));
			if (city.regionId == RegionId) CityArray.add(city);
			
		} while (cursor.moveToNext());
		cursor.close();

		return CityArray;
	}
	
	/**
	 * The UPDATE has no WHERE clause, so it writes every row of the project table; loadProjectData
	 * reads back only the first.
	 */
	public void savePTChartData(MDataSource dataSource) {
		
		String sql;
		MProject project = dataSource.getProject();
		MUnitSystem unitSystem = dataSource.getUnitSystem();
		// city and state names are bound as parameters so quotes in them are kept intact
		sql = "UPDATE PTChart_tblProject SET " +
				"m_RefID = '" + project.getRefID() + 
				"',m_RefIndex = '" +  project.getRefIndex() +
				"',m_Temp_Press = '" + project.getM_Temp_Press() +
				"',m_BaroPressure = '" + project.getm_BaroPressure() +
				"',m_Temperature = '" + project.getm_Temperature() +
				"',m_Pressure = '" + project.getm_Pressure() + 
				"',m_RegionTypeId = '" + project.getM_RegionTypeId() +
				"',m_StateId = '" + project.getM_StateId() +
				"',m_CityId = '" + project.getM_CityId() + 
				"',m_USRegionIndex = '" + project.getM_USRegionIndex() +
				"',m_WorldRegionIndex = '" + project.getM_WorldRegionIndex() +
				"',m_CityIndex = '" + project.getM_CityIndex() +
				"',m_CityName = ?" +
				",m_StateName = ?" +
				",m_Altitude = '" + project.getm_Altitude() +
				"',unitSystem = '" + unitSystem.getUnitsTypeInt() + "'";	

		// The array order matches the two placeholders: city name first, then state name.
		myDataBase.execSQL(sql, new Object[] {
				String.valueOf(project.getM_CityName()),
				String.valueOf(project.getM_StateName()) });
				
			
	}
	
}
