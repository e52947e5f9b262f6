package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Tells the home tab's components that the tab is no longer showing, so periodic refreshes stop. It carries no state.
 */
public final class PauseEvent {
}
