/*
 * Single query that reports whether the implementer may be dismissed.
 */
package com.fenbetec.mtrmobile.v3.common;

public interface Dismissible {
    boolean canDismiss();
}
