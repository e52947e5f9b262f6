/*
 * Gson fills Status and Message from the subscribe reply; Status "1" means success.
 */
package com.fenbetec.mtrmobile.Location;

public class LocationServiceResponse {
    String Status;

    public String getMessage() {
        return Message;
    }

    public String getStatus() {
        return Status;
    }

    String Message;
}
