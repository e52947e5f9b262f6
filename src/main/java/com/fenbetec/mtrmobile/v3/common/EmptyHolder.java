/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.fenbetec.mtrmobile.v3.common;

public final class EmptyHolder {
}
