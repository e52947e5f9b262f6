package com.fenbetec.mtrmobile.minoLix;

import android.content.Context;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

    /** A stop of a route: its route's key and the stop id. */
    public String stopKey(LSMinoLixStop stop) {
        return stopIdKey(stop) + "_" + stop.getStopId();
    }

    /**
     * The key the ETAs of a stop are kept under: stopKey and the stop's sequence on the route
     * (a route can pass one stop twice). etaKey gives the same key for that stop's ETA.
     */
    public String stopKeyWithSeq(LSMinoLixStop stop) {
        return stopKey(stop) + "_" + stop.getSeq();
    }

    /** The key of a stop's ETA, equal to stopKeyWithSeq of the stop it belongs to. */
    public String etaKey(LSMinoLixCompanyETA eta) {
        return eta.getCompanyCode() + "_" + eta.getRouteId() + "_" + eta.getDirection() + "_" + eta.getServiceType()
                + "_" + eta.getStopId() + "_" + eta.getStopSeq();
    }

    /** The tools in the order of their positions (the list itself, sorted). */
    public List<LSMinoLixTool> sortTools(List<LSMinoLixTool> tools) {
        Collections.sort(tools, (a, b) -> Integer.compare(a.getPosition(), b.getPosition()));
        return tools;
    }
}
