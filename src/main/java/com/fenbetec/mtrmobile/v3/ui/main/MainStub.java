/*
 * Declares an empty final class with no members beyond the default constructor.
 */
package com.fenbetec.mtrmobile.v3.ui.main;

public final class MainStub {
}
