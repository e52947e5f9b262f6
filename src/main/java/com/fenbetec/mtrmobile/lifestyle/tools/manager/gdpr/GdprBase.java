/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.gdpr;

public abstract class GdprBase {
}
