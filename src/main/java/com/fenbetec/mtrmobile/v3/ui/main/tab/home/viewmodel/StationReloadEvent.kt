package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

/** Asks the station route card to load its nearby station again. It carries no state. */
class StationReloadEvent
