/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

public abstract class AbstractPlaceholder {
}
