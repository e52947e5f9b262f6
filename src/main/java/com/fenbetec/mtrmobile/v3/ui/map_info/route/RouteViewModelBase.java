package com.fenbetec.mtrmobile.v3.ui.map_info.route;

/**
 * Origin and destination state shared by route screens: the fields, Bundle keys, init, toBundle
 * and setDataSource are those of RouteViewModel2; route screens load through loadRoute.
 */
public abstract class RouteViewModelBase extends RouteViewModel2 {

    abstract void loadRoute();

    @Override
    void load() {
        loadRoute();
    }

    /**
     * type must be non-null.
     */
    public boolean isStationType(String type) {
        return type.equals("HRStation") || type.equals("LRStation");
    }

    public boolean isOriginStation(){
        return isStationType(originType);
    }

    public boolean isDestinationStation(){
        return isStationType(destinationType);
    }
}
