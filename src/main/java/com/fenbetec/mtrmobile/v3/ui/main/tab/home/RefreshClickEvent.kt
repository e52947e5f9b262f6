package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Posted when the user taps the refresh icon of the station route card. It carries no state. */
class RefreshClickEvent
