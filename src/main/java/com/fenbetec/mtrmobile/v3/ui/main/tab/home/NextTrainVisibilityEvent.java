package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Sent by the station route card to the mobility card: hidden = true hides the card's loading view.
 */
public final class NextTrainVisibilityEvent {
    public final boolean hidden;

    public NextTrainVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
