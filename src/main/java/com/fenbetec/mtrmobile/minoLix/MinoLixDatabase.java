/*
 * Keeps a local SQLite copy of transit companies, routes, stops and fares, plus one USAGE row per
 * route key holding bookmark flag, view count and last search time, and answers route search,
 * route detail and nearby-stop queries from it. Company data enters through replaceRoutes, which
 * hands each route to insertRoute, then insertStops, then insertStop and insertFares inside one
 * transaction. Reads go through queryList or rawQueryList, which build each row object by
 * reflection. All methods share one database handle: every write method closes it when done, and
 * each method reopens it through openWritable or openReadable. USAGE rows are matched in SQL by
 * the key CompanyCode_RouteId_Direction_ServiceType.
 */
package com.fenbetec.mtrmobile.minoLix;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.text.TextUtils;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSMinoLixCompanyMasterDataAPIResponse;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompany;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyData;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixFare;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;

import collection.CollectionUtils2;

import app.format.DateFormatter;

import utils.BookmarkUtil;
import utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import utilV2.LogUtil2;

/**
 * SQLite store for transit ETA companies, routes, stops, fares and route usage (bookmarks, views, searches).
 */
public class MinoLixDatabase extends SQLiteOpenHelper {

    /**
     * Used only to reach LSMinoLixManager, which builds the USAGE keys for routes and stops.
     */
    private final Context context;
    /**
     * Shared handle that every method works on. Write methods close it in their finally blocks, so
     * each method reopens it before use and never relies on an earlier call leaving it open.
     */
    private SQLiteDatabase database;
    /**
     * Lazily created singleton returned by getInstance.
     */
    private static MinoLixDatabase instance;
    private final String logTag = "MinoLixDatabase";

    /**
     * Turns any value into a quoted SQL string literal for conditions built with String.format;
     * sqlEscapeString doubles inner quotes, so O'Neil becomes 'O''Neil'. Because of
     * String.valueOf, a null value becomes the literal 'null', not SQL NULL.
     */
    private static String sqlLiteral(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Writes one ROUTE row under the given company code, then its stops and fares. It runs inside
     * the transaction opened by replaceRoutes and does not open or close the database itself.
     */
    private void insertRoute(LSMinoLixRoute route, String companyCode) {
        ContentValues values = new ContentValues();
        values.put("RouteId", route.getRouteId());
        values.put("RouteNo", route.getRouteNo());
        values.put("Direction", route.getDirection());
        values.put("ServiceType", route.getServiceType());
        values.put("OrigEN", route.getOrigEN());
        values.put("OrigTC", route.getOrigTC());
        values.put("DestEN", route.getDestEn());
        values.put("DestTC", route.getDestTC());
        values.put("TimetableUrl", route.getTimetableUrl());
        values.put("RouteRemarkEN", route.getRouteRemarkEN());
        values.put("RouteRemarkTC", route.getRouteRemarkTC());
        values.put("CompanyCode", companyCode);
        database.insert("ROUTE", null, values);
        insertStops(route.getStops(), route, companyCode);
    }

    /**
     * Writes one STOP row. Route fields are copied into the row so stop queries such as
     * getNearbyStops can filter and sort by RouteNo, Direction and ServiceType without reading
     * ROUTE for them.
     */
    private void insertStop(LSMinoLixStop stop, LSMinoLixRoute route, String companyCode, boolean isLast) {
        ContentValues values = new ContentValues();
        values.put("StopId", stop.getStopId());
        values.put("Seq", stop.getSeq());
        values.put("IsLast", isLast ? 1 : 0);

        values.put("NameTC", stop.getNameTC());
        values.put("NameEN", stop.getNameEN());
        values.put("Latitude", stop.getLatitude());
        values.put("Longitude", stop.getLongitude());
        values.put("StopRemarkEN", stop.getStopRemarkEN());
        values.put("StopRemarkTC", stop.getStopRemarkTC());
        // Icons are stored as one comma-joined string, e.g. ["a","b"] gives "a,b". With no icons
        // the column is left out of the insert.
        if (CollectionUtils2.isNotEmpty(stop.getIcons())) {
            StringBuilder value = new StringBuilder(stop.getIcons().get(0));
            for (int i = 1; i < stop.getIcons().size(); i++) {
                value.append(",");
                value.append(stop.getIcons().get(i));
            }
            values.put("Icons", value.toString());
        }

        values.put("RouteId", route.getRouteId());
        values.put("RouteNo", route.getRouteNo());
        values.put("CompanyCode", companyCode);
        values.put("ServiceType", route.getServiceType());
        values.put("Direction", route.getDirection());
        values.put("OrigEN", route.getOrigEN());
        values.put("OrigTC", route.getOrigTC());
        values.put("DestEN", route.getDestEn());
        values.put("DestTC", route.getDestTC());
        values.put("RouteRemarkEN", route.getRouteRemarkEN());
        values.put("RouteRemarkTC", route.getRouteRemarkTC());

        // replace rather than insert, so a row that clashes on a unique constraint is overwritten.
        // insertStops relies on this when it writes the last stop a second time.
        database.replace("STOP", null, values);
    }

    /**
     * Writes one FARE row per fare. StopId and Seq tie the fare to its stop, and the route
     * identity columns let getRouteWithStops and findRoute reuse their route condition on FARE.
     */
    private void insertFares(List<LSMinoLixFare> fares, String stopId, LSMinoLixRoute route, String companyCode, int seq) {
        for (LSMinoLixFare fare : fares) {
            ContentValues values = new ContentValues();
            values.put("StopId", stopId);
            values.put("Seq", seq);
            values.put("TypeEN", fare.getTypeEN());
            values.put("TypeTC", fare.getTypeTC());
            values.put("Fare", fare.getFare());

            values.put("RouteId", route.getRouteId());
            values.put("CompanyCode", companyCode);
            values.put("ServiceType", route.getServiceType());
            values.put("Direction", route.getDirection());

            database.insert("FARE", null, values);
        }
    }

    /**
     * Opens the file at MTRConstant.DATA_PATH plus "E_Transit_ETA.db" with schema version 1 and
     * opens a writable handle at once through initialize.
     */
    public MinoLixDatabase(Context context) {
        super(context, MTRConstant.DATA_PATH + "E_Transit_ETA.db", null, 1);
        this.context = context;
        initialize();
    }


    /**
     * Reopens when the handle is missing, closed or read-only, so a handle left by openReadable is
     * upgraded before writing.
     */
    private void openWritable() {
        if (database == null || !database.isOpen() || database.isReadOnly()) {
            database = getWritableDatabase();
        }
    }

    /**
     * Reopens only when the handle is missing or closed. An open writable handle is reused as is.
     */
    private void openReadable() {
        if (database == null || !database.isOpen()) {
            database = getReadableDatabase();
        }
    }

    /**
     * Inserts every stop with IsLast = 0, together with its fares, and tracks the stop with the
     * highest Seq. That stop is then written again with IsLast = 1. An empty list writes nothing.
     */
    private void insertStops(List<LSMinoLixStop> stops, LSMinoLixRoute route, String companyCode) {
        LSMinoLixStop lastStop = null;
        int lastSeq = -1;
        for (LSMinoLixStop stop : stops) {
            // Strict comparison: with Seqs 1, 2, 3, 3 the first stop with Seq 3 becomes the last
            // stop.
            if (lastSeq < stop.getSeq()) {
                lastSeq = stop.getSeq();
                lastStop = stop;
            }

            insertStop(stop, route, companyCode, false);
            // add fare
            if (CollectionUtils2.isNotEmpty(stop.getFares())) {
                insertFares(stop.getFares(), stop.getStopId(), route, companyCode, stop.getSeq());
            }
        }

        // The second write of the final stop goes through replace. getNearbyStops keeps only
        // IsLast = 0 rows.
        if (lastStop != null) {
            insertStop(lastStop, route, companyCode, true);
        }
    }

    /**
     * Creates the instance on the first call and ignores the context on later calls.
     */
    public static MinoLixDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new MinoLixDatabase(context);
        }
        return instance;
    }

    /**
     * Builds the WHERE clause piece by piece. isFirst decides whether " AND " is needed. The query
     * runs once, capped at pageSize rows, with maxCount -1 passed to queryList.
     */
    public List<LSMinoLixRoute> searchRoutes(List<String> companyCodes, Boolean isBookmark, String search, boolean showRecentSearch, int pageSize) {
        StringBuilder builder = new StringBuilder();
        // Default order: bookmarks first (only when not filtering by bookmark), then most viewed,
        // then company "MTR" first, then route numbers starting with a digit before others, sorted
        // by integer value. Example: 9, 10, 10A, A1. CAST("10A" AS INT) is 10, and RouteNo breaks
        // the tie.
        String orderBy = String.format(isBookmark == null
                ? "u.IsBookmark DESC, u.ViewCount DESC, (CASE CompanyCode WHEN '%s' THEN 0 ELSE 1 END), CASE WHEN RouteNo GLOB '[0-9]*' THEN 0 ELSE 1 END, CASE WHEN RouteNo GLOB '[0-9]*' THEN CAST(RouteNo AS INT) ELSE RouteNo END, RouteNo, CompanyCode"
                : "u.ViewCount DESC, (CASE CompanyCode WHEN '%s' THEN 0 ELSE 1 END), CASE WHEN RouteNo GLOB '[0-9]*' THEN 0 ELSE 1 END, CASE WHEN RouteNo GLOB '[0-9]*' THEN CAST(RouteNo AS INT) ELSE RouteNo END, RouteNo, CompanyCode", "MTR");
        boolean isFirst = true;
        // A bookmark filter is added only when one of the BookmarkUtil checks accepts isBookmark.
        // Otherwise bookmarked and unbookmarked routes both appear.
        if (BookmarkUtil.isBookmarked(isBookmark)) {
            builder.append("u." + "isBookmark" + " = 1");
            isFirst = false;
        } else if (BookmarkUtil.isNotBookmarked(isBookmark)) {
            builder.append("(u." + "isBookmark" + " IS NULL OR u." + "isBookmark" + " = 0)");
            isFirst = false;
        }

        // Restricts to routes with a recorded search and orders newest first. A non-empty search
        // below replaces this ordering again.
        if (showRecentSearch) {
            builder.append(isFirst ? "" : " AND ");
            builder.append("u.LastSearchDate IS NOT NULL");
            orderBy = "u.LastSearchDate DESC";
            isFirst = false;
        }

        // Matches the keyword against route number, destinations and stop names. The STOP join
        // added at the query below makes stop names available.
        if (!StringUtil.isEmpty(search)) {
            // escape quotes so the search text stays inside the SQL string literals
            String keyword = search.replace("'", "''");
            builder.append(isFirst ? "" : " AND ");
            builder.append(String.format("(r.RouteNo = '%s' OR r.RouteNo LIKE '%s%%' OR r.RouteNo LIKE '%%%s' OR r.RouteNo LIKE '%%%s%%' OR r.DestEN like '%%%s%%' OR r.DestEN LIKE '%%%s' OR r.DestEN LIKE '%s%%' OR r.DestTC like '%%%s%%' OR r.DestTC LIKE '%%%s' OR r.DestTC LIKE '%s%%' OR s.NameEN like '%%%s%%' OR s.NameEN LIKE '%%%s' OR s.NameEN LIKE '%s%%' OR s.NameTC like '%%%s%%' OR s.NameTC LIKE '%%%s' OR s.NameTC LIKE '%s%%')", keyword, keyword, keyword, keyword, keyword, keyword, keyword, keyword,
                    keyword, keyword, keyword, keyword, keyword, keyword, keyword, keyword));
            // Ranks route number matches before other matches: for "1", route 1 gets rank 0, 12
            // gets 1, 21 gets 2, and 213 or a match only on a destination or stop name gets 3.
            orderBy = String.format("CASE WHEN r.RouteNo = '%s' THEN 0 WHEN r.RouteNo LIKE '%s%%' THEN 1 WHEN r.RouteNo LIKE '%%%s' THEN 2 ELSE 3 END,u.IsBookmark DESC, u.ViewCount DESC, CASE WHEN r.RouteNo GLOB '[0-9]*' THEN 0 ELSE 1 END, CASE WHEN r.RouteNo GLOB '[0-9]*' THEN CAST(r.RouteNo AS INT) ELSE r.RouteNo END, r.RouteNo, r.CompanyCode", keyword, keyword, keyword);
            isFirst = false;
        }

        // A null list means the default codes held by LSMinoLixManager.
        if (companyCodes == null) {
            companyCodes = LSMinoLixManager.companyCodes;
        }

        // The list must hold at least one code, since element 0 is read in both branches.
        if (companyCodes.size() == 1) {
            builder.append(isFirst ? "" : " AND ");
            builder.append(String.format("%sCompanyCode = %s", "r.", sqlLiteral(companyCodes.get(0))));
        } else {
            StringBuilder companiesValue = new StringBuilder(sqlLiteral(companyCodes.get(0)));
            for (int i = 1; i < companyCodes.size(); i++) {
                companiesValue.append(",");
                companiesValue.append(sqlLiteral(companyCodes.get(i)));
            }
            builder.append(isFirst ? "" : " AND ");
            builder.append(String.format("%sCompanyCode IN (%s)", "r.", companiesValue.toString()));
        }


        // The USAGE join brings in IsBookmark and the ViewCount and LastSearchDate used in
        // sorting. With a search, the STOP join can repeat a route once per stop, and SELECT
        // DISTINCT in queryList merges those rows back into one, since only route and bookmark
        // columns are selected. IS matches a NULL ServiceType on both sides.
        return queryList(LSMinoLixRoute.class.getName(), new String[]{
                        "r.*",
                        "u." + "IsBookmark"
                },
                StringUtil.isEmpty(search) ?
                        "ROUTE r LEFT JOIN USAGE u ON u.Id = (r.CompanyCode || '_' || r.RouteId || '_' || r.Direction || '_' || r.ServiceType)"
                        :
                        "ROUTE r LEFT JOIN USAGE u ON u.Id = (r.CompanyCode || '_' || r.RouteId || '_' || r.Direction || '_' || r.ServiceType) LEFT JOIN STOP s ON (s.RouteId = r.RouteId AND s.CompanyCode = r.CompanyCode AND r.Direction = s.Direction AND r.ServiceType IS s.ServiceType)",
                builder.toString(), null, orderBy, pageSize, -1);
    }

    /**
     * Reads the stored company before saving the new one, so the comparison sees the old
     * LastUpdateTime. It returns true when no row existed or the new time is later.
     */
    public boolean isCompanyUpdateNeeded(LSMinoLixCompany compareCompany) {
        LSMinoLixCompany existingCompany = null;
        List<LSMinoLixCompany> companies = queryList(LSMinoLixCompany.class.getName(), null, "COMPANY", String.format("%sCompanyCode = %s", "", sqlLiteral(compareCompany.getCompanyCode())), null, null, -1, -1);
        if (CollectionUtils2.isNotEmpty(companies)) {
            existingCompany = companies.get(0);
        }
        // Saves unconditionally, so the new timestamp is stored even when false is returned.
        saveCompany(compareCompany);
        return existingCompany == null || DateFormatter.parseDate(compareCompany.getLastUpdateTime()).after(DateFormatter.parseDate(existingCompany.getLastUpdateTime()));
    }

    /**
     * Upserts the company row in its own transaction and closes the handle afterwards.
     */
    public void saveCompany(LSMinoLixCompany company) {
        openWritable();
        database.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("CompanyCode", company.getCompanyCode());
            values.put("LastUpdateTime", company.getLastUpdateTime());
            values.put("DataUrl", company.getDataUrl());
            database.replace("COMPANY", null, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Builds a SELECT DISTINCT from the given columns (all columns when selectFields is null),
     * table expression, WHERE text, GROUP BY and ORDER BY, and maps each row into an instance of
     * the named class.
     */
    public <T> List<T> queryList(String type, String[] selectFields, String theTable, String fields, String groupBy, String orderBy, int pageSize, int maxCount) {
        openReadable();
        List<T> result = new ArrayList<>();
        Object theItem;
        boolean loop = true;
        int pageNo = 0;
        while (loop) {
            try {
                String limit = "";
                // With maxCount above zero, rows are fetched in pages of maxCount using offset
                // pageNo. With a negative maxCount, one query runs, capped by pageSize when that
                // is positive.
                if (maxCount > 0) {
                    limit = " limit " + maxCount + " offset " + pageNo;
                } else {
                    if (pageSize > 0) {
                        limit = " limit " + pageSize;
                    }
                }
                StringBuilder fieldsBuilder;
                if (selectFields != null) {
                    fieldsBuilder = new StringBuilder(selectFields[0]);
                    for (int i = 1; i < selectFields.length; i++) {
                        fieldsBuilder.append(",");
                        fieldsBuilder.append(selectFields[i]);
                    }
                } else {
                    fieldsBuilder = new StringBuilder("*");
                }
                String query;
                if (!TextUtils.isEmpty(fields)) {
                    query = "SELECT DISTINCT " + fieldsBuilder + " FROM " + theTable + " WHERE " + fields;
                } else {
                    query = "SELECT DISTINCT " + fieldsBuilder + " FROM " + theTable;
                }
                if (!TextUtils.isEmpty(groupBy)) {
                    query += " GROUP BY " + groupBy;
                }
                if (!TextUtils.isEmpty(orderBy)) {
                    query += " ORDER BY " + orderBy;
                }
                // The limit text is appended even when empty, leaving only a trailing space.
                query = String.format("%s %s", query, limit);
                LogUtil2.logErrorMessage(logTag, "TransitSQL: " + query);
                Cursor recset = database.rawQuery(query, new String[]{});
                // Paging stops after a page that returns fewer than maxCount rows. Example:
                // maxCount 50 with 120 rows runs offsets 0, 50 and 100, and the third page returns
                // 20 rows.
                pageNo += maxCount;
                if (maxCount < 0 || recset.getCount() < maxCount) {
                    loop = false;
                }

                recset.moveToFirst();
                if (recset.getCount() > 0) {

                    do {
                        // The class named by type needs a public no-argument constructor and a
                        // public setDataFromCursor(Cursor) method that reads the current row.
                        theItem = Class.forName(type).newInstance();
                        Class.forName(type).getMethod("setDataFromCursor", Cursor.class).invoke(theItem, recset);
                        result.add((T) theItem);
                    } while (recset.moveToNext());
                }
                recset.close();
            } catch (Exception e) {
                LogUtil2.logException(getClass().getSimpleName(), "Error", e);
                break;
            }
        }

        return result;
    }

    /**
     * Runs the SQL exactly as given, without paging, and maps rows the same way as queryList. On
     * failure it logs and returns the rows collected so far, possibly none.
     */
    public <T> List<T> rawQueryList(String type, String sql) {
        openReadable();
        List<T> result = new ArrayList<>();
        Object theItem;
        try {
            LogUtil2.logErrorMessage(logTag, "TransitSQL: " + sql);
            Cursor recset = database.rawQuery(sql, null);
            recset.moveToFirst();
            if (recset.getCount() > 0) {

                do {
                    theItem = Class.forName(type).newInstance();
                    Class.forName(type).getMethod("setDataFromCursor", Cursor.class).invoke(theItem, recset);
                    result.add((T) theItem);
                } while (recset.moveToNext());
            }
            recset.close();
        } catch (Exception e) {
            LogUtil2.logException(getClass().getSimpleName(), "Error", e);
        }

        return result;
    }

    /**
     * Raises the view count of a route or stop by one, creating its USAGE row with count 1 when
     * none exists. Other item types are ignored.
     */
    public <T> void addViewCount(T item) {
        String event = "";
        if (item instanceof LSMinoLixRoute) {
            LSMinoLixRoute route = (LSMinoLixRoute) item;
            event = LSMinoLixManager.getInstance(context).routeKeyWithService(route);
        } else if (item instanceof LSMinoLixStop) {
            LSMinoLixStop stop = (LSMinoLixStop) item;
            event = LSMinoLixManager.getInstance(context).stopIdKey(stop);
        } else {
            return;
        }
        try {
            openWritable();
            database.beginTransaction();
            // Checks for the row first because UPDATE alone would not create a missing row. The
            // check and the write share one transaction.
            Cursor cursor = database.rawQuery("SELECT * FROM USAGE WHERE Id = ?", new String[]{event});
            boolean exists = (cursor.getCount() > 0);
            if (exists) {
                database.execSQL("UPDATE USAGE SET ViewCount = ViewCount + 1 WHERE Id = ?", new Object[]{event});
            } else {
                ContentValues cv = new ContentValues();
                cv.put("Id", event);
                cv.put("ViewCount", 1);
                database.insert("USAGE", null, cv);
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil2.logException(logTag, "add view count " + event, e);
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Removing the company row makes the next isCompanyUpdateNeeded call return true for this
     * code.
     */
    public void deleteCompany(String companyCode) {
        openWritable();
        database.beginTransaction();
        try {
            database.delete("COMPANY", "CompanyCode = ?", new String[]{companyCode});
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Stores the bookmark flag in the route's USAGE row, creating the row if needed. A null route
     * is ignored.
     */
    public void setBookmark(LSMinoLixRoute theRoute, boolean isBookmark) {
        if (theRoute == null)
            return;

        try {
            openWritable();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("IsBookmark", isBookmark ? 1 : 0);
            String id = LSMinoLixManager.getInstance(context).routeKeyWithService(theRoute);
            Cursor cursor = database.rawQuery("SELECT * FROM USAGE WHERE Id = ?", new String[]{id});
            boolean exists = (cursor.getCount() > 0);
            if (exists) {
                // Only IsBookmark changes, so the view count and last search date kept in the row
                // are preserved.
                database.update("USAGE", values, "Id = ?", new String[]{id});
            } else {
                values.put("Id", id);
                database.insert("USAGE", null, values);
            }
            cursor.close();
            database.setTransactionSuccessful();
            // The in-memory flag changes only when no exception was raised before this point.
            theRoute.setIsBookmark(isBookmark ? 1 : 0);
        } catch (Exception e) {
            LogUtil2.logException(logTag, "set bookmark " + theRoute.getRouteNo(), e);
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Stamps the route's USAGE row with the current time, which searchRoutes uses for recent
     * searches.
     */
    public void setLastSearchDate(LSMinoLixRoute theRoute) {
        if (theRoute == null)
            return;

        try {
            openWritable();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            // A fixed-width, year-first text format with an English locale, so sorting these
            // strings gives time order for "LastSearchDate DESC".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String currentDate = format.format(new Date());
            values.put("LastSearchDate", currentDate);
            String id = LSMinoLixManager.getInstance(context).routeKeyWithService(theRoute);
            Cursor cursor = database.rawQuery("SELECT * FROM USAGE WHERE Id = ?", new String[]{id});
            boolean exists = (cursor.getCount() > 0);
            if (exists) {
                database.update("USAGE", values, "Id = ?", new String[]{id});
            } else {
                values.put("Id", id);
                database.insert("USAGE", null, values);
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil2.logException(logTag, "set last search date " + theRoute.getRouteNo(), e);
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Only the routes and company code from the response are written, through replaceRoutes.
     */
    public void saveCompanyMasterData(LSMinoLixCompanyMasterDataAPIResponse apiResponse) {
        LSMinoLixCompanyData masterCompany = new LSMinoLixCompanyData(apiResponse.getCompanyCode(), apiResponse.getNameEN(), apiResponse.getNameTC(), apiResponse.getLastUpdateTime());
        replaceRoutes(apiResponse.getRoutes(), apiResponse.getCompanyCode());
    }

    /**
     * Removes the route's USAGE row, whatever it holds.
     */
    public void removeBookmark(LSMinoLixRoute theRoute) {
        if (theRoute == null)
            return;

        try {
            openWritable();
            database.beginTransaction();
            String id = LSMinoLixManager.getInstance(context).routeKeyWithService(theRoute);
            // Deleting the whole row also drops the view count and last search date, not just the
            // bookmark flag.
            database.delete("USAGE", "Id=?", new String[]{id + ""});
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil2.logException(logTag, "set bookmark " + theRoute.getRouteNo(), e);
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Replaces all routes, stops and fares of one company as a single transaction, so readers
     * never see a mix of old and new data. routes must not be null.
     */
    public void replaceRoutes(List<LSMinoLixRoute> routes, String companyCode) {
        boolean failed = false;
        openWritable();
        try {
            database.beginTransaction();
            // All three tables carry CompanyCode, so old rows are removed before the new ones are
            // inserted. Otherwise fares and stops would pile up under repeated keys.
            database.delete("ROUTE", "CompanyCode = ?", new String[]{companyCode});
            database.delete("STOP", "CompanyCode = ?", new String[]{companyCode});
            database.delete("FARE", "CompanyCode = ?", new String[]{companyCode});
            for (LSMinoLixRoute route : routes) {
                insertRoute(route, companyCode);
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil2.logException(logTag, "fail to update route for " + companyCode, e);
            failed = true;
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back, so a failure leaves the
            // company's old rows in place.
            database.endTransaction();
            database.close();
        }
        // Runs after the handle is closed and reopens it. Dropping the company row forces
        // isCompanyUpdateNeeded to request a fresh download.
        if (failed) {
            deleteCompany(companyCode);
        }
    }

    /**
     * Looks up the route with the same id, company and service type but a different direction,
     * i.e. the other direction of the given route. It returns it with stops ordered by Seq and
     * each stop's fares, or null when there is none.
     */
    public LSMinoLixRoute getRouteWithStops(LSMinoLixRoute route) {
        String condition;
        // SQL's "=" never matches NULL, so a missing service type needs IS NULL.
        if (route.getServiceType() == null) {
            condition = String.format("RouteId = %s and CompanyCode = %s AND Direction <> %s AND ServiceType IS NULL", sqlLiteral(route.getRouteId()), sqlLiteral(route.getCompanyCode()), sqlLiteral(route.getDirection()));
        } else {
            condition = String.format("RouteId = %s and CompanyCode = %s AND Direction <> %s AND ServiceType = %s", sqlLiteral(route.getRouteId()), sqlLiteral(route.getCompanyCode()), sqlLiteral(route.getDirection()), sqlLiteral(route.getServiceType()));
        }

        List<LSMinoLixRoute> routes = queryList(LSMinoLixRoute.class.getName(), new String[]{
                "r.*",
                "u." + "IsBookmark"
        }, "ROUTE r LEFT JOIN USAGE u ON u.Id = (r.CompanyCode || '_' || r.RouteId || '_' || r.Direction || '_' || r.ServiceType)", condition, null, null, -1, -1);
        LSMinoLixRoute result = CollectionUtils2.isEmpty(routes) ? null : routes.get(0);
        if (result == null)
            return null;
        // The same condition works on STOP and FARE because both tables carry RouteId,
        // CompanyCode, Direction and ServiceType. Fares are fetched with one extra query per stop.
        List<LSMinoLixStop> stops = queryList(LSMinoLixStop.class.getName(), null, "STOP", condition, null, "Seq ASC", -1, -1);
        for (LSMinoLixStop stop : stops) {
            stop.setFares(queryList(LSMinoLixFare.class.getName(), null, "FARE", condition + String.format(Locale.ENGLISH, " AND StopId = %s AND Seq = %d", sqlLiteral(stop.getStopId()), stop.getSeq()), null, null, -1, -1));
        }
        result.setStops(stops);
        return result;
    }

    /**
     * Returns the Ids of all bookmarked USAGE rows, or null when there are none or the read fails,
     * never an empty list.
     */
    public List<String> getBookmarkIds() {
        List<String> stopRouteIds = null;
        try {
            openWritable();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("IsBookmark", 1);
            Cursor c = database.rawQuery(String.format("SELECT * FROM USAGE WHERE IsBookmark = %d", 1), null);
            int count = c.getCount();
            if (count != 0) {
                stopRouteIds = new ArrayList<>();
                c.moveToFirst();
                for (int j = 0; j < count; j++) {
                    // Column 0 of USAGE is read as the row's Id.
                    String myRoute = c.getString(0);
                    stopRouteIds.add(myRoute);
                    c.moveToNext();
                }
            }
            c.close();

            database.setTransactionSuccessful();

        } catch (Exception e) {
            LogUtil2.logException(logTag, "getIndexBookMark ", e);

        } finally {
            database.endTransaction();
            database.close();
        }
        return stopRouteIds;
    }

    /**
     * Finds stops within distance metres of the given point for the given companies, limited to
     * bookmarked or unbookmarked routes as asked. Terminal rows (IsLast = 1) are excluded. It
     * returns null when the location is missing, distance is not positive, or any step fails.
     */
    public Collection<LSMinoLixStop> getNearbyStops(List<String> companyCodes, Double currentLatitude, Double currentLongitude, double distance, boolean isWhereClauseBookmarked) {
        StringBuilder builder = new StringBuilder();
        List<String> targetCompanyCodes = companyCodes;
        try {
            if (currentLatitude != null && currentLongitude != null && distance > 0) {
                // A cheap bounding box applied before the exact distance check below. Each degree
                // limit for latitude is distance × 9.000000318337698E-6; for example, 500 gives about
                // 0.0045 on each side. The longitude limit is that divided by the cosine of the
                // latitude. Stops outside the box never reach Location.distanceBetween.
                builder.append(String.format("abs(%s - Latitude) <= %s AND abs(%s - Longitude) <= %s", currentLatitude, 9.000000318337698E-6 * distance, currentLongitude, 9.000000318337698E-6 * distance / Math.cos(Math.toRadians(currentLatitude))));

            } else {
                // Used only when there is no location, and that path returns null at the check
                // below. The bookmark filter for the real query is added in the SQL string itself.
                builder.append(isWhereClauseBookmarked ? "u." + "isBookmark" + " = 1" : "(u." + "isBookmark" + " IS NULL OR u." + "isBookmark" + " = 0)");
            }

            if (targetCompanyCodes == null) {
                targetCompanyCodes = LSMinoLixManager.companyCodes;
            }

            // As in searchRoutes, a null list falls back to the default codes and must not be
            // empty.
            if (targetCompanyCodes.size() == 1) {
                builder.append(builder.length() > 0 ? " AND " : "");
                builder.append(String.format("%sCompanyCode = %s", "s.", sqlLiteral(targetCompanyCodes.get(0))));
            } else {
                StringBuilder companiesValue = new StringBuilder(sqlLiteral(targetCompanyCodes.get(0)));
                for (int i = 1; i < targetCompanyCodes.size(); i++) {
                    companiesValue.append(",");
                    companiesValue.append(sqlLiteral(targetCompanyCodes.get(i)));
                }
                builder.append(builder.length() > 0 ? " AND " : "");
                builder.append(String.format("%sCompanyCode IN (%s)", "s.", companiesValue.toString()));
            }
            // Returns null, not an empty list, when there is no usable location or distance.
            if (currentLatitude == null || currentLongitude == null || !(distance > 0)) {
                return null;
            }

            // Joins USAGE for the bookmark filter and ViewCount ordering, and ROUTE for
            // timetableUrl. The ORDER BY matches the default route order used in searchRoutes.
            String sql = "SELECT distinct s.*, r.timetableUrl FROM STOP s LEFT JOIN USAGE u ON u.Id = (s.CompanyCode || '_' || s.RouteId || '_' || s.Direction || '_' || s.ServiceType) JOIN ROUTE r ON (r.CompanyCode = s.CompanyCode AND r.RouteId = s.RouteId AND r.Direction = s.Direction AND r.ServiceType IS s.ServiceType) WHERE " + builder + " AND IsLast = 0 AND " + (isWhereClauseBookmarked ? "u." + "isBookmark" + " = 1" : "(u." + "isBookmark" + " IS NULL OR u." + "isBookmark" + " = 0)") + " ORDER BY "
                    + "ViewCount DESC, CASE WHEN s.RouteNo GLOB '[0-9]*' THEN 0 ELSE 1 END, CASE WHEN s.RouteNo GLOB '[0-9]*' THEN CAST(s.RouteNo AS INT) ELSE s.RouteNo END, s.RouteNo, s.CompanyCode";
            List<LSMinoLixStop> stops = rawQueryList(LSMinoLixStop.class.getName(), sql);

            List<LSMinoLixStop> nearbyStops = new ArrayList<>();
            double minDistance = 9999;
            LSMinoLixStop nearbyStop = null;
            String stopId = "";
            // Keeps the nearest row within each run of adjacent rows that share one stopIdKey.
            // Example with distance 500: keys A at 120 m, A at 80 m, B at 300 m give A at 80 m and
            // B at 300 m. Rows beyond the distance are skipped and do not end a run. Latitude and
            // longitude are parsed from text, and a parse failure ends in the catch.
            for (LSMinoLixStop stop : stops) {
                float[] result = new float[1];
                Location.distanceBetween(currentLatitude, currentLongitude, Double.parseDouble(stop.getLatitude()), Double.parseDouble(stop.getLongitude()), result);

                // check if distance within the range
                double theDistance = result[0];
                if (theDistance <= distance) {
                    String tempStopId = LSMinoLixManager.getInstance(context).stopIdKey(stop);

                    // Same key as the current run: keep whichever row is closer.
                    if (stopId.equals(tempStopId)) {
                        // add the shortest distance stop
                        if (theDistance < minDistance) {
                            nearbyStop = stop;
                            minDistance = theDistance;
                            stopId = tempStopId;
                        }
                    } else {
                        // new stop come
                        if (nearbyStop != null) {
                            nearbyStops.add(nearbyStop);
                        }
                        nearbyStop = stop;
                        minDistance = theDistance;
                        stopId = tempStopId;
                    }

                }
            }

            // The last run has no following key to close it, so its nearest row is added here.
            if (nearbyStop != null) {
                nearbyStops.add(nearbyStop);
            }

            return nearbyStops;
        } catch (Exception e) {
            LogUtil2.logException(logTag, "Fail to get stops by company code " + targetCompanyCodes, e);
            return null;
        }
    }

    /**
     * Loads the route with exactly this id, company, direction and service type, with its stops
     * and fares, the same way as getRouteWithStops. It returns null for an empty id or company
     * code, or when no route matches.
     */
    public LSMinoLixRoute findRoute(String routeId, String companyCode, String mappedDirection, String mappedServiceType) {
        if (StringUtil.isEmpty(routeId) || StringUtil.isEmpty(companyCode))
            return null;

        String condition;
        // IS NULL is needed because "= NULL" never matches in SQL.
        if (mappedServiceType == null) {
            condition = String.format("RouteId = %s and CompanyCode = %s AND Direction = %s AND ServiceType IS NULL", sqlLiteral(routeId), sqlLiteral(companyCode), sqlLiteral(mappedDirection));
        } else {
            condition = String.format("RouteId = %s and CompanyCode = %s AND Direction = %s AND ServiceType = %s", sqlLiteral(routeId), sqlLiteral(companyCode), sqlLiteral(mappedDirection), sqlLiteral(mappedServiceType));
        }

        List<LSMinoLixRoute> routes = queryList(LSMinoLixRoute.class.getName(), new String[]{
                "r.*",
                "u." + "IsBookmark"
        }, "ROUTE r LEFT JOIN USAGE u ON u.Id = (r.CompanyCode || '_' || r.RouteId || '_' || r.Direction || '_' || r.ServiceType)", condition, null, null, -1, -1);
        LSMinoLixRoute result = CollectionUtils2.isEmpty(routes) ? null : routes.get(0);
        if (result == null)
            return null;
        List<LSMinoLixStop> stops = queryList(LSMinoLixStop.class.getName(), null, "STOP", condition, null, "Seq ASC", -1, -1);
        for (LSMinoLixStop stop : stops) {
            stop.setFares(queryList(LSMinoLixFare.class.getName(), null, "FARE", condition + String.format(Locale.ENGLISH, " AND StopId = %s AND Seq = %d", sqlLiteral(stop.getStopId()), stop.getSeq()), null, null, -1, -1));
        }
        result.setStops(stops);
        return result;
    }

    /**
     * Opens a writable handle, which also makes SQLiteOpenHelper run onCreate or onUpgrade when
     * needed.
     */
    public void initialize() throws SQLException {

        // open the database
        database = this.getWritableDatabase();


    }

    /**
     * Creates no tables, so ROUTE, STOP, FARE, COMPANY and USAGE must already exist in the opened
     * file for any query here to succeed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * The helper is built with version 1, and no schema change is applied here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
