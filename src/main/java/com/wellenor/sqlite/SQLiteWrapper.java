package com.wellenor.sqlite;

/**
 * Static bindings to the native "SQLiteWrapper" library, which is loaded when the class
 * initializes. If the library cannot be loaded, an UnsatisfiedLinkError is thrown. There is no
 * connection handle, so the native side holds one database state for the whole process.
 */
public class SQLiteWrapper {
	/**
	 * Set to -1, outside the SQLite codes below, so wrapper-level errors stay distinguishable.
	 */
	public static final int SQLITE_WRAPPER_ERROR = -1;
	
	/**
	 * The values match SQLite's primary result codes.
	 */
	public static final int SQLITE_OK           =  0;   /* Successful result */
	public static final int SQLITE_ERROR        =  1;   /* SQL error or missing database */
	public static final int SQLITE_INTERNAL     =  2;   /* NOT USED. Internal logic error in SQLite */
	public static final int SQLITE_PERM         =  3;   /* Access permission denied */
	public static final int SQLITE_ABORT        =  4;   /* Callback routine requested an abort */
	public static final int SQLITE_BUSY         =  5;   /* The database file is locked */
	public static final int SQLITE_LOCKED       =  6;   /* A table in the database is locked */
	public static final int SQLITE_NOMEM        =  7;   /* A malloc() failed */
	public static final int SQLITE_READONLY     =  8;   /* Attempt to write a readonly database */
	public static final int SQLITE_INTERRUPT    =  9;   /* Operation terminated by sqlite_interrupt() */
	public static final int SQLITE_IOERR        = 10;   /* Some kind of disk I/O error occurred */
	public static final int SQLITE_CORRUPT      = 11;   /* The database disk image is malformed */
	public static final int SQLITE_NOTFOUND     = 12;   /* (Internal Only) Table or record not found */
	public static final int SQLITE_FULL         = 13;   /* Insertion failed because database is full */
	public static final int SQLITE_CANTOPEN     = 14;   /* Unable to open the database file */
	public static final int SQLITE_PROTOCOL     = 15;   /* NOT USED. Database lock protocol error */
	public static final int SQLITE_EMPTY        = 16;   /* (Internal Only) - Database table is empty */
	public static final int SQLITE_SCHEMA       = 17;   /* The database schema changed */
	public static final int SQLITE_TOOBIG       = 18;   /* Too much data for one row of a table */
	public static final int SQLITE_CONSTRAINT   = 19;   /* Abort due to contraint violation */
	public static final int SQLITE_MISMATCH     = 20;   /* Data type mismatch */
	public static final int SQLITE_MISUSE       = 21;   /* Library used incorrectly */
	public static final int SQLITE_NOLFS        = 22;   /* Uses OS features not supported on host */
	public static final int SQLITE_AUTH         = 23;   /* Authorization denied */
	public static final int SQLITE_FORMAT       = 24;   /* Auxiliary database format error */
	public static final int SQLITE_RANGE        = 25;   /* 2nd parameter to sqlite_bind out of range */
	public static final int SQLITE_NOTADB       = 26;   /* File opened that is not a database file */
	public static final int SQLITE_NOTICE       = 27;   /* Notifications from sqlite_log() */
	public static final int SQLITE_WARNING      = 28;   /* Warnings from sqlite_log() */
	public static final int SQLITE_ROW          = 100;  /* sqlite_step() has another row ready */
	public static final int SQLITE_DONE         = 101;  /* sqlite_step() has finished executing */

	static {
		System.loadLibrary("SQLiteWrapper");
	}
	
	/*
	 * DB section
	 */
	public static native int init(String dbPath);
	/**
	 * DatabaseManager calls this only after a successful init, and then clears its flag.
	 */
	public static native void release();
	
	/*
	 * SQLite
	 */
	public static native String getCurrentDBVersion();
	/**
	 * DatabaseManager takes false as no longer initialized.
	 */
	public static native boolean updateDBVersion();
	/**
	 * DatabaseManager returns null instead of calling this when init fails.
	 */
	public static native String updateDelta(String deltaDBPath);
	
	public static native Object[] getPOI(String sql);
	public static native int execute(String sql);
	
}
