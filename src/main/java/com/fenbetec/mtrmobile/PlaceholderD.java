/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package com.fenbetec.mtrmobile;

public final class PlaceholderD {
}
