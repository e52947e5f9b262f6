package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Asks the home tab to load its background image again. It carries no state. */
class ReloadBackgroundEvent
