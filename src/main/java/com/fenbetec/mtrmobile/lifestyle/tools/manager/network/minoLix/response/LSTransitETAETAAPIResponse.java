/*
 * Holds a list of LSMinoLixCompanyETA entries and a single LSTransitETAMTRRouteInfo object, plus
 * the inherited result code and timestamp, all passed through plain getters and setters.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompanyETA;
import com.fenbetec.mtrmobile.minoLix.dao.LSTransitETAMTRRouteInfo;

import java.util.List;

public class LSTransitETAETAAPIResponse extends LSTransitETAAPIResponse {

    private List<LSMinoLixCompanyETA> CompanyETAS;

    private LSTransitETAMTRRouteInfo MTRRouteInfo;

    public List<LSMinoLixCompanyETA> getCompanyETAS() {
        return CompanyETAS;
    }

    public LSTransitETAMTRRouteInfo getMTRRouteInfo() {
        return MTRRouteInfo;
    }

    public void setCompanyETAS(List<LSMinoLixCompanyETA> companyETAS) {
        CompanyETAS = companyETAS;
    }

    /**
     * The parameter has the same name as the field, so "this." is required; without it the
     * parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setMTRRouteInfo(LSTransitETAMTRRouteInfo MTRRouteInfo) {
        this.MTRRouteInfo = MTRRouteInfo;
    }
}
