package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** An event the mobility card passes on to its child while no station is linked. It carries no state. */
class ForwardedChildEvent
