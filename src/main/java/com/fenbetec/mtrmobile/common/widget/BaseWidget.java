/*
 * Declares an empty abstract base type that has no fields or methods.
 */
package com.fenbetec.mtrmobile.common.widget;

public abstract class BaseWidget {
}
