package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** An event the mobility card relays to its child while no station is linked. It carries no state. */
class RelayedChildEvent
