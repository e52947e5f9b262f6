/*
 * Describes the fare from one stop on one route, labelled by TypeEN and TypeTC. It is filled from
 * a database row by setDataFromCursor and passed between components as a Parcelable. The parcel
 * carries only TypeEN, TypeTC and Fare. After a round trip through a Parcel, CompanyCode,
 * Direction, RouteId, ServiceType and StopId come back null.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class LSMinoLixFare implements Parcelable{
    private String CompanyCode;
    private String Direction;
    /**
     * A float, whereas the fare amounts in LSMinoLixAdditionalDataFare are doubles. It reads 0
     * until it is set.
     */
    private float Fare;
    private String RouteId;
    private String ServiceType;
    private String StopId;
    private String TypeEN;
    private String TypeTC;

    public LSMinoLixFare() {}

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getDirection() {
        return Direction;
    }

    public float getFare() {
        return Fare;
    }

    public String getRouteId() {
        return RouteId;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getStopId() {
        return StopId;
    }

    public String getTypeEN() {
        return TypeEN;
    }

    public String getTypeTC() {
        return TypeTC;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    /**
     * Reads eight columns by position: stop id, TypeEN, TypeTC, fare, route id, company code,
     * direction, then service type. The cursor must be on a row. A query that selects the string
     * columns in another order would put them in the wrong fields with no error.
     */
    public void setDataFromCursor(Cursor cursor){
        this.setStopId(cursor.getString(0));
        this.setTypeEN(cursor.getString(1));
        this.setTypeTC(cursor.getString(2));
        // Read as float, so the fare carries single precision. The fare in
        // LSMinoLixAdditionalDataFare is a double.
        this.setFare(cursor.getFloat(3));
        this.setRouteId(cursor.getString(4));
        this.setCompanyCode(cursor.getString(5));
        this.setDirection(cursor.getString(6));
        this.setServiceType(cursor.getString(7));
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public void setFare(float fare) {
        Fare = fare;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public void setStopId(String stopId) {
        StopId = stopId;
    }

    public void setTypeEN(String typeEN) {
        TypeEN = typeEN;
    }

    public void setTypeTC(String typeTC) {
        TypeTC = typeTC;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TypeEN);
        dest.writeString(TypeTC);
        dest.writeFloat(Fare);
    }

    /**
     * Used only through CREATOR. It restores the three parcelled fields and leaves the five
     * identifying fields null.
     */
    protected LSMinoLixFare(Parcel in) {
        TypeEN = in.readString();
        TypeTC = in.readString();
        Fare = in.readFloat();
    }

    public static final Creator<LSMinoLixFare> CREATOR = new Creator<LSMinoLixFare>() {
        @Override
        public LSMinoLixFare createFromParcel(Parcel in) {
            return new LSMinoLixFare(in);
        }

        @Override
        public LSMinoLixFare[] newArray(int size) {
            return new LSMinoLixFare[size];
        }
    };
}
