/*
 * Declares an empty final class with no fields or methods.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel;

public final class HomeStubOne {
}
