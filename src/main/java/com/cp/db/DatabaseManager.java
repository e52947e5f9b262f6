/*
 * Reads a read-only SQLite database from the shared external data folder and turns query rows into
 * objects of a class named at call time. Each select method builds or takes a SQL string and runs
 * it with rawQuery. For every row it creates an instance by reflection and calls that instance's
 * setDataFromCursor(Cursor), so the named class needs a public no-argument constructor and that
 * method. The selectDB overloads all pass nulls for missing clauses into the seven-argument
 * version, and selectARDB adds a distance filter through the row class's gps2m method. In the
 * select methods an exception is logged and the rows collected so far are returned.
 */
package com.cp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import utilV2.AppLogger;

public class DatabaseManager {

	private static final String TAG = "DatabaseManager";
	/**
	 * Every query method uses this one handle; closeDB closes it.
	 */
	SQLiteDatabase p_SQLiteDatabase;
	private P_DatabaseInitializer p_initializer;
	/**
	 * Sets the row limit of checkColumnExist's probe, and the offset step and stop threshold of
	 * the seven-argument selectDB.
	 */
	private static int limitPerQuery = 1000;

	/**
	 * Only database is used: it is appended to the external data folder path and opened read-only
	 * without localized collators, so a file that cannot be opened makes the constructor throw.
	 */
	public DatabaseManager(Context context, String database, String version, int type) {
		p_SQLiteDatabase = SQLiteDatabase.openDatabase(P_DatabaseInitializer.DATA_PATH + database, null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	public boolean checkColumnExist(String tableName, String columnName) {
		// Android compiles the query when rawQuery runs, so a missing table or column throws there
		// and is caught below; a successful compile means both exist.
		String sql = "select " + columnName + " from " + tableName + " limit " + limitPerQuery + " offset " + 0;
		try {
			Cursor mCursor = p_SQLiteDatabase.rawQuery(sql, null);
			if (mCursor != null) {
				mCursor.close();
				return true;
			} else {
				return false;
			}
		} catch (SQLiteException e) {
			// a missing column or table makes the query fail
			return false;
		}
	}
	
	public void closeDB(){
		p_SQLiteDatabase.close();
	}
	
	/**
	 * Collects column 0 of each distinct row in cursor order: no rows gives an empty list, and a
	 * null cursor gives null. Nothing is caught here, so a bad table or column name throws to the
	 * caller.
	 */
	public List<String> getColumnDistinct(String tableName, String column) {
		List<String> list = new ArrayList<String>();
		String sql = "select DISTINCT " + column + " from " + tableName;
		AppLogger.logDebug(TAG, "sql: " + sql);
		Cursor mCursor = p_SQLiteDatabase.rawQuery(sql, null);
		if (mCursor != null) {
			if (mCursor.moveToFirst()) {
				do {
					String key = mCursor.getString(0);
					list.add(key);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			return list;
		} else {
			return null;
		}
	}
	
	/**
	 * Pages through the table 50 rows at a time and keeps rows whose gps2m(curlat, curlng)
	 * distance lies in [minDisKM, maxDisKM], both ends inclusive. It stops after 50 matches or
	 * when a page comes back short.
	 */
	public List selectARDB(String classObjName, String[] columns, String table, String where, String group, String order, String limit, float curlat, float curlng, double minDisKM, double maxDisKM){
		List list = new ArrayList();
		int maxDatabaseCount = 50, databseCount = 0, RowPerQuery = 50;
        int sqlOffset = 0;
        String sqlLimit = null;
        boolean next = true;

        try {
			AppLogger.logDebug(TAG, "Start cursor");
            while (next) {
                // For example, the third pass has sqlOffset 100 and appends " limit 50 offset
                // 100".
                sqlLimit = " limit " + RowPerQuery + " offset " + sqlOffset;
				String columnString;
				if (columns != null) {
					// Column names are joined with commas; a null array selects every column with
					// "*".
					columnString = columns[0];
					for (int index = 1; index < columns.length; index++) {
						columnString = columnString + "," + columns[index];
					}
				} else {
					columnString = "*";
				}
				String sqlString;
				if (!TextUtils.isEmpty(where)) {
					sqlString = "select " + columnString + " from " + table + " where " + where;
				} else {
					sqlString = "select " + columnString + " from " + table;
				}
				if (!TextUtils.isEmpty(group)) {
					sqlString = sqlString + " group by " + group;
				}
				if (!TextUtils.isEmpty(order)) {
					sqlString = sqlString + " order by " + order;
				}
				sqlString = sqlString + sqlLimit;
				AppLogger.logDebug(TAG, "SQL: " + sqlString);
				AppLogger.logDebug(TAG, "Plain database");
				Cursor cursor = p_SQLiteDatabase.rawQuery(sqlString, null);
				sqlOffset += RowPerQuery;
				// A page with fewer than 50 rows means the table is used up. An exactly full page
				// causes one more query, which may return zero rows.
				if (cursor.getCount() < RowPerQuery) {
					next = false;
				}
				AppLogger.logDebug(TAG, "count: " + cursor.getCount());
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					// This scratch object is refilled from each row only to measure the distance.
					// A matching row gets its own new instance, because the scratch object is
					// overwritten by the next row.
					Object rowObject = Class.forName(classObjName).newInstance();
					do {
						Method m1 = Class.forName(classObjName).getMethod("setDataFromCursor", Cursor.class);
						m1.invoke(rowObject, cursor);
						Class<?>[] type1 = { float.class, float.class };
						Method m = Class.forName(classObjName).getMethod("gps2m", type1);
						// gps2m must return a boxed Double, which this cast unboxes.
						double distance = (Double) m.invoke(rowObject, curlat, curlng);
						if (distance >= minDisKM && distance <= maxDisKM) {
							Object nearByDB = Class.forName(classObjName).newInstance();
							m1 = Class.forName(classObjName).getMethod("setDataFromCursor", Cursor.class);
							m1.invoke(nearByDB, cursor);
							list.add(nearByDB);
							databseCount++;
							// This early return closes the cursor itself, because the close after
							// the loop is skipped.
							if (databseCount >= maxDatabaseCount) {
								cursor.close();
								return list;
							}
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
            }
			AppLogger.logDebug(TAG, "finish");
        } catch (Exception e) {
			AppLogger.logException(getClass().getSimpleName(), "Error", e);
        }
		AppLogger.logDebug(TAG, "DBController list.size():" + list.size());
		return list;
	}
	
	public List selectAllFrom(String classObjName, String table) {
		return selectDB(classObjName, null, table, null, null, null, null);
	}
	
	public List selectDB(String classObjName,String[] columns,String table) {
		return selectDB(classObjName, columns, table, null, null, null, null);
	}
	
	public List selectDBFromSQL(String classObjName, String sql) {
		return selectDBFromSQL(classObjName, sql, null);
	}

	/** The same, with the values of the SQL's ? placeholders passed as arguments. */
	public List selectDBFromSQL(String classObjName, String sql, String[] args) {
		List list = new ArrayList();
		try {
			AppLogger.logDebug(TAG, "Start cursor");
				AppLogger.logDebug(TAG, "SQL: " + sql);
				AppLogger.logDebug(TAG, "Plain database");
				// The SQL runs unchanged as one query, with no paging; args are bound to its ?
				// placeholders in order.
				Cursor cursor = p_SQLiteDatabase.rawQuery(sql, args);
				AppLogger.logDebug(TAG, "count: " + cursor.getCount());
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					do {
						// Each row needs a new instance, because setDataFromCursor reads whatever
						// row the cursor is on.
						Object rowObject = Class.forName(classObjName).newInstance();
						Method m1 = Class.forName(classObjName).getMethod("setDataFromCursor", Cursor.class);
						m1.invoke(rowObject, cursor);
						list.add(rowObject);
					} while (cursor.moveToNext());
				}
				cursor.close();
			AppLogger.logDebug(TAG, "finish");
		} catch (Exception e) {
			AppLogger.logException(getClass().getSimpleName(), "Error", e);
		}
		return list;
	}
	
	public List selectDB(String classObjName,String[] columns,String table,String where) {
		return selectDB(classObjName, columns, table, where, null, null, null);
	}
	
	public List selectDB(String classObjName, String[] columns, String table, String where, String group) {
		return selectDB(classObjName, columns, table, where, group, null, null);
	}
	
	public List selectDB(String classObjName, String[] columns, String table, String where, String group, String order) {
		return selectDB(classObjName, columns, table, where, group, order, null);
	}
	
	/**
	 * Without a limit, one query returns all rows. With a limit, each pass appends " limit <limit>
	 * offset <sqlOffset>". The offset grows by limitPerQuery (1000) whatever the limit is, and
	 * another pass follows only when a page has 1000 or more rows. For example, limit "1000"
	 * queries offsets 0, 1000, 2000 and so on until a page holds fewer than 1000 rows.
	 */
	public List selectDB(String classObjName,String[] columns,String table, String where, String group, String order, String limit) {
		List list = new ArrayList();
        int sqlOffset = 0;
        String sqlLimit = null;
        boolean next = true;

        try {
			AppLogger.logDebug(TAG, "Start cursor");
            while (next) {
				sqlLimit = limit;
				if (TextUtils.isEmpty(sqlLimit)) {
					sqlLimit = "";
                } else {
                    sqlLimit = " limit " + sqlLimit + " offset " + sqlOffset;
                }
				String columnString;
				if (columns != null) {
					columnString = columns[0];
					for (int index = 1; index < columns.length; index++) {
						columnString = columnString + "," + columns[index];
					}
				} else {
					columnString = "*";
				}
				String sqlString;
				if (!TextUtils.isEmpty(where)) {
					sqlString = "select " + columnString + " from " + table + " where " + where;
				} else {
					sqlString = "select " + columnString + " from " + table;
				}
				if (!TextUtils.isEmpty(group)) {
					sqlString = sqlString + " group by " + group;
				}
				if (!TextUtils.isEmpty(order)) {
					sqlString = sqlString + " order by " + order;
				}
				sqlString = sqlString + sqlLimit;
				AppLogger.logDebug(TAG, "SQL: " + sqlString);
				AppLogger.logDebug(TAG, "Plain database");
				Cursor cursor = p_SQLiteDatabase.rawQuery(sqlString, null);
				// The step is the fixed 1000, not the value of limit.
				sqlOffset += limitPerQuery;
				// without a limit the single query already returns every row
				if (cursor.getCount() < limitPerQuery || TextUtils.isEmpty(limit)) {
					next = false;
				}
				AppLogger.logDebug(TAG, "count: " + cursor.getCount());
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					do {
						Object rowObject = Class.forName(classObjName).newInstance();
						Method m = Class.forName(classObjName).getMethod("setDataFromCursor", Cursor.class);
						m.invoke(rowObject, cursor);
						list.add(rowObject);
					} while (cursor.moveToNext());
				}
				cursor.close();
            }
			AppLogger.logDebug(TAG, "finish");
        } catch (Exception e) {
			AppLogger.logException(getClass().getSimpleName(), "Error", e);
        }
		return list;
	}
	

}
