/*
 * Loads a current and an expected furnace efficiency plus a region from the first row of a project
 * table, looks up an annual cost for each efficiency in a savings table, and writes the three
 * inputs back. Callers set or read the public fields, call calculate to fill the cost and savings
 * fields, and call save to persist the inputs through the database handle inherited from
 * CCDatabase.
 */
package com.quaranex.johnstonetoolkit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class EfficiencySavingsHeatModel extends CCDatabase {
    
    
    public int currentAFUE;
    public int newAFUE;
    public int zone;
    public double currentAnnualCosts;
    public double newAnnualCosts;
    public double savings;
    public double percentSavings;
    
    public EfficiencySavingsHeatModel(Context context, String packageName) {
        super(context, packageName, "efficiencysavingsheat.jet");
        
        Cursor cursor = database.query("project", new String[] {"currentAFUE", "expectedAFUE", "region"}, null, null, null, null, null);
        
        // With an empty project table the three inputs keep their default of 0.
        if(cursor.moveToFirst()) {
            currentAFUE = cursor.getInt(cursor.getColumnIndex("currentAFUE"));
            newAFUE = cursor.getInt(cursor.getColumnIndex("expectedAFUE"));
            zone = cursor.getInt(cursor.getColumnIndex("region"));
        }
        
        cursor.close();
    }
    
    public void calculate() {
        currentAnnualCosts = getCostForAFUEZone(currentAFUE, zone);
        newAnnualCosts = getCostForAFUEZone(newAFUE, zone);
        savings = currentAnnualCosts - newAnnualCosts;
        
        // Example: costs 800 and 600 give savings 200 and 25 percent. When savings is 0 the
        // percentage is forced to 0, which also replaces the NaN that 0/0 gives when both costs
        // are 0.
        percentSavings = 100 * (savings / currentAnnualCosts);
        if(savings == 0)
            percentSavings = savings;
    }
    
    public double getCostForAFUEZone(int AFUE, int zone) {
        Cursor cursor = database.query("savings", new String[] {"cost"}, "afue=? AND zone=?", new String[] {String.valueOf(AFUE), String.valueOf(zone)}, null, null, null);
        // NaN marks a missing (afue, zone) row and carries through calculate into savings and
        // percentSavings.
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
        
        modelValues.put("currentAFUE", currentAFUE);
        modelValues.put("expectedAFUE", newAFUE);
        modelValues.put("region", zone);
        
        return database.update("project", modelValues, null, null) == 1;
    }

}
