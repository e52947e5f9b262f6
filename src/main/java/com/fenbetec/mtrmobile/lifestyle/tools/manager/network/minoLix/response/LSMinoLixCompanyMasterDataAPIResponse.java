/*
 * Carries a company record: a code, two name fields, a last-update time and a route list, plus the
 * inherited result code and timestamp. The getters and setters pass values through with no
 * conversion or checks, so any field that was never set reads back as null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixRoute;

import java.util.List;

public class LSMinoLixCompanyMasterDataAPIResponse extends LSTransitETAAPIResponse {

    private String CompanyCode;
    private String NameEN;
    private String NameTC;
    /**
     * Kept as a raw string; nothing here parses it into a date.
     */
    private String LastUpdateTime;

    /**
     * The list reference is stored and returned as given, with no copy.
     */
    private List<LSMinoLixRoute> Routes;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public String getNameEN() {
        return NameEN;
    }

    public String getNameTC() {
        return NameTC;
    }

    public List<LSMinoLixRoute> getRoutes() {
        return Routes;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public void setNameEN(String nameEN) {
        NameEN = nameEN;
    }

    public void setNameTC(String nameTC) {
        NameTC = nameTC;
    }

    public void setRoutes(List<LSMinoLixRoute> routes) {
        Routes = routes;
    }
}
