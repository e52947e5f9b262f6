package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Posted by the home tab when a network becomes available before its first refresh. It carries no
 * state.
 */
public final class HomeNetworkAvailableEvent {
}
