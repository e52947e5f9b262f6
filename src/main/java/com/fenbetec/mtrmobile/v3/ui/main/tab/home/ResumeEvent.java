package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Tells the home tab's components that the tab is showing again, so periodic refreshes resume. It carries no state.
 */
public final class ResumeEvent {
}
