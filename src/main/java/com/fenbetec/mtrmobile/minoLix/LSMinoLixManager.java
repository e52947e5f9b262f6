package com.fenbetec.mtrmobile.minoLix;

import android.content.Context;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Transit ETA manager: the companies served (MTR feeder bus, green minibus) and the keys the
 * transit database stores usage and bookmarks under.
 */
public class LSMinoLixManager {

    /** Company codes queried when the caller names none. */
    public static List<String> companyCodes = new ArrayList<>(Arrays.asList("MTR", "GMB"));

    private static LSMinoLixManager instance;

    private final Context context;

    private LSMinoLixManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LSMinoLixManager getInstance(Context context) {
        if (instance == null) {
            instance = new LSMinoLixManager(context);
        }
        return instance;
    }

    /** Drops the instance (after a language change the next getInstance starts afresh). */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /** The USAGE id of a route: company, route id, direction and service type joined by "_". */
    public String routeKeyWithService(LSMinoLixRoute route) {
        return route.getCompanyCode() + "_" + route.getRouteId() + "_" + route.getDirection() + "_" + route.getServiceType();
    }

    /** The USAGE id of the route a stop belongs to, in the form of routeKeyWithService. */
    public String stopIdKey(LSMinoLixStop stop) {
        return stop.getCompanyCode() + "_" + stop.getRouteId() + "_" + stop.getDirection() + "_" + stop.getServiceType();
    }
}
