/*
 * Wraps a list of signage records in the shared network response type. The list reference is
 * stored and returned as given, and it is null until set.
 */
package com.fenbetec.mtrmobile.network.dao.POI;

import com.fenbetec.mtrmobile.network.dao.BaseNetworkRespond;

import java.util.List;

@Deprecated
public class Signages extends BaseNetworkRespond {
    private List<Signage> signages;

    public List<Signage> getSignages() {
        return this.signages;
    }

    public void setSignages(List<Signage> signages) {
        this.signages = signages;
    }
}
