package com.fenbetec.mtrmobile.v3.common;

/**
 * Supplies the string callers use when comparing this object: the Java name of SortKeyProvider, which the
 * sorters (ChineseSorter) take.
 */
public interface CompareStrProvider extends SortKeyProvider {
    String getCompareStr();
}
