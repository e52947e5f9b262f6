package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Tells the mobility card that the home screen's state (login, location) changed. It carries no state. */
class HomeUIStateChangeEvent
