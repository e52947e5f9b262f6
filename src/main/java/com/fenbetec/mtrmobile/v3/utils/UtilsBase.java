/*
 * Empty abstract base class whose only member is a public no-argument constructor.
 */
package com.fenbetec.mtrmobile.v3.utils;

public abstract class UtilsBase {
    public UtilsBase() {
    }
}
