package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Sent by the home tab to its components before a refresh starts. It carries no state.
 */
public final class PrepareRefreshEvent {
}
