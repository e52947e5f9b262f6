package com.fenbetec.mtrmobile.minoLix;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbetec.mtrmobile.R;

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

    /** Receives what a call of the manager ends with: its response, or null when the call failed. */
    public interface ResultCallback {
        void onResult(Object result);
    }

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

    /**
     * The tabs of the next-bus page (all, MTR bus, bus, minibus; key = the company key that
     * LSMinoLixActivity.loadNearbyItems takes) in the order that saveToolPositions kept, sorted.
     */
    public List<LSMinoLixTool> createTools(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("transit_eta_tools", Context.MODE_PRIVATE);
        List<LSMinoLixTool> tools = new ArrayList<>();
        tools.add(new LSMinoLixTool(R.string.transit_eta_tab_all, R.drawable.v3_tp_result_icon_bus_3, R.string.transit_eta_tab_all, "all", prefs.getInt("all", 0), "All"));
        tools.add(new LSMinoLixTool(R.string.transit_eta_tab_mtr_bus, R.drawable.icon_bus_mtr_bus, R.string.transit_eta_tab_mtr_bus, "mtrbus", prefs.getInt("mtrbus", 1), "MTRBus"));
        tools.add(new LSMinoLixTool(R.string.transit_eta_tab_bus, R.drawable.tp_result_icon_bus_2, R.string.transit_eta_tab_bus, "bus", prefs.getInt("bus", 2), "Bus"));
        tools.add(new LSMinoLixTool(R.string.transit_eta_tab_minibus, R.drawable.icon_minibus_green, R.string.transit_eta_tab_minibus, "minibus", prefs.getInt("minibus", 3), "Minibus"));
        return sortTools(tools);
    }

    /** Keeps each tool's position under its key, for the next createTools. */
    public void saveToolPositions(Context context, List<LSMinoLixTool> tools) {
        SharedPreferences.Editor editor = context.getSharedPreferences("transit_eta_tools", Context.MODE_PRIVATE).edit();
        for (LSMinoLixTool tool : tools) {
            editor.putInt(tool.getKey(), tool.getPosition());
        }
        editor.apply();
    }
}
