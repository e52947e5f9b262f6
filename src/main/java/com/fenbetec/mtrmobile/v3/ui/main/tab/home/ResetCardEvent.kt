package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Asks the station route card to refresh from the start. It carries no state. */
class ResetCardEvent
