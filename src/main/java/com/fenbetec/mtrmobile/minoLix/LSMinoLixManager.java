package com.fenbetec.mtrmobile.minoLix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.GsonProvider;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSMinoLixCompanyMasterDataAPIResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSMinoLixMasterDataAPIResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETACMSResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response.LSTransitETAETAAPIResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result.FifthResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result.FourthResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result.SecondResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.result.ThirdResultLiveData;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompany;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRequestRouteETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixStop;
import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixTool;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETACMS;
import com.fenbetec.mtrmobile.tools.MtrUtils;

import app.config.DataUpdateManager;
import app.config2.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import network.request2.BodyRequest;
import network.request2.ServiceUrlRequest;
import network.request2.UrlRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import utilV2.LogUtil2;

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

    /** Milliseconds between two ETA requests of a stop when the CMS gives no refresh interval. */
    private static final int DEFAULT_ETA_REFRESH_INTERVAL = 30000;

    private final Context context;
    /** The CMS entry of the next-bus page (refresh interval, tab remarks, banner); null until loaded. */
    private LSTransitETACMS cms;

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

    public LSTransitETACMS getCms() {
        return cms;
    }

    public void setCms(LSTransitETACMS cms) {
        this.cms = cms;
    }

    /**
     * Milliseconds between two ETA requests of one stop: the CMS refresh_interval (seconds), or
     * 30 s while no CMS entry (or none with an interval) is loaded.
     */
    public int getEtaRefreshInterval() {
        if (cms == null || cms.getRefreshInterval() <= 0) {
            return DEFAULT_ETA_REFRESH_INTERVAL;
        }
        return cms.getRefreshInterval() * 1000;
    }

    /** The location-logging switch of the app's downloaded settings (enable_location_logging). */
    public boolean isLocationLoggingEnabled() {
        return DataUpdateManager.getInstance().isLocationLoggingEnabled();
    }

    /**
     * Loads the master data: the server's company list, the route data of each company whose
     * LastUpdateTime is newer than the stored one (kept in MinoLixDatabase), then the CMS entry.
     * The callback gets the company list, or null when the list or a company's data failed; a
     * failed CMS entry leaves getCms() null.
     */
    public void fetchMasterData(ResultCallback callback) {
        FourthResultLiveData liveData = FourthResultLiveData.create(new ServiceUrlRequest(), LSMinoLixMasterDataAPIResponse.class);
        observeOnce(liveData, resource -> {
            if (resource.status != Resource2.Status.SUCCESS || resource.data == null) {
                callback.onResult(null);
                return;
            }
            LSMinoLixMasterDataAPIResponse response = (LSMinoLixMasterDataAPIResponse) resource.data;
            List<LSMinoLixCompany> updates = new ArrayList<>();
            if (response.getCompanies() != null) {
                MinoLixDatabase database = MinoLixDatabase.getInstance(context);
                for (LSMinoLixCompany company : response.getCompanies()) {
                    if (database.isCompanyUpdateNeeded(company)) {
                        updates.add(company);
                    }
                }
            }
            fetchCompanyData(updates, 0, response, callback);
        });
    }

    /** Fetches and stores the companies' route data one after another, from index on. */
    private void fetchCompanyData(List<LSMinoLixCompany> companies, int index, Object result, ResultCallback callback) {
        if (index >= companies.size()) {
            fetchCms(result, callback);
            return;
        }
        LSMinoLixCompany company = companies.get(index);
        SecondResultLiveData liveData = SecondResultLiveData.create(new UrlRequest(AppConfig.serverUrl(company.getDataUrl())), LSMinoLixCompanyMasterDataAPIResponse.class);
        observeOnce(liveData, resource -> {
            LSMinoLixCompanyMasterDataAPIResponse data = (LSMinoLixCompanyMasterDataAPIResponse) resource.data;
            if (resource.status != Resource2.Status.SUCCESS || data == null || data.getRoutes() == null) {
                LogUtil2.logErrorMessage("LSMinoLixManager", "company data failed: " + company.getCompanyCode());
                // forget the company's update time, so that the next start asks for its data again
                MinoLixDatabase.getInstance(context).deleteCompany(company.getCompanyCode());
                callback.onResult(null);
                return;
            }
            MinoLixDatabase.getInstance(context).saveCompanyMasterData(data);
            fetchCompanyData(companies, index + 1, result, callback);
        });
    }

    private void fetchCms(Object result, ResultCallback callback) {
        ResultLiveData liveData = CmsApi.getInstance().getMinoLix();
        observeOnce(liveData, resource -> {
            if (resource.status == Resource2.Status.SUCCESS && resource.data != null) {
                setCms(((LSTransitETACMSResponse) resource.data).getEntry());
            }
            callback.onResult(result);
        });
    }

    /**
     * Posts the ETA request of the given route stops; the callback gets the
     * LSTransitETAETAAPIResponse, or null when the request failed. fromRouteDetail: the route
     * detail page asks (its own live data).
     */
    public void fetchEtas(List<LSMinoLixRequestRouteETA> routeStops, ResultCallback callback, boolean fromRouteDetail) {
        BodyRequest request = new BodyRequest();
        request.setPath("ETA");
        try {
            JSONObject body = new JSONObject();
            body.put("Language", MtrUtils.isEnglish() ? "en" : "zh");
            body.put("RouteStops", new JSONArray(GsonProvider.GSON.toJson(routeStops)));
            request.setBody(body);
        } catch (Exception e) {
            LogUtil2.logException("LSMinoLixManager", "ETA request", e);
            callback.onResult(null);
            return;
        }
        ResourceLiveData liveData = fromRouteDetail
                ? FifthResultLiveData.create(request, LSTransitETAETAAPIResponse.class)
                : ThirdResultLiveData.create(request, LSTransitETAETAAPIResponse.class);
        observeOnce(liveData, resource -> callback.onResult(
                resource.status == Resource2.Status.SUCCESS ? resource.data : null));
    }

    /**
     * Hands the first result that is no longer loading to the observer, then stops observing
     * (observeForever: on the main thread).
     */
    private static void observeOnce(ResourceLiveData liveData, Observer<Resource2> observer) {
        liveData.observeForever(new Observer<Resource2>() {
            @Override
            public void onChanged(Resource2 resource) {
                if (resource == null || resource.status == Resource2.Status.LOADING) {
                    return;
                }
                liveData.removeObserver(this);
                observer.onChanged(resource);
            }
        });
    }

    /** A plain message dialog with an OK button (listener may be null: the button only closes it). */
    public static void showDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.Button_OK), listener);
        alertDialog.show();
    }
}
