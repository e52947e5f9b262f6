package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Sent by the home tab to its components when a due refresh was skipped. It carries no state.
 */
public final class RefreshSkippedEvent {
}
