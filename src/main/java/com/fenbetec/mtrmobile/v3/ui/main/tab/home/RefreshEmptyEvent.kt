package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Tells the mobility card that a refresh found nothing to show. It carries no state. */
class RefreshEmptyEvent
