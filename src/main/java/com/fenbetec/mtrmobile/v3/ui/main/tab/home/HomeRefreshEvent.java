package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Asks the home tab's components to reload their content. It carries no state.
 */
public final class HomeRefreshEvent {
}
