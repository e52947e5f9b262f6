/*
 * Wraps a list of LSMinoLixCompany records with the inherited result code and timestamp; the list
 * reference is stored and returned as given, with no copy.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.minoLix.response;

import com.fenbetec.mtrmobile.minoLix.dao.LSMinoLixCompany;

import java.util.List;

public class LSMinoLixMasterDataAPIResponse extends LSTransitETAAPIResponse {

    private List<LSMinoLixCompany> Companies;

    public List<LSMinoLixCompany> getCompanies() {
        return Companies;
    }

    public void setCompanies(List<LSMinoLixCompany> companies) {
        Companies = companies;
    }
}
