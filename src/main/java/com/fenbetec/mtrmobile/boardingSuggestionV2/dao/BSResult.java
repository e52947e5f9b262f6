/*
 * Read-only fields common to exit and transfer rows, letting BSTrainView draw either kind.
 */
package com.fenbetec.mtrmobile.boardingSuggestionV2.dao;

public interface BSResult {

    String getLine();

    String getFleet();

    String getCar();

    String getDoor();

    String getFacility();

    String getDay();

    String getStartTime();

    String getEndTime();

}
