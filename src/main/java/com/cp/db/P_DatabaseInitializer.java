/*
 * Keeps a database file name and directory for the helper, each falling back to a fixed default
 * while it is null. checkDatabase reports whether the file at directory plus name opens read-only.
 * copyDatabase writes that file from a copy in the external data folder if one exists, and
 * otherwise from the app asset of the same name. onCreate, onUpgrade and createDatabase do no
 * database work.
 */
package com.cp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import utilV2.AppLogger;

public class P_DatabaseInitializer extends SQLiteOpenHelper {
	private static final String TAG = "P_DBInitializer";
	private static String DB_NAME = "db.sqlite";
	private static String DB_PATH = "/data/data/com.fenbetec.mtrmobile/databases/";
	/**
	 * Built once, when the class loads, from the external storage root; DatabaseManager opens its
	 * files under this folder.
	 */
	public static String DATA_PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.fenbetec.mtrmobile/files/databases/";

	private final Context context;
	public String dbName;
	public String dbPath;
	private SQLiteDatabase database;

	public P_DatabaseInitializer(Context mContext, String name, String version) {
		// The helper's schema version is fixed at 1. The version string does not set it; setDBPath
		// stores it as the directory.
		super(mContext, name, null, 1);
		context = mContext;
		setDBName(name);
		setDBPath(version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void createDatabase() throws IOException {
		AppLogger.logDebug(TAG, "createDatabase");
	}

	private boolean checkDatabase() {
		AppLogger.logDebug(TAG, "checkDatabase");
		SQLiteDatabase checkDB = null;
		try {
			String myPath = getDbPath() + getDbName();
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (Exception e) {
			AppLogger.logException(TAG, "error: ", e);
		}
		if (checkDB != null) {
			checkDB.close();
		}
		// True only if the open succeeded. A failure is logged and reported as a missing database.
		return checkDB == null ? false : true;

	}

	private void copyDatabase() throws IOException {
		AppLogger.logDebug(TAG, "copyDatabase");
		InputStream assetStream = null;
		// A copy in the external data folder takes precedence over the bundled asset.
		File sd = new File(DATA_PATH + getDbName());
		if (sd.exists()) {
			assetStream = new FileInputStream(sd);
		} else {
			assetStream = context.getAssets().open(getDbName());
		}
		// Path to the just created empty db
		String outFileName = getDbPath() + getDbName();
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the output file
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. Each pass writes only the length
		// bytes just read from the 1024-byte buffer.
		while ((length = assetStream.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		assetStream.close();
	}

	public String getDbPath() {
		if (dbPath != null) {
			return dbPath;
		}
		return DB_PATH;
	}

	public String getDbName() {
		if (dbName != null) {
			return dbName;
		}
		return DB_NAME;
	}

	public void setDBName(String dbname) {
		this.dbName = dbname;
	}

	/**
	 * The argument is stored verbatim as the directory and joined to the name with no separator,
	 * so it must end with one.
	 */
	public void setDBPath(String version) {
		dbPath = version;
	}

	/**
	 * Closes the held database, if one is set, before the helper's own close.
	 */
	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		super.close();
	}
}
