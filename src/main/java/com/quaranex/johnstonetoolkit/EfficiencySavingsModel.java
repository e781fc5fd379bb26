/*
 * Holds a current and an expected SEER rating plus a region read from the first row of a project
 * table, turns each rating into an annual cost through a savings table lookup, and saves the three
 * inputs back. calculate must run before the cost and savings fields hold anything.
 */
package com.quaranex.johnstonetoolkit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class EfficiencySavingsModel extends CCDatabase {
	

	public int currentSEER;
	public int newSEER;
	public int zone;
	public double currentAnnualCosts;
	public double newAnnualCosts;
	public double savings;
	public double percentSavings;
	
	public EfficiencySavingsModel(Context context, String packageName) {
		super(context, packageName, "efficiencysavings.jet");
		
		Cursor cursor = database.query("project", new String[] {"currentSEER", "expectedSEER", "region"}, null, null, null, null, null);
		
		if(cursor.moveToFirst()) {
			currentSEER = cursor.getInt(cursor.getColumnIndex("currentSEER"));
			newSEER = cursor.getInt(cursor.getColumnIndex("expectedSEER"));
			zone = cursor.getInt(cursor.getColumnIndex("region"));
		}
		
		cursor.close();
	}

	public void calculate() {
		currentAnnualCosts = getCostForSEERZone(currentSEER, zone);
		newAnnualCosts = getCostForSEERZone(newSEER, zone);
		savings = currentAnnualCosts - newAnnualCosts;
		
		percentSavings = 100 * (savings / currentAnnualCosts);
		// This test fails when savings is NaN, since NaN never equals 0, so a missing cost row
		// leaves percentSavings NaN.
		if(savings == 0)
			percentSavings = savings;
		
	}
	
	public double getCostForSEERZone(int SEER, int zone) {
		Cursor cursor = database.query("savings", new String[] {"cost"}, "seer=? AND zone=?", new String[] {String.valueOf(SEER), String.valueOf(zone)}, null, null, null);
		double cost = Double.NaN;
		if(cursor.moveToFirst()) {
			cost = cursor.getDouble(cursor.getColumnIndex("cost"));
		}
		cursor.close();
		
		return cost;
	}
	
	@Override
	public boolean save() {
		ContentValues modelValues = new ContentValues();
		
		modelValues.put("currentSEER", currentSEER);
		modelValues.put("expectedSEER", newSEER);
		modelValues.put("region", zone);
		
		// With no where clause every project row is updated, so this reports success only when the
		// table holds exactly one row.
		return database.update("project", modelValues, null, null) == 1;
	}

}
