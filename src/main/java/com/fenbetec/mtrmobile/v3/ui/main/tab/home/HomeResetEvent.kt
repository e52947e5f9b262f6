package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Asks the mobility card's children to show their initial state. It carries no state. */
class HomeResetEvent
