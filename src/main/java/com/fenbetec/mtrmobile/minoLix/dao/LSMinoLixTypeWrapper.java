package com.fenbetec.mtrmobile.minoLix.dao;

/**
 * Holds one LSMinoLixType in a field named transit_type, though the accessors say TransitType.
 */
public class LSMinoLixTypeWrapper {
    LSMinoLixType transit_type;

    public LSMinoLixTypeWrapper() {
    }

    public LSMinoLixType getTransitType() {
        return transit_type;
    }

    public void setTransitType(LSMinoLixType transit_type) {
        this.transit_type = transit_type;
    }
}
