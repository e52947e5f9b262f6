package com.zenmeria.pmpmap.app;

/** What the indoor map screen shows: the user's location, a destination, the route to it, or navigation. */
public enum ViewMode {
    ViewModeShowCurrentLocation,
    ViewModeShowDestination,
    ViewModeShowRoute,
    ViewModeNavigation
}
