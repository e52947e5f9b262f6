/*
 * Declares no members, and being abstract it cannot be instantiated.
 */
package com.fenbetec.mtrmobile.v3.widget;

public abstract class LandMarkMapUtil {
}
