/*
 * Holds a refresh interval, a list of LSMinoLixTypeWrapper entries, and several remark and message
 * strings. The class only stores and returns them. The fields are snake_case while the accessors
 * are camelCase, so renaming a field changes any mapping that binds by field name even though the
 * accessor names stay the same.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import java.util.List;

public class LSTransitETACMS {
    /**
     * A primitive int that reads 0 when it was never set. Its unit is not fixed by this class.
     */
    int refresh_interval;
    /**
     * setTransitTabControl stores the caller's list reference without copying it. The field is
     * null until it is set.
     */
    List<LSMinoLixTypeWrapper> transit_tab_control;
    String bus_remark;
    String mini_bus_remark;
    String mtr_bus_remark;
    String all_remark;
    String mtr_bus_route_suspend_eta;
    String banner_message;

    public String getAllRemark() {
        return all_remark;
    }

    public String getBannerMessage() {
        return banner_message;
    }

    public String getBusRemark() {
        return bus_remark;
    }

    public String getMiniBusRemark() {
        return mini_bus_remark;
    }

    public String getMtrBusRemark() {
        return mtr_bus_remark;
    }

    public String getMtrBusRouteSuspendEta() {
        return mtr_bus_route_suspend_eta;
    }

    public int getRefreshInterval() {
        return refresh_interval;
    }

    public List<LSMinoLixTypeWrapper> getTransitTabControl() {
        return transit_tab_control;
    }

    public void setAllRemark(String all_remark) {
        this.all_remark = all_remark;
    }

    public void setBannerMessage(String banner_message) {
        this.banner_message = banner_message;
    }

    public void setBusRemark(String bus_remark) {
        this.bus_remark = bus_remark;
    }

    public void setMiniBusRemark(String mini_bus_remark) {
        this.mini_bus_remark = mini_bus_remark;
    }

    public void setMtrBusRemark(String mtr_bus_remark) {
        this.mtr_bus_remark = mtr_bus_remark;
    }

    public void setMtrBusRouteSuspendEta(String mtr_bus_route_suspend_eta) {
        this.mtr_bus_route_suspend_eta = mtr_bus_route_suspend_eta;
    }

    public void setRefreshInterval(int refresh_interval) {
        this.refresh_interval = refresh_interval;
    }

    public void setTransitTabControl(List<LSMinoLixTypeWrapper> transit_tab_control) {
        this.transit_tab_control = transit_tab_control;
    }
}
