package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Sent by the home tab to its components to start the refresh animation. It carries no state.
 */
public final class StartRefreshAnimatorEvent {
}
