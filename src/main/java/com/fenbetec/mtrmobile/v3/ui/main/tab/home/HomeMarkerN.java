/*
 * Empty final class without fields or methods; instances carry no state.
 */
package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

public final class HomeMarkerN {
}
