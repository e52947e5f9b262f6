package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Stops the refresh animation of the station route card. It carries no state. */
class RefreshStopEvent
