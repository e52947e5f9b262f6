/*
 * Empty final class with no fields or methods; instances carry nothing.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

public final class HomeMarkerD {
}
