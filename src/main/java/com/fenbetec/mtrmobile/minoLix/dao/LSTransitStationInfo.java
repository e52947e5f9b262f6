/*
 * Bundles the identifiers of one stop on a route with that route's origin, destination and remark
 * text. Those identifiers are company, route number and id, direction, service type, stop id and
 * stop sequence. The class is a Parcelable so the bundle can pass between Android components. An
 * object is built empty and filled by setters, built with the thirteen-argument constructor, or
 * rebuilt by CREATOR from a Parcel. writeToParcel and the Parcel constructor share one field
 * order, and that order differs from the argument order of the full constructor.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class LSTransitStationInfo implements Parcelable {
    /**
     * The first seven fields are package-private, so same-package code can read or write them
     * without the accessors; the remaining fields are private.
     */
    String CompanyCode;
    String RouteNo;
    String RouteId;
    String Direction;
    String StopId;
    String ServiceType;
    /**
     * A String here, while LSMinoLixStop keeps its sequence as an int.
     */
    String StopSeq;
    private String OrigEN;
    private String OrigTC;
    private String DestEn;
    private String DestTC;
    private String RouteRemarkEN;
    private String RouteRemarkTC;

    /**
     * Leaves every field null. writeString and readString carry null through a Parcel as null, so
     * an empty object still round-trips.
     */
    public LSTransitStationInfo() {

    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getDestEn() {
        return DestEn;
    }

    public String getDestTC() {
        return DestTC;
    }

    public String getDirection() {
        return Direction;
    }

    public String getOrigEN() {
        return OrigEN;
    }

    public String getOrigTC() {
        return OrigTC;
    }

    public String getRouteId() {
        return RouteId;
    }

    public String getRouteNo() {
        return RouteNo;
    }

    public String getRouteRemarkEN() {
        return RouteRemarkEN;
    }

    public String getRouteRemarkTC() {
        return RouteRemarkTC;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getStopId() {
        return StopId;
    }

    public String getStopSeq() {
        return StopSeq;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setDestEn(String destEn) {
        DestEn = destEn;
    }

    public void setDestTC(String destTC) {
        DestTC = destTC;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setOrigEN(String origEN) {
        OrigEN = origEN;
    }

    public void setOrigTC(String origTC) {
        OrigTC = origTC;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public void setRouteNo(String routeNo) {
        RouteNo = routeNo;
    }

    public void setRouteRemarkEN(String routeRemarkEN) {
        RouteRemarkEN = routeRemarkEN;
    }

    public void setRouteRemarkTC(String routeRemarkTC) {
        RouteRemarkTC = routeRemarkTC;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setStopId(String stopId) {
        StopId = stopId;
    }

    public void setStopSeq(String stopSeq) {
        StopSeq = stopSeq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the six identifiers, then StopSeq, then origins, destinations and
        // remarks. The Parcel constructor reads in exactly this order, so a new field must go at
        // the same position in both.
        dest.writeString(CompanyCode);
        dest.writeString(RouteNo);
        dest.writeString(RouteId);
        dest.writeString(Direction);
        dest.writeString(StopId);
        dest.writeString(ServiceType);
        dest.writeString(StopSeq);
        dest.writeString(OrigEN);
        dest.writeString(OrigTC);
        dest.writeString(DestEn);
        dest.writeString(DestTC);
        dest.writeString(RouteRemarkEN);
        dest.writeString(RouteRemarkTC);
    }

    /**
     * Android uses this to rebuild objects from a Parcel; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<LSTransitStationInfo> CREATOR = new Creator<LSTransitStationInfo>() {
        @Override
        public LSTransitStationInfo createFromParcel(Parcel in) {
            return new LSTransitStationInfo(in);
        }

        @Override
        public LSTransitStationInfo[] newArray(int size) {
            return new LSTransitStationInfo[size];
        }
    };

    /**
     * stopSeq comes last here but follows serviceType in the Parcel. All arguments are String, so
     * mixing up the two orders puts values into the wrong fields without any compile error.
     */
    public LSTransitStationInfo(String companyCode, String routeNo, String routeId, String direction, String stopId, String serviceType, String origEN, String origTC, String destEn, String destTC, String routeRemarkEN, String routeRemarkTC, String stopSeq) {
        CompanyCode = companyCode;
        RouteNo = routeNo;
        RouteId = routeId;
        Direction = direction;
        StopId = stopId;
        ServiceType = serviceType;
        OrigEN = origEN;
        OrigTC = origTC;
        DestEn = destEn;
        DestTC = destTC;
        RouteRemarkEN = routeRemarkEN;
        RouteRemarkTC = routeRemarkTC;
        StopSeq = stopSeq;
    }

    /**
     * Reads the thirteen strings back in the order writeToParcel wrote them.
     */
    protected LSTransitStationInfo(Parcel in) {
        CompanyCode = in.readString();
        RouteNo = in.readString();
        RouteId = in.readString();
        Direction = in.readString();
        StopId = in.readString();
        ServiceType = in.readString();
        StopSeq = in.readString();
        OrigEN = in.readString();
        OrigTC = in.readString();
        DestEn = in.readString();
        DestTC = in.readString();
        RouteRemarkEN = in.readString();
        RouteRemarkTC = in.readString();
    }
}
