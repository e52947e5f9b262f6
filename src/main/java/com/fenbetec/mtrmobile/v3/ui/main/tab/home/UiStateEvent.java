package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Tells the mobility card that the state it shows has changed. It carries no state.
 */
public final class UiStateEvent {
}
