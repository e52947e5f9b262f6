/*
 * Holds a single shared constant, UNSET_VALUE, whose value is null.
 */
package com.fenbetec.mtrmobile;

public abstract class Constants {

    public static final String UNSET_VALUE = null;
}
