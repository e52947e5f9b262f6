package com.fenbetec.mtrmobile.v3.common;

/**
 * Supplies the string callers use when comparing this object.
 */
public interface CompareStrProvider {
    String getCompareStr();
}
