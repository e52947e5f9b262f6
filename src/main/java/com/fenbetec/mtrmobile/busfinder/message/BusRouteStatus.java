/*
 * Carries one route's number and status text as strings. It is Serializable, so its fields must
 * stay serializable types for instances to be passed as serialized data.
 */
package com.fenbetec.mtrmobile.busfinder.message;

import java.io.Serializable;

public class BusRouteStatus implements Serializable{
    BusRouteStatus busRouteStatus;
    String routeNumber;
    String status;
    
    public String getRouteNumber(){
        return this.routeNumber;
    }
    
    public String getStatus(){
        return this.status;
    }
    
    public void setRouteNumber(String routeNumber){
        this.routeNumber = routeNumber;
    }
    
    public void setStatus(String status){
        this.status = status;
    }
}
