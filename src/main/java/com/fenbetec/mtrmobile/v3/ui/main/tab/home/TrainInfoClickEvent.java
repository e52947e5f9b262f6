package com.fenbetec.mtrmobile.v3.ui.main.tab.home;

/**
 * Posted when the train information of the nearby station is tapped. It carries no state.
 */
public final class TrainInfoClickEvent {
}
