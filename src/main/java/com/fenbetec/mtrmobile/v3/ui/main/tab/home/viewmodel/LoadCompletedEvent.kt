package com.fenbetec.mtrmobile.v3.ui.main.tab.home.viewmodel

/** Posted by the route card's view model when a nearby-station load has finished. It carries no state. */
class LoadCompletedEvent
