package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Tells the home tab that the traffic news strip was collapsed or expanded. */
class OblaLioStateEvent(val collapsed: Boolean)
