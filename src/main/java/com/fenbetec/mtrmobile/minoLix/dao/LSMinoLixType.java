/*
 * Pairs one company string with a list of section strings. The fields are package-private, so code
 * in this package can also read and set them directly.
 */
package com.fenbetec.mtrmobile.minoLix.dao;

import java.util.List;

public class LSMinoLixType {
    String company;
    List<String> section;

    public String getCompany() {
        return company;
    }

    public List<String> getSection() {
        return section;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setSection(List<String> section) {
        this.section = section;
    }
}
