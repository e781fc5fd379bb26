/*
 * Gives each model a read-write handle on an SQLite file that ships as an asset. The constructor
 * first tries to open the file under the app's databases directory, and copies the asset there
 * only if that open fails. It then opens the file again and keeps the handle in database for
 * subclasses. The helper never builds the schema, so onCreate and onUpgrade stay empty and the
 * version stays fixed at 1.
 */
package com.quaranex.johnstonetoolkit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the toolkit's models. Opens a prebuilt SQLite file shipped in assets, copying it into
 * the app's databases directory on first use, and keeps one read-write handle in database.
 */
public abstract class CCDatabase extends SQLiteOpenHelper {

	protected SQLiteDatabase database;

	public CCDatabase(Context context, String packageName, String fileName) {
		super(context, fileName, null, 1);
		String path = "/data/data/" + packageName + "/databases/" + fileName;

		// The asset is copied only when the file cannot be opened. An existing file is kept.
		try {
			SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).close();
		} catch (SQLiteException e) {
			// Lets the helper create the databases directory before the copy.
			getReadableDatabase();
			try {
				InputStream input = context.getAssets().open(fileName);
				OutputStream output = new FileOutputStream(path);
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at the end of the stream, which ends the loop; each chunk of up
				// to 1024 bytes is written as soon as it is read.
				while ((length = input.read(buffer)) > 0) {
					output.write(buffer, 0, length);
				}
				output.close();
				input.close();
			} catch (IOException ioe) {
				// A read or write failure comes out as an Error rather than a checked exception,
				// so callers of the constructor need no throws clause.
				throw new Error("Error copying database");
			}
		}

		// Runs on both paths; if the file still cannot be opened, openDatabase's SQLiteException
		// leaves the constructor and no model is made.
		database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Writes the model's fields back to its table. A database with nothing to keep writes nothing.
	 */
	public boolean save() {
		// This base always answers false.
		return false;
	}
}
