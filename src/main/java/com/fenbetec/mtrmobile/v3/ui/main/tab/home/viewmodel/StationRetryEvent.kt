package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

/** Asks the station route card to retry loading its nearby station after an error. It carries no state. */
class StationRetryEvent
