package com.fenbetec.mtrmobile.minoLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.cp.mtr.constant.MTRConstant;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETAETAAPIResponse;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRequestRouteETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The next-bus page's data: the master data from the server kept in the transit database (routes found by search,
 * stops found near a place), the CMS entry's refresh interval, and the ETAs of a stop found there.
 */
@RunWith(RobolectricTestRunner.class)
public class LSMinoLixManagerTest {

    /** The tables of the transit database file that the app's data download lays down (its helper creates none). */
    private static void createTransitTables() {
        new File(MTRConstant.DATA_PATH).mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(MTRConstant.DATA_PATH + "E_Transit_ETA.db", null);
        db.execSQL("CREATE TABLE IF NOT EXISTS COMPANY (CompanyCode TEXT PRIMARY KEY, LastUpdateTime TEXT, DataUrl TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ROUTE (RouteId TEXT, RouteNo TEXT, Direction TEXT, ServiceType TEXT, OrigEN TEXT,"
                + " OrigTC TEXT, DestEN TEXT, DestTC TEXT, TimetableUrl TEXT, RouteRemarkEN TEXT, RouteRemarkTC TEXT, CompanyCode TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS STOP (StopId TEXT, Seq INTEGER, NameTC TEXT, NameEN TEXT, Latitude TEXT, Longitude TEXT,"
                + " StopRemarkEN TEXT, StopRemarkTC TEXT, RouteId TEXT, RouteNo TEXT, CompanyCode TEXT, Direction TEXT, ServiceType TEXT,"
                + " OrigEN TEXT, OrigTC TEXT, DestEN TEXT, DestTC TEXT, RouteRemarkEN TEXT, RouteRemarkTC TEXT, Icons TEXT, IsLast INTEGER,"
                + " PRIMARY KEY (CompanyCode, RouteId, Direction, ServiceType, StopId, Seq))");
        db.execSQL("CREATE TABLE IF NOT EXISTS FARE (StopId TEXT, TypeEN TEXT, TypeTC TEXT, Fare REAL, RouteId TEXT, CompanyCode TEXT,"
                + " Direction TEXT, ServiceType TEXT, Seq INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS USAGE (Id TEXT PRIMARY KEY, IsBookmark INTEGER, ViewCount INTEGER, LastSearchDate TEXT)");
        db.close();
    }

    /** Runs the main looper (where the network results arrive) until the callback has answered. */
    private static Object await(List<Object> answers) throws InterruptedException {
        for (int step = 0; step < 200 && answers.isEmpty(); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals("one answer", 1, answers.size());
        return answers.get(0);
    }

    @Test
    public void masterDataThenEtasOfAStop() throws Exception {
        createTransitTables();
        Context context = RuntimeEnvironment.getApplication();
        LSMinoLixManager.clearInstance();
        LSMinoLixManager manager = LSMinoLixManager.getInstance(context);

        List<Object> master = new ArrayList<>();
        manager.fetchMasterData(master::add);
        assertNotNull("master data failed", await(master));
        MinoLixDatabase database = MinoLixDatabase.getInstance(context);
        List<LSMinoLixRoute> routes = database.searchRoutes(null, null, "K12", false, -1);
        assertEquals("K12 both ways", 2, routes.size());
        assertEquals("K12", routes.get(0).getRouteNo());
        assertEquals(2, database.searchRoutes(Collections.singletonList("GMB"), null, null, false, -1).size());
        assertEquals("the CMS entry's 30 s", 30000, manager.getEtaRefreshInterval());

        // the feeder bus stops within 150 m of Kwong Fuk Road, asked for as LSMinoLixActivity.fetchCompanyEtas does
        Collection<LSMinoLixStop> stops = database.getNearbyStops(Collections.singletonList("MTR"), 22.44812, 114.16702, 150, false);
        assertNotNull(stops);
        assertTrue("a stop nearby", !stops.isEmpty());
        LSMinoLixStop stop = stops.iterator().next();
        LSMinoLixRequestRouteETA ask = new LSMinoLixRequestRouteETA();
        ask.setCompanyCode(stop.getCompanyCode());
        ask.setDirection(stop.getDirection());
        ask.setRouteId(stop.getRouteId());
        ask.setServiceType(stop.getServiceType());
        ask.setStopId(stop.getStopId());
        ask.setStopSeq(String.valueOf(stop.getSeq()));
        List<Object> etas = new ArrayList<>();
        manager.fetchEtas(Collections.singletonList(ask), etas::add, false);
        LSTransitETAETAAPIResponse response = (LSTransitETAETAAPIResponse) await(etas);
        assertNotNull("ETA request failed", response);
        assertEquals("1", response.getResultCode());
        LSMinoLixCompanyETA eta = response.getCompanyETAS().get(0);
        assertEquals(manager.stopKeyWithSeq(stop), manager.etaKey(eta));
        assertEquals(3, eta.getETAS().size());
        assertNotNull(eta.getETAS().get(0).getETA());
    }
}
