/*
 * Installs a prebuilt SQLite file from the app's assets into the app's databases directory on
 * first run, then opens it read-write and keeps that handle in database for all queries. The
 * constructor runs check, copy and open in that order, so every query method depends on
 * construction having succeeded. tblProject holds the three saved ids, and tblChart maps each id
 * combination to three back-pressure strings.
 */
package com.rendanex.capillarytubecalculator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendanex.capillarytubecalculator.CapillaryTubeCalculatorModel.TableIndexName;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CapillaryTubeCalculatorDB extends SQLiteOpenHelper {
	/**
	 * Static, so the most recently constructed instance's package name decides the path for all
	 * instances.
	 */
	private static String DB_PATH;
	private static String DB_NAME = "capillarytubecalculator.jet";
	private SQLiteDatabase database;

	public CapillaryTubeCalculatorDB(Context context, String packageName) {
		super(context, DB_NAME, null, 1);
		DB_PATH = "/data/data/" + packageName + "/databases/";

		// The file must be in place before openDataBase opens it by path.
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

	public void createDataBase(Context context) throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Has the helper create its own database file, and with it the databases directory,
			// before the asset is copied in.
			getReadableDatabase();
			try {
				copyDataBase(context);
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Any SQLiteException, such as one from a missing file, counts as absent; the handle is closed
	 * at once because only existence matters here.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			// database doesn't exist yet.
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of stream, overwriting the file the
	 * helper created.
	 */
	private void copyDataBase(Context context) throws IOException {
		InputStream myInput = context.getAssets().open(DB_NAME);
		String outFileName = DB_PATH + DB_NAME;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException {
		String myPath = DB_PATH + DB_NAME;
		database = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}

		super.close();
	}

	/**
	 * Empty because the schema and rows come from the copied asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void loadCapillaryTubeCalculatorData(
			CapillaryTubeCalculatorModel model) {
		Cursor cursor = database.query("tblProject", new String[] { "fkHp",
				"fkCooling", "fkGas" }, null, null, null, null, null);

		// With no project row, the model keeps its current ids.
		if (cursor.moveToFirst()) {
			model.hpId = cursor.getInt(cursor.getColumnIndex("fkHp"));
			model.coolingId = cursor.getInt(cursor.getColumnIndex("fkCooling"));
			model.gasId = cursor.getInt(cursor.getColumnIndex("fkGas"));
		}

		cursor.close();
	}

	public ArrayList<TableIndexName> getDataForTableOnColumn(String table,
			String column) {
		Cursor cursor = database.query(table, new String[] { "_id", column },
				null, null, null, null, null);
		// Stays null, not empty, when the table has no rows.
		ArrayList<TableIndexName> indexNames = null;

		if (cursor.moveToFirst()) {
			indexNames = new ArrayList<TableIndexName>();
			do {
				TableIndexName indexName = new TableIndexName();
				indexName.index = cursor.getInt(cursor.getColumnIndex("_id"));
				indexName.name = cursor.getString(cursor.getColumnIndex(column));
				indexNames.add(indexName);
			} while (cursor.moveToNext());
		}

		cursor.close();

		return indexNames;
	}

	public void populatePressure(CapillaryTubeCalculatorModel model) {
		Cursor cursor = database.query("tblChart", new String[] { "backPressureLow", "backPressureMedium", "backPressureHigh" },
				"fkHp=? AND fkCooling=? AND fkGas=?",
				new String[] { String.valueOf(model.hpId), String.valueOf(model.coolingId), String.valueOf(model.gasId) }, null, null, null);

		// Only the first matching row is used; with no match, all three become N/A so no stale
		// value remains.
		if (cursor.moveToFirst()) {
			model.backPressureLow = cursor.getString(cursor.getColumnIndex("backPressureLow"));
			model.backPressureMedium = cursor.getString(cursor.getColumnIndex("backPressureMedium"));
			model.backPressureHigh = cursor.getString(cursor.getColumnIndex("backPressureHigh"));
		} else {
			model.backPressureLow = "N/A";
			model.backPressureMedium = "N/A";
			model.backPressureHigh = "N/A";
		}

		cursor.close();
	}

	public boolean saveCapillaryTubeCalculatorData(CapillaryTubeCalculatorModel model) {
		ContentValues values = new ContentValues();
		values.put("fkHp", model.hpId);
		values.put("fkCooling", model.coolingId);
		values.put("fkGas", model.gasId);

		// With no where clause every row is updated; success means exactly one row changed.
		return database.update("tblProject", values, null, null) == 1;
	}
}
