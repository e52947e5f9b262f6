/*
 * A shared read-only view of exit and transfer records, returning every value as a string.
 */
package com.fenbetec.mtrmobile.BoardingSuggestion.dao;

public interface BSResult {
    String getLine();
    String getDay();
    String getStartTime();
    String getEndTime();
    String getFleet();
    String getCar();
    String getDoor();
    String getFacility();
}
