package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Asks the home tab's components to reset their views and load their data again. It carries no state.
 */
public final class ViewRefreshEvent {
}
