package com.cp.mtrapi.response;

import java.util.ArrayList;
import java.util.List;

/**
 * Trip planner answer: the suggested routes from origin to destination. Each route is a flat list
 * of path entries; an entry is both a stop (label, exit, coordinate) and the leg that leaves it
 * (route type, line ids, texts), which is why Path implements PathStop and PathRoute. Routes may
 * also offer a taxi leg (from and to points with their providers) and a taxi promotion.
 */
public class CompleteRoutesResponse implements BaseResponseInterface {
    public String errorCode;
    public String errorMsg;
    public List<Route> routes = new ArrayList<>();
    public String remark;
    public String remarkNonMTR;
    public String tnc;
    public Promotion taxiPromotion;
    /** Whether the answer holds a taxi route / an MTR route. */
    public boolean existTaxiRoute;
    public boolean existMTRRoute;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }

    /** Success only for the exact code "0". */
    @Override
    public boolean getIsSuccess() {
        return "0".equals(errorCode);
    }

    public Promotion getTaxiPromotion() {
        return taxiPromotion;
    }

    /** The first route with a taxi leg; null when none has one. */
    public Route getTaxiRoute() {
        if (routes == null) {
            return null;
        }
        for (Route route : routes) {
            if (route.taxiPath != null && !route.taxiPath.isEmpty()) {
                return route;
            }
        }
        return null;
    }

    /** The taxi points of a route (from, then to); empty when the route has no taxi leg. */
    public List<TaxiRoutePath> getTaxiRoutePath(int routeIndex) {
        if (routes == null || routeIndex < 0 || routeIndex >= routes.size() || routes.get(routeIndex).taxiPath == null) {
            return new ArrayList<>();
        }
        return routes.get(routeIndex).taxiPath;
    }

    /** One taxi point of a route, or null when there is none. */
    public TaxiRoutePath getTaxiRoutePath(int routeIndex, int pathIndex) {
        List<TaxiRoutePath> paths = getTaxiRoutePath(routeIndex);
        return pathIndex >= 0 && pathIndex < paths.size() ? paths.get(pathIndex) : null;
    }

    public interface PathStop {
        String getLabel();

        String getStopType();

        String getExit();

        String getCoordinate();

        String getCompanyCode();
    }

    public interface PathRoute {
        String getRouteType();

        String[] getRouteIDs();

        String getRouteText();

        String getSuggestedRouteText();

        String getCompanyCode();

        String getUrl();
    }

    public static class Path implements PathStop, PathRoute {
        public String label;
        /** "MTR", "LRT", "BUS", "POI", ... of the stop. */
        public String stopType;
        /** "WALK", "END" or the kind of ride that leaves this stop. */
        public String routeType;
        public String exit;
        /** "lat,lng" of the stop. */
        public String coordinate;
        public String companyCode;
        public String[] routeIDs;
        public String routeText;
        public String suggestedRouteText;
        public String url;

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getStopType() {
            return stopType;
        }

        @Override
        public String getExit() {
            return exit;
        }

        @Override
        public String getCoordinate() {
            return coordinate;
        }

        @Override
        public String getCompanyCode() {
            return companyCode;
        }

        @Override
        public String getRouteType() {
            return routeType;
        }

        @Override
        public String[] getRouteIDs() {
            return routeIDs;
        }

        @Override
        public String getRouteText() {
            return routeText;
        }

        @Override
        public String getSuggestedRouteText() {
            return suggestedRouteText;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }

    public static class TaxiRoutePath extends Path {
        public ArrayList providers;

        public ArrayList getProviders() {
            return providers;
        }
    }

    public static class Route {
        /** Minutes, as a whole number in text. */
        public String time;
        public Path[] path;
        public List<TaxiRoutePath> taxiPath;
        public TransportService[] transportService;
        /** HTML notice shown with the route. */
        public String info;
        public String routeRemark;
        public List<TrafficMessage> messages = new ArrayList<>();

        public String getTime() {
            return time;
        }

        public List<TrafficMessage> getMessages() {
            return messages;
        }
    }

    public static class TransportService {
        public String name;
        public String link;
    }

    public static class Promotion {
        public String title;
        public String discount;
        public String link;
    }

    public static class TrafficMessage {
        public String msg;
        public String seq;
        public String banner;
        public String bgColor;
        public String urlm;
        public String url;
        public String msgText;
        public String fontSize;
        public String fontColor;

        public String getBanner() {
            return banner;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getUrlm() {
            return urlm;
        }

        public String getMsgText() {
            return msgText;
        }

        public String getFontSize() {
            return fontSize;
        }

        public String getFontColor() {
            return fontColor;
        }
    }
}
