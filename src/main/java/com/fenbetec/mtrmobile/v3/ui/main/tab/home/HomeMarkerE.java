package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Posted when the user's tool settings change, so the home tools card reloads them. It carries no
 * state.
 */
public final class HomeMarkerE {}
