/*
 * Holds the three selected ids and three back-pressure strings, and passes each operation to the
 * database helper, which reads and writes these public fields directly. Construction opens the
 * database and loads the saved ids, so the ids are set before any getter or calculate call.
 */
package com.rendanex.capillarytubecalculator;

import android.content.Context;

import java.util.ArrayList;

public class CapillaryTubeCalculatorModel {
	public int hpId;
	public int coolingId;
	public int gasId;
	public String backPressureLow;
	public String backPressureMedium;
	public String backPressureHigh;
	private CapillaryTubeCalculatorDB database;
	
	/**
	 * One row of a lookup table: its _id and its display text.
	 */
	public static class TableIndexName {
		public int index;
		public String name;
	}

	public CapillaryTubeCalculatorModel(Context context, String packageName) {
		database = new CapillaryTubeCalculatorDB(context, packageName);
		database.loadCapillaryTubeCalculatorData(this);
	}
	
	public ArrayList<TableIndexName> getHpData() {
		return database.getDataForTableOnColumn("tblHp", "hp");
	}
	
	public ArrayList<TableIndexName> getCoolingData() {
		return database.getDataForTableOnColumn("tblCooling", "cooling");
	}

	public ArrayList<TableIndexName> getGasData() {
		return database.getDataForTableOnColumn("tblGas", "gas");
	}

	public void calculate() {
		database.populatePressure(this);
	}
	
	public boolean save() {
		return database.saveCapillaryTubeCalculatorData(this);
	}
}
