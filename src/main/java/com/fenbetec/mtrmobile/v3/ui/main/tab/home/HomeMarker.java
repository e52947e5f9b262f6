package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Event sent to a tab's child fragments when the login state changes; it carries no state.
 */
public final class HomeMarker {
}
