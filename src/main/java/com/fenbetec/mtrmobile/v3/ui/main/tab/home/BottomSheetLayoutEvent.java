package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Sent by the home tab to its components after the bottom sheet is laid out, with the status bar
 * height the sheet's expanded offset uses.
 */
public final class BottomSheetLayoutEvent {
    public final int statusBarHeight;

    public BottomSheetLayoutEvent(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }
}
