/*
 * A mutable holder for one route's exit data: source and target POI ids, a target exit, a
 * HashtableContainer, a Boolean flag, and origin and destination strings. It is filled through the
 * setters or the all-arguments constructor, and clear() resets it so the same instance can be
 * reused.
 */
package com.cp.mtrapi.repository;

import com.fenbetec.mtrmobile.boardingSuggestionV2.dao.HashtableContainer;

public class RouteExitInfo {
    private String fromPOIId;
    private String toExit;
    private String toPOIId;
    private HashtableContainer HashtableContainer;

    /**
     * Boxed so it can be null; null means the flag was never set, and clear() puts it back to that
     * state.
     */
    private Boolean wasLIFTab;

    private String originValue;
    private String destinationValue;

    public RouteExitInfo() {
    }

    /**
     * Sets all seven fields to null, so every getter returns null until the fields are set again.
     */
    public void clear() {
        this.fromPOIId = null;
        this.toExit = null;
        this.toPOIId = null;
        this.HashtableContainer = null;
        this.wasLIFTab = null;
        this.originValue = null;
        this.destinationValue = null;

    }

    public String getDestinationValue() {
        return destinationValue;
    }

    public String getFromPOIId() {
        return fromPOIId;
    }

    public HashtableContainer getHashtableContainer() {
        return HashtableContainer;
    }

    public String getOriginValue() {
        return originValue;
    }

    public String getToExit() {
        return toExit;
    }

    public String getToPOIId() {
        return toPOIId;
    }

    public Boolean getWasLIFTab() {
        return wasLIFTab;
    }


    public void setDestinationValue(String destinationValue) {
        this.destinationValue = destinationValue;
    }

    public void setFromPOIId(String fromPOIId) {
        this.fromPOIId = fromPOIId;
    }

    public void setHashtableContainer(HashtableContainer HashtableContainer) {
        this.HashtableContainer = HashtableContainer;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    public void setToExit(String toExit) {
        this.toExit = toExit;
    }

    public void setToPOIId(String toPOIId) {
        this.toPOIId = toPOIId;
    }

    public void setWasLIFTab(Boolean wasLIFTab) {
        this.wasLIFTab = wasLIFTab;
    }

    /**
     * The arguments are in the same order as the fields are declared; passing null for any of them
     * leaves that field unset.
     */
    public RouteExitInfo(String fromPOIId, String toExit, String toPOIId, HashtableContainer HashtableContainer, Boolean wasLIFTab, String originValue, String destinationValue) {
        this.fromPOIId = fromPOIId;
        this.toExit = toExit;
        this.toPOIId = toPOIId;
        this.HashtableContainer = HashtableContainer;
        this.wasLIFTab = wasLIFTab;
        this.originValue = originValue;
        this.destinationValue = destinationValue;
    }
}
