/*
 * Loads the search radius and map type from a preferences table and writes them back with save.
 * One shared instance is built on the first getInstance call; later calls ignore their arguments.
 */
package com.quaranex.johnstonetoolkit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class Preferences extends CCDatabase {

	private static Preferences instance = null;

	public double searchRadius;
	public int mapType;

	public static Preferences getInstance(Context context, String packageName) {
		if(instance == null) {
			instance = new Preferences(context, packageName);
		}
		return instance;
	}

	private Preferences(Context context, String packageName) {
		super(context, packageName, "johnstonetoolkitpreferences.jet");

		Cursor cursor = database.query("preferences", new String[] {"searchRadius", "mapType"}, null, null, null, null, null);
		// With no row, both fields keep their zero defaults.
		if (cursor.moveToFirst()) {
			searchRadius = cursor.getDouble(cursor.getColumnIndex("searchRadius"));
			mapType = cursor.getInt(cursor.getColumnIndex("mapType"));
		}
		cursor.close();

	}

	public boolean save() {

		ContentValues modelValues = new ContentValues();
		modelValues.put("searchRadius", searchRadius);
		modelValues.put("mapType", mapType);

		// No where clause, so every row is rewritten; true only when exactly one row changed.
		return (database.update("preferences", modelValues, null, null) == 1);
	}

}
