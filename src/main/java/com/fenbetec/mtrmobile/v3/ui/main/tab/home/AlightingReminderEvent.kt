package com.fenbetec.mtrmobile.v3.ui.main.tab.home

/** Tells the mobility card's parent and children that the alighting reminder changed state. It carries no state. */
class AlightingReminderEvent
