/*
 * Holds one process-wide gateway to a native SQLite library and opens the database file at
 * SQLITE_DATABASE_PATH lazily, once. Each query method calls initSQLite first, so setDBPath must
 * run before the first of them. All instance methods synchronize on the single instance.
 */
package com.wellenor.sqlite;

import java.io.File;

public class DatabaseManager {
	public static String SQLITE_DATABASE_PATH = ""; 
	private static DatabaseManager mDatabase;
	private boolean mIsInit = false;

	private DatabaseManager() {
	}
	
	public void setDBPath(String dbPath){
		SQLITE_DATABASE_PATH = dbPath;
	}
	
	/*
	 * Singleton pattern
	 */
	synchronized public static DatabaseManager getInstance() {
		if (mDatabase == null) {
			mDatabase = new DatabaseManager();
		}
		return mDatabase;
	}
	
	/*
	 * Init SQlite DB from the file at SQLITE_DATABASE_PATH
	 */
	synchronized public boolean initSQLite() {
		// Opens only if the file exists and native init returns SQLITE_OK; otherwise the database
		// stays closed and the next call tries again.
		if (!mIsInit) {
			File db = new File(SQLITE_DATABASE_PATH);
			
			if (db.exists()) {
				int res = SQLiteWrapper.init(SQLITE_DATABASE_PATH);
				if (res == SQLiteWrapper.SQLITE_OK) {
					mIsInit = true;
				}
			}
		}
		
		return mIsInit;
	}
	
	/*
	 * Release SQLite DB
	 */
	synchronized public void releaseSQLite() {
		if (mIsInit) {
			SQLiteWrapper.release();
			mIsInit = false;
		}
	}
	
	synchronized public boolean isSQLiteInit() {
		return mIsInit;
	}
	
	/*
	 * Return current data base version
	 */
	synchronized public String getCurrentDBVersion() {
		if (initSQLite())
			return SQLiteWrapper.getCurrentDBVersion();
		
		return null;
	}
	
	synchronized public boolean updateDBVersion() {
		if (initSQLite()) {
			// A false result marks the database closed, so the next call reopens it.
			mIsInit = SQLiteWrapper.updateDBVersion();
			return mIsInit;
		}
		
		return false;
	}
	
	synchronized public String updateDelta(String sourceDBFilepath) {
		if (initSQLite()) {
			return SQLiteWrapper.updateDelta(sourceDBFilepath);
		}
		
		return null;
	}
}
